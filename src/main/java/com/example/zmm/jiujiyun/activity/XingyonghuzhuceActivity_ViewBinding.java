/*
 * Binds a XingyonghuzhuceActivity. loginImgSelect is stored as an ImageView field, while two other
 * views only get debounced listeners that pass the clicked view to target.onViewClicked. unbind
 * clears the field and both listeners and throws if called again.
 */
package com.example.zmm.jiujiyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class XingyonghuzhuceActivity_ViewBinding implements Unbinder {
  private XingyonghuzhuceActivity target;

  /**
   * The two click-only views have no target field, so these references are the only way unbind can
   * reach them to drop their listeners.
   */
  private View viewLoginImgLine;

  private View viewLoginTvAgree;

  @UiThread
  public XingyonghuzhuceActivity_ViewBinding(XingyonghuzhuceActivity target) {
    // The decor view is the search root, so both ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XingyonghuzhuceActivity_ViewBinding(final XingyonghuzhuceActivity target, View source) {
    this.target = target;

    View view;
    target.loginImgSelect = Utils.findRequiredViewAsType(source, R.id.login_img_select, "field 'loginImgSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_img_line, "method 'onViewClicked'");
    viewLoginImgLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets one handler branch on whether login_img_line or login_tv_agree was
        // clicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_agree, "method 'onViewClicked'");
    viewLoginTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XingyonghuzhuceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginImgSelect = null;

    viewLoginImgLine.setOnClickListener(null);
    viewLoginImgLine = null;
    viewLoginTvAgree.setOnClickListener(null);
    viewLoginTvAgree = null;
  }
}
