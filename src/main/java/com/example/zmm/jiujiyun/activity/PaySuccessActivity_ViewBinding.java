/*
 * Binds three PaySuccessActivity views. Each is stored in a target field and also routed through a
 * debounced listener to target.onViewClicked(p0). Because the handler receives the clicked view,
 * it can tell the three apart by id. unbind clears the fields and listeners and is valid once.
 */
package com.example.zmm.jiujiyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept apart from the target's field so unbind can still reach the view to remove its listener
   * after the target reference is cleared.
   */
  private View viewPaysuccessLlBack;

  private View viewPaysuccessTvOrder;

  private View viewPaysuccessTvShop;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. castView then checks the type and
    // fails with the given description if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.paysuccess_ll_back, "field 'paysuccessLlBack' and method 'onViewClicked'");
    target.paysuccessLlBack = Utils.castView(view, R.id.paysuccess_ll_back, "field 'paysuccessLlBack'", LinearLayout.class);
    viewPaysuccessLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released on the main thread, so a double tap calls onViewClicked once.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paysuccess_tv_order, "field 'paysuccessTvOrder' and method 'onViewClicked'");
    target.paysuccessTvOrder = Utils.castView(view, R.id.paysuccess_tv_order, "field 'paysuccessTvOrder'", TextView.class);
    viewPaysuccessTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paysuccess_tv_shop, "field 'paysuccessTvShop' and method 'onViewClicked'");
    target.paysuccessTvShop = Utils.castView(view, R.id.paysuccess_tv_shop, "field 'paysuccessTvShop'", TextView.class);
    viewPaysuccessTvShop = view;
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
    PaySuccessActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paysuccessLlBack = null;
    target.paysuccessTvOrder = null;
    target.paysuccessTvShop = null;

    // Each listener is removed so none of the three views keeps a reference to the activity.
    viewPaysuccessLlBack.setOnClickListener(null);
    viewPaysuccessLlBack = null;
    viewPaysuccessTvOrder.setOnClickListener(null);
    viewPaysuccessTvOrder = null;
    viewPaysuccessTvShop.setOnClickListener(null);
    viewPaysuccessTvShop = null;
  }
}
