/*
 * Hosts a two-page screen where a tab strip and a swipeable pager show the same pair of fragments,
 * each following the other. intview builds the fragment list and the tabs in matching order and
 * gives the fragments to ViewPagerAdapter. It then registers the activity itself as both the
 * page-change listener and the tab-selected listener. A swipe selects the tab at the same index,
 * and a tab tap moves the pager, so tab i and fragment i stay paired.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.ViewPagerAdapter;
import com.example.zmm.jiujiyun.fragment.ActivateFragment;
import com.example.zmm.jiujiyun.fragment.InviteFragment;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShichangActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener ,TabLayout.OnTabSelectedListener {
    private TabLayout myResourceTablayout;
    private ViewPager  myResourceViewPage;
    private ImageView imageView;
    private List<Fragment> fragments;
    private ViewPagerAdapter adapter;
    private ImageView imageView2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shichang_activity);

        intview();

    }

    /**
     * Called once from onCreate after setContentView, because findViewById needs the inflated
     * layout. The status bar is set to translucent with light mode and a text colour before the
     * views are wired.
     */
    private void intview() {
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);

        myResourceTablayout = (TabLayout) findViewById(R.id.shuyouquan_tablayout);
        myResourceViewPage = (ViewPager) findViewById(R.id.shuyouquan_viewPage);
        imageView = (ImageView) findViewById(R.id.shuyouquan_cancel);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order of this list must match the order of the addTab calls below, because both
        // sides are matched by index: 0 is InviteFragment and 1 is ActivateFragment.
        fragments = new ArrayList<Fragment>();
        fragments.add(new InviteFragment());
        fragments.add(new ActivateFragment());

        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("直邀市场"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("待激活"));

        // The adapter gets the same list instance, so the pager's page count is the list size,
        // which is two.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        myResourceViewPage.setAdapter(adapter);
        // keep the tabs and the pager in sync
        myResourceViewPage.addOnPageChangeListener(ShichangActivity.this);
        // Selecting an already selected tab goes to onTabReselected, which is empty, so the page
        // and tab callbacks do not keep bouncing off each other.
        myResourceTablayout.setOnTabSelectedListener(ShichangActivity.this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt cannot return null here because the pager and the tab strip both have two
        // entries. A third fragment without a third tab would make this call fail.
        myResourceTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions follow the order of the addTab calls, so position 1 opens
        // ActivateFragment.
        myResourceViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
