/*
 * Butter Knife view binding for DingdanQuerenActivity. The constructor searches the given root
 * view (by default the window's decor view) for two TextViews by id and stores them in the
 * activity's fields; unbind sets them back to null.
 */
package com.example.zmm.jiujiyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class DingdanQuerenActivity_ViewBinding implements Unbinder {
  private DingdanQuerenActivity target;

  @UiThread
  public DingdanQuerenActivity_ViewBinding(DingdanQuerenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingdanQuerenActivity_ViewBinding(DingdanQuerenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // TextView.
    target.addressItemText = Utils.findRequiredViewAsType(source, R.id.address_item_text, "field 'addressItemText'", TextView.class);
    target.addressItemText2 = Utils.findRequiredViewAsType(source, R.id.address_item_text2, "field 'addressItemText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingdanQuerenActivity target = this.target;
    // The target is cleared on the first call, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressItemText = null;
    target.addressItemText2 = null;
  }
}
