/*
 * Defers a fragment's content until its view exists and it is visible to the user, then replays
 * the lifecycle steps it missed. onCreateView, setUserVisibleHint, onStart and onResume record
 * state and call dispatchLazy. dispatchLazy runs onCreateViewLazy, onStartLazy and onResumeLazy in
 * that order, skipping each one while its flag is set. onPause, onStop, a hidden hint and
 * onDestroyView clear flags so the hooks fire again.
 */
package com.example.zmm.jiujiyun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/*懒加载Fragment：在ViewPager里对用户可见时才调用onCreateViewLazy，之后可见时跟随onStart/onResume调用onStartLazy/onResumeLazy*/
public class LazyFragment extends Fragment {
    protected Context context;
    private FrameLayout rootView;
    /**
     * Kept so the deferred onCreateViewLazy receives the bundle that onCreateView got.
     */
    private Bundle savedInstanceState;
    private boolean isInitLazy;
    private boolean isStarted;
    private boolean isResumedState;
    private boolean isStartLazy;
    private boolean isResumeLazy;

    public LazyFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the attached context with the inflater's context, which setContentView then
        // inflates with.
        context = inflater.getContext();
        rootView = new FrameLayout(context);
        this.savedInstanceState = savedInstanceState;
        // Reset so a recreated view is filled again. Outside a ViewPager the hint keeps its
        // default value of true, so dispatch runs here at once.
        isInitLazy = false;
        dispatchLazy();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchLazy();
        } else {
            // Hiding clears only these two flags, so returning to the page reruns onStartLazy and
            // onResumeLazy but not onCreateViewLazy.
            isStartLazy = false;
            isResumeLazy = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        dispatchLazy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumedState = true;
        dispatchLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumedState = false;
        isResumeLazy = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        isStartLazy = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isInitLazy = false;
    }

    //可见且View已创建时：第一次创建内容，然后补上已经过去的onStart/onResume
    private void dispatchLazy() {
        // Example: an offscreen page gets onCreateView, onStart and onResume with the hint false,
        // so each call returns here. A later setUserVisibleHint(true) then runs all three hooks in
        // one call.
        if (rootView == null || !getUserVisibleHint()) {
            return;
        }
        if (!isInitLazy) {
            onCreateViewLazy(savedInstanceState);
        }
        if (isStarted && !isStartLazy) {
            onStartLazy();
        }
        if (isResumedState && !isResumeLazy) {
            onResumeLazy();
        }
    }

    //子类重写时调用super，记下已经调用过
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        isInitLazy = true;
    }

    protected void onStartLazy() {
        isStartLazy = true;
    }

    protected void onResumeLazy() {
        isResumeLazy = true;
    }

    /**
     * rootView is null before onCreateView and after onDestroyView, so call this only between
     * them, e.g. from onCreateViewLazy.
     */
    public void setContentView(int layoutId) {
        rootView.removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, rootView, true);
    }

    public View getRootView() {
        return rootView;
    }
}
