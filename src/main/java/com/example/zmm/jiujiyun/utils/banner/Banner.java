/*
 * Shows a list of images in a ViewPager that advances one page every three seconds, wraps to the
 * first page after the last, and can show dots along the bottom. Callers chain setImages,
 * setBannerStyle, setImageLoader and setOnBannerListener, then call start. start builds one
 * ImageView per image, creates the dots, attaches the adapter and schedules the auto-scroll. A
 * single Runnable on a main-thread Handler drives the scrolling. It is removed before each
 * reschedule and on detach, and rescheduled on attach, so at most one copy is ever pending.
 */
package com.example.zmm.jiujiyun.utils.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager显示图片，每3秒自动翻页，点击回调OnBannerListener
 * bannerStyle 1 = 底部圆点指示器，0 = 不显示指示器
 */
public class Banner extends FrameLayout {

    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    /**
     * Auto-scroll interval in milliseconds.
     */
    private static final long DELAY_TIME = 3000;

    private ViewPager viewPager;
    private LinearLayout indicator;
    /**
     * Raw image sources, read only by start, so changing them has no effect until start is called
     * again.
     */
    private List<Object> imageUrls = new ArrayList<>();
    /**
     * Page views, indexed like the image list; both the adapter and the auto-scroll read its size.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Defaults to dots; any value other than CIRCLE_INDICATOR shows none.
     */
    private int bannerStyle = CIRCLE_INDICATOR;
    private GlideImageLoader imageLoader;
    private OnBannerListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves to the next page and wraps with modulo, so with 4 images page 3 goes to 0. It
     * reschedules itself only while there is more than one page, so a single image never scrolls.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                handler.postDelayed(task, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dots sit centered, 8 dp above the bottom edge.
        params.bottomMargin = dp(8);
        addView(indicator, params);
        // Page changes from swiping and from auto-scroll both highlight the matching dot.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        // The elements are copied into the banner's own list, so later changes to the caller's
        // list do not affect it.
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Cancels any pending scroll and rebuilds the pages and dots from scratch, so calling it again
     * after setImages replaces the content.
     */
    public Banner start() {
        handler.removeCallbacks(task);
        imageViews.clear();
        indicator.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // Without a loader, the page stays blank but can still be clicked.
                imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
            }
            // Each page captures its own index, so the listener gets the zero-based position in
            // the image list.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(imageView);
            // Dots appear only in the circle style and only with two or more images.
            if (bannerStyle == CIRCLE_INDICATOR && imageUrls.size() > 1) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
                dotParams.leftMargin = dp(3);
                dotParams.rightMargin = dp(3);
                indicator.addView(dot, dotParams);
            }
        }
        // A new adapter makes the ViewPager reload all of its pages.
        viewPager.setAdapter(new BannerAdapter());
        // Highlights the first dot; when there are no dots the loop does nothing.
        selectIndicator(0);
        if (imageViews.size() > 1) {
            handler.postDelayed(task, DELAY_TIME);
        }
        return this;
    }

    /**
     * Recolors every dot, the selected one white and the rest semi-transparent white. A position
     * past the last dot leaves every dot unselected.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(int value) {
        // Same rounding as DensityUtil: 6 dp at density 3 gives 18 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-scroll when the view is attached again, after removing any pending copy so
        // the scrolling is not doubled.
        handler.removeCallbacks(task);
        if (imageViews.size() > 1) {
            handler.postDelayed(task, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops scrolling while detached, so the task does not keep running for a view that is off
        // screen.
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    /**
     * Serves the prebuilt ImageViews directly, adding each one when its page is created and
     * removing it when the page is destroyed.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is identified by the view itself, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
