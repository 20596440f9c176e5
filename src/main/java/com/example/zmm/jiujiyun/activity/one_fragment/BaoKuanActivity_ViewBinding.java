/*
 * Connects a BaoKuanActivity to its layout for ButterKnife. The constructor looks up ten views by
 * id and stores them in the activity's fields. It then attaches a debouncing click listener to
 * five more views, and each listener forwards to the activity's onViewClicked. It keeps the target
 * and those five clicked views in its own fields so that unbind can later clear the activity's
 * view fields and detach the listeners. The constructor must run after the activity's content view
 * is set, because every lookup is required and fails when the id is absent or the view has another
 * type.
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

public class BaoKuanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private BaoKuanActivity target;

  /**
   * Holds the title-image view only so unbind can remove its click listener; the other four View
   * fields do the same for the refresh and upload buttons.
   */
  private View view2131296479;

  private View view2131296955;

  private View view2131296957;

  private View view2131296956;

  private View view2131296958;

  @UiThread
  public BaoKuanActivity_ViewBinding(BaoKuanActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoKuanActivity_ViewBinding(final BaoKuanActivity target, View source) {
    this.target = target;

    View view;
    target.baokuanRecycle = Utils.findRequiredViewAsType(source, R.id.baokuan_recycle, "field 'baokuanRecycle'", RecyclerView.class);
    target.baokuanRecycle2 = Utils.findRequiredViewAsType(source, R.id.baokuan_recycle2, "field 'baokuanRecycle2'", RecyclerView.class);
    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    target.fgClassOutLoadinglayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout3, "field 'fgClassOutLoadinglayout3'", LoadingLayout.class);
    target.loadingProgress2 = Utils.findRequiredViewAsType(source, R.id.loading_progress2, "field 'loadingProgress2'", ProgressBar.class);
    target.baokuanText = Utils.findRequiredViewAsType(source, R.id.baokuan_text, "field 'baokuanText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.baokuanText2 = Utils.findRequiredViewAsType(source, R.id.baokuan_text2, "field 'baokuanText2'", TextView.class);
    target.loadingProgress3 = Utils.findRequiredViewAsType(source, R.id.loading_progress3, "field 'loadingProgress3'", ProgressBar.class);
    target.loadingProgress4 = Utils.findRequiredViewAsType(source, R.id.loading_progress4, "field 'loadingProgress4'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.baokuan_title_image, "method 'onViewClicked'");
    view2131296479 = view;
    // The debouncing listener ignores further clicks until the main thread resets its flag, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so the activity must tell
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_refresh, "method 'onViewClicked'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_upload, "method 'onViewClicked'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_refresh2, "method 'onViewClicked'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_upload2, "method 'onViewClicked'");
    view2131296958 = view;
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
    BaoKuanActivity target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding its views after unbinding.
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

    // Detaching the listeners drops the anonymous classes, which capture target, so the views no
    // longer reach the activity.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
