/*
 * Wires NvShengActivity to its layout: the constructor finds ten views by id and stores them in
 * the activity's fields, and attaches click listeners to five more views, each of which forwards
 * to onViewClicked. It keeps references to the activity and to the clicked views so that unbind
 * can clear the fields and remove the listeners. ButterKnife.bind(activity) creates it, and unbind
 * may run only once.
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

public class NvShengActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private NvShengActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View viewNvshengImage;

  private View viewNvNumberRefresh;

  private View viewNvNumberUpload;

  private View viewNvNumberRefresh2;

  private View viewNvNumberUpload2;

  @UiThread
  public NvShengActivity_ViewBinding(NvShengActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NvShengActivity_ViewBinding(final NvShengActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type, and names the
    // field in the message.
    target.nvshengRecycle = Utils.findRequiredViewAsType(source, R.id.nvsheng_recycle, "field 'nvshengRecycle'", RecyclerView.class);
    target.nvshengEcycle2 = Utils.findRequiredViewAsType(source, R.id.nvsheng_ecycle2, "field 'nvshengEcycle2'", RecyclerView.class);
    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    target.fgClassOutLoadinglayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout3, "field 'fgClassOutLoadinglayout3'", LoadingLayout.class);
    target.loadingProgress2 = Utils.findRequiredViewAsType(source, R.id.nv_loading_progress2, "field 'loadingProgress2'", ProgressBar.class);
    target.baokuanText = Utils.findRequiredViewAsType(source, R.id.nv_baokuan_text, "field 'baokuanText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.nv_loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.baokuanText2 = Utils.findRequiredViewAsType(source, R.id.nv_baokuan_text2, "field 'baokuanText2'", TextView.class);
    target.loadingProgress3 = Utils.findRequiredViewAsType(source, R.id.nv_loading_progress3, "field 'loadingProgress3'", ProgressBar.class);
    target.loadingProgress4 = Utils.findRequiredViewAsType(source, R.id.nv_loading_progress4, "field 'loadingProgress4'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.nvsheng_image, "method 'onViewClicked'");
    viewNvshengImage = view;
    // Forwards to the activity's single handler, which tells the buttons apart by view id; the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_number_refresh, "method 'onViewClicked'");
    viewNvNumberRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_number_upload, "method 'onViewClicked'");
    viewNvNumberUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_number_refresh2, "method 'onViewClicked'");
    viewNvNumberRefresh2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_number_upload2, "method 'onViewClicked'");
    viewNvNumberUpload2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field and removes each click listener so that neither the views nor the
   * listeners keep the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    NvShengActivity target = this.target;
    // A second call fails fast instead of dereferencing the already-cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvshengRecycle = null;
    target.nvshengEcycle2 = null;
    target.fgClassOutLoadinglayout2 = null;
    target.fgClassOutLoadinglayout3 = null;
    target.loadingProgress2 = null;
    target.baokuanText = null;
    target.loadingProgress = null;
    target.baokuanText2 = null;
    target.loadingProgress3 = null;
    target.loadingProgress4 = null;

    viewNvshengImage.setOnClickListener(null);
    viewNvshengImage = null;
    viewNvNumberRefresh.setOnClickListener(null);
    viewNvNumberRefresh = null;
    viewNvNumberUpload.setOnClickListener(null);
    viewNvNumberUpload = null;
    viewNvNumberRefresh2.setOnClickListener(null);
    viewNvNumberRefresh2 = null;
    viewNvNumberUpload2.setOnClickListener(null);
    viewNvNumberUpload2 = null;
  }
}
