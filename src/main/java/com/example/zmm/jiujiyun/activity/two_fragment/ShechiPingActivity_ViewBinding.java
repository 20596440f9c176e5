/*
 * Binds a ShechiPingActivity. Five fields (a RecyclerView, a LoadingLayout, a TextView and two
 * ProgressBars) are looked up under the decor view. Three further views get debounced listeners
 * that forward the clicked view to target.onViewClicked. unbind nulls the fields, removes the
 * listeners, and throws if called again.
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

public class ShechiPingActivity_ViewBinding implements Unbinder {
  private ShechiPingActivity target;

  /**
   * These three references exist only so unbind can remove listeners from views that have no
   * target field.
   */
  private View viewBaokuanTitleImage;

  private View viewShechiNumberRefresh;

  private View viewShechiNumberUpload;

  @UiThread
  public ShechiPingActivity_ViewBinding(ShechiPingActivity target) {
    // The decor view is the lookup root, so the ids may be anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShechiPingActivity_ViewBinding(final ShechiPingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if baokuan_recycle is missing or is not a RecyclerView.
    target.baokuanRecycle = Utils.findRequiredViewAsType(source, R.id.baokuan_recycle, "field 'baokuanRecycle'", RecyclerView.class);
    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    // loadingProgress2 is bound to shechi_loading_progress2 and loadingProgress to
    // shechi_loading_progress. Match by id, not by the order of these lines.
    target.loadingProgress2 = Utils.findRequiredViewAsType(source, R.id.shechi_loading_progress2, "field 'loadingProgress2'", ProgressBar.class);
    target.baokuanText = Utils.findRequiredViewAsType(source, R.id.shechi_baokuan_text, "field 'baokuanText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.shechi_loading_progress, "field 'loadingProgress'", ProgressBar.class);
    // baokuan_title_image, shechi_number_refresh and shechi_number_upload are click-only, with no
    // field.
    view = Utils.findRequiredView(source, R.id.baokuan_title_image, "method 'onViewClicked'");
    viewBaokuanTitleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler tell the three views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shechi_number_refresh, "method 'onViewClicked'");
    viewShechiNumberRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shechi_number_upload, "method 'onViewClicked'");
    viewShechiNumberUpload = view;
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
    ShechiPingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above.
    this.target = null;

    // The five fields are nulled so the activity keeps no view references after unbind.
    target.baokuanRecycle = null;
    target.fgClassOutLoadinglayout2 = null;
    target.loadingProgress2 = null;
    target.baokuanText = null;
    target.loadingProgress = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    viewBaokuanTitleImage.setOnClickListener(null);
    viewBaokuanTitleImage = null;
    viewShechiNumberRefresh.setOnClickListener(null);
    viewShechiNumberRefresh = null;
    viewShechiNumberUpload.setOnClickListener(null);
    viewShechiNumberUpload = null;
  }
}
