/*
 * Connects HuaZhuangPingActivity's annotated fields to views looked up by id in a root view, and
 * sends taps on seven views to its onViewClicked. The constructor assigns each bound field and
 * gives each clickable view a debouncing click listener. It keeps those views in fields so that
 * unbind can later detach the listeners and drop every reference to the activity and its views.
 * unbind can succeed once per binding; a second call throws.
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

public class HuaZhuangPingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private HuaZhuangPingActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; each is set in the
   * constructor right after it is found by its id.
   */
  private View view2131230801;

  private View view2131231192;

  private View view2131231195;

  private View view2131231193;

  private View view2131231196;

  private View view2131231194;

  private View view2131231197;

  @UiThread
  public HuaZhuangPingActivity_ViewBinding(HuaZhuangPingActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the activity
    // must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuaZhuangPingActivity_ViewBinding(final HuaZhuangPingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the root or the view has another
    // type; the quoted text names the field in that error.
    target.baokuanRecycle = Utils.findRequiredViewAsType(source, R.id.baokuan_recycle, "field 'baokuanRecycle'", RecyclerView.class);
    target.baokuanRecycle2 = Utils.findRequiredViewAsType(source, R.id.baokuan_recycle2, "field 'baokuanRecycle2'", RecyclerView.class);
    target.baokuanRecycle3 = Utils.findRequiredViewAsType(source, R.id.baokuan_recycle3, "field 'baokuanRecycle3'", RecyclerView.class);
    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    target.fgClassOutLoadinglayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout3, "field 'fgClassOutLoadinglayout3'", LoadingLayout.class);
    target.fgClassOutLoadinglayout4 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout4, "field 'fgClassOutLoadinglayout4'", LoadingLayout.class);
    target.loadingProgress2 = Utils.findRequiredViewAsType(source, R.id.hua_loading_progress2, "field 'loadingProgress2'", ProgressBar.class);
    target.baokuanText = Utils.findRequiredViewAsType(source, R.id.hua_baokuan_text, "field 'baokuanText'", TextView.class);
    target.baokuanText3 = Utils.findRequiredViewAsType(source, R.id.hua_baokuan_text3, "field 'baokuanText3'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.hua_loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.baokuanText2 = Utils.findRequiredViewAsType(source, R.id.hua_baokuan_text2, "field 'baokuanText2'", TextView.class);
    target.loadingProgress3 = Utils.findRequiredViewAsType(source, R.id.hua_loading_progress3, "field 'loadingProgress3'", ProgressBar.class);
    target.loadingProgress4 = Utils.findRequiredViewAsType(source, R.id.hua_loading_progress4, "field 'loadingProgress4'", ProgressBar.class);
    target.loadingProgress5 = Utils.findRequiredViewAsType(source, R.id.hua_loading_progress5, "field 'loadingProgress5'", ProgressBar.class);
    target.loadingProgress6 = Utils.findRequiredViewAsType(source, R.id.hua_loading_progress6, "field 'loadingProgress6'", ProgressBar.class);
    // Each clickable view gets its own DebouncingOnClickListener, which passes the tapped view to
    // onViewClicked, and that method switches on the view's id. The listener drops a click that
    // follows another before the main thread has re-enabled it, so a quick double tap on a
    // load-more button does not advance the offset twice.
    view = Utils.findRequiredView(source, R.id.baokuan_title_image, "method 'onViewClicked'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hua_number_refresh, "method 'onViewClicked'");
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hua_number_upload, "method 'onViewClicked'");
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hua_number_refresh2, "method 'onViewClicked'");
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hua_number_upload2, "method 'onViewClicked'");
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hua_number_refresh3, "method 'onViewClicked'");
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hua_number_upload3, "method 'onViewClicked'");
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so these bindings are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HuaZhuangPingActivity target = this.target;
    // A second unbind finds target already null and throws; target is cleared right after this
    // check, which is what makes that hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references means the activity no longer holds these views after unbind.
    target.baokuanRecycle = null;
    target.baokuanRecycle2 = null;
    target.baokuanRecycle3 = null;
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
    target.loadingProgress5 = null;
    target.loadingProgress6 = null;

    // Listeners are removed because each one captures target, and then the kept view is released.
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
  }
}
