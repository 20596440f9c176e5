/*
 * Binds three views of ClassOutCoustomFragment by id and clears them again in unbind. The lookups
 * are strict: a view that is missing or of another type fails when the binding is constructed. The
 * list and loading layout use the ids without the 2 suffix, while the refresh layout id is the
 * same one the other binding uses.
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

public class ClassOutCoustomFragment_ViewBinding implements Unbinder {
  private ClassOutCoustomFragment target;

  @UiThread
  public ClassOutCoustomFragment_ViewBinding(ClassOutCoustomFragment target, View source) {
    this.target = target;

    // Field names match ClassOutCoustomFragment3, but the views come from fg_class_out_gridview
    // and fg_class_out_loadinglayout.
    target.fgClassOutGridview = Utils.findRequiredViewAsType(source, R.id.fg_class_out_gridview, "field 'fgClassOutGridview'", RecyclerView.class);
    target.fgClassOutRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_refreshLayout, "field 'fgClassOutRefreshLayout'", SmartRefreshLayout.class);
    target.fgClassOutLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout, "field 'fgClassOutLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOutCoustomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws at the guard above.
    this.target = null;

    target.fgClassOutGridview = null;
    target.fgClassOutRefreshLayout = null;
    target.fgClassOutLoadinglayout = null;
  }
}
