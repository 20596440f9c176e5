/*
 * Binds FragmentTwo's layout with ButterKnife. The constructor first assigns the pager, tab
 * layout, text and image fields. It then looks up nine clickable views and sends each click to
 * target.onViewClicked with the clicked view, so the handler switches on its id. unbind nulls the
 * fields, detaches all nine listeners, and may run only once.
 */
package com.example.zmm.jiujiyun.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class FragmentTwo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private FragmentTwo target;

  /**
   * Clickable views are kept so unbind can remove their listeners; most have no field in the
   * fragment.
   */
  private View viewHomeLine;

  private View viewHomeLine2;

  private View viewHomeLine3;

  private View viewFragmentTwoText7;

  private View viewFragmentTwoLine;

  private View viewHomeLine4;

  private View viewHomeLine5;

  private View viewFragmentTwoXinxi;

  private View viewFragmentTwoImage;

  /**
   * Must run on the main thread with source already inflated. Each required lookup throws
   * IllegalStateException if its id is missing or its view has the wrong type.
   */
  @UiThread
  public FragmentTwo_ViewBinding(final FragmentTwo target, View source) {
    this.target = target;

    View view;
    // The view ids end in 2 while the field names do not; the id, not the field name, decides
    // which view is bound.
    target.oneFragmentViewpager = Utils.findRequiredViewAsType(source, R.id.one_fragment_viewpager2, "field 'oneFragmentViewpager'", ViewPager.class);
    target.fgClassOutTab = Utils.findRequiredViewAsType(source, R.id.fg_class_out_tab2, "field 'fgClassOutTab'", TabLayout.class);
    target.fragmentTwoText4 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text4, "field 'fragmentTwoText4'", TextView.class);
    target.fragmentTwoText6 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text6, "field 'fragmentTwoText6'", TextView.class);
    target.fragmentTwoImage = Utils.findRequiredViewAsType(source, R.id.fragment_two_image, "field 'fragmentTwoImage'", ImageView.class);
    // fragment_two_text7 is looked up twice: here as a typed field, and below as a click target.
    // Both lookups return the same view.
    target.fragmentTwoText7 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text7, "field 'fragmentTwoText7'", TextView.class);
    target.fragmentTwoText10 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text10, "field 'fragmentTwoText10'", TextView.class);
    target.fragmentTwoText11 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text11, "field 'fragmentTwoText11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_line, "method 'onViewClicked'");
    viewHomeLine = view;
    // Debounced, so repeated taps before the main thread re-enables clicks call onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line2, "method 'onViewClicked'");
    viewHomeLine2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line3, "method 'onViewClicked'");
    viewHomeLine3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_two_text7, "method 'onViewClicked'");
    viewFragmentTwoText7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_two_line, "method 'onViewClicked'");
    viewFragmentTwoLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line4, "method 'onViewClicked'");
    viewHomeLine4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line5, "method 'onViewClicked'");
    viewHomeLine5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_two_xinxi, "method 'onViewClicked'");
    viewFragmentTwoXinxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the same view as the fragmentTwoImage field bound above, found again by id to attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.fragment_two_image, "method 'onViewClicked'");
    viewFragmentTwoImage = view;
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
    FragmentTwo target = this.target;
    // target is null after the first unbind, so a second call throws instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the pager, tabs and views so they do not outlive the
    // layout.
    target.oneFragmentViewpager = null;
    target.fgClassOutTab = null;
    target.fragmentTwoText4 = null;
    target.fragmentTwoText6 = null;
    target.fragmentTwoImage = null;
    target.fragmentTwoText7 = null;
    target.fragmentTwoText10 = null;
    target.fragmentTwoText11 = null;

    // Each listener is removed before its reference is cleared, so the views no longer reach the
    // fragment through the anonymous listeners.
    viewHomeLine.setOnClickListener(null);
    viewHomeLine = null;
    viewHomeLine2.setOnClickListener(null);
    viewHomeLine2 = null;
    viewHomeLine3.setOnClickListener(null);
    viewHomeLine3 = null;
    viewFragmentTwoText7.setOnClickListener(null);
    viewFragmentTwoText7 = null;
    viewFragmentTwoLine.setOnClickListener(null);
    viewFragmentTwoLine = null;
    viewHomeLine4.setOnClickListener(null);
    viewHomeLine4 = null;
    viewHomeLine5.setOnClickListener(null);
    viewHomeLine5 = null;
    viewFragmentTwoXinxi.setOnClickListener(null);
    viewFragmentTwoXinxi = null;
    viewFragmentTwoImage.setOnClickListener(null);
    viewFragmentTwoImage = null;
  }
}
