/*
 * Shows an exchange or return screen for an order's products. The list and id extras from the
 * Intent go to both fragments, which a ViewPager shows in order: exchange first, then return. The
 * TabLayout and the ViewPager listen to each other, so choosing a tab moves the page and swiping
 * selects the matching tab. ButterKnife.bind must run before initView, since initView uses the
 * bound tab layout and pager.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.ViewPagerAdapter;
import com.example.zmm.jiujiyun.data.DingDan;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

//退换货界面
public class TuiHuanhuoActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,TabLayout.OnTabSelectedListener{

    @BindView(R.id.tuihuanhuo_tablayout)
    TabLayout tuihuanhuoTablayout;
    @BindView(R.id.tuihuanhuo_viewpager)
    ViewPager tuihuanhuoViewpager;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Both fragments are created along with the activity and get their data in initView before the
     * adapter receives them.
     */
    HuanhuoFragment huanhuoFragment=new HuanhuoFragment();
    TuihuoFragment tuihuoFragment=new TuihuoFragment();
    private List<DingDan.DataBean.OrderlistBean.ProlistBean> list;
    String id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuihuanhuo_activity);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Unchecked cast: the list extra must have been put as a Serializable list of ProlistBean.
        // If the extra is absent the result is null, and that null goes to both fragments
        // unchanged.
        list= (List<DingDan.DataBean.OrderlistBean.ProlistBean>) getIntent().getSerializableExtra("list");
        id=getIntent().getStringExtra("id");
        fragments=new ArrayList<>();
        // Both fragments receive the identical list and order id.
        tuihuoFragment.setData(list,id);
        huanhuoFragment.setData(list,id);
        // Fragment order must match the tab order below, with index 0 as 换货 and index 1 as 退货,
        // because tab positions are used directly as page indexes.
        fragments.add(huanhuoFragment);
        fragments.add(tuihuoFragment);
        tuihuanhuoTablayout.addTab(tuihuanhuoTablayout.newTab().setText("换货"));
        tuihuanhuoTablayout.addTab(tuihuanhuoTablayout.newTab().setText("退货"));
        adapter=new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        tuihuanhuoViewpager.setAdapter(adapter);
        tuihuanhuoViewpager.addOnPageChangeListener(this);
        // Set after the addTab calls, so the automatic selection of the first added tab does not
        // reach onTabSelected.
        tuihuanhuoTablayout.setOnTabSelectedListener(this);
    }
    @OnClick({ R.id.fanhui_image})
    public void onViewClicked() {
        finish();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with swipes. The select call triggers onTabSelected, which
        // only sets the page that is already showing.
        tuihuanhuoTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Uses the tab position as the page index; this relies on the matching order set up in
        // initView.
        tuihuanhuoViewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
