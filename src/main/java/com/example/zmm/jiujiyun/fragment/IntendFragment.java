/*
 * Shows a paged, vertically scrolling list from the server's "008_2" action, inside a
 * pull-to-refresh layout and a loading-state layout. onViewCreated reads the stored uid and token
 * and wires the list and listeners in initView. It then requests offset 0 through initData.
 * Refresh and retry reset the offset to 0 and clear the rows, while load-more moves the offset
 * forward by 20. Each successful response appends rows to datas and then notifies the adapter, so
 * page and datas are the state that the listeners and the network callback share.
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
import com.example.zmm.jiujiyun.adapter.InviteFragmentAdapter;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.Shichang;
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

import org.json.JSONException;

public class IntendFragment extends Fragment {
    /**
     * Rows gathered across pages. Every successful response appends to this list, and only
     * refresh, retry and view creation empty it.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private RecyclerView recyclerView;
    LoadingLayout Loadinglayout;
    SmartRefreshLayout refreshLayout;
    /**
     * Offset sent as s1, moved in steps of 20: 0 for the first request, 20 after one load-more, 40
     * after two.
     */
    private int page = 0;
    private InviteFragmentAdapter adapter;
    /**
     * Read once per view creation from DefaultShared, with "" as the default, and sent with every
     * request as uid and utoken.
     */
    String uid;
    String token;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.wodeshichang, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.invite_fragment_recycle);
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        Loadinglayout = view.findViewById(R.id.dingdan_fragment_loadinglayout);
        refreshLayout = view.findViewById(R.id.dingdan_fragment_refreshLayout);
        // The fragment object and this list can outlive its view, so clearing here keeps rows from
        // an earlier view from appearing twice when the view is rebuilt.
        datas.clear();
        // initView runs first so that adapter and Loadinglayout are assigned before initData's
        // callback uses them.
        initView();
        initData(page);
    }


    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //创建适配器
        adapter = new InviteFragmentAdapter(datas, getActivity());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                // Ends the refresh indicator after a fixed 2000 ms, however long the request
                // takes.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next block of 20 rows. Nothing is cleared, so the new rows land
                // after the ones already shown.
                page += 20;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        Loadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                initData(page);
                datas.clear();
                adapter.notifyDataSetChanged();
                Loadinglayout.showLoading();
            }
        });
    }

    /**
     * The page parameter, not the field, is what goes out as s1, and callers pass the field's
     * current value.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "008_2");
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
                // The response is parsed into Shichang. Each list entry's p1 to p6 is copied into
                // javabean1 to javabean6, and p5 is turned into text by string concatenation.
                Shichang shichang = gson.fromJson(data, Shichang.class);
                if (shichang.getData().getList() != null && shichang.getData().getList().size() != 0) {
                    for (int i = 0; i < shichang.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(shichang.getData().getList().get(i).getP1());
                        javaBean.setJavabean2(shichang.getData().getList().get(i).getP2());
                        javaBean.setJavabean3(shichang.getData().getList().get(i).getP3());
                        javaBean.setJavabean4(shichang.getData().getList().get(i).getP4());
                        javaBean.setJavabean5(shichang.getData().getList().get(i).getP5() + "");
                        javaBean.setJavabean6(shichang.getData().getList().get(i).getP6());
                        datas.add(javaBean);
                    }
                    if (shichang.getData().getList().size() == 0) {
                        Loadinglayout.showEmpty();
                    } else {
                        Loadinglayout.showContent();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty list keeps any rows already loaded. The empty view appears
                    // only when nothing has been loaded yet, so a load-more past the last page
                    // leaves the list as it is.
                    if (datas.size() == 0) {
                        Loadinglayout.showEmpty();
                    }
                }

            }

            @Override
            public void onError(String msg) {

                // Every failure switches to the error view, whose retry listener reloads from
                // offset 0.
                Loadinglayout.showError();
            }
        });
    }
}
