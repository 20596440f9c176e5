/*
 * Binds a ZhichiJifenActivity. Five fields (a RecyclerView, a LoadingLayout, a TextView and two
 * ProgressBars) are set from ids under the decor view. Three further views get debounced listeners
 * that forward the clicked view to target.onViewClicked. unbind nulls the fields, removes the
 * listeners, and throws if called a second time.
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

public class ZhichiJifenActivity_ViewBinding implements Unbinder {
  private ZhichiJifenActivity target;

  /**
   * These three references exist only so unbind can reach the click-only views, which have no
   * target field.
   */
  private View viewHaowuTitleImage;

  private View viewHaowuNumberRefresh2;

  private View viewHaowuNumberUpload2;

  @UiThread
  public ZhichiJifenActivity_ViewBinding(ZhichiJifenActivity target) {
    // The decor view is the lookup root, so the ids may be anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhichiJifenActivity_ViewBinding(final ZhichiJifenActivity target, View source) {
    this.target = target;

    View view;
    // The numbers in field and id names differ: haowuRecycle2 is bound to haowu_recycle4. Go by
    // the id when changing the layout.
    target.haowuRecycle2 = Utils.findRequiredViewAsType(source, R.id.haowu_recycle4, "field 'haowuRecycle2'", RecyclerView.class);
    // findRequiredViewAsType both locates and casts the view, and throws if the id is missing or
    // the view is not a LoadingLayout.
    target.fgClassOutLoadinglayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout3, "field 'fgClassOutLoadinglayout3'", LoadingLayout.class);
    target.baokuanText2 = Utils.findRequiredViewAsType(source, R.id.haowu_baokuan_text2, "field 'baokuanText2'", TextView.class);
    target.loadingProgress3 = Utils.findRequiredViewAsType(source, R.id.haowu_loading_progress3, "field 'loadingProgress3'", ProgressBar.class);
    target.loadingProgress4 = Utils.findRequiredViewAsType(source, R.id.haowu_loading_progress4, "field 'loadingProgress4'", ProgressBar.class);
    // haowu_title_image, haowu_number_refresh2 and haowu_number_upload2 get no field, only a
    // listener.
    view = Utils.findRequiredView(source, R.id.haowu_title_image, "method 'onViewClicked'");
    viewHaowuTitleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the one handler branch on which of the three views was clicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haowu_number_refresh2, "method 'onViewClicked'");
    viewHaowuNumberRefresh2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haowu_number_upload2, "method 'onViewClicked'");
    viewHaowuNumberUpload2 = view;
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
    ZhichiJifenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    // The five fields are nulled so the activity holds no view references after unbind.
    target.haowuRecycle2 = null;
    target.fgClassOutLoadinglayout3 = null;
    target.baokuanText2 = null;
    target.loadingProgress3 = null;
    target.loadingProgress4 = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    viewHaowuTitleImage.setOnClickListener(null);
    viewHaowuTitleImage = null;
    viewHaowuNumberRefresh2.setOnClickListener(null);
    viewHaowuNumberRefresh2 = null;
    viewHaowuNumberUpload2.setOnClickListener(null);
    viewHaowuNumberUpload2 = null;
  }
}
