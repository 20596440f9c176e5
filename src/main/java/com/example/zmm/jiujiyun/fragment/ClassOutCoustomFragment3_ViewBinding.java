/*
 * Binds ClassOutCoustomFragment3's views for ButterKnife. The constructor looks up the list, the
 * refresh layout and the loading layout by id in the source view and stores them in the fragment's
 * fields, and unbind sets those fields back to null. Each lookup is required, so a layout missing
 * one of these ids fails during binding rather than later.
 */
package com.example.zmm.jiujiyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassOutCoustomFragment3_ViewBinding implements Unbinder {
  private ClassOutCoustomFragment3 target;

  @UiThread
  public ClassOutCoustomFragment3_ViewBinding(ClassOutCoustomFragment3 target, View source) {
    this.target = target;

    // The description string names the field, so an error about a missing or mistyped view points
    // to fgClassOutGridview.
    target.fgClassOutGridview = Utils.findRequiredViewAsType(source, R.id.fg_class_out_gridview2, "field 'fgClassOutGridview'", RecyclerView.class);
    target.fgClassOutRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_refreshLayout, "field 'fgClassOutRefreshLayout'", SmartRefreshLayout.class);
    target.fgClassOutLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOutCoustomFragment3 target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClassOutGridview = null;
    target.fgClassOutRefreshLayout = null;
    target.fgClassOutLoadinglayout = null;
  }
}
