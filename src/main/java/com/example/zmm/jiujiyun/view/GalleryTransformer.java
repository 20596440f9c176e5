/*
 * Scales ViewPager pages by their distance from the centre: the centred page (position 0) is drawn
 * at full size, and pages one or more positions away shrink to 85%.
 */
package com.example.zmm.jiujiyun.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画廊效果：当前页正常大小，两边的页缩小
 */
public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale;
        if (position < -1 || position > 1) {
            scale = MIN_SCALE;
        } else {
            // Scale falls linearly with distance; at position 0.5 it is 0.85 + 0.15 * 0.5 = 0.925.
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
