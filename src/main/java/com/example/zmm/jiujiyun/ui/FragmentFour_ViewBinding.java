package com.example.zmm.jiujiyun.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class FragmentFour_ViewBinding implements Unbinder {
  private FragmentFour target;

  private View view2131231412;

  private View view2131231172;

  private View view2131231440;

  private View view2131231166;

  private View view2131231167;

  private View view2131231168;

  private View view2131231169;

  private View view2131231170;

  private View view2131231171;

  private View view2131231173;

  private View view2131231174;

  private View view2131231175;

  private View view2131231208;

  private View view2131231121;

  private View view2131231122;

  private View view2131231177;

  private View view2131231096;

  private View view2131231408;

  private View view2131231421;

  private View view2131231419;

  @UiThread
  public FragmentFour_ViewBinding(final FragmentFour target, View source) {
    this.target = target;

    View view;
    target.fgMeCvPhoto = Utils.findRequiredViewAsType(source, R.id.fg_me_cv_photo, "field 'fgMeCvPhoto'", ImageView.class);
    target.fragmentMeYaoqingma = Utils.findRequiredViewAsType(source, R.id.fragment_me_yaoqingma, "field 'fragmentMeYaoqingma'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_relative_text2, "field 'meRelativeText2' and method 'onViewClicked'");
    target.meRelativeText2 = Utils.castView(view, R.id.me_relative_text2, "field 'meRelativeText2'", TextView.class);
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meRelativeText6 = Utils.findRequiredViewAsType(source, R.id.me_relative_text6, "field 'meRelativeText6'", TextView.class);
    target.meRelativeText7 = Utils.findRequiredViewAsType(source, R.id.me_relative_text7, "field 'meRelativeText7'", TextView.class);
    target.meRelativeText10 = Utils.findRequiredViewAsType(source, R.id.me_relative_text10, "field 'meRelativeText10'", TextView.class);
    target.meRelativeText11 = Utils.findRequiredViewAsType(source, R.id.me_relative_text11, "field 'meRelativeText11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_relative2, "field 'homeRelative2' and method 'onViewClicked'");
    target.homeRelative2 = Utils.castView(view, R.id.home_relative2, "field 'homeRelative2'", RelativeLayout.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeRelative5Text = Utils.findRequiredViewAsType(source, R.id.home_relative5_text, "field 'homeRelative5Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", LinearLayout.class);
    view2131231440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meRelativeText5 = Utils.findRequiredViewAsType(source, R.id.me_relative_text5, "field 'meRelativeText5'", TextView.class);
    target.meRelativeText8 = Utils.findRequiredViewAsType(source, R.id.me_relative_text8, "field 'meRelativeText8'", TextView.class);
    target.meRelativeText9 = Utils.findRequiredViewAsType(source, R.id.me_relative_text9, "field 'meRelativeText9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_line, "field 'homeLine' and method 'onViewClicked'");
    target.homeLine = Utils.castView(view, R.id.home_line, "field 'homeLine'", LinearLayout.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line2, "field 'homeLine2' and method 'onViewClicked'");
    target.homeLine2 = Utils.castView(view, R.id.home_line2, "field 'homeLine2'", LinearLayout.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line3, "field 'homeLine3' and method 'onViewClicked'");
    target.homeLine3 = Utils.castView(view, R.id.home_line3, "field 'homeLine3'", LinearLayout.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line4, "field 'homeLine4' and method 'onViewClicked'");
    target.homeLine4 = Utils.castView(view, R.id.home_line4, "field 'homeLine4'", LinearLayout.class);
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line5, "field 'homeLine5' and method 'onViewClicked'");
    target.homeLine5 = Utils.castView(view, R.id.home_line5, "field 'homeLine5'", LinearLayout.class);
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeLine6 = Utils.findRequiredViewAsType(source, R.id.four_fragment_line, "field 'homeLine6'", LinearLayout.class);
    target.meContentItemShichangImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_shichang_image, "field 'meContentItemShichangImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_relative, "field 'homeRelative' and method 'onViewClicked'");
    target.homeRelative = Utils.castView(view, R.id.home_relative, "field 'homeRelative'", RelativeLayout.class);
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meContentItemDizhiImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_dizhi_image, "field 'meContentItemDizhiImage'", ImageView.class);
    target.meContentItemDizhiText = Utils.findRequiredViewAsType(source, R.id.me_content_item_dizhi_text, "field 'meContentItemDizhiText'", TextView.class);
    target.meContentItemDizhiImage2 = Utils.findRequiredViewAsType(source, R.id.me_content_item_dizhi_image2, "field 'meContentItemDizhiImage2'", ImageView.class);
    target.meContentItemLiuyanImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_liuyan_image, "field 'meContentItemLiuyanImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_relative3, "field 'homeRelative3' and method 'onViewClicked'");
    target.homeRelative3 = Utils.castView(view, R.id.home_relative3, "field 'homeRelative3'", RelativeLayout.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meContentItemGuyuImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_guyu_image, "field 'meContentItemGuyuImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_relative4, "field 'homeRelative4' and method 'onViewClicked'");
    target.homeRelative4 = Utils.castView(view, R.id.home_relative4, "field 'homeRelative4'", RelativeLayout.class);
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meContentItemBanbenImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_banben_image, "field 'meContentItemBanbenImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_relative5, "field 'homeRelative5' and method 'onViewClicked'");
    target.homeRelative5 = Utils.castView(view, R.id.home_relative5, "field 'homeRelative5'", RelativeLayout.class);
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", CardView.class);
    view2131231208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meRelativeText = Utils.findRequiredViewAsType(source, R.id.me_relative_text, "field 'meRelativeText'", TextView.class);
    target.homeTitleLine = Utils.findRequiredViewAsType(source, R.id.home_title_line, "field 'homeTitleLine'", LinearLayout.class);
    target.homeTitleLine2 = Utils.findRequiredViewAsType(source, R.id.home_title_line2, "field 'homeTitleLine2'", LinearLayout.class);
    target.homeTitleLineText = Utils.findRequiredViewAsType(source, R.id.home_title_line_text, "field 'homeTitleLineText'", TextView.class);
    target.homeTitleLineText2 = Utils.findRequiredViewAsType(source, R.id.home_title_line_text2, "field 'homeTitleLineText2'", TextView.class);
    target.nameDenglu = Utils.findRequiredViewAsType(source, R.id.name_denglu, "field 'nameDenglu'", TextView.class);
    target.meContentItemYisiImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_yisi_image, "field 'meContentItemYisiImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_one_set, "method 'onViewClicked'");
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_one_xinxi, "method 'onViewClicked'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_relative6, "method 'onViewClicked'");
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_fragment_tixian, "method 'onViewClicked'");
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_relative_df, "method 'onViewClicked'");
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_relative_xf, "method 'onViewClicked'");
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_relative_tf, "method 'onViewClicked'");
    view2131231419 = view;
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
    FragmentFour target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgMeCvPhoto = null;
    target.fragmentMeYaoqingma = null;
    target.meRelativeText2 = null;
    target.meRelativeText6 = null;
    target.meRelativeText7 = null;
    target.meRelativeText10 = null;
    target.meRelativeText11 = null;
    target.homeRelative2 = null;
    target.homeRelative5Text = null;
    target.name = null;
    target.meRelativeText5 = null;
    target.meRelativeText8 = null;
    target.meRelativeText9 = null;
    target.homeLine = null;
    target.homeLine2 = null;
    target.homeLine3 = null;
    target.homeLine4 = null;
    target.homeLine5 = null;
    target.homeLine6 = null;
    target.meContentItemShichangImage = null;
    target.homeRelative = null;
    target.meContentItemDizhiImage = null;
    target.meContentItemDizhiText = null;
    target.meContentItemDizhiImage2 = null;
    target.meContentItemLiuyanImage = null;
    target.homeRelative3 = null;
    target.meContentItemGuyuImage = null;
    target.homeRelative4 = null;
    target.meContentItemBanbenImage = null;
    target.homeRelative5 = null;
    target.image = null;
    target.meRelativeText = null;
    target.homeTitleLine = null;
    target.homeTitleLine2 = null;
    target.homeTitleLineText = null;
    target.homeTitleLineText2 = null;
    target.nameDenglu = null;
    target.meContentItemYisiImage = null;

    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231440.setOnClickListener(null);
    view2131231440 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
  }
}
