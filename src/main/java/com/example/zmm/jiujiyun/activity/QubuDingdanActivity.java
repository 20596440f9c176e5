/*
 * Shows nine order lists, each a fragment in a ViewPager, under a TabLayout of nine labels that is
 * kept in step with the pager. The activity listens to both widgets: picking a tab moves the pager
 * to that index, and swiping the pager selects the tab at that index. The launching Intent can
 * choose the starting tab, because the extras daifukuan, daifahuo and daishouhuo select tabs 1, 2
 * and 3 when they carry exactly those values. A back image closes the screen.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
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
import com.example.zmm.jiujiyun.fragment.DaiFahuoFragment;
import com.example.zmm.jiujiyun.fragment.DaiFukuanFragment;
import com.example.zmm.jiujiyun.fragment.DaishouhuoFragment;
import com.example.zmm.jiujiyun.fragment.HuanhuoWanChengFragment;
import com.example.zmm.jiujiyun.fragment.QuanBuDingdanFragment;
import com.example.zmm.jiujiyun.fragment.ShengqingHuanhuoFragment;
import com.example.zmm.jiujiyun.fragment.ShengqingTuihuoFragment;
import com.example.zmm.jiujiyun.fragment.TuihuoWanchengFragment;
import com.example.zmm.jiujiyun.fragment.YiWanChengFragment;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class QubuDingdanActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,TabLayout.OnTabSelectedListener {
    private TabLayout myTablayout;
    private ViewPager myViewPage;
    private List<Fragment> fragments;
    private ViewPagerAdapter adapter;
    ImageView imageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quanbu_dingdan_activity);
        initview();

    }

    private void initview() {
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);


        myTablayout = (TabLayout) findViewById(R.id.quanbu_dingdan_tablayout);
        myViewPage = (ViewPager) findViewById(R.id.quanbu_dingdan_viewpager);
        imageView = (ImageView) findViewById(R.id.fanhui_image);



        //点击监听事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only this activity returns to whatever screen launched it.
                finish();
            }
        });







        // 初始化一个fragment的集合，只需要一次
        fragments = new ArrayList<Fragment>();
        // Fragment index i is shown for tab index i, because onTabSelected and onPageSelected pass
        // positions straight across. Adding, removing or reordering a fragment needs the same
        // change in the tab list below, and the nine entries here match the nine tabs.
        fragments.add(new QuanBuDingdanFragment());
        fragments.add(new DaiFukuanFragment());
        fragments.add(new DaiFahuoFragment());
        fragments.add(new DaishouhuoFragment());
        fragments.add(new ShengqingTuihuoFragment());
        fragments.add(new TuihuoWanchengFragment());
        fragments.add(new ShengqingHuanhuoFragment());
        fragments.add(new HuanhuoWanChengFragment());
        fragments.add(new YiWanChengFragment());


        // 创建adddTab
        myTablayout.addTab(myTablayout.newTab().setText("全部"));
        myTablayout.addTab(myTablayout.newTab().setText("待付款"));
        myTablayout.addTab(myTablayout.newTab().setText("待发货"));
        myTablayout.addTab(myTablayout.newTab().setText("待收货"));
        myTablayout.addTab(myTablayout.newTab().setText("申请退货"));
        myTablayout.addTab(myTablayout.newTab().setText("退货已完成"));
        myTablayout.addTab(myTablayout.newTab().setText("申请换货"));
        myTablayout.addTab(myTablayout.newTab().setText("换货已发货"));
        myTablayout.addTab(myTablayout.newTab().setText("已完成"));


        // myViewPage的适配器
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        myViewPage.setAdapter(adapter);
        // The tab listener is attached only after all tabs are added, so the automatic selection
        // of the first tab added does not move the pager, which starts at item 0 anyway.
        myViewPage.addOnPageChangeListener(this);
        //tabLayout监听事件
        myTablayout.setOnTabSelectedListener(this);


        //接收点击跳转
        Intent intent =getIntent();
        // The defaults 4, 5 and 6 never equal the values tested below, so a missing extra leaves
        // tab 0 selected. For example, an Intent with daifahuo=2 selects tab 2. If several extras
        // match, the later select call runs last, so the highest matching tab wins.
        int daifukuanTab = intent.getIntExtra("daifukuan",4);
        int daifahuoTab = intent.getIntExtra("daifahuo",5);
        int daishouhuoTab = intent.getIntExtra("daishouhuo",6);

        if (daifukuanTab == 1){
            // Selecting a tab here calls onTabSelected, which moves the pager to the same index.
            myTablayout.getTabAt(1).select();
        }

        if (daifahuoTab == 2){
            myTablayout.getTabAt(2).select();
        }

        if (daishouhuoTab == 3){
            myTablayout.getTabAt(3).select();
        }



    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // When the tab at this position is already selected, as after onTabSelected moved the
        // pager, TabLayout reports a reselection rather than a new selection, so the two listeners
        // do not call each other endlessly.
        myTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A change of item fires onPageSelected, which then finds this tab already selected.
        myViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
