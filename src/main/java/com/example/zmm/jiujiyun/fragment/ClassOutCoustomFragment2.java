/*
 * Shows a paged product list for one category, with pull-to-refresh, load-more and a retry button.
 * onCreateViewLazy binds the views, reads uid and token, registers with EventBus and then calls
 * initView, which loads the first page and attaches the listeners. page is a row offset sent as
 * "s1": load-more and each "Fragment_one_success" event add 20, while refresh and retry reset it
 * to 0 and empty datas. Each response appends rows to the list shared with OneFragmentAdapter, and
 * an empty page ends load-more. An error whose message reports that member information could not
 * be fetched clears the stored preferences and opens LoginActivity.
 */
package com.example.zmm.jiujiyun.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.adapter.OneFragmentAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.Goods_detail;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ClassOutCoustomFragment2 extends LazyFragment {
    /**
     * Shared with OneFragmentAdapter; rows are only ever appended here, and refresh or retry
     * empties the list.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private Activity activity;

    @BindView(R.id.fg_class_out_gridview2)
    RecyclerView fgClassOutGridview;
    @BindView(R.id.fg_class_out_refreshLayout)
    SmartRefreshLayout fgClassOutRefreshLayout;

    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout;
    OneFragmentAdapter fragmentAdapter;
    private String id = "";
    private String feedId = "";
    /**
     * Row offset of the next request, stepping 0, 20, 40 as more pages are requested.
     */
    int page=0;
    String uid;
    String token;

    public static ClassOutCoustomFragment2 newInstance(String id) {
        ClassOutCoustomFragment2 classOutCoustomFragment = new ClassOutCoustomFragment2();
        Bundle args = new Bundle();
        args.putString("id", id);
        classOutCoustomFragment.setArguments(args);
        return classOutCoustomFragment;
    }

    /*初始化参数*/
    public ClassOutCoustomFragment2() {
        super();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        Log.e("onCreateViewLazy bidu", "===========onCreateViewLazy bidu");
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_classout_coustom2);
        ButterKnife.bind(this, getRootView());
        activity = getActivity();
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        // Registration happens before initView and is undone in onDestroy, so events are received
        // for the fragment's whole life after its view is created.
        EventBus.getDefault().register(this);
        initView();

    }

    /**
     * Delivered on the main thread; only the string "Fragment_one_success" (any letter case) acts,
     * moving the offset from 0 to 20 for example, and appending the next page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {


        if ("Fragment_one_success".equalsIgnoreCase(event)) {
            page += 20;
            initData(page);
        }


    }








    /**
     * Unregisters the subscriber registered in onCreateViewLazy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist");
        map.put("types", 0);
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("procid", id);
        // Page offset parameter; a third page is requested with s1 = 40.
        map.put("s1",page);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Gson gson=new Gson();
                Goods_detail goodsDetail=gson.fromJson(data,Goods_detail.class);
                if (goodsDetail.getData().getList() != null && goodsDetail.getData().getList().size() != 0) {

                    for (int i = 0; i < goodsDetail.getData().getList().size(); i++) {


                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(goodsDetail.getData().getList().get(i).getTitle());
                        javaBean.setJavabean2(goodsDetail.getData().getList().get(i).getPic());
                        javaBean.setJavabean3(goodsDetail.getData().getList().get(i).getOldprice());
                        javaBean.setJavabean4(goodsDetail.getData().getList().get(i).getSnum());
                        javaBean.setJavabean5(goodsDetail.getData().getList().get(i).getPrice());
                        javaBean.setJavabean6(goodsDetail.getData().getList().get(i).getProid());
                        // Beyond the basic fields, this list keeps the tag data and five more
                        // flags: biaoqian in javabean7, bk in 12, zg in 13, rqhw in 14, mrtj in
                        // 15, nsbb in 16.
                        javaBean.setJavabean7(goodsDetail.getData().getList().get(i).getBiaoqian());
                        javaBean.setJavabean12(goodsDetail.getData().getList().get(i).getBk());
                        javaBean.setJavabean13(goodsDetail.getData().getList().get(i).getZg());
                        javaBean.setJavabean14(goodsDetail.getData().getList().get(i).getRqhw());
                        javaBean.setJavabean15(goodsDetail.getData().getList().get(i).getMrtj());
                        javaBean.setJavabean16(goodsDetail.getData().getList().get(i).getNsbb());
                        if (goodsDetail.getData().getList().get(i).getPt() != null&&goodsDetail.getData().getList().get(i).getPt().size()!=0){

                            List<JavaBean> datas2 = new ArrayList<>();
                            for (int j = 0; j < goodsDetail.getData().getList().get(i).getPt().size(); j++) {
                                JavaBean home_bean = new JavaBean();
                                home_bean.setJavabean10(goodsDetail.getData().getList().get(i).getPt().get(j).getPaytypename());
                                home_bean.setJavabean11(goodsDetail.getData().getList().get(i).getPt().get(j).getP1());
                                home_bean.setJavabean21(goodsDetail.getData().getList().get(i).getPt().get(j).getPaytypeid());
                                datas2.add(home_bean);

                            }
                            javaBean.setList1(datas2);

                        }
                        datas.add(javaBean);

                    }


                    //数据加载完成
                    if(goodsDetail.getData().getList().size()==0){ //该类没有一条数据的情况
                        if(page==0){
                            fgClassOutLoadinglayout.showEmpty();  //显示空状态
                        }
                    }else{
                        //显示成功状态
                        fgClassOutLoadinglayout.showContent();
                    }
                    // The whole page is appended before a single notify, so the list redraws once
                    // per response.
                    fragmentAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty page means the offset passed the end, so load-more is
                    // switched off; rows already shown stay, and the empty state appears only when
                    // nothing was ever loaded.
                    fgClassOutRefreshLayout.finishLoadMoreWithNoMoreData();//没有更多商品，将不会再次触发加载更多事件
                    if (datas.size() == 0) {
                        //显示空状态
                        fgClassOutLoadinglayout.showEmpty();
                    }
                }





            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222",""+msg);
                Gson gson=new Gson();
                // The error text is read as ErrorData JSON, and its msg field decides between
                // forcing a new login and just showing the text.
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                if (errorData.getMsg().equalsIgnoreCase("会员信息获取失败")){

                    // This message means the session is no longer valid: stored preferences
                    // including uid and token are wiped, open activities are cleared through the
                    // application, and login is started.
                    DefaultShared.clear(getActivity());
                    JiujiyunApplication.clearActivity();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(),"此账号在别的设备登陆，请检查是否是本人操作",Toast.LENGTH_LONG).show();
                }   else {
                    Toast.makeText(getActivity(),errorData.getMsg(),Toast.LENGTH_LONG).show();
                }


            }
        });

    }

    /*初始化界面*/
    private void initView() {
        // getArguments() holds "id" only when the fragment came from newInstance.
        id = getArguments().getString("id");
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        fgClassOutGridview.setLayoutManager(layoutManager2);
        fragmentAdapter = new OneFragmentAdapter(datas, getActivity());
        fgClassOutGridview.setAdapter(fragmentAdapter);
        initData(page);

        // Refresh empties the list and notifies at once so stale rows vanish, restarts at offset
        // 0, and ends the spinner after 2000 ms whether or not the response has arrived.
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                datas.clear();
                fragmentAdapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        // The offset advances before the request, so after the first page (0) the next call asks
        // for 20; the footer closes after 2000 ms whatever the response.
        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                page = page + 20;
                initData(page);
                refreshlayout.finishLoadMore(2000);

            }
        });
        // Retry shows the loading state, then does the same reset as refresh: empty list, offset
        // 0, fetch again.
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //重新加载
                fgClassOutLoadinglayout.showLoading();
                //清空数据,重新加载网络
                datas.clear();
                fragmentAdapter.notifyDataSetChanged();
                page = 0;
                initData(page);


            }
        });

    }

}
