/*
 * Connects TaoCanActivity's annotated fields and click handler to views in a layout, and undoes
 * that wiring in unbind. The constructor looks up six views by id and stores them on the activity.
 * It then attaches a debouncing click listener to three more views, each of which forwards to
 * onViewClicked. It keeps those three views so unbind can detach their listeners; unbind may run
 * only once, because a second call finds target cleared and throws.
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

public class TaoCanActivity_ViewBinding implements Unbinder {
  private TaoCanActivity target;

  private View view2131230801;

  private View view2131231623;

  private View view2131231624;

  @UiThread
  public TaoCanActivity_ViewBinding(TaoCanActivity target) {
    // Given only an activity, the window's decor view is the root searched for every id, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoCanActivity_ViewBinding(final TaoCanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the error raised otherwise.
    target.baokuanRecycle = Utils.findRequiredViewAsType(source, R.id.baokuan_recycle, "field 'baokuanRecycle'", RecyclerView.class);
    target.baokuanTitleText = Utils.findRequiredViewAsType(source, R.id.baokuan_title_text, "field 'baokuanTitleText'", TextView.class);
    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    target.loadingProgress2 = Utils.findRequiredViewAsType(source, R.id.shechi_loading_progress2, "field 'loadingProgress2'", ProgressBar.class);
    target.baokuanText = Utils.findRequiredViewAsType(source, R.id.shechi_baokuan_text, "field 'baokuanText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.shechi_loading_progress, "field 'loadingProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.baokuan_title_image, "method 'onViewClicked'");
    view2131230801 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shechi_number_refresh, "method 'onViewClicked'");
    view2131231623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shechi_number_upload, "method 'onViewClicked'");
    view2131231624 = view;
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
    TaoCanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the check above instead of touching fields
    // that are already null.
    this.target = null;

    target.baokuanRecycle = null;
    target.baokuanTitleText = null;
    target.fgClassOutLoadinglayout2 = null;
    target.loadingProgress2 = null;
    target.baokuanText = null;
    target.loadingProgress = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231623.setOnClickListener(null);
    view2131231623 = null;
    view2131231624.setOnClickListener(null);
    view2131231624 = null;
  }
}
