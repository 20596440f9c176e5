/*
 * Binds the titleContent field of a YinsiXieyiActivity to the TextView with id title_content, and
 * clears that field again on unbind. The one-argument constructor searches the window's decor
 * view. unbind works only once: it sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.example.zmm.jiujiyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zmm.jiujiyun.R;

public class YinsiXieyiActivity_ViewBinding implements Unbinder {
  private YinsiXieyiActivity target;

  @UiThread
  public YinsiXieyiActivity_ViewBinding(YinsiXieyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinsiXieyiActivity_ViewBinding(YinsiXieyiActivity target, View source) {
    this.target = target;

    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YinsiXieyiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
  }
}
