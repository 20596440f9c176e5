/*
 * Connects a HaoWuActivity to its layout for ButterKnife. It fills the ten @BindView fields
 * declared in that activity and routes clicks on the title image and on both refresh and load-more
 * buttons to its onViewClicked. The constructor runs when the activity calls
 * ButterKnife.bind(this) after setContentView. Every lookup is required, so a missing id or a view
 * of the wrong type fails the bind. The five clicked views are kept in fields so that unbind can
 * detach their listeners after clearing the activity's view fields.
 */
package com.example.zmm.jiujiyun.activity.one_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.view.LoadingLayout;

public class HaoWuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on that to refuse a second call.
   */
  private HaoWuActivity target;

  /**
   * Kept only so unbind can clear the title image's listener; the next four fields keep the
   * refresh and load-more buttons of both lists.
   */
  private View view2131296750;

  private View view2131296959;

  private View view2131296961;

  private View view2131296960;

  private View view2131296962;

  @UiThread
  public HaoWuActivity_ViewBinding(HaoWuActivity target) {
    // Searches from the decor view, which contains every view of the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaoWuActivity_ViewBinding(final HaoWuActivity target, View source) {
    this.target = target;

    View view;
    // Both list views must be filled here before the activity's initView runs, since it sets their
    // layout managers and adapters right after binding.
    target.haowuRecycle = Utils.findRequiredViewAsType(source, R.id.haowu_recycle, "field 'haowuRecycle'", RecyclerView.class);
    target.haowuRecycle2 = Utils.findRequiredViewAsType(source, R.id.haowu_recycle2, "field 'haowuRecycle2'", RecyclerView.class);
    target.fgClassOutLoadinglayout2 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout2, "field 'fgClassOutLoadinglayout2'", LoadingLayout.class);
    target.fgClassOutLoadinglayout3 = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout3, "field 'fgClassOutLoadinglayout3'", LoadingLayout.class);
    // The field names stay loadingProgress2 and so on while the ids carry the haowu_ prefix; this
    // pairing decides which spinner each field controls.
    target.loadingProgress2 = Utils.findRequiredViewAsType(source, R.id.haowu_loading_progress2, "field 'loadingProgress2'", ProgressBar.class);
    target.baokuanText = Utils.findRequiredViewAsType(source, R.id.haowu_baokuan_text, "field 'baokuanText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.haowu_loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.baokuanText2 = Utils.findRequiredViewAsType(source, R.id.haowu_baokuan_text2, "field 'baokuanText2'", TextView.class);
    target.loadingProgress3 = Utils.findRequiredViewAsType(source, R.id.haowu_loading_progress3, "field 'loadingProgress3'", ProgressBar.class);
    target.loadingProgress4 = Utils.findRequiredViewAsType(source, R.id.haowu_loading_progress4, "field 'loadingProgress4'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.haowu_title_image, "method 'onViewClicked'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haowu_number_refresh, "method 'onViewClicked'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haowu_number_upload, "method 'onViewClicked'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haowu_number_refresh2, "method 'onViewClicked'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haowu_number_upload2, "method 'onViewClicked'");
    view2131296962 = view;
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
    HaoWuActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so they must not be used once unbind has
    // run.
    target.haowuRecycle = null;
    target.haowuRecycle2 = null;
    target.fgClassOutLoadinglayout2 = null;
    target.fgClassOutLoadinglayout3 = null;
    target.loadingProgress2 = null;
    target.baokuanText = null;
    target.loadingProgress = null;
    target.baokuanText2 = null;
    target.loadingProgress3 = null;
    target.loadingProgress4 = null;

    // Removing the listeners releases the anonymous classes that hold target.
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
  }
}
