/*
 * A ScrollView subclass that adds no behaviour of its own; both constructors pass straight through
 * to ScrollView.
 */
package com.example.zmm.jiujiyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {

    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
