/*
 * Binds a DongTaiJifenActivity. The constructor stores one TextView in the target's field and
 * wires a debounced click on a second view to target.onViewClicked. unbind clears both and may run
 * only once.
 */
package com.example.zmm.jiujiyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class DongTaiJifenActivity_ViewBinding implements Unbinder {
  private DongTaiJifenActivity target;

  private View viewDongtaiJifenMingxi;

  @UiThread
  public DongTaiJifenActivity_ViewBinding(DongTaiJifenActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DongTaiJifenActivity_ViewBinding(final DongTaiJifenActivity target, View source) {
    this.target = target;

    View view;
    target.dongtaiJifenKeyong3 = Utils.findRequiredViewAsType(source, R.id.dongtai_jifen_keyong3, "field 'dongtaiJifenKeyong3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dongtai_jifen_mingxi, "method 'onViewClicked'");
    viewDongtaiJifenMingxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DongTaiJifenActivity target = this.target;
    // target is nulled on the first call, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dongtaiJifenKeyong3 = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewDongtaiJifenMingxi.setOnClickListener(null);
    viewDongtaiJifenMingxi = null;
  }
}
