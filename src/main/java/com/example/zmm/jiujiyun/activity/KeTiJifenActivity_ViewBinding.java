/*
 * Binds the views of a KeTiJifenActivity layout to that activity's fields and sends clicks on
 * eight views to its onViewClicked method, then undoes all of it on unbind. The constructor looks
 * up each view by resource id under one root view and casts it to the field's declared type. It
 * also keeps its own references to the clickable views so their listeners can be removed later.
 * unbind must be called once after construction: it clears the activity's fields, detaches the
 * listeners and drops the target, so a second call throws.
 */
package com.example.zmm.jiujiyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

/**
 * Holds the bound activity plus the clickable views; the target reference also serves as the
 * "still bound" flag that unbind checks.
 */
public class KeTiJifenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, null afterwards.
   */
  private KeTiJifenActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity itself has no field for any of
   * these eight clickable views.
   */
  private View jifenQueren2View;

  private View jifenQueren3View;

  private View jifenQueren4View;

  private View jifenQurenView;

  private View jifenTixianTextView;

  private View jifenTixianText2View;

  private View ketiRelativeView;

  private View jifenTixianRelativeView;

  @UiThread
  public KeTiJifenActivity_ViewBinding(KeTiJifenActivity target) {
    // Searches from the window's decor view so any view in the activity's content can be found;
    // the content view must already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeTiJifenActivity_ViewBinding(final KeTiJifenActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source, Utils throws and its message
    // includes the quoted field description, so the layout must contain every one of these ids. A
    // view found under an id whose class does not match the field's type also fails here.
    target.ketijifenDuihuanRelative = Utils.findRequiredViewAsType(source, R.id.ketijifen_duihuan_relative, "field 'ketijifenDuihuanRelative'", LinearLayout.class);
    target.ketijifenZhuanzhangRelative = Utils.findRequiredViewAsType(source, R.id.ketijifen_zhuanzhang_relative, "field 'ketijifenZhuanzhangRelative'", LinearLayout.class);
    target.ketijifenTixianRelative = Utils.findRequiredViewAsType(source, R.id.ketijifen_tixian_relative, "field 'ketijifenTixianRelative'", RelativeLayout.class);
    target.ketijifenHechengRelative = Utils.findRequiredViewAsType(source, R.id.ketijifen_hecheng_relative, "field 'ketijifenHechengRelative'", RelativeLayout.class);
    target.ketiJifenHecheng = Utils.findRequiredViewAsType(source, R.id.keti_jifen_hecheng, "field 'ketiJifenHecheng'", TextView.class);
    target.ketiJifenDihuan = Utils.findRequiredViewAsType(source, R.id.keti_jifen_dihuan, "field 'ketiJifenDihuan'", TextView.class);
    target.ketiJifenZhuanzhang = Utils.findRequiredViewAsType(source, R.id.keti_jifen_zhuanzhang, "field 'ketiJifenZhuanzhang'", TextView.class);
    target.ketiJifenTixian = Utils.findRequiredViewAsType(source, R.id.keti_jifen_tixian, "field 'ketiJifenTixian'", TextView.class);
    target.ketijifenHechengEdit = Utils.findRequiredViewAsType(source, R.id.ketijifen_hecheng_edit, "field 'ketijifenHechengEdit'", EditText.class);
    target.ketijifenHechengEdit2 = Utils.findRequiredViewAsType(source, R.id.ketijifen_hecheng_edit2, "field 'ketijifenHechengEdit2'", EditText.class);
    target.ketijifenHechengEdit3 = Utils.findRequiredViewAsType(source, R.id.ketijifen_hecheng_edit3, "field 'ketijifenHechengEdit3'", EditText.class);
    target.ketijifenDuihunEdit = Utils.findRequiredViewAsType(source, R.id.ketijifen_duihun_edit, "field 'ketijifenDuihunEdit'", EditText.class);
    target.ketijifenDuihuanEdit2 = Utils.findRequiredViewAsType(source, R.id.ketijifen_duihuan_edit2, "field 'ketijifenDuihuanEdit2'", EditText.class);
    target.jifenZhuanzhangEdit = Utils.findRequiredViewAsType(source, R.id.jifen_zhuanzhang_edit, "field 'jifenZhuanzhangEdit'", EditText.class);
    target.jifenZhuanzhangEdit2 = Utils.findRequiredViewAsType(source, R.id.jifen_zhuanzhang_edit2, "field 'jifenZhuanzhangEdit2'", EditText.class);
    target.jifenZhuanzhangEdit3 = Utils.findRequiredViewAsType(source, R.id.jifen_zhuanzhang_edit3, "field 'jifenZhuanzhangEdit3'", EditText.class);
    target.jifenTixianImage = Utils.findRequiredViewAsType(source, R.id.jifen_tixian_image, "field 'jifenTixianImage'", ImageView.class);
    target.jifenTixianImage2 = Utils.findRequiredViewAsType(source, R.id.jifen_tixian_image2, "field 'jifenTixianImage2'", ImageView.class);
    target.jifentixianRelativeYinghang = Utils.findRequiredViewAsType(source, R.id.jifentixian_relative_yinghang, "field 'jifentixianRelativeYinghang'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    target.jifentixianUSDT = Utils.findRequiredViewAsType(source, R.id.jifentixian_USDT, "field 'jifentixianUSDT'", TextView.class);
    target.jifentixianUSDTEdit = Utils.findRequiredViewAsType(source, R.id.jifentixian_USDT_edit, "field 'jifentixianUSDTEdit'", EditText.class);
    target.jifentixianUSDTEdit2 = Utils.findRequiredViewAsType(source, R.id.jifentixian_USDT_edit2, "field 'jifentixianUSDTEdit2'", EditText.class);
    target.jifenTixianNumber = Utils.findRequiredViewAsType(source, R.id.jifen_tixian_number, "field 'jifenTixianNumber'", TextView.class);
    target.jifenTixianNumber2 = Utils.findRequiredViewAsType(source, R.id.jifen_tixian_number2, "field 'jifenTixianNumber2'", TextView.class);
    target.jifenZhuanzhangNumber = Utils.findRequiredViewAsType(source, R.id.jifen_zhuanzhang_number, "field 'jifenZhuanzhangNumber'", TextView.class);
    target.jifenZhuanzhangNumber2 = Utils.findRequiredViewAsType(source, R.id.jifen_zhuanzhang_number2, "field 'jifenZhuanzhangNumber2'", TextView.class);
    // One local is reused for every clickable view; the field assignment after each lookup is what
    // keeps the reference for unbind.
    View view;
    // Looked up as a plain View because only a click listener is attached; the quoted text names
    // the handler in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.jifen_queren2, "method 'onViewClicked'");
    jifenQueren2View = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views share this one handler, so onViewClicked has to tell them apart, for
        // example by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_queren3, "method 'onViewClicked'");
    jifenQueren3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_queren4, "method 'onViewClicked'");
    jifenQueren4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_queren, "method 'onViewClicked'");
    jifenQurenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_tixian_text, "method 'onViewClicked'");
    jifenTixianTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_tixian_text2, "method 'onViewClicked'");
    jifenTixianText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container views such as this layout are clickable too, so a tap anywhere inside them reaches
    // the same handler.
    view = Utils.findRequiredView(source, R.id.keti_relative, "method 'onViewClicked'");
    ketiRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_tixian_relative, "method 'onViewClicked'");
    jifenTixianRelativeView = view;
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
    // Read into a local first so the fields can still be cleared after this.target is set to null.
    KeTiJifenActivity target = this.target;
    // A second unbind, or unbind after a failed construction path, ends here with an exception
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these view fields gets null, so such code must
    // not run after unbind.
    target.ketijifenDuihuanRelative = null;
    target.ketijifenZhuanzhangRelative = null;
    target.ketijifenTixianRelative = null;
    target.ketijifenHechengRelative = null;
    target.ketiJifenHecheng = null;
    target.ketiJifenDihuan = null;
    target.ketiJifenZhuanzhang = null;
    target.ketiJifenTixian = null;
    target.ketijifenHechengEdit = null;
    target.ketijifenHechengEdit2 = null;
    target.ketijifenHechengEdit3 = null;
    target.ketijifenDuihunEdit = null;
    target.ketijifenDuihuanEdit2 = null;
    target.jifenZhuanzhangEdit = null;
    target.jifenZhuanzhangEdit2 = null;
    target.jifenZhuanzhangEdit3 = null;
    target.jifenTixianImage = null;
    target.jifenTixianImage2 = null;
    target.jifentixianRelativeYinghang = null;
    target.text6 = null;
    target.text7 = null;
    target.jifentixianUSDT = null;
    target.jifentixianUSDTEdit = null;
    target.jifentixianUSDTEdit2 = null;
    target.jifenTixianNumber = null;
    target.jifenTixianNumber2 = null;
    target.jifenZhuanzhangNumber = null;
    target.jifenZhuanzhangNumber2 = null;

    // Each anonymous listener captures the activity through the final target parameter; removing
    // the listeners breaks that reference from the views back to the activity.
    jifenQueren2View.setOnClickListener(null);
    jifenQueren2View = null;
    jifenQueren3View.setOnClickListener(null);
    jifenQueren3View = null;
    jifenQueren4View.setOnClickListener(null);
    jifenQueren4View = null;
    jifenQurenView.setOnClickListener(null);
    jifenQurenView = null;
    jifenTixianTextView.setOnClickListener(null);
    jifenTixianTextView = null;
    jifenTixianText2View.setOnClickListener(null);
    jifenTixianText2View = null;
    ketiRelativeView.setOnClickListener(null);
    ketiRelativeView = null;
    jifenTixianRelativeView.setOnClickListener(null);
    jifenTixianRelativeView = null;
  }
}
