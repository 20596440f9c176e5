/*
 * Binds a KaGuanLiActivity without storing any fields. Three views found by id under the decor
 * view each get a debounced listener that calls target.onViewClicked with the clicked view. unbind
 * removes those listeners and may run once.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class KaGuanLiActivity_ViewBinding implements Unbinder {
  private KaGuanLiActivity target;

  /**
   * Stored only so unbind can remove this view's listener, since the activity keeps no field for
   * it.
   */
  private View viewFanhuiImage;

  private View viewKaguanliRelative;

  private View viewKaguanliRelative2;

  @UiThread
  public KaGuanLiActivity_ViewBinding(KaGuanLiActivity target) {
    // Uses the window's decor view, so the ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaGuanLiActivity_ViewBinding(final KaGuanLiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fanhui_image, "method 'onViewClicked'");
    viewFanhuiImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler tell fanhui_image, kaguanli_relative and
        // kaguanli_relative2 apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaguanli_relative, "method 'onViewClicked'");
    viewKaguanliRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaguanli_relative2, "method 'onViewClicked'");
    viewKaguanliRelative2 = view;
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
    KaGuanLiActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no target fields to clear, unbind only removes the three listeners.
    viewFanhuiImage.setOnClickListener(null);
    viewFanhuiImage = null;
    viewKaguanliRelative.setOnClickListener(null);
    viewKaguanliRelative = null;
    viewKaguanliRelative2.setOnClickListener(null);
    viewKaguanliRelative2 = null;
  }
}
