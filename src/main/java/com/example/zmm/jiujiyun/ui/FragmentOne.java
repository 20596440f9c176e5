/*
 * Builds the home tab screen from several requests to one shared ajax endpoint, fired in order
 * from onViewCreated once the stored uid and token are read. The responses fill a banner carousel,
 * the category tabs with one child page each, three promo images and four text labels. When uid
 * and token are both non-empty per StringUtil, two more requests store share text and share
 * pictures in fields, and getDialog later reads those fields. TabLayout and ViewPager report to
 * this fragment, which moves each to match the other. A single click handler routes the buttons to
 * activities, sending the user to login first when no credentials are stored.
 */
package com.example.zmm.jiujiyun.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.EasyCaptureActivity;
import com.example.zmm.jiujiyun.activity.InformationActivity;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.activity.SearchActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.BaoKuanActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.HaoWuActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.NvShengActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.activity.one_fragment.TuijieActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ZhichiJifenActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ZhuanGuiActivity;
import com.example.zmm.jiujiyun.adapter.RecommendViewPagerAdapter;
import com.example.zmm.jiujiyun.adapter.ViewPageAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.FengxiangContent;
import com.example.zmm.jiujiyun.data.FengxiangImage;
import com.example.zmm.jiujiyun.data.Goods;
import com.example.zmm.jiujiyun.data.HongdongContentData;
import com.example.zmm.jiujiyun.data.HongdongData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.One_banner;
import com.example.zmm.jiujiyun.fragment.ClassOutCoustomFragment2;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.utils.banner.Banner;
import com.example.zmm.jiujiyun.utils.banner.GlideImageLoader;
import com.example.zmm.jiujiyun.utils.banner.OnBannerListener;
import com.example.zmm.jiujiyun.view.GalleryTransformer;
import com.example.zmm.jiujiyun.view.InterceptScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

//首页
public class FragmentOne extends Fragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {


    private Banner banner;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView imageView,imageView2;


    private ViewPageAdapter viewadapter;
    /**
     * Banner image URLs, kept parallel by index to bannerNames, so the position the banner reports
     * on a click finds the matching target code.
     */
    private List<String> urls = new ArrayList<>();
    private List<String> bannerNames = new ArrayList<>();


    /**
     * One child page per product category, built in the same order as the tabs, so tab position i
     * and pager page i name the same category.
     */
    private List<Fragment> fragments = new ArrayList<>();


    private int index = 0;
    /**
     * Only used to call newInstance with each category id; the fragments that are added come from
     * that call.
     */
    ClassOutCoustomFragment2 classOutCoustomFragment2=new ClassOutCoustomFragment2();
    private RelativeLayout relativeLayout;
    RecommendViewPagerAdapter pagerAdapter;

    @BindView(R.id.one_fragment_text)
    TextView oneFragmentText;
    @BindView(R.id.one_fragment_text2)
    TextView oneFragmentText2;
    @BindView(R.id.one_fragment_text3)
    TextView oneFragmentText3;
    @BindView(R.id.one_fragment_text4)
    TextView oneFragmentText4;
    @BindView(R.id.one_fragment_image3)
    ImageView oneFragmentImage3;
    @BindView(R.id.one_fragment_image4)
    ImageView oneFragmentImage4;
    @BindView(R.id.one_fragment_image5)
    ImageView oneFragmentImage5;
    /**
     * Share pictures from initData4, each wrapped in a JavaBean with only javabean5 set; handed to
     * the dialog pager adapter in getDialog.
     */
    private List<JavaBean> fragments2 = new ArrayList<>();
    /**
     * name3, id, photo_url and er_url hold p1 to p4 of the share-link response; uid and token are
     * read once from DefaultShared in onViewCreated.
     */
    String banner_id,id,photo_url,name3,er_url,token,uid;
    Unbinder unbinder;
    InterceptScrollView scrollView;
    private LinearLayout layout1,layout2,layout3,layout4;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent, and ButterKnife binds the annotated fields here so
        // they are set before any request callback from onViewCreated writes to them.
        View view = View.inflate(getActivity(), R.layout.fragment_one, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Intent banner_intent,intent;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key comes back as the empty default, which StringUtil.isNull then treats as
        // logged out in the later checks.
        uid= DefaultShared.getStringValue(getActivity(),"uid","");
        token=DefaultShared.getStringValue(getActivity(),"token","");
        // These lookups must come before initView, which registers listeners on viewPager and
        // tabLayout and would fail on null fields.
        relativeLayout=view.findViewById(R.id.search);
        banner = (Banner) view.findViewById(R.id.fg_class_home_banner);
        viewPager = (ViewPager) view.findViewById(R.id.one_fragment_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.fg_class_out_tab);
        imageView= (ImageView) view.findViewById(R.id.fragment_one_sao);
        imageView2= (ImageView) view.findViewById(R.id.fragment_one_xinxi);
        //试图初始化
        initView();
        //banner数据初始化
        initBanner();
        //初始化架构布局
        initData();
        //初始化tab布局
        initTabData();
        //初始化洪动中心
        initData2();
        // The share link and share picture requests carry uid and utoken, so they are sent only
        // when both values are present.
        if (!StringUtil.isNull(uid) && !StringUtil.isNull(token)) {
            //初始化分享链接
            initData3();
            //初始化分享图片
            initData4();
        }
    }

