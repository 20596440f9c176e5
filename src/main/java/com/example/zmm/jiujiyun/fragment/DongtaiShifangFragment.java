/*
 * Shows a paged list of records in a RecyclerView, inside a pull-to-refresh layout and a
 * LoadingLayout that switches between loading, content and empty states. Every request is a GET to
 * the ajax endpoint with act 021_1 and p1 fixed at 9. onViewCreated reads uid and token, wires the
 * views in initView and requests the first page. Each response is appended to the datas list that
 * the adapter renders. Pull-to-refresh, the retry button and a "Fragment_dongtai_success" EventBus
 * message all clear datas and reset page to 0 before fetching again; load-more only advances page.
 */
package com.example.zmm.jiujiyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.CaiwuMingxiXiangqingActivity;
import com.example.zmm.jiujiyun.adapter.DongtaiJifenFragmentAdapter10;
import com.example.zmm.jiujiyun.data.CaiwuMingxi;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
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

public class DongtaiShifangFragment extends Fragment {
    String uid;
    String token;
    RecyclerView recyclerView;
    LoadingLayout loadingLayout;
    SmartRefreshLayout smartRefreshLayout;
    private DongtaiJifenFragmentAdapter10 adapter;
    /**
     * The adapter is built on this same list in initView, so every add or clear must be followed
     * by notifyDataSetChanged for the RecyclerView to match; item clicks also index into it.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * Sent as s1. It starts at 0 and grows by 20 on each load-more (0, 20, 40), and refresh, retry
     * and the EventBus message set it back to 0.
     */
    int page = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so String events reach onMessageEvent for the
        // fragment's whole lifetime, including while no view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dongtai_jifen_fragment, null);
        return view;
    }

    /**
     * Runs on the main thread, so it may touch the adapter, but it relies on adapter already
     * existing, and initView only creates it in onViewCreated. The event name is matched without
     * regard to case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("Fragment_dongtai_success".equalsIgnoreCase(event)) {
            datas.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            initData(page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fall back to an empty string when nothing is stored, and are put into the request
        // URL as they are.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        recyclerView = (RecyclerView) view.findViewById(R.id.dongtai_invite_fragment_recycle);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.fg_class_out_loadinglayout2);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.fg_class_out_refreshLayout);
        // A recreated view starts again from the first page instead of appending to rows the
        // fragment instance kept from its earlier view.
        datas.clear();
        page = 0;
        // initView must run before initData because the request callbacks call
        // adapter.notifyDataSetChanged and loadingLayout methods.
        initView();
        initData(page);
    }

    /**
     * The parameter shadows the page field, so the callbacks below see the value passed at call
     * time, not later changes to the field.
     */
    private void initData(int page) {
        Map<String, Object> map3 = new HashMap<>();
        map3.put("act", "021_1");
        map3.put("uid", uid);
        map3.put("utoken", token);
        map3.put("p1", 9);
        map3.put("s1", page);
        OkHttpUtil okHttpUtil3 = new OkHttpUtil(getActivity());
        // The query carries the token, uid, act 021_1, p1=9 and the current page value as s1.
        String url = "https://203.0.113.10/ajax/ajax.php?utoken=" + token + "&p1=9" + "&uid=" + uid + "&act=021_1" + "&s1=" + page;
        okHttpUtil3.get(url, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("66663488888", "" + data);
                Gson gson = new Gson();
                // Each list entry is copied into a JavaBean: id, money, txt, types and addtime go
                // into javabean1 to javabean5, which the adapter and the click handler read.
                CaiwuMingxi JiFenData = gson.fromJson(data, CaiwuMingxi.class);
                if (JiFenData.getData().getList() != null && JiFenData.getData().getList().size() != 0) {
                    for (int i = 0; i < JiFenData.getData().getList().size(); i++) {
                        final JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(JiFenData.getData().getList().get(i).getId());
                        javaBean.setJavabean2(JiFenData.getData().getList().get(i).getMoney());
                        javaBean.setJavabean3(JiFenData.getData().getList().get(i).getTxt());
                        javaBean.setJavabean4(JiFenData.getData().getList().get(i).getTypes());
                        javaBean.setJavabean5(JiFenData.getData().getList().get(i).getAddtime());
                        // Rows are appended, not replaced. A first page of 20 followed by a
                        // load-more of 20 leaves 40 rows, so every reset path clears datas before
                        // calling initData.
                        datas.add(javaBean);
                    }

                    if (JiFenData.getData().getList().size() == 0) {
                        if (page == 0) {
                            loadingLayout.showEmpty();
                        }
                    } else {
                        loadingLayout.showContent();
                    }
                    adapter.notifyDataSetChanged();
                } else if (datas.size() == 0) {
                    loadingLayout.showEmpty();
                }

            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                // The error text is parsed as JSON into ErrorData, and its msg is shown in a long
                // toast.
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Toast.makeText(getActivity(), errorData.getMsg(), Toast.LENGTH_LONG).show();


            }
        });
    }

    private void initView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DongtaiJifenFragmentAdapter10(datas, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerItemClickListener(new DongtaiJifenFragmentAdapter10.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position) {
                Intent intent = new Intent(getActivity(), CaiwuMingxiXiangqingActivity.class);
                // Position indexes datas, the list the adapter was built on, so it gives the
                // tapped row's javabean1 id. The type extra is "9", the same value as the p1 used
                // for the request.
                intent.putExtra("id", datas.get(Position).getJavabean1());
                intent.putExtra("type", "9");
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                // The refresh indicator closes after a fixed 2000 ms delay, whether or not the
                // request has returned by then.
                refreshlayout.finishRefresh(2000);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only load-more advances page. Two load-mores after a fresh list send s1=40.
                page = page + 20;
                initData(page);
                refreshlayout.finishLoadMore(2000);

            }
        });


        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载数据

                loadingLayout.showLoading();
                // Same reset as pull-to-refresh, but it first puts LoadingLayout into its loading
                // state, which showContent or showEmpty in onSuccess later replaces.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
            }
        });
    }
}
