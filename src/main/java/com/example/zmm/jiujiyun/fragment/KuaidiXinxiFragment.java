/*
 * Shows a paged list of the user's orders of type 2 in a pull-to-refresh RecyclerView.
 * onViewCreated reads the stored uid and token, wires the views in initView, then fetches the
 * first batch through initData. Pull-to-refresh, load-more, the retry button and a "tuihuo"
 * EventBus string each reset or advance the page offset and call initData again. Each successful
 * response is parsed with Gson, its nested order groups are flattened into JavaBean rows appended
 * to the shared list, and the adapter holding that same list is notified. The LoadingLayout
 * switches between loading, empty and content depending on whether rows exist.
 */
package com.example.zmm.jiujiyun.fragment;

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
import com.example.zmm.jiujiyun.adapter.DingdanFragmentRecycleAdapter;
import com.example.zmm.jiujiyun.data.DingDan;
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

public class KuaidiXinxiFragment extends Fragment {

    RecyclerView fgClassOutGridview;
    SmartRefreshLayout fgClassOutRefreshLayout;
    LoadingLayout fgClassOutLoadinglayout;


    /**
     * Backing rows shared by reference with the adapter; it is only cleared and appended in place,
     * never reassigned, so notifyDataSetChanged reflects every change.
     */
    List<JavaBean> list = new ArrayList<>();
    /**
     * Read from stored preferences each time the view is created, defaulting to an empty string;
     * sent with every request and passed to the adapter.
     */
    String uid, token;
    /**
     * A row offset rather than a page number: it is sent as s1 and grows by 20 per load-more, so
     * after two load-mores it is 40. Refresh, retry and a "tuihuo" event reset it to 0.
     */
    int page = 0;
    DingdanFragmentRecycleAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so string events are received for the whole
        // fragment lifetime, including while no view exists.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.xitong_information_fragment2, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");

        fgClassOutGridview = (RecyclerView) view.findViewById(R.id.fg_class_out_gridview4);
        fgClassOutRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.fg_class_out_refreshLayout);
        fgClassOutLoadinglayout = (LoadingLayout) view.findViewById(R.id.fg_class_out_loadinglayout2);
        // The list field outlives the view, so rows from an earlier view of this fragment instance
        // are dropped before the first fetch.
        list.clear();
        // initView must run before initData, because the response handler and the refresh
        // listeners use the adapter that initView creates.
        initView();
        initData(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("tuihuo".equalsIgnoreCase(event)) {
            list.clear();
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

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fgClassOutGridview.setLayoutManager(layoutManager);
        // The adapter gets the same list instance plus the credentials, which is why later
        // in-place edits to list show up after a notify.
        adapter = new DingdanFragmentRecycleAdapter(list, getActivity(), uid, token);
        fgClassOutGridview.setAdapter(adapter);

        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Starts over from offset 0 with an empty list; the spinner closes after a fixed
                // 2000 ms delay, independent of when the response arrives.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                refreshlayout.finishRefresh(2000);

            }
        });
        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves the offset forward by one batch of 20; existing rows stay and the next
                // batch is appended to them.
                page = page + 20;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to offset 0, empties the rows and puts the LoadingLayout into its loading
                // state until a response switches it to empty or content.
                page = 0;
                initData(page);
                list.clear();
                adapter.notifyDataSetChanged();
                fgClassOutLoadinglayout.showLoading();
            }
        });
    }

    /**
     * The parameter shadows the page field, so the callbacks below see the offset requested by
     * this call even if the field changes before the reply.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "myorder");
        // types 2 selects this tab's order category and s1 carries the row offset; uid and utoken
        // identify the user.
        map.put("types", 2);
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("s1", page);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d(OkHttpUtil.TAG, "ddddd4 " + data);
                Gson gson = new Gson();
                // The whole body is mapped to DingDan, and getData() is used without a null check,
                // so the handler expects a data object in every successful reply.
                DingDan dingDan = gson.fromJson(data, DingDan.class);

                JavaBean javaBean = new JavaBean();
                // A null or empty order list shows the empty state only when no rows exist yet, so
                // a load-more that returns nothing keeps the rows already on screen.
                if (dingDan.getData().getOrderlist() == null || dingDan.getData().getOrderlist().size() == 0) {
                    if (list.size() == 0) {
                        fgClassOutLoadinglayout.showEmpty();
                    }
                } else {
                    // orderlist is a list of groups; the nested loops flatten every order of every
                    // non-empty group into one row each, in response order. Groups of sizes 2 and
                    // 3 add 5 rows.
                    for (int i = 0; i < dingDan.getData().getOrderlist().size(); i++) {
                        if (dingDan.getData().getOrderlist().get(i) != null && dingDan.getData().getOrderlist().get(i).size() != 0) {
                            for (int j = 0; j < dingDan.getData().getOrderlist().get(i).size(); j++) {
                                // A fresh bean per order, so each row in the list is a distinct
                                // object.
                                javaBean = new JavaBean();

                                // Copies the order's fields into the bean's numbered setters one
                                // by one.
                                javaBean.setList3(dingDan.getData().getOrderlist().get(i).get(j).getProlist());
                                javaBean.setJavabean6(dingDan.getData().getOrderlist().get(i).get(j).getAllprice());
                                javaBean.setJavabean7(dingDan.getData().getOrderlist().get(i).get(j).getFahuotime());
                                javaBean.setJavabean8(dingDan.getData().getOrderlist().get(i).get(j).getOrderbianhao());
                                Log.d("1133555554441", "onSuccess: " + dingDan.getData().getOrderlist().get(i).get(j).getOrderbianhao());
                                javaBean.setJavabean9(dingDan.getData().getOrderlist().get(i).get(j).getOrderid());
                                javaBean.setJavabean10(dingDan.getData().getOrderlist().get(i).get(j).getOrdertime());
                                Log.d("1133555554441", "onSuccess: " + dingDan.getData().getOrderlist().get(i).get(j).getOrdertime());
                                javaBean.setJavabean11(dingDan.getData().getOrderlist().get(i).get(j).getTypes());
                                javaBean.setJavabean13(dingDan.getData().getOrderlist().get(i).get(j).getShouhuotime());
                                javaBean.setJavabean14(dingDan.getData().getOrderlist().get(i).get(j).getZtname());
                                javaBean.setJavabean15(dingDan.getData().getOrderlist().get(i).get(j).getKdxinxi());

                                list.add(javaBean);
                            }
                            if (dingDan.getData().getOrderlist().size() == 0) {
                                fgClassOutLoadinglayout.showEmpty();
                            } else {
                                // Content is shown once a non-empty group has added rows, and the
                                // adapter is notified after each such group.
                                fgClassOutLoadinglayout.showContent();
                            }
                            adapter.notifyDataSetChanged();
                        } else if (list.size() == 0) {
                            fgClassOutLoadinglayout.showEmpty();
                        }
                    }
                }
            }


            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Toast.makeText(getActivity(), errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
