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
  private FragmentTwo target;

  private View view2131231166;

  private View view2131231167;

  private View view2131231168;

  private View view2131231139;

  private View view2131231130;

  private View view2131231169;

  private View view2131231170;

  private View view2131231140;

  private View view2131231127;

  @UiThread
  public FragmentTwo_ViewBinding(final FragmentTwo target, View source) {
    this.target = target;

    View view;
    target.oneFragmentViewpager = Utils.findRequiredViewAsType(source, R.id.one_fragment_viewpager2, "field 'oneFragmentViewpager'", ViewPager.class);
    target.fgClassOutTab = Utils.findRequiredViewAsType(source, R.id.fg_class_out_tab2, "field 'fgClassOutTab'", TabLayout.class);
    target.fragmentTwoText4 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text4, "field 'fragmentTwoText4'", TextView.class);
    target.fragmentTwoText6 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text6, "field 'fragmentTwoText6'", TextView.class);
    target.fragmentTwoImage = Utils.findRequiredViewAsType(source, R.id.fragment_two_image, "field 'fragmentTwoImage'", ImageView.class);
    target.fragmentTwoText7 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text7, "field 'fragmentTwoText7'", TextView.class);
    target.fragmentTwoText10 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text10, "field 'fragmentTwoText10'", TextView.class);
    target.fragmentTwoText11 = Utils.findRequiredViewAsType(source, R.id.fragment_two_text11, "field 'fragmentTwoText11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_line, "method 'onViewClicked'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line2, "method 'onViewClicked'");
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line3, "method 'onViewClicked'");
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_two_text7, "method 'onViewClicked'");
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_two_line, "method 'onViewClicked'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line4, "method 'onViewClicked'");
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line5, "method 'onViewClicked'");
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_two_xinxi, "method 'onViewClicked'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_two_image, "method 'onViewClicked'");
    view2131231127 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneFragmentViewpager = null;
    target.fgClassOutTab = null;
    target.fragmentTwoText4 = null;
    target.fragmentTwoText6 = null;
    target.fragmentTwoImage = null;
    target.fragmentTwoText7 = null;
    target.fragmentTwoText10 = null;
    target.fragmentTwoText11 = null;

    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
  }
}
