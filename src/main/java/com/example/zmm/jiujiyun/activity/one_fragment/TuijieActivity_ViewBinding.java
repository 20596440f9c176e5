/*
 * Connects TuijieActivity's annotated view fields and its click handler to the inflated layout,
 * and undoes those links in unbind. ButterKnife.bind(this) in the activity finds this class by
 * name and calls the one-argument constructor. That constructor looks up every view by id under
 * the window's decor view and assigns it straight into the activity's package-visible fields.
 * Seven clickable views get a listener that forwards to onViewClicked, and each is also kept in a
 * field here so that unbind can detach it. unbind clears the activity's view fields and listeners
 * and refuses a second call.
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

public class TuijieActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private TuijieActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners; they are not handed
   * to the activity.
   */
  private View tuijieImageView;
  private View refreshView;
  private View uploadView;

  private View refresh2View;
  private View upload2View;

  private View refresh3View;
  private View upload3View;

  /**
   * Uses the window's decor view as the root for every lookup, so it has to run after
   * setContentView has inflated the layout.
   */
  @UiThread
  public TuijieActivity_ViewBinding(TuijieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuijieActivity_ViewBinding(final TuijieActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not
    // of the expected class, so a mismatched layout fails at bind time.
    target.tuijieRecycle = Utils.findRequiredViewAsType(source, R.id.tuijie_recycle, "field 'tuijieRecycle'", RecyclerView.class);
    target.tuijieRecycle2 = Utils.findRequiredViewAsType(source, R.id.tuijie_recycle2, "field 'tuijieRecycle2'", RecyclerView.class);
    target.tuijieRecycle3 = Utils.findRequiredViewAsType(source, R.id.tuijie_recycle3, "field 'tuijieRecycle3'", RecyclerView.class);

    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    target.fgClassOutLoadinglayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout3, "field 'fgClassOutLoadinglayout3'", LoadingLayout.class);
    target.fgClassOutLoadinglayout4 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout4, "field 'fgClassOutLoadinglayout4'", LoadingLayout.class);
    target.loadingProgress2 = Utils.findRequiredViewAsType(source, R.id.tuijie_loading_progress2, "field 'loadingProgress2'", ProgressBar.class);
    target.baokuanText = Utils.findRequiredViewAsType(source, R.id.tuijie_baokuan_text, "field 'baokuanText'", TextView.class);
    target.baokuanText3 = Utils.findRequiredViewAsType(source, R.id.tuijie_baokuan_text3, "field 'baokuanText3'", TextView.class);


    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.tuijie_loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.baokuanText2 = Utils.findRequiredViewAsType(source, R.id.tuijie_baokuan_text2, "field 'baokuanText2'", TextView.class);
    target.loadingProgress3 = Utils.findRequiredViewAsType(source, R.id.tuijie_loading_progress3, "field 'loadingProgress3'", ProgressBar.class);
    target.loadingProgress4 = Utils.findRequiredViewAsType(source, R.id.tuijie_loading_progress4, "field 'loadingProgress4'", ProgressBar.class);


    target.loadingProgress5= Utils.findRequiredViewAsType(source, R.id.tuijie_loading_progress5, "field 'loadingProgress5'", ProgressBar.class);
    target.loadingProgress6 = Utils.findRequiredViewAsType(source, R.id.tuijie_loading_progress6, "field 'loadingProgress6'", ProgressBar.class);


    // The same local variable is reused for each clickable view, and storing it in its field
    // before moving on keeps a handle for unbind.
    View view = Utils.findRequiredView(source, R.id.tuijie_image, "method 'onViewClicked'");
    tuijieImageView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a runnable posted
    // after the accepted click has run, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tuijie_number_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijie_number_upload, "method 'onViewClicked'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tuijie_number_refresh2, "method 'onViewClicked'");
    refresh2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijie_number_upload2, "method 'onViewClicked'");
    upload2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijie_number_refresh3, "method 'onViewClicked'");
    refresh3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijie_number_upload3, "method 'onViewClicked'");
    upload3View = view;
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
    TuijieActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above trips on any later call.
    this.target = null;

    // Setting these to null means the activity no longer holds its views; its data lists, adapters
    // and offsets are left as they are.
    target.tuijieRecycle = null;
    target.tuijieRecycle2 = null;
    target.tuijieRecycle3 = null;

    target.fgClassOutLoadinglayout2 = null;
    target.fgClassOutLoadinglayout3 = null;
    target.fgClassOutLoadinglayout4 = null;

    target.loadingProgress2 = null;
    target.baokuanText = null;
    target.baokuanText3 = null;

    target.loadingProgress = null;
    target.baokuanText2 = null;
    target.loadingProgress3 = null;
    target.loadingProgress4 = null;

    target.loadingProgress5= null;
    target.loadingProgress6 = null;

    // Removing each listener drops the link from the view back to the activity, which the
    // anonymous listener captured as target.
    tuijieImageView.setOnClickListener(null);
    tuijieImageView = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;

    refresh2View.setOnClickListener(null);
    refresh2View = null;
    upload2View.setOnClickListener(null);
    upload2View = null;

    refresh3View.setOnClickListener(null);
    refresh3View = null;
    upload3View.setOnClickListener(null);
    upload3View = null;
  }
}
