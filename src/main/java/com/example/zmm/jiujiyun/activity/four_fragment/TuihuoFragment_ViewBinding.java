/*
 * Wires TuihuoFragment's annotated fields to views found in the given root and sends clicks on the
 * image, the reason label and the confirm button to its onViewClicked. The fragment keeps this
 * object as its Unbinder, and unbind in onDestroyView reverses the wiring.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class TuihuoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private TuihuoFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131231729;

  private View view2131231733;

  private View view2131231737;

  @UiThread
  public TuihuoFragment_ViewBinding(final TuihuoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field or method in that error.
    target.huanhuoFragmentEdit = Utils.findRequiredViewAsType(source, R.id.tuihuo_fragment_edit, "field 'huanhuoFragmentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tuihuo_fragment_image, "field 'huanhuoFragmentImage' and method 'onViewClicked'");
    target.huanhuoFragmentImage = Utils.castView(view, R.id.tuihuo_fragment_image, "field 'huanhuoFragmentImage'", ImageView.class);
    view2131231729 = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tuihuoName = Utils.findRequiredViewAsType(source, R.id.tuihuo_name, "field 'tuihuoName'", TextView.class);
    target.tuihuoPhoto = Utils.findRequiredViewAsType(source, R.id.tuihuo_photo, "field 'tuihuoPhoto'", TextView.class);
    target.tuihuoDizhi = Utils.findRequiredViewAsType(source, R.id.tuihuo_dizhi, "field 'tuihuoDizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tuihuo_fragment_text, "field 'huanhuoFragmentText' and method 'onViewClicked'");
    target.huanhuoFragmentText = Utils.castView(view, R.id.tuihuo_fragment_text, "field 'huanhuoFragmentText'", TextView.class);
    view2131231733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tuihuanhuoRecycle = Utils.findRequiredViewAsType(source, R.id.tuihuanhuo_recycle, "field 'tuihuanhuoRecycle'", RecyclerView.class);
    // The confirm button gets only a click listener, with no field on the target.
    view = Utils.findRequiredView(source, R.id.tuihuo_queren, "method 'onViewClicked'");
    view2131231737 = view;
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
    TuihuoFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huanhuoFragmentEdit = null;
    target.huanhuoFragmentImage = null;
    target.tuihuoName = null;
    target.tuihuoPhoto = null;
    target.tuihuoDizhi = null;
    target.huanhuoFragmentText = null;
    target.tuihuanhuoRecycle = null;

    // Removing the listeners stops the views from holding on to the fragment after its view is
    // gone.
    view2131231729.setOnClickListener(null);
    view2131231729 = null;
    view2131231733.setOnClickListener(null);
    view2131231733 = null;
    view2131231737.setOnClickListener(null);
    view2131231737 = null;
  }
}
