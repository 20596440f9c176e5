/*
 * Switches a FrameLayout between its inflated children and three overlays: a progress spinner, an
 * empty-data text and a tappable error text. The overlays are created in the constructor but are
 * added as children only once inflation finishes or the first show call runs, and at that moment
 * the existing children are recorded as content. Each public show method calls show, which leaves
 * exactly one group visible.
 */
package com.example.zmm.jiujiyun.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载状态布局：XML里的子View是内容，另加 加载中 / 暂无数据 / 加载失败 三个状态View，
 * showLoading/showContent/showEmpty/showError 切换显示哪一个。
 */
public class LoadingLayout extends FrameLayout {

    private List<View> contentViews = new ArrayList<>();
    private ProgressBar loadingView;
    private TextView emptyView;
    private TextView errorView;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = createText(context, "暂无数据");
        // The tap reads retryListener when it happens, so setRetryListener works whether it is
        // called before or after inflation.
        errorView = createText(context, "加载失败，点击重试");
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    private TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addStateViews();
    }

    /**
     * 记下内容View，再把三个状态View加到最上面（默认隐藏）
     */
    private void addStateViews() {
        // A parent on loadingView means the overlays are already in place; this guard makes the
        // rest run only once, so the overlays are never recorded as content or added twice.
        if (loadingView.getParent() != null) {
            return;
        }
        contentViews.clear();
        // This is a snapshot: children added later are not content and show will not hide them.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        // Added after the content, so in a FrameLayout they draw on top of it.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    public void setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View stateView) {
        // Covers a layout built in code, where onFinishInflate never runs.
        addStateViews();
        for (View view : contentViews) {
            // A null state means content: showContent shows every content view and hides all three
            // overlays, while showEmpty hides the content and shows only emptyView.
            view.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        loadingView.setVisibility(stateView == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(stateView == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(stateView == errorView ? VISIBLE : GONE);
    }
}