    /**
     * Posts act=proclass with types=0 and turns the category list into tabs and child pages; a
     * null or empty list leaves the pager without an adapter.
     */
    private void initTabData() {
        Map<String,Object> map=new HashMap<>();
        map.put("act","proclass");
        map.put("types",0);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data)throws JSONException {
                // The reply can arrive after onDestroyView; leaving here stops writes to unbound
                // views and calls that need an attached fragment.
                if (getView() == null) return;//界面已关闭
                Log.d("215652112", "onSuccess: "+data);

                Gson gson = new Gson();
                Goods goods = gson.fromJson(data, Goods.class);
                if (goods.getData().getList()!=null && goods.getData().getList().size()!=0){
                    // Emptying the page list first makes the adapter hold exactly this response's
                    // categories.
                    fragments.clear();
                    for (int i = 0; i < goods.getData().getList().size(); i++) {
                        fragments.add(classOutCoustomFragment2.newInstance(goods.getData().getList().get(i).getProcid()));
                        // The tab is added in the same loop pass as its page, so the indexes in
                        // onTabSelected and onPageSelected line up.
                        tabLayout.addTab(tabLayout.newTab().setText(goods.getData().getList().get(i).getProcname()));
                    }
                    Log.d("215652112", "onSuccess: "+goods.getData().getList().get(0).getProcname());
                    // The child fragment manager is used because the category pages are nested
                    // inside this fragment.
                    viewadapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
                    viewPager.setAdapter(viewadapter);
                    // The limit equals the page count, so every category page stays alive once
                    // built; with 6 categories all 6 are kept.
                    viewPager.setOffscreenPageLimit(fragments.size());
                }

            }

