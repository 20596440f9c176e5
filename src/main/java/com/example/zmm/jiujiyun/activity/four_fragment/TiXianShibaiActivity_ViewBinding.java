/*
 * Connects TiXianShibaiActivity's fields to its layout. Six text views found by the
 * shibai_activity_text ids are stored in the activity, and the shibai_activity_text7 view forwards
 * clicks to onViewClicked. Construction binds everything at once. unbind nulls the same fields and
 * removes the listener, and may be called only once per binding.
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

public class TiXianShibaiActivity_ViewBinding implements Unbinder {
  private TiXianShibaiActivity target;

  /**
   * Held only so the listener can be removed from this view in unbind.
   */
  private View shibaiActivityText7;

  @UiThread
  public TiXianShibaiActivity_ViewBinding(TiXianShibaiActivity target) {
    // Uses the decor view as the search root, which holds the content only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianShibaiActivity_ViewBinding(final TiXianShibaiActivity target, View source) {
    this.target = target;

    View view;
    target.shibaiActivityText = Utils.findRequiredViewAsType(source, R.id.shibai_activity_text, "field 'shibaiActivityText'", TextView.class);
    target.shibaiActivityText2 = Utils.findRequiredViewAsType(source, R.id.shibai_activity_text2, "field 'shibaiActivityText2'", TextView.class);
    target.shibaiActivityText3 = Utils.findRequiredViewAsType(source, R.id.shibai_activity_text3, "field 'shibaiActivityText3'", TextView.class);
    target.shibaiActivityText4 = Utils.findRequiredViewAsType(source, R.id.shibai_activity_text4, "field 'shibaiActivityText4'", TextView.class);
    target.shibaiActivityText5 = Utils.findRequiredViewAsType(source, R.id.shibai_activity_text5, "field 'shibaiActivityText5'", TextView.class);
    target.shibaiActivityText6 = Utils.findRequiredViewAsType(source, R.id.shibai_activity_text6, "field 'shibaiActivityText6'", TextView.class);
    // Needs only View here, since the view is used just for its click; a missing id fails with the
    // method name in the message.
    view = Utils.findRequiredView(source, R.id.shibai_activity_text7, "method 'onViewClicked'");
    shibaiActivityText7 = view;
    // Debouncing keeps rapid repeated taps from calling onViewClicked more than once.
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
    TiXianShibaiActivity target = this.target;
    // target is set to null on the first call, so any later call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shibaiActivityText = null;
    target.shibaiActivityText2 = null;
    target.shibaiActivityText3 = null;
    target.shibaiActivityText4 = null;
    target.shibaiActivityText5 = null;
    target.shibaiActivityText6 = null;

    // Removing the listener drops its reference to the activity as well as the view reference.
    shibaiActivityText7.setOnClickListener(null);
    shibaiActivityText7 = null;
  }
}
