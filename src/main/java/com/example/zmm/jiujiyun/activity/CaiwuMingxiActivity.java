/*
 * Shows seven detail lists as fragments in a ViewPager paired with a TabLayout, plus a back icon
 * that finishes the screen. The fragment list and the tabs are built in the same order, so page i
 * and tab i refer to the same list. The activity listens to both widgets to keep them in step: a
 * swipe selects the matching tab, and a tab tap moves the pager. uid and token are read from
 * DefaultShared in onCreate before the views are set up.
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
import com.example.zmm.jiujiyun.fragment.DongTaijiedongFragment;
import com.example.zmm.jiujiyun.fragment.DongtaiShifangFragment;
import com.example.zmm.jiujiyun.fragment.DongtaijifenFragment;
import com.example.zmm.jiujiyun.fragment.KetijifenFragment;
import com.example.zmm.jiujiyun.fragment.KeyongXiaofeiFragment;
import com.example.zmm.jiujiyun.fragment.XiaofeijifenFragment;
import com.example.zmm.jiujiyun.fragment.YuFuKamingxiFragment;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class CaiwuMingxiActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    private List<Fragment> fragments;
    private ViewPagerAdapter adapter;
    private TabLayout myResourceTablayout;

    int page = 0;
    String uid, token;
    private ViewPager myResourceViewPage;
    ImageView imageView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caiwumingxi_activity);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        initView();
    }

    private void initView() {
        JiujiyunApplication.addActivity(this);
        myResourceTablayout = (TabLayout) findViewById(R.id.fg_out_tablayout);
        myResourceViewPage = (ViewPager) findViewById(R.id.fg_out_image);
        imageView = (ImageView) findViewById(R.id.fanhui_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaiwuMingxiActivity.this.finish();
            }
        });
        // The fragment order here must match the addTab order below, because fragment i is paired
        // with tab i. A fragment added without a tab would make getTabAt return null for that page
        // when it is swiped to.
        fragments = new ArrayList<>();
        fragments.add(new DongtaijifenFragment());
        fragments.add(new YuFuKamingxiFragment());
        fragments.add(new KetijifenFragment());
        fragments.add(new XiaofeijifenFragment());
        fragments.add(new DongTaijiedongFragment());

        fragments.add(new KeyongXiaofeiFragment());

        fragments.add(new DongtaiShifangFragment());


        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("DF明细"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("预付卡明细"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("TF明细"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("XF明细"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("DF可用明细"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("可用XF明细"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("DF解冻明细"));
        // ViewPagerAdapter receives the fragment list built above, and its pages follow that
        // order.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        myResourceViewPage.setAdapter(adapter);

        myResourceViewPage.addOnPageChangeListener(this);
        // This registration is what delivers the onTabSelected and onTabUnselected calls below.
        myResourceTablayout.setOnTabSelectedListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the user swipes. The call depends on a tab existing at
        // every page index.
        myResourceTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's index, which equals its fragment index.
        myResourceViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Moves the pager to the tab being left. The page that stays shown is set by whichever of
        // this method and onTabSelected runs last.
        myResourceViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
