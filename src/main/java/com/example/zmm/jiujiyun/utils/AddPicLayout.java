/*
 * A plain LinearLayout subclass with no added behavior; the two-argument constructor lets it be
 * declared in XML layouts.
 */
package com.example.zmm.jiujiyun.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 添加图片的布局
 */
public class AddPicLayout extends LinearLayout {

    public AddPicLayout(Context context) {
        super(context);
    }

    public AddPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
