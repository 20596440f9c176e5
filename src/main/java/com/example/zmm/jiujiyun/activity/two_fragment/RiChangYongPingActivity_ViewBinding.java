/*
 * Connects the activity's view fields and click handler to the views under a root view, and later
 * disconnects them. The constructor looks up each required view by id, stores it in the activity's
 * field, and puts a DebouncingOnClickListener that calls onViewClicked on five clickable views,
 * keeping those views in fields. unbind clears the activity's fields and removes the listeners; it
 * works once, and a second call throws IllegalStateException.
 */
package com.example.zmm.jiujiyun.activity.two_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.view.LoadingLayout;

public class RiChangYongPingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RiChangYongPingActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View view2131230801;

  private View view2131231538;

  private View view2131231540;

  private View view2131231539;

  private View view2131231541;

  @UiThread
  public RiChangYongPingActivity_ViewBinding(RiChangYongPingActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the layout already
    // set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiChangYongPingActivity_ViewBinding(final RiChangYongPingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the view exists and that it has the given type; the quoted text
    // names the field in the error if either check fails.
    target.baokuanRecycle = Utils.findRequiredViewAsType(source, R.id.baokuan_recycle, "field 'baokuanRecycle'", RecyclerView.class);
    target.baokuanRecycle2 = Utils.findRequiredViewAsType(source, R.id.baokuan_recycle2, "field 'baokuanRecycle2'", RecyclerView.class);
    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    target.fgClassOutLoadinglayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout3, "field 'fgClassOutLoadinglayout3'", LoadingLayout.class);
    target.loadingProgress2 = Utils.findRequiredViewAsType(source, R.id.ri_loading_progress2, "field 'loadingProgress2'", ProgressBar.class);
    target.baokuanText = Utils.findRequiredViewAsType(source, R.id.ri_baokuan_text, "field 'baokuanText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.ri_loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.baokuanText2 = Utils.findRequiredViewAsType(source, R.id.ri_baokuan_text2, "field 'baokuanText2'", TextView.class);
    target.loadingProgress3 = Utils.findRequiredViewAsType(source, R.id.ri_loading_progress3, "field 'loadingProgress3'", ProgressBar.class);
    target.loadingProgress4 = Utils.findRequiredViewAsType(source, R.id.ri_loading_progress4, "field 'loadingProgress4'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.baokuan_title_image, "method 'onViewClicked'");
    view2131230801 = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ri_number_refresh, "method 'onViewClicked'");
    view2131231538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ri_number_upload, "method 'onViewClicked'");
    view2131231540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ri_number_refresh2, "method 'onViewClicked'");
    view2131231539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ri_number_upload2, "method 'onViewClicked'");
    view2131231541 = view;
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
    RiChangYongPingActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still touches these fields will find null.
    target.baokuanRecycle = null;
    target.baokuanRecycle2 = null;
    target.fgClassOutLoadinglayout2 = null;
    target.fgClassOutLoadinglayout3 = null;
    target.loadingProgress2 = null;
    target.baokuanText = null;
    target.loadingProgress = null;
    target.baokuanText2 = null;
    target.loadingProgress3 = null;
    target.loadingProgress4 = null;

    // Each listener is removed before the view reference is dropped, so the views no longer hold a
    // handler that calls into the activity.
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231538.setOnClickListener(null);
    view2131231538 = null;
    view2131231540.setOnClickListener(null);
    view2131231540 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
  }
}
