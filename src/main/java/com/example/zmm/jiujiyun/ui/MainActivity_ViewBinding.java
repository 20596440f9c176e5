/*
 * Connects MainActivity's view fields to the views in its layout and routes clicks on the four tab
 * views to onViewClicked. The one-argument constructor uses the window's decor view as the lookup
 * root, so setContentView must already have run. Each view is looked up by id and checked against
 * the field's type, and the four clickable tab views are also kept here so unbind can detach their
 * listeners. unbind clears every field on the activity and can succeed only once.
 */
package com.example.zmm.jiujiyun.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Tab views that received a click listener, kept so unbind can remove it.
   */
  private View mainLineView;
  private View mainLine2View;
  private View mainLine3View;
  private View mainLine4View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up from the decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.mainLineImage = Utils.findRequiredViewAsType(source, R.id.main_line_image, "field 'mainLineImage'", ImageView.class);
    target.mainLineText = Utils.findRequiredViewAsType(source, R.id.main_line_text, "field 'mainLineText'", TextView.class);
    // Looked up once, then both cast into the field and given the click listener, which is why the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.main_line, "field 'mainLine' and method 'onViewClicked'");
    target.mainLine = Utils.castView(view, R.id.main_line, "field 'mainLine'", LinearLayout.class);
    mainLineView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell the tabs apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mainLine2Image = Utils.findRequiredViewAsType(source, R.id.main_line2_image, "field 'mainLine2Image'", ImageView.class);
    target.mainLine2Text = Utils.findRequiredViewAsType(source, R.id.main_line2_text, "field 'mainLine2Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_line2, "field 'mainLine2' and method 'onViewClicked'");
    target.mainLine2 = Utils.castView(view, R.id.main_line2, "field 'mainLine2'", LinearLayout.class);
    mainLine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainLine3Image = Utils.findRequiredViewAsType(source, R.id.main_line3_image, "field 'mainLine3Image'", ImageView.class);
    target.mainLine3Text = Utils.findRequiredViewAsType(source, R.id.main_line3_text, "field 'mainLine3Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_line3, "field 'mainLine3' and method 'onViewClicked'");
    target.mainLine3 = Utils.castView(view, R.id.main_line3, "field 'mainLine3'", LinearLayout.class);
    mainLine3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainLine4Image = Utils.findRequiredViewAsType(source, R.id.main_line4_image, "field 'mainLine4Image'", ImageView.class);
    target.mainLine4Text = Utils.findRequiredViewAsType(source, R.id.main_line4_text, "field 'mainLine4Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_line4, "field 'mainLine4' and method 'onViewClicked'");
    target.mainLine4 = Utils.castView(view, R.id.main_line4, "field 'mainLine4'", LinearLayout.class);
    mainLine4View = view;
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
    MainActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.mainLineImage = null;
    target.mainLineText = null;
    target.mainLine = null;
    target.mainLine2Image = null;
    target.mainLine2Text = null;
    target.mainLine2 = null;
    target.mainLine3Image = null;
    target.mainLine3Text = null;
    target.mainLine3 = null;
    target.mainLine4Image = null;
    target.mainLine4Text = null;
    target.mainLine4 = null;

    // Removing each listener drops the view's reference to the activity held inside it.
    mainLineView.setOnClickListener(null);
    mainLineView = null;
    mainLine2View.setOnClickListener(null);
    mainLine2View = null;
    mainLine3View.setOnClickListener(null);
    mainLine3View = null;
    mainLine4View.setOnClickListener(null);
    mainLine4View = null;
  }
}
