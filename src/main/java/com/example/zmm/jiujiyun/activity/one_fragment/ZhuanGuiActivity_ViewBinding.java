/*
 * Connects a ZhuanGuiActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's field and gives five clickable views debouncing listeners that
 * forward to onViewClicked. It keeps its own references to those clickable views so unbind can
 * remove their listeners, then clears every field it set on the activity. unbind may run only once
 * per binding.
 */
package com.example.zmm.jiujiyun.activity.one_fragment;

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

public class ZhuanGuiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes a second unbind throw.
   */
  private ZhuanGuiActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity has no field for these views.
   */
  private View imageView;

  private View numberRefreshView;

  private View numberUploadView;

  private View numberRefresh2View;

  private View numberUpload2View;

  @UiThread
  public ZhuanGuiActivity_ViewBinding(ZhuanGuiActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run for the
    // lookups to find the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanGuiActivity_ViewBinding(final ZhuanGuiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // or the view has another type.
    target.zhuanguiRecycle = Utils.findRequiredViewAsType(source, R.id.zhuangui_recycle, "field 'zhuanguiRecycle'", RecyclerView.class);
    target.zhuanguiRecycle2 = Utils.findRequiredViewAsType(source, R.id.zhuangui_recycle2, "field 'zhuanguiRecycle2'", RecyclerView.class);
    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    target.fgClassOutLoadinglayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout3, "field 'fgClassOutLoadinglayout3'", LoadingLayout.class);
    target.loadingProgress2 = Utils.findRequiredViewAsType(source, R.id.zhuangui_loading_progress2, "field 'loadingProgress2'", ProgressBar.class);
    target.baokuanText = Utils.findRequiredViewAsType(source, R.id.zhuangui_baokuan_text, "field 'baokuanText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.zhuangui_loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.baokuanText2 = Utils.findRequiredViewAsType(source, R.id.zhuangui_baokuan_text2, "field 'baokuanText2'", TextView.class);
    target.loadingProgress3 = Utils.findRequiredViewAsType(source, R.id.zhuangui_loading_progress3, "field 'loadingProgress3'", ProgressBar.class);
    target.loadingProgress4 = Utils.findRequiredViewAsType(source, R.id.zhuangui_loading_progress4, "field 'loadingProgress4'", ProgressBar.class);
    // The string names the bound method for the failure message when the id is absent.
    view = Utils.findRequiredView(source, R.id.zhuangui_image, "method 'onViewClicked'");
    imageView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is handled,
    // which limits quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangui_number_refresh, "method 'onViewClicked'");
    numberRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangui_number_upload, "method 'onViewClicked'");
    numberUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangui_number_refresh2, "method 'onViewClicked'");
    numberRefresh2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangui_number_upload2, "method 'onViewClicked'");
    numberUpload2View = view;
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
    ZhuanGuiActivity target = this.target;
    // target is cleared before the fields, so a repeated call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the binding no longer holds views through the activity.
    target.zhuanguiRecycle = null;
    target.zhuanguiRecycle2 = null;
    target.fgClassOutLoadinglayout2 = null;
    target.fgClassOutLoadinglayout3 = null;
    target.loadingProgress2 = null;
    target.baokuanText = null;
    target.loadingProgress = null;
    target.baokuanText2 = null;
    target.loadingProgress3 = null;
    target.loadingProgress4 = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    imageView.setOnClickListener(null);
    imageView = null;
    numberRefreshView.setOnClickListener(null);
    numberRefreshView = null;
    numberUploadView.setOnClickListener(null);
    numberUploadView = null;
    numberRefresh2View.setOnClickListener(null);
    numberRefresh2View = null;
    numberUpload2View.setOnClickListener(null);
    numberUpload2View = null;
  }
}
