/*
 * Connects FragmentOne's layout to its fields and click handler using ButterKnife. The constructor
 * looks up each view in source by id and assigns typed views to the fragment's fields. It wires
 * every clickable view to target.onViewClicked with the clicked view, so the fragment tells them
 * apart by id. unbind reverses this: it nulls the fragment's fields and detaches every listener,
 * and it may run only once.
 */
package com.example.zmm.jiujiyun.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class FragmentOne_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, where null doubles as the already-unbound
   * marker.
   */
  private FragmentOne target;

  /**
   * Clickable views are kept here, even when the fragment has no field for them, so unbind can
   * remove their listeners.
   */
  private View viewOneFragmentImage3;

  private View viewFragmentOneSao;

  private View viewFragmentOneXinxi;

  private View viewOneFragmentImage;

  private View viewOneFragmentImage2;

  private View viewOneLine;

  private View viewOneLine2;

  private View viewOneLine3;

  private View viewOneLine4;

  private View viewOneLine5;

  private View viewSearch;

  /**
   * Must run on the main thread after source is inflated. A missing id or a wrong view type throws
   * IllegalStateException naming the field or method from the description string.
   */
  @UiThread
  public FragmentOne_ViewBinding(final FragmentOne target, View source) {
    this.target = target;

    View view;
    target.oneFragmentText = Utils.findRequiredViewAsType(source, R.id.one_fragment_text, "field 'oneFragmentText'", TextView.class);
    target.oneFragmentText2 = Utils.findRequiredViewAsType(source, R.id.one_fragment_text2, "field 'oneFragmentText2'", TextView.class);
    target.oneFragmentText3 = Utils.findRequiredViewAsType(source, R.id.one_fragment_text3, "field 'oneFragmentText3'", TextView.class);
    target.oneFragmentText4 = Utils.findRequiredViewAsType(source, R.id.one_fragment_text4, "field 'oneFragmentText4'", TextView.class);
    // One lookup serves both roles: the view becomes the oneFragmentImage3 field and also gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.one_fragment_image3, "field 'oneFragmentImage3' and method 'onViewClicked'");
    target.oneFragmentImage3 = Utils.castView(view, R.id.one_fragment_image3, "field 'oneFragmentImage3'", ImageView.class);
    viewOneFragmentImage3 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before clicks are re-enabled on
    // the main thread, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oneFragmentImage4 = Utils.findRequiredViewAsType(source, R.id.one_fragment_image4, "field 'oneFragmentImage4'", ImageView.class);
    target.oneFragmentImage5 = Utils.findRequiredViewAsType(source, R.id.one_fragment_image5, "field 'oneFragmentImage5'", ImageView.class);
    // This and the following views have no fragment field; they are looked up only to route
    // clicks.
    view = Utils.findRequiredView(source, R.id.fragment_one_sao, "method 'onViewClicked'");
    viewFragmentOneSao = view;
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
    view = Utils.findRequiredView(source, R.id.one_fragment_image, "method 'onViewClicked'");
    viewOneFragmentImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_fragment_image2, "method 'onViewClicked'");
    viewOneFragmentImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_line, "method 'onViewClicked'");
    viewOneLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_line2, "method 'onViewClicked'");
    viewOneLine2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_line3, "method 'onViewClicked'");
    viewOneLine3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_line4, "method 'onViewClicked'");
    viewOneLine4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_line5, "method 'onViewClicked'");
    viewOneLine5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    viewSearch = view;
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
    FragmentOne target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulling these fields drops the fragment's references to views of a destroyed layout.
    target.oneFragmentText = null;
    target.oneFragmentText2 = null;
    target.oneFragmentText3 = null;
    target.oneFragmentText4 = null;
    target.oneFragmentImage3 = null;
    target.oneFragmentImage4 = null;
    target.oneFragmentImage5 = null;

    // Detaching each listener removes the link from the view back to the fragment through the
    // anonymous listener; then the view reference is dropped.
    viewOneFragmentImage3.setOnClickListener(null);
    viewOneFragmentImage3 = null;
    viewFragmentOneSao.setOnClickListener(null);
    viewFragmentOneSao = null;
    viewFragmentOneXinxi.setOnClickListener(null);
    viewFragmentOneXinxi = null;
    viewOneFragmentImage.setOnClickListener(null);
    viewOneFragmentImage = null;
    viewOneFragmentImage2.setOnClickListener(null);
    viewOneFragmentImage2 = null;
    viewOneLine.setOnClickListener(null);
    viewOneLine = null;
    viewOneLine2.setOnClickListener(null);
    viewOneLine2 = null;
    viewOneLine3.setOnClickListener(null);
    viewOneLine3 = null;
    viewOneLine4.setOnClickListener(null);
    viewOneLine4 = null;
    viewOneLine5.setOnClickListener(null);
    viewOneLine5 = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
