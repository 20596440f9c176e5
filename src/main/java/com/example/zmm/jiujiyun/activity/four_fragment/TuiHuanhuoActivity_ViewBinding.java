/*
 * Looks up TuiHuanhuoActivity's tab layout and pager by id and stores them in the activity. It
 * also routes clicks on fanhui_image to onViewClicked. unbind reverses all of this once: it nulls
 * the fields and removes the listener.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class TuiHuanhuoActivity_ViewBinding implements Unbinder {
  private TuiHuanhuoActivity target;

  /**
   * Stored so unbind can clear the listener on the back view.
   */
  private View fanhuiImage;

  @UiThread
  public TuiHuanhuoActivity_ViewBinding(TuiHuanhuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiHuanhuoActivity_ViewBinding(final TuiHuanhuoActivity target, View source) {
    this.target = target;

    View view;
    target.tuihuanhuoTablayout = Utils.findRequiredViewAsType(source, R.id.tuihuanhuo_tablayout, "field 'tuihuanhuoTablayout'", TabLayout.class);
    target.tuihuanhuoViewpager = Utils.findRequiredViewAsType(source, R.id.tuihuanhuo_viewpager, "field 'tuihuanhuoViewpager'", ViewPager.class);
    // A missing fanhui_image id makes binding fail here, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.fanhui_image, "method 'onViewClicked'");
    fanhuiImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiHuanhuoActivity target = this.target;
    // Throws on a repeat call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuihuanhuoTablayout = null;
    target.tuihuanhuoViewpager = null;

    fanhuiImage.setOnClickListener(null);
    fanhuiImage = null;
  }
}
