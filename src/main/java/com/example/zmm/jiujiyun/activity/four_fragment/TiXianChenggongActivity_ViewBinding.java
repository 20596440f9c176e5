/*
 * Binds TiXianChenggongActivity's views to the activity: six text views found by the
 * chonggong_activity_text ids go into its shibaiActivityText fields, and the
 * cheogngogng_image_finish view is wired to onViewClicked. The one-argument constructor searches
 * the window's decor view and passes it to the two-argument constructor. unbind later clears
 * everything that was set and may run only once.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class TiXianChenggongActivity_ViewBinding implements Unbinder {
  private TiXianChenggongActivity target;

  /**
   * Kept only so unbind can detach the click listener it attached to this view.
   */
  private View viewCheogngogngImageFinish;

  @UiThread
  public TiXianChenggongActivity_ViewBinding(TiXianChenggongActivity target) {
    // Searches the whole window tree, so setContentView must already have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianChenggongActivity_ViewBinding(final TiXianChenggongActivity target, View source) {
    this.target = target;

    View view;
    target.shibaiActivityText = Utils.findRequiredViewAsType(source, R.id.chonggong_activity_text, "field 'shibaiActivityText'", TextView.class);
    target.shibaiActivityText2 = Utils.findRequiredViewAsType(source, R.id.chonggong_activity_text2, "field 'shibaiActivityText2'", TextView.class);
    target.shibaiActivityText3 = Utils.findRequiredViewAsType(source, R.id.chonggong_activity_text3, "field 'shibaiActivityText3'", TextView.class);
    target.shibaiActivityText4 = Utils.findRequiredViewAsType(source, R.id.chonggong_activity_text4, "field 'shibaiActivityText4'", TextView.class);
    target.shibaiActivityText5 = Utils.findRequiredViewAsType(source, R.id.chonggong_activity_text5, "field 'shibaiActivityText5'", TextView.class);
    target.shibaiActivityText6 = Utils.findRequiredViewAsType(source, R.id.chonggong_activity_text6, "field 'shibaiActivityText6'", TextView.class);
    // Fetched as a plain View because only its click is needed; if the id is absent the lookup
    // fails with the method name in its message.
    view = Utils.findRequiredView(source, R.id.cheogngogng_image_finish, "method 'onViewClicked'");
    viewCheogngogngImageFinish = view;
    // The debouncing listener ignores clicks that repeat in quick succession, so a burst of taps
    // reaches onViewClicked once.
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
    TiXianChenggongActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shibaiActivityText = null;
    target.shibaiActivityText2 = null;
    target.shibaiActivityText3 = null;
    target.shibaiActivityText4 = null;
    target.shibaiActivityText5 = null;
    target.shibaiActivityText6 = null;

    viewCheogngogngImageFinish.setOnClickListener(null);
    viewCheogngogngImageFinish = null;
  }
}
