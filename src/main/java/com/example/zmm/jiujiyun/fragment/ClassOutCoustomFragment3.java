/*
 * Shows a paged product list for one category, with pull-to-refresh, load-more and retry. The
 * category id comes in through the arguments set by newInstance. onCreateViewLazy binds the views,
 * reads the stored uid and token, registers for EventBus, then lets initView build the
 * RecyclerView and send the first request. Every fetch goes through initData, which posts the
 * offset and appends the parsed products to datas, the list handed to the adapter. The page field
 * is the shared offset: refresh and retry reset it to 0 and clear datas, while load-more and a
 * matching EventBus string add 20 to it.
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
import com.example.zmm.jiujiyun.adapter.OneFragmentAdapter2;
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

public class ClassOutCoustomFragment3 extends LazyFragment {
    @BindView(R.id.fg_class_out_gridview2)
    RecyclerView fgClassOutGridview;
    @BindView(R.id.fg_class_out_refreshLayout)
    SmartRefreshLayout fgClassOutRefreshLayout;
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout;
    private Activity activity;
    /**
     * Holds every block fetched since the last reset; it is handed to the adapter in initView, so
     * each change to it is followed by notifyDataSetChanged.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * Category id sent as procid; it stays empty until initView reads it from the arguments.
     */
    private String id = "";
    private String feedId = "";
    String uid;
    String token;
    OneFragmentAdapter2 fragmentAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        Log.e("onCreateViewLazy bidu", "===========onCreateViewLazy bidu");
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_classout_coustom2);
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this, getRootView());
        activity = getActivity();
        // uid and token are read once here and reused by every request this fragment sends.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        // Paired with the unregister in onDestroy, so string events reach this fragment only
        // between the two calls.
        EventBus.getDefault().register(this);
        // initView sends the first request, so it runs last, after the credentials and the
        // subscription are in place.
        initView();
    }
    /**
     * Delivered on the main thread, so it may touch views and the adapter directly. Only
     * "Fragment_two_fragment_success", matched ignoring case, does anything: it moves the offset
     * on one block, for example from 20 to 40, and appends that block the same way load-more does.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("Fragment_two_fragment_success".equalsIgnoreCase(event)) {
            page=page+20;
            initData(page);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Offset of the block to fetch, sent as s1; it moves in steps of 20, so after two load-mores
     * it is 40, and refresh or retry put it back to 0.
     */
    int page=0;
    /**
     * The only place the "id" argument is set; initView reads it through getArguments(), which is
     * null for a fragment built without arguments.
     */
    public static ClassOutCoustomFragment3 newInstance(String id) {

        ClassOutCoustomFragment3 fragment = new ClassOutCoustomFragment3();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Posts one list request at the given offset and appends the reply. It never clears datas, so
     * callers that want a fresh list clear it first.
     */
    public void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist");
        map.put("types", 1);
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("procid", id);
        map.put("s1", page);
        OkHttpUtil util = new OkHttpUtil(getActivity());
        // The reply comes back through the HttpCallback: onSuccess receives the raw body and
        // onError receives a message string.
        util.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d(OkHttpUtil.TAG, "ddddd " + data);
                Gson gson = new Gson();
                Goods_detail goods_detail = gson.fromJson(data, Goods_detail.class);
                // A null or empty product list appends nothing; the empty view then appears only
                // if no earlier block has filled datas.
                if (goods_detail.getData().getList() != null && goods_detail.getData().getList().size() != 0) {
                    for (int i = 0; i < goods_detail.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        // Product fields go into numbered JavaBean slots: title 1, pic 2, oldprice
                        // 3, snum 4, price 5, proid 6, biaoqian 7, then bk, zg, rqhw, mrtj and
                        // nsbb into 12 through 16. Renumbering a slot changes what the adapter
                        // receives.
                        javaBean.setJavabean1(goods_detail.getData().getList().get(i).getTitle());
                        javaBean.setJavabean2(goods_detail.getData().getList().get(i).getPic());
                        javaBean.setJavabean3(goods_detail.getData().getList().get(i).getOldprice());
                        javaBean.setJavabean4(goods_detail.getData().getList().get(i).getSnum());
                        javaBean.setJavabean5(goods_detail.getData().getList().get(i).getPrice());
                        javaBean.setJavabean6(goods_detail.getData().getList().get(i).getProid());
                        javaBean.setJavabean7(goods_detail.getData().getList().get(i).getBiaoqian());
                        javaBean.setJavabean12(goods_detail.getData().getList().get(i).getBk());
                        javaBean.setJavabean13(goods_detail.getData().getList().get(i).getZg());
                        javaBean.setJavabean14(goods_detail.getData().getList().get(i).getRqhw());
                        javaBean.setJavabean15(goods_detail.getData().getList().get(i).getMrtj());
                        javaBean.setJavabean16(goods_detail.getData().getList().get(i).getNsbb());
                        // A product's pt entries become nested JavaBeans in list1, with
                        // paytypename in slot 10, p1 in 11 and paytypeid in 21. A product with no
                        // pt entries gets no list1.
                        if (goods_detail.getData().getList().get(i).getPt() != null && goods_detail.getData().getList().get(i).getPt().size() != 0) {
                            List<JavaBean> datas2 = new ArrayList<>();
                            for (int j = 0; j < goods_detail.getData().getList().get(i).getPt().size(); j++) {
                                JavaBean home_bean = new JavaBean();
                                home_bean.setJavabean10(goods_detail.getData().getList().get(i).getPt().get(j).getPaytypename());
                                home_bean.setJavabean11(goods_detail.getData().getList().get(i).getPt().get(j).getP1());
                                home_bean.setJavabean21(goods_detail.getData().getList().get(i).getPt().get(j).getPaytypeid());
                                datas2.add(home_bean);
                            }
                            javaBean.setList1(datas2);

                        }

                        datas.add(javaBean);
                    }
                    if(goods_detail.getData().getList().size()==0){
                        if(page==0){
                            fgClassOutLoadinglayout.showEmpty();
                        }

                    }else {
                        // Switches the loading layout from its loading or empty state to the list.
                        fgClassOutLoadinglayout.showContent();
                    }
                    fragmentAdapter.notifyDataSetChanged();
                } else if (datas.size() == 0) {
                    fgClassOutLoadinglayout.showEmpty();
                }
            }
            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", msg + "");
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                // One fixed server message forces a logout: stored values are cleared, open
                // screens are closed, LoginActivity starts and a fixed long toast is shown. Any
                // other message is shown as a toast as it is.
                if ((errorData.getMsg()).equalsIgnoreCase("\u4f1a\u5458\u4fe1\u606f\u83b7\u53d6\u5931\u8d25")) {
                    DefaultShared.clear(getActivity());
                    JiujiyunApplication.clearActivity();//关闭界面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(), "\u6b64\u8d26\u53f7\u5728\u522b\u7684\u8bbe\u5907\u767b\u9646\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u662f\u672c\u4eba\u64cd\u4f5c", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), errorData.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    private void initView() {
        id = getArguments().getString("id");
//设置竖向排列
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        fgClassOutGridview.setLayoutManager(layoutManager2);
//设置适配器
        fragmentAdapter = new OneFragmentAdapter2(datas, getActivity());
        fgClassOutGridview.setAdapter(fragmentAdapter);
            // Requests offset 0 before the refresh, load-more and retry listeners are attached.
            initData(page);
        //设置下拉刷新和上拉加载监听
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh drops every loaded row and restarts from offset 0. The adapter is
                // notified at once so it stops showing the removed rows.
                datas.clear();
                fragmentAdapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                // Ends the refresh animation after 2000 ms, whenever the reply arrives.
                fgClassOutRefreshLayout.finishRefresh(2000);
            }
        });

        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next block starts 20 past the current one, for example 0 becomes 20.
                page=page+20;
                initData(page);
                fgClassOutRefreshLayout.finishLoadMore(2000);
            }

        });
//设置加载出错监听，使得点击可以重新加载
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry makes the same reset as refresh but shows the loading view first; a reply
                // with products switches it to content.
                fgClassOutLoadinglayout.showLoading();
                datas.clear();
                fragmentAdapter.notifyDataSetChanged();
                page = 0;
                initData(page);
            }
        });

    }


}