            @Override
            public void onError(String msg) {
                if (getView() == null) return;//界面已关闭
                Log.d("333333444222222222222", ""+msg);
                // Errors are sorted four ways: two literal socket messages, any other text not
                // starting with a brace shown as is, and JSON parsed into ErrorData.
                if (msg.equalsIgnoreCase("No route to host")){
                    Toast.makeText(getActivity(),"No route to host",Toast.LENGTH_LONG).show();
                }else if(msg.equalsIgnoreCase("Connection reset")){
                    Toast.makeText(getActivity(),"Connection reset",Toast.LENGTH_LONG).show();
                }else if(!msg.startsWith("{")){//超时等网络错误，不是JSON
                    Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
                }else {
                    Gson gson1 = new Gson();
                    ErrorData errorData = gson1.fromJson(msg, ErrorData.class);
                    // This server message, meaning member info could not be fetched, clears stored
                    // prefs, closes open activities, opens login and shows a toast that the
                    // account was used on another device.
                    if (errorData.getMsg().equalsIgnoreCase("会员信息获取失败")){
                        DefaultShared.clear(getActivity());
                        JiujiyunApplication.clearActivity();
                        Intent intent = new Intent(getActivity(),LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(),"此账号在别的设备登陆，请检查是否是本人操作",Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(getActivity(),errorData.getMsg(),Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }
    //架构布局请求
    private void initData() {

        // Posts act=102; the three image URLs p1 to p3 of the reply are loaded by Glide into the
        // three bound promo images, and errors are ignored.
        Map<String,Object> map=new HashMap<>();
        map.put("act","102");
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data)throws JSONException {

                Log.d(OkHttpUtil.TAG,"sssss1 "+data);
                // This check comes after the log line, so a late reply is still logged but never
                // reaches Glide or the views.
                if (getView() == null) return;//界面已关闭
                Gson gson = new Gson();
                HongdongData hongdongData = gson.fromJson(data, HongdongData.class);
                Glide.with(getActivity()).load(hongdongData.getData().getP1()).into(oneFragmentImage3);
                Glide.with(getActivity()).load(hongdongData.getData().getP2()).into(oneFragmentImage4);
                Glide.with(getActivity()).load(hongdongData.getData().getP3()).into(oneFragmentImage5);

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
    //洪东中心请求
    private void initData2() {

        // Posts act=104 and copies txt1 to txt4 of the reply into the four bound text labels;
        // errors are ignored.
        Map<String,Object> map=new HashMap<>();
        map.put("act","104");
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data)throws JSONException {

                Log.d(OkHttpUtil.TAG,"sssss255652121 "+data);
                if (getView() == null) return;//界面已关闭
                Gson gson = new Gson();
                HongdongContentData hongdongData = gson.fromJson(data, HongdongContentData.class);
                oneFragmentText.setText(hongdongData.getData().getTxt1());
                oneFragmentText2.setText(hongdongData.getData().getTxt2());
                oneFragmentText3.setText(hongdongData.getData().getTxt3());
                oneFragmentText4.setText(hongdongData.getData().getTxt4());

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
    //分享链接请求
    private void initData3() {
        // Posts act=014_2 with uid and utoken and stores p1 to p4 of the reply in fields that
        // getDialog passes to the dialog adapter.
        Map<String,Object> map=new HashMap<>();
        map.put("act","014_2");
        map.put("uid",uid);
        map.put("utoken",token);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data)throws JSONException {
                Log.d("ghghghghghgh", "////"+data);
                Gson gson = new Gson();
                FengxiangContent fengxiangContent = gson.fromJson(data, FengxiangContent.class);
                JavaBean javaBean=new JavaBean();
                javaBean.setJavabean1(fengxiangContent.getData().getP1());
                javaBean.setJavabean2(fengxiangContent.getData().getP2());
                javaBean.setJavabean3(fengxiangContent.getData().getP3());
                javaBean.setJavabean4(fengxiangContent.getData().getP4());
                // These four field writes are the only results getDialog reads; until the reply
                // arrives they stay null.
                name3=fengxiangContent.getData().getP1();
                id=fengxiangContent.getData().getP2();
                photo_url=fengxiangContent.getData().getP3();
                er_url=fengxiangContent.getData().getP4();

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
    //分享图片请求
    private void initData4() {
        // Posts act=014_1 with uid and utoken and turns each returned pic into a JavaBean in
        // fragments2.
        Map<String,Object> map=new HashMap<>();
        map.put("act","014_1");
        map.put("uid",uid);
        map.put("utoken",token);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data)throws JSONException {
                Log.d("ghghghghghgh2", "////"+data);
                Gson gson = new Gson();
                FengxiangImage fengxiangImage = gson.fromJson(data, FengxiangImage.class);
                if (fengxiangImage.getData().getList()!=null && fengxiangImage.getData().getList().size()!=0){
                    // The list is replaced only when the reply has entries; a null or empty list
                    // keeps whatever it held before.
                    fragments2.clear();
                    for (int i = 0; i < fengxiangImage.getData().getList().size(); i++) {
                        JavaBean javaBean2=new JavaBean();
                        javaBean2.setJavabean5(fengxiangImage.getData().getList().get(i).getPic());
                        fragments2.add(javaBean2);
                    }

                }
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", ""+msg);
            }
        });

    }




    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // This fragment listens to both widgets: a tab pick moves the pager, and a swipe selects
        // the tab, keeping them in step.
        viewPager.addOnPageChangeListener(this);
        tabLayout.setOnTabSelectedListener(this);
    }

    //初始化数据论播图
    private void initBanner() {

        urls=new ArrayList<>();

        // The banner list comes from a GET with the act in the query string, unlike the other
        // requests, which POST a map.
        new OkHttpUtil(getActivity()).get("https://203.0.113.10/ajax/ajax.php?act=shop_ad",
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        // Same late-reply guard as the other callbacks, so the banner is not built
                        // on a destroyed view.
                        if (getView() == null) return;//界面已关闭
                        parseHomeFgBannerJson(data);
                        Log.d(OkHttpUtil.TAG,"sssss1 "+data);

                    }

                    @Override
                    public void onError(String msg) {
                        Log.d(OkHttpUtil.TAG,"sssss3 "+msg);

                    }
                });
    }

    //解析数据轮播图
    private void parseHomeFgBannerJson(String data) {


        // For each entry, pic is appended to urls and tourl to bannerNames, so index i of each
        // list describes banner slide i.
        Log.d("ssssss5",""+data);
        Gson gson = new Gson();
        One_banner one_banner = gson.fromJson(data, One_banner.class);
        if (one_banner.getData().getList()!=null && one_banner.getData().getList().size()!=0){
            for (int i = 0; i < one_banner.getData().getList().size(); i++) {
                urls.add(one_banner.getData().getList().get(i).getPic());
                banner_id=one_banner.getData().getList().get(i).getTourl();
                bannerNames.add(one_banner.getData().getList().get(i).getTourl());

            }

            // Starts the carousel with a circle indicator, loading each URL through the Glide
            // image loader.
            banner.setImages(urls)
                    .setBannerStyle(Banner.CIRCLE_INDICATOR)
                    //设置图片加载器
                    .setImageLoader(new GlideImageLoader())
                    //开始调用的方法，启动轮播图。
                    .start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Codes a to e open the same five activities as the one_line buttons; any
                    // other tourl is passed as a product id, so tourl 123 opens
                    // ProductDetailsActivity2 with extra id set to 123.
                    if(bannerNames.get(position).equals("a")){
                        banner_intent = new Intent(getActivity(), BaoKuanActivity.class);
                        startActivity(banner_intent);
                    }else if(bannerNames.get(position).equals("b")){
                        banner_intent = new Intent(getActivity(), ZhuanGuiActivity.class);
                        startActivity(banner_intent);
                    }else if(bannerNames.get(position).equals("c")){
                        banner_intent = new Intent(getActivity(), HaoWuActivity.class);
                        startActivity(banner_intent);
                    }else if(bannerNames.get(position).equals("d")){
                        banner_intent = new Intent(getActivity(), TuijieActivity.class);
                        startActivity(banner_intent);
                    }else if(bannerNames.get(position).equals("e")){
                        banner_intent = new Intent(getActivity(), NvShengActivity.class);
                        startActivity(banner_intent);
                    }else{
                        banner_intent = new Intent(getActivity(), ProductDetailsActivity2.class);
                        banner_intent.putExtra("id",bannerNames.get(position));
                        startActivity(banner_intent);
                    }

                }
            });

        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used directly as the pager page, relying on the tab and page lists
        // being built in the same order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt expects a tab at every page position, which holds because initTabData adds one
        // tab per page.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    //接触绑定ButterKnife
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the ButterKnife bindings; a request still in flight then finds getView null and
        // skips its view updates.
        unbinder.unbind();
    }

    /**
     * One handler serves all eleven bound ids, each either opening its target or, when both uid
     * and token are empty, showing a login prompt and opening LoginActivity.
     */
    @OnClick({R.id.fragment_one_sao, R.id.fragment_one_xinxi, R.id.one_fragment_image, R.id.one_fragment_image2, R.id.one_fragment_image3, R.id.one_line, R.id.one_line2, R.id.one_line3, R.id.one_line4, R.id.one_line5, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_one_sao:
                // uid and token are the values read in onViewCreated, so a login done after that
                // is not seen here until the view is built again.
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), EasyCaptureActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_one_xinxi:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), InformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.search:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The search screen gets types and types_number, both set to 0.
                    intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("types", "0");
                    intent.putExtra("types_number", "0");
                    startActivity(intent);
                }
                break;
            case R.id.one_fragment_image:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), ZhichiJifenActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.one_fragment_image2:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    ((MainActivity)getActivity()).switchFragment(R.id.main_line2);
                    // After the main activity switches fragments, the string getDialog is posted
                    // on the default EventBus for a subscriber elsewhere to act on.
                    EventBus.getDefault().post("getDialog");


                }
                break;
            case R.id.one_fragment_image3:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Opens the share dialog, which reads the share fields as they stand now.
                    getDialog();
                }

                break;
            case R.id.one_line:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), BaoKuanActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.one_line2:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), ZhuanGuiActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.one_line3:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), HaoWuActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.one_line4:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), TuijieActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.one_line5:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), NvShengActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Shows a dialog with a paged gallery of share pictures built from fragments2 and the four
     * share strings; if the share requests have not returned yet, the list is empty and the
     * strings are null.
     */
    private void getDialog(){
        View recommendDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend_popu, null);

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(recommendDialogView);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // A fully transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // This local pager belongs to the dialog layout and hides the field of the same name,
        // which is the home category pager.
        ViewPager viewPager=recommendDialogView.findViewById(R.id.dialog_recommend_vp);
        pagerAdapter=new RecommendViewPagerAdapter(getActivity(),fragments2,name3,id,photo_url,er_url);

        GalleryTransformer transformer = new GalleryTransformer();
        viewPager.setPageTransformer(true,transformer);
        viewPager.setOffscreenPageLimit(3);
        // The margin is 5 dp turned into pixels; at density 3.0 that is 15 px between pages.
        viewPager.setPageMargin((int)(getResources().getDisplayMetrics().density*5));

        viewPager.setAdapter(pagerAdapter);
        // The adapter is notified after being set, so the pager redraws from the data handed to it
        // above.
        pagerAdapter.notifyDataSetChanged();

    }

}
