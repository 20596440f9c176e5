/*
 * Binds FragmentThree's single image view with ButterKnife. The constructor stores the view in
 * threeFragmentImage and routes its clicks to onViewClicked, which takes no view argument since
 * only one view is clickable. unbind clears both and throws if called twice.
 */
package com.example.zmm.jiujiyun.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class FragmentThree_ViewBinding implements Unbinder {
  private FragmentThree target;

  private View viewThreeFragmentImage;

  @UiThread
  public FragmentThree_ViewBinding(final FragmentThree target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an ImageView, throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.three_fragment_image, "field 'threeFragmentImage' and method 'onViewClicked'");
    target.threeFragmentImage = Utils.castView(view, R.id.three_fragment_image, "field 'threeFragmentImage'", ImageView.class);
    viewThreeFragmentImage = view;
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
    FragmentThree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.threeFragmentImage = null;

    // Removing the listener drops the view's hold on the fragment through the anonymous listener.
    viewThreeFragmentImage.setOnClickListener(null);
    viewThreeFragmentImage = null;
  }
}
