/*
 * Shows a paged list of records for the signed-in user in a RecyclerView, wrapped by a
 * pull-to-refresh layout and a loading/empty-state layout. onViewCreated reads uid and token from
 * stored preferences, wires the adapter and listeners in initView, then requests the first page.
 * Each successful response is turned into JavaBean rows appended to the shared datas list that the
 * adapter renders. Pull-to-refresh, the retry button and a matching EventBus string all clear
 * datas and reset page to 0 before refetching, while load-more advances page by 20. The fragment
 * is registered with EventBus from onCreate until onDestroy.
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
import com.example.zmm.jiujiyun.adapter.DongtaiJifenFragmentAdapter6;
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

public class KetijifenFragment extends Fragment {
    RecyclerView recyclerView;
    LoadingLayout loadingLayout;
SmartRefreshLayout smartRefreshLayout;
    /**
     * 适配器
     */
    private  DongtaiJifenFragmentAdapter6 adapter;
    /**
     * 数据源集合
     */
    private List<JavaBean> datas = new ArrayList<>();
  /**
   * Read once in onViewCreated and placed into the query string of every request.
   */
  String uid,token;
    /**
     * Offset sent as s1; it is only ever reset to 0 or raised by 20 in onLoadMore, so successive
     * load-mores request 0, 20, 40 and so on.
     */
    int page = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime rather than just while its view exists,
        // pairing with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not resolved against
        // container.
        View view = View.inflate(getActivity(), R.layout.dongtai_jifen_fragment, null);
        return view;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Only this exact text, ignoring case, triggers a reload; other String events on the bus
        // are ignored. Rows are cleared and the adapter notified before the request, so stale rows
        // disappear at once and new rows start from offset 0.
        if ("Fragment_keti_success".equalsIgnoreCase(msg)) {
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

        // Must be read before initData runs, because the request builds its query from these
        // fields.
        uid= DefaultShared.getStringValue(getActivity(),"uid","");
        token=DefaultShared.getStringValue(getActivity(),"token","");
        recyclerView = (RecyclerView) view.findViewById(R.id.dongtai_invite_fragment_recycle);
        loadingLayout=(LoadingLayout)view.findViewById(R.id.fg_class_out_loadinglayout2);
        smartRefreshLayout=(SmartRefreshLayout) view.findViewById(R.id.fg_class_out_refreshLayout);
        // datas is a field that outlives the view, so this drops rows left from an earlier view of
        // the same fragment instance.
        datas.clear();  /**初始化界面*/
        // initView must run before the request because it creates the adapter that the response
        // callback notifies.
        initView();
        /**请求数据*/
        initData(page);


    }

    /**
     * 请求数据
     */
    private void initData(int page) {


        Map map = new HashMap<>();
        map.put("act", "012_1");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("p1",3);
        map.put("s1", page);

        // The query carries the credentials, p1=3 and the offset as s1; inside the callback, page
        // refers to this method's parameter, not the field.
        new OkHttpUtil(getActivity()).get("https://203.0.113.10/ajax/ajax.php?utoken=" + token + "&p1=3&uid=" + uid + "&act=021_1&s1=" + page, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.d("333333", response + "");
                Gson gson = new Gson();
                // Each parsed list item becomes a JavaBean holding id, money, txt, types and
                // addtime in fields 1 to 5, appended after existing rows so that load-more pages
                // accumulate.
                CaiwuMingxi jiFenData = gson.fromJson(response, CaiwuMingxi.class);
             if( jiFenData.getData().getList()!= null&&jiFenData.getData().getList().size()!=0){
                 for (int i=0;i< jiFenData.getData().getList().size();i++){
                     JavaBean javaBean=new JavaBean();
                     javaBean.setJavabean1( jiFenData.getData().getList().get(i).getId());//编号
                     javaBean.setJavabean2( jiFenData.getData().getList().get(i).getMoney());
                     javaBean.setJavabean3( jiFenData.getData().getList().get(i).getTxt());
                     javaBean.setJavabean4( jiFenData.getData().getList().get(i).getTypes());
                     javaBean.setJavabean5( jiFenData.getData().getList().get(i).getAddtime());//时间
                     datas.add(javaBean);
                 }

                 if (jiFenData.getData().getList().size()==0){
                     if (page==0){
                         loadingLayout.showEmpty();
                     }
                 }else {
                     // Any non-empty page switches the layout to its content state.
                     loadingLayout.showContent();
                 }
                 adapter.notifyDataSetChanged();
             }else {
                 // A null or empty list shows the empty state only when nothing has been loaded
                 // yet, so an empty load-more page leaves the rows already shown in place.
                 if (datas.size()==0){
                     loadingLayout.showEmpty();
                 }
             }



            }

            @Override
            public void onError(String error) {
                Log.d("333333444222222222222", error + "");
                Gson gson = new Gson();
                // The error text is parsed as JSON and its msg is shown in a long toast.
                ErrorData errorData = gson.fromJson(error, ErrorData.class);
                Toast.makeText(getActivity(), errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 设置适配器
     */
    private void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        /* 设置布局管理器为线性布局 */
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//设置管理器
        adapter = new DongtaiJifenFragmentAdapter6(datas, getActivity());
        recyclerView.setAdapter(adapter);//设置适配器
        /**
         * item点击事件
         */
        adapter.setRecyclerItemClickListener(new DongtaiJifenFragmentAdapter6.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position) {
                Intent intent = new Intent(getActivity(), CaiwuMingxiXiangqingActivity.class);
                // Position indexes datas directly, which matches the adapter because the adapter
                // was built on this same list; the detail screen gets the row id and the fixed
                // type "3".
                intent.putExtra("id", datas.get(Position).getJavabean1());
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts from the first page; finishRefresh(2000) closes the indicator after a
                // fixed delay, not when the response arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves the offset on by one page of 20 and appends, so after two load-mores page
                // is 40.
                page = page + 20;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 显示加载中
                 */
               loadingLayout.showLoading();
               datas.clear();
               adapter.notifyDataSetChanged();
               page = 0;
                //请求数据
                initData(page);
            }
        });
    }


}
