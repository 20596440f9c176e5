/*
 * Binds a HuanhuoFragment. Seven target fields are filled from ids under the supplied root view,
 * and two of those views also get click listeners. Three more views get listeners only, and all
 * five listeners forward the clicked view to target.onViewClicked. Only the two-argument
 * constructor exists, because a fragment has no window to take a decor view from, so the caller
 * must pass the root. unbind nulls the seven fields, removes the five listeners, and throws on a
 * second call.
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

public class HuanhuoFragment_ViewBinding implements Unbinder {
  private HuanhuoFragment target;

  /**
   * One reference per clickable view, five in all, matching the five setOnClickListener calls that
   * unbind undoes.
   */
  private View viewHuanhuoFragmentText;

  private View viewHuanhuoFragmentImage;

  private View viewRelative3;

  private View viewRelative4;

  private View viewHuanhuoQueren;

  @UiThread
  public HuanhuoFragment_ViewBinding(final HuanhuoFragment target, View source) {
    this.target = target;

    View view;
    target.tuihuoDizhi = Utils.findRequiredViewAsType(source, R.id.tuihuo_dizhi, "field 'tuihuoDizhi'", TextView.class);
    target.tuihuoName = Utils.findRequiredViewAsType(source, R.id.tuihuo_name, "field 'tuihuoName'", TextView.class);
    target.tuihuoPhoto = Utils.findRequiredViewAsType(source, R.id.tuihuo_photo, "field 'tuihuoPhoto'", TextView.class);
    // The field tuihuanhuoRecycle is bound to the id tuihuanhuo_recycle2. The field and id names
    // differ, so go by the id when editing the layout.
    target.tuihuanhuoRecycle = Utils.findRequiredViewAsType(source, R.id.tuihuanhuo_recycle2, "field 'tuihuanhuoRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.huanhuo_fragment_text, "field 'huanhuoFragmentText' and method 'onViewClicked'");
    // castView checks that the clicked view is a TextView before it is stored in the field.
    target.huanhuoFragmentText = Utils.castView(view, R.id.huanhuo_fragment_text, "field 'huanhuoFragmentText'", TextView.class);
    viewHuanhuoFragmentText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.huanhuoFragmentEdit = Utils.findRequiredViewAsType(source, R.id.huanhuo_fragment_edit, "field 'huanhuoFragmentEdit'", EditText.class);
    // This view is both a field, checked as an ImageView, and a click source, like
    // huanhuo_fragment_text above.
    view = Utils.findRequiredView(source, R.id.huanhuo_fragment_image, "field 'huanhuoFragmentImage' and method 'onViewClicked'");
    target.huanhuoFragmentImage = Utils.castView(view, R.id.huanhuo_fragment_image, "field 'huanhuoFragmentImage'", ImageView.class);
    viewHuanhuoFragmentImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relative3, relative4 and huanhuo_queren get no field, only a listener.
    view = Utils.findRequiredView(source, R.id.relative3, "method 'onViewClicked'");
    viewRelative3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative4, "method 'onViewClicked'");
    viewRelative4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huanhuo_queren, "method 'onViewClicked'");
    viewHuanhuoQueren = view;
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
    HuanhuoFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no view references after unbind.
    target.tuihuoDizhi = null;
    target.tuihuoName = null;
    target.tuihuoPhoto = null;
    target.tuihuanhuoRecycle = null;
    target.huanhuoFragmentText = null;
    target.huanhuoFragmentEdit = null;
    target.huanhuoFragmentImage = null;

    // Each listener is removed so no view keeps a path back to the fragment through the anonymous
    // listener.
    viewHuanhuoFragmentText.setOnClickListener(null);
    viewHuanhuoFragmentText = null;
    viewHuanhuoFragmentImage.setOnClickListener(null);
    viewHuanhuoFragmentImage = null;
    viewRelative3.setOnClickListener(null);
    viewRelative3 = null;
    viewRelative4.setOnClickListener(null);
    viewRelative4 = null;
    viewHuanhuoQueren.setOnClickListener(null);
    viewHuanhuoQueren = null;
  }
}
