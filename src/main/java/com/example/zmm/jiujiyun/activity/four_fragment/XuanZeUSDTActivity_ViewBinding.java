/*
 * Wires XuanZeUSDTActivity to its layout. The constructor looks up four views by id, assigns them
 * to the activity's fields, and attaches debounced click listeners on two ids that call
 * onViewClicked. The two clickable views are kept so that unbind can remove their listeners and
 * clear every field it set.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XuanZeUSDTActivity_ViewBinding implements Unbinder {
  private XuanZeUSDTActivity target;

  private View xuanYinghangkaFanhuiView;

  private View xuanYinghangkaAdd4View;

  @UiThread
  public XuanZeUSDTActivity_ViewBinding(XuanZeUSDTActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuanZeUSDTActivity_ViewBinding(final XuanZeUSDTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // message names the field that was being bound.
    target.xuanYinghangkaRecycle = Utils.findRequiredViewAsType(source, R.id.xuan_yinghangka_recycle2, "field 'xuanYinghangkaRecycle'", RecyclerView.class);
    target.fgClassOutRefreshLayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_refreshLayout3, "field 'fgClassOutRefreshLayout3'", SmartRefreshLayout.class);
    target.fgClassOutLoadinglayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout3, "field 'fgClassOutLoadinglayout3'", LoadingLayout.class);
    target.xuanYinghangkaAdd3 = Utils.findRequiredViewAsType(source, R.id.xuan_yinghangka_add3, "field 'xuanYinghangkaAdd3'", TextView.class);
    // The same view variable is reused for each clickable id, and each view is also saved in its
    // own field for unbind.
    view = Utils.findRequiredView(source, R.id.xuan_yinghangka_fanhui, "method 'onViewClicked'");
    xuanYinghangkaFanhuiView = view;
    // DebouncingOnClickListener passes clicks through doClick, which forwards the tapped view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuan_yinghangka_add4, "method 'onViewClicked'");
    xuanYinghangkaAdd4View = view;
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
    XuanZeUSDTActivity target = this.target;
    // unbind may run only once; clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xuanYinghangkaRecycle = null;
    target.fgClassOutRefreshLayout3 = null;
    target.fgClassOutLoadinglayout3 = null;
    target.xuanYinghangkaAdd3 = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    xuanYinghangkaFanhuiView.setOnClickListener(null);
    xuanYinghangkaFanhuiView = null;
    xuanYinghangkaAdd4View.setOnClickListener(null);
    xuanYinghangkaAdd4View = null;
  }
}
