/*
 * Connects the views of the FragmentFour layout to that fragment's fields and routes their clicks
 * to its onViewClicked method. The constructor looks up each view in the source tree by id and
 * stores it on the target. For each clickable view it installs a DebouncingOnClickListener that
 * forwards the clicked view, and it also keeps that view in a field of its own. unbind reverses
 * this, nulling the target's view fields and detaching every listener, and it may be called only
 * once per binding.
 */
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
  /**
   * Non-null while the binding is live; unbind reads and clears it, and its being null is how a
   * second unbind is detected.
   */
  private FragmentFour target;

  /**
   * This and the View fields below exist only so unbind can remove the click listeners; some of
   * these views, such as fragment_one_set and the me_relative_df, xf and tf entries, have no field
   * on the target at all.
   */
  private View viewMeRelativeText2;

  private View viewHomeRelative2;

  private View viewName;

  private View viewHomeLine;

  private View viewHomeLine2;

  private View viewHomeLine3;

  private View viewHomeLine4;

  private View viewHomeLine5;

  private View viewHomeRelative;

  private View viewHomeRelative3;

  private View viewHomeRelative4;

  private View viewHomeRelative5;

  private View viewImage;

  private View viewFragmentOneSet;

  private View viewFragmentOneXinxi;

  private View viewHomeRelative6;

  private View viewFourFragmentTixian;

  private View viewMeRelativeDf;

  private View viewMeRelativeXf;

  private View viewMeRelativeTf;

  /**
   * Must run on the main thread, since it touches views and sets listeners; every lookup throws if
   * its id is missing from source, so the layout must contain all of these ids.
   */
  @UiThread
  public FragmentFour_ViewBinding(final FragmentFour target, View source) {
    // Saved first so unbind can later find the fragment whose fields it must clear.
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it, castView checks its type, and
    // the same reference is saved and given a listener.
    View view;
    // findRequiredViewAsType does lookup and cast in one step; the quoted description only appears
    // in the exception message if the view is absent or of the wrong type.
    target.fgMeCvPhoto = Utils.findRequiredViewAsType(source, R.id.fg_me_cv_photo, "field 'fgMeCvPhoto'", ImageView.class);
    target.fragmentMeYaoqingma = Utils.findRequiredViewAsType(source, R.id.fragment_me_yaoqingma, "field 'fragmentMeYaoqingma'", TextView.class);
    // The description names both the field and the method because this view is stored on the
    // target and also forwards clicks.
    view = Utils.findRequiredView(source, R.id.me_relative_text2, "field 'meRelativeText2' and method 'onViewClicked'");
    target.meRelativeText2 = Utils.castView(view, R.id.me_relative_text2, "field 'meRelativeText2'", TextView.class);
    viewMeRelativeText2 = view;
    // The anonymous listener captures target, which is why unbind must clear it; the debouncing
    // listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so the fragment can only tell them apart
        // through the view passed as p0.
        target.onViewClicked(p0);
      }
    });
    // Field-only lookups like these four text views take no listener and have no matching View
    // field here.
    target.meRelativeText6 = Utils.findRequiredViewAsType(source, R.id.me_relative_text6, "field 'meRelativeText6'", TextView.class);
    target.meRelativeText7 = Utils.findRequiredViewAsType(source, R.id.me_relative_text7, "field 'meRelativeText7'", TextView.class);
    target.meRelativeText10 = Utils.findRequiredViewAsType(source, R.id.me_relative_text10, "field 'meRelativeText10'", TextView.class);
    target.meRelativeText11 = Utils.findRequiredViewAsType(source, R.id.me_relative_text11, "field 'meRelativeText11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_relative2, "field 'homeRelative2' and method 'onViewClicked'");
    target.homeRelative2 = Utils.castView(view, R.id.home_relative2, "field 'homeRelative2'", RelativeLayout.class);
    viewHomeRelative2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeRelative5Text = Utils.findRequiredViewAsType(source, R.id.home_relative5_text, "field 'homeRelative5Text'", TextView.class);
    // The view with id name is a LinearLayout, and the cast fails with an exception if the layout
    // declares a different type.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", LinearLayout.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meRelativeText5 = Utils.findRequiredViewAsType(source, R.id.me_relative_text5, "field 'meRelativeText5'", TextView.class);
    target.meRelativeText8 = Utils.findRequiredViewAsType(source, R.id.me_relative_text8, "field 'meRelativeText8'", TextView.class);
    target.meRelativeText9 = Utils.findRequiredViewAsType(source, R.id.me_relative_text9, "field 'meRelativeText9'", TextView.class);
    // homeLine through homeLine5 follow the same steps: find, cast to LinearLayout, save the view
    // for unbind, then forward debounced clicks.
    view = Utils.findRequiredView(source, R.id.home_line, "field 'homeLine' and method 'onViewClicked'");
    target.homeLine = Utils.castView(view, R.id.home_line, "field 'homeLine'", LinearLayout.class);
    viewHomeLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line2, "field 'homeLine2' and method 'onViewClicked'");
    target.homeLine2 = Utils.castView(view, R.id.home_line2, "field 'homeLine2'", LinearLayout.class);
    viewHomeLine2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line3, "field 'homeLine3' and method 'onViewClicked'");
    target.homeLine3 = Utils.castView(view, R.id.home_line3, "field 'homeLine3'", LinearLayout.class);
    viewHomeLine3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line4, "field 'homeLine4' and method 'onViewClicked'");
    target.homeLine4 = Utils.castView(view, R.id.home_line4, "field 'homeLine4'", LinearLayout.class);
    viewHomeLine4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_line5, "field 'homeLine5' and method 'onViewClicked'");
    target.homeLine5 = Utils.castView(view, R.id.home_line5, "field 'homeLine5'", LinearLayout.class);
    viewHomeLine5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup is by id, not field name: homeLine6 is bound to four_fragment_line and gets no
    // listener.
    target.homeLine6 = Utils.findRequiredViewAsType(source, R.id.four_fragment_line, "field 'homeLine6'", LinearLayout.class);
    target.meContentItemShichangImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_shichang_image, "field 'meContentItemShichangImage'", ImageView.class);
    // homeRelative, like homeRelative2 to homeRelative5, is cast to RelativeLayout; a layout
    // change to another type breaks this cast at bind time, not at click time.
    view = Utils.findRequiredView(source, R.id.home_relative, "field 'homeRelative' and method 'onViewClicked'");
    target.homeRelative = Utils.castView(view, R.id.home_relative, "field 'homeRelative'", RelativeLayout.class);
    viewHomeRelative = view;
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
    viewHomeRelative3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meContentItemGuyuImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_guyu_image, "field 'meContentItemGuyuImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_relative4, "field 'homeRelative4' and method 'onViewClicked'");
    target.homeRelative4 = Utils.castView(view, R.id.home_relative4, "field 'homeRelative4'", RelativeLayout.class);
    viewHomeRelative4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meContentItemBanbenImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_banben_image, "field 'meContentItemBanbenImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_relative5, "field 'homeRelative5' and method 'onViewClicked'");
    target.homeRelative5 = Utils.castView(view, R.id.home_relative5, "field 'homeRelative5'", RelativeLayout.class);
    viewHomeRelative5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clickable image field is a CardView, not an ImageView.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", CardView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups from here to meContentItemYisiImage fill target fields only, with no click
    // handling.
    target.meRelativeText = Utils.findRequiredViewAsType(source, R.id.me_relative_text, "field 'meRelativeText'", TextView.class);
    target.homeTitleLine = Utils.findRequiredViewAsType(source, R.id.home_title_line, "field 'homeTitleLine'", LinearLayout.class);
    target.homeTitleLine2 = Utils.findRequiredViewAsType(source, R.id.home_title_line2, "field 'homeTitleLine2'", LinearLayout.class);
    target.homeTitleLineText = Utils.findRequiredViewAsType(source, R.id.home_title_line_text, "field 'homeTitleLineText'", TextView.class);
    target.homeTitleLineText2 = Utils.findRequiredViewAsType(source, R.id.home_title_line_text2, "field 'homeTitleLineText2'", TextView.class);
    target.nameDenglu = Utils.findRequiredViewAsType(source, R.id.name_denglu, "field 'nameDenglu'", TextView.class);
    target.meContentItemYisiImage = Utils.findRequiredViewAsType(source, R.id.me_content_item_yisi_image, "field 'meContentItemYisiImage'", ImageView.class);
    // From here on the clickable views are not stored on the target; the fragment sees them only
    // as the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fragment_one_set, "method 'onViewClicked'");
    viewFragmentOneSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_one_xinxi, "method 'onViewClicked'");
    viewFragmentOneXinxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeRelative6 differs from homeRelative to homeRelative5: it is only clickable and has no
    // target field, so the fragment cannot read it directly.
    view = Utils.findRequiredView(source, R.id.home_relative6, "method 'onViewClicked'");
    viewHomeRelative6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_fragment_tixian, "method 'onViewClicked'");
    viewFourFragmentTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The df, xf and tf entries are click-only as well; their handling lives entirely in the
    // fragment's onViewClicked.
    view = Utils.findRequiredView(source, R.id.me_relative_df, "method 'onViewClicked'");
    viewMeRelativeDf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_relative_xf, "method 'onViewClicked'");
    viewMeRelativeXf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; if any lookup above threw, the constructor ends early and the binding is never
    // returned.
    view = Utils.findRequiredView(source, R.id.me_relative_tf, "method 'onViewClicked'");
    viewMeRelativeTf = view;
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
    // Calling unbind a second time throws IllegalStateException, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so the binding counts as released from this point
    // on.
    this.target = null;

    // Dropping the view references lets the fragment outlive its view hierarchy without holding
    // the old views; these fields are null after unbind, so the fragment must not use them then.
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

    // Removing each listener drops the listener's captured reference to the target, and nulling
    // the saved view drops this binding's reference to it.
    viewMeRelativeText2.setOnClickListener(null);
    viewMeRelativeText2 = null;
    viewHomeRelative2.setOnClickListener(null);
    viewHomeRelative2 = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewHomeLine.setOnClickListener(null);
    viewHomeLine = null;
    viewHomeLine2.setOnClickListener(null);
    viewHomeLine2 = null;
    viewHomeLine3.setOnClickListener(null);
    viewHomeLine3 = null;
    viewHomeLine4.setOnClickListener(null);
    viewHomeLine4 = null;
    viewHomeLine5.setOnClickListener(null);
    viewHomeLine5 = null;
    viewHomeRelative.setOnClickListener(null);
    viewHomeRelative = null;
    viewHomeRelative3.setOnClickListener(null);
    viewHomeRelative3 = null;
    viewHomeRelative4.setOnClickListener(null);
    viewHomeRelative4 = null;
    viewHomeRelative5.setOnClickListener(null);
    viewHomeRelative5 = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewFragmentOneSet.setOnClickListener(null);
    viewFragmentOneSet = null;
    viewFragmentOneXinxi.setOnClickListener(null);
    viewFragmentOneXinxi = null;
    viewHomeRelative6.setOnClickListener(null);
    viewHomeRelative6 = null;
    viewFourFragmentTixian.setOnClickListener(null);
    viewFourFragmentTixian = null;
    viewMeRelativeDf.setOnClickListener(null);
    viewMeRelativeDf = null;
    viewMeRelativeXf.setOnClickListener(null);
    viewMeRelativeXf = null;
    // Listeners are cleared in the same order they were set, one per saved View field, so a new
    // clickable view needs an entry in both the constructor and here.
    viewMeRelativeTf.setOnClickListener(null);
    viewMeRelativeTf = null;
  }
}
