/*
 * Lists transaction records from the server's "006_2" action in a vertical RecyclerView, paged by
 * a 20-row offset with pull-to-refresh and load-more. The fragment subscribes to the default
 * EventBus for its whole lifetime, from onCreate to onDestroy. A "Selling_success" string posted
 * on the bus clears the list and reloads it from offset 0. onViewCreated reads the stored uid and
 * token, sets up the adapter and listeners in initView, and then fetches the first page. Each
 * success maps addtime, id, money and types into JavaBean rows, which are appended to datas before
 * the adapter is notified.
 */
package com.example.zmm.jiujiyun.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.DongtaiJifenFragmentAdapter2;
import com.example.zmm.jiujiyun.data.DongtaiJifenDaijiaoyi;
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

public class JiaoyiwanchengFragment extends Fragment {
    /**
     * Offset sent as s1. It is reset to 0 by refresh, retry and the sale event and raised by 20 on
     * each load-more.
     */
    int page = 0;
    /**
     * Rows appended across pages. It is passed to the adapter, and every change here is followed
     * by notifyDataSetChanged.
     */
    private List<JavaBean> datas = new ArrayList<>();
    RecyclerView recyclerView;
    private DongtaiJifenFragmentAdapter2 adapter;
    String uid;
    String token;
    LoadingLayout fgClassOutLoadinglayout;
    SmartRefreshLayout fgClassOutRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, which keeps the bus from
        // holding this fragment after it is destroyed.
        EventBus.getDefault().register(this);// 订阅
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dongtai_jifen_fragment, null);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        recyclerView = view.findViewById(R.id.dongtai_invite_fragment_recycle);
        fgClassOutRefreshLayout = view.findViewById(R.id.fg_class_out_refreshLayout);
        // The two layouts are looked up before initView, which attaches listeners to both.
        fgClassOutLoadinglayout = view.findViewById(R.id.fg_class_out_loadinglayout2);
        initView();
        initData(page);

    }
    /**
     * Delivered on the main thread, so the list and adapter can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only this string, in any letter case, triggers a reload. Other String events posted to
        // the bus are ignored.
        if ("Selling_success".equalsIgnoreCase(event)) {
            // Empties the list before asking for offset 0 so that the reloaded first page does not
            // stack onto the old rows.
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

    /**
     * Sends the action code, credentials and the given offset. The response callback only appends
     * rows; clearing is left to the callers.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "006_2");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("s1", page);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Gson gson = new Gson();
                DongtaiJifenDaijiaoyi jiFenData = gson.fromJson(data, DongtaiJifenDaijiaoyi.class);

                if (jiFenData.getData().getList() != null && jiFenData.getData().getList().size() != 0) {
                    for (int i = 0; i < jiFenData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        // Each entry becomes a row: addtime, id and money go to javabean1 to
                        // javabean3, and types is turned into text for javabean4.
                        javaBean.setJavabean1(jiFenData.getData().getList().get(i).getAddtime());
                        javaBean.setJavabean2(jiFenData.getData().getList().get(i).getId());
                        javaBean.setJavabean3(jiFenData.getData().getList().get(i).getMoney());
                        javaBean.setJavabean4(jiFenData.getData().getList().get(i).getTypes() + "");
                        datas.add(javaBean);
                    }
                    if (jiFenData.getData().getList().size() == 0) {
                        if (page == 0) {
                            fgClassOutLoadinglayout.showEmpty();
                        }
                    } else {
                        // At least one entry arrived, so the list view replaces the loading, empty
                        // or error state.
                        fgClassOutLoadinglayout.showContent();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty list shows the empty view only when no rows exist yet. A
                    // load-more that returns nothing keeps the earlier pages on screen.
                    if (datas.size() == 0) {
                        fgClassOutLoadinglayout.showEmpty();
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //创建适配器
        adapter = new DongtaiJifenFragmentAdapter2(datas, getActivity());
        recyclerView.setAdapter(adapter);
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                // Closes the refresh indicator after a fixed 2000 ms, whether or not the response
                // has arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with offset 20 the next request asks for offset 40, and its rows
                // are added after the current ones.
                page += 20;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading view first, then clears the list and requests offset 0 again.
                fgClassOutLoadinglayout.showLoading();
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
            }
        });

    }
}
