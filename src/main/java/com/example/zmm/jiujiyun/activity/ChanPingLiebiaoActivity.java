/*
 * Shows a product list as three tabs (comprehensive, sales, price), each backed by its own
 * ChangpingLiebiaoFragment in a ViewPager. onCreate reads the stored uid and token and the act,
 * types and types_number extras, and intview passes those values to every fragment before the
 * adapter is attached. The activity listens to both widgets and mirrors each into the other: a
 * page swipe selects the matching tab, and a tab tap moves the pager. The scan, message and search
 * controls send a user with neither uid nor token stored to the login screen.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.ViewPagerAdapter;
import com.example.zmm.jiujiyun.fragment.ChangpingLiebiaoFragment;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChanPingLiebiaoActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener{
    private TabLayout myResourceTablayout;
    private ViewPager myResourceViewPage;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragments;
   //协议,活动
    private String act;
    //分类
    private String types;
    /**
     * Passed unchanged to each fragment, together with types.
     */
    private String types_number;
    //店铺id
    private String id;
    private ImageView imageView,imageView2;
    private RelativeLayout relativeLayout;
    String uid, token;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chanping_liebiao_activity);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        Intent intent=getIntent();
        act=intent.getStringExtra("act");
        types=intent.getStringExtra("types");
        types_number=intent.getStringExtra("types_number");
        // intview has to run after the extras are read, because it hands act, types and
        // types_number to the fragments.
        intview();
    }
    private void intview() {
        /*添加管理活动*/
        JiujiyunApplication.addActivity(this);
        myResourceTablayout= (TabLayout) findViewById(R.id.chanping_liebiao_tab);
        myResourceViewPage= (ViewPager) findViewById(R.id.chanping_liebiao_viewPage);
        imageView=(ImageView)findViewById(R.id.chanping_liebiao_fanhui);
        imageView2=(ImageView) findViewById(R.id.chanping_liebiao_gouwuche);
        relativeLayout=(RelativeLayout)findViewById(R.id.chanping_liebiao_search);
        /*扫码*/
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login prompt appears only when both uid and token are empty. If either one
                // is stored, the scanner screen opens.
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(ChanPingLiebiaoActivity.this, "请您先登录", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(ChanPingLiebiaoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChanPingLiebiaoActivity.this, EasyCaptureActivity.class);
                    startActivity(intent);
                }

            }
        });
        /*互动*/
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same credential rule as the scan button. With credentials it opens
                // InformationActivity.
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(ChanPingLiebiaoActivity.this, "请您先登录", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(ChanPingLiebiaoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChanPingLiebiaoActivity.this, InformationActivity.class);
                    startActivity(intent);
                }
            }
        });
        /*搜索*/
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the login toast and opens the login screen under the same rule as the
                // other two controls.
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(ChanPingLiebiaoActivity.this, "请您先登录", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(ChanPingLiebiaoActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // All three fragments get identical arguments. The list order fixes the page index:
        // fragment 0 goes with the first tab added below, 1 with the second and 2 with the third.
        fragments=new ArrayList<>();
        ChangpingLiebiaoFragment changpingLiebiaoFragment=new ChangpingLiebiaoFragment();
        changpingLiebiaoFragment.setData(id,act,types,types_number);
        fragments.add(changpingLiebiaoFragment);
        ChangpingLiebiaoFragment changpingLiebiaoFragment2=new ChangpingLiebiaoFragment();
        changpingLiebiaoFragment2.setData(id,act,types,types_number);
        fragments.add(changpingLiebiaoFragment2);
        ChangpingLiebiaoFragment changpingLiebiaoFragment3=new ChangpingLiebiaoFragment();
        changpingLiebiaoFragment3.setData(id,act,types,types_number);
        fragments.add(changpingLiebiaoFragment3);
        // The tabs are added by hand and not linked to the pager, so their order must match the
        // fragments list for the two listeners to keep tab and page in step.
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("综合"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("销量"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("价格"));
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        myResourceViewPage.setAdapter(adapter);
        // Both listeners are registered so that each widget can follow the other.
        myResourceViewPage.addOnPageChangeListener(this);
        myResourceTablayout.setOnTabSelectedListener(this);
    }
    /*ViewPager监视器*/
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, swiping to page 2 selects the price tab. The call relies on there being one
        // tab for every page index.
        myResourceTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*TabLayout监视器*/
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position equals page index because tabs and fragments were added in the same order.
        // For example, tapping the sales tab at position 1 shows the second fragment.
        myResourceViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
