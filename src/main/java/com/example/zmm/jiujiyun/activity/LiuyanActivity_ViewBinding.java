/*
 * Binds four views from LiuyanActivity's layout to its fields and clears them again. A constructor
 * looks up each view by id under a root view and checks its type, and unbind sets the fields back
 * to null. unbind must come after binding and can run only once per instance.
 */
package com.example.zmm.jiujiyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiuyanActivity_ViewBinding implements Unbinder {
  private LiuyanActivity target;

  @UiThread
  public LiuyanActivity_ViewBinding(LiuyanActivity target) {
    // When no root is given, lookup runs under the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiuyanActivity_ViewBinding(LiuyanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in that error.
    target.liuyanRecycle = Utils.findRequiredViewAsType(source, R.id.liuyan_recycle, "field 'liuyanRecycle'", RecyclerView.class);
    target.fgClassOutRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_refreshLayout, "field 'fgClassOutRefreshLayout'", SmartRefreshLayout.class);
    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    target.liuyanImage = Utils.findRequiredViewAsType(source, R.id.liuyan_image, "field 'liuyanImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuyanActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liuyanRecycle = null;
    target.fgClassOutRefreshLayout = null;
    target.fgClassOutLoadinglayout2 = null;
    target.liuyanImage = null;
  }
}
