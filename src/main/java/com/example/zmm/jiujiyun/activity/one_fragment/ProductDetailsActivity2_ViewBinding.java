/*
 * Binds the productDetailsName2 view of ProductDetailsActivity2 by id when constructed and clears
 * it on unbind.
 */
package com.example.zmm.jiujiyun.activity.one_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class ProductDetailsActivity2_ViewBinding implements Unbinder {
  private ProductDetailsActivity2 target;

  @UiThread
  public ProductDetailsActivity2_ViewBinding(ProductDetailsActivity2 target) {
    // Uses the activity's window decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity2_ViewBinding(ProductDetailsActivity2 target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a TextView.
    target.productDetailsName2 = Utils.findRequiredViewAsType(source, R.id.product_details_name2, "field 'productDetailsName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity2 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productDetailsName2 = null;
  }
}
