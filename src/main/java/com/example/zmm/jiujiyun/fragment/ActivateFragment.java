/*
 * Shows a paged list of people in a RecyclerView, each with avatar address, name, phone,
 * registration time, price and activation type, fetched from the server with pull-to-refresh,
 * load-more and a retry view. onViewCreated reads uid and token from DefaultShared, wires the
 * views and listeners, then requests offset 0. Each request posts the action code, uid, token and
 * offset s1. On success Gson parses the reply into Shichang, and each entry becomes a JavaBean
 * appended to datas, the same list the adapter reads. All listeners share the page field: refresh
 * and retry reset it to 0, and load-more adds 20.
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

public class ActivateFragment extends Fragment {
    private InviteFragmentAdapter adapter;
    /**
     * The adapter gets this exact list, so it must only be cleared and added to in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<JavaBean>datas=new ArrayList<>();
    private RecyclerView recyclerView;
    String uid;
    String token;
    /**
     * Offset sent as s1, not a page number: 0 for the first request, then 20, 40 and so on after
     * each load-more.
     */
    private int page=0;
    SmartRefreshLayout refreshLayout;
    LoadingLayout Loadinglayout;
    @Nullable
    @Override//加载布局
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View view=View.inflate(getActivity(), R.layout.wodeshichang,null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView=(RecyclerView)view.findViewById(R.id.invite_fragment_recycle);
        uid= DefaultShared.getStringValue(getActivity(),"uid","");
        token= DefaultShared.getStringValue(getActivity(),"token","");
        Loadinglayout=(LoadingLayout)view.findViewById(R.id.dingdan_fragment_loadinglayout);
        refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.dingdan_fragment_refreshLayout);
        // datas is a field and outlives the view, so it is emptied here to avoid appending page 0
        // to rows left over from an earlier view.
        datas.clear();
        // initView has to run before the request, because the request callback notifies the
        // adapter that initView creates.
        initView();
        initData(page);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new InviteFragmentAdapter(datas,getActivity());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //清空集合，从第一页重新加载
                datas.clear();
                adapter.notifyDataSetChanged();
                page=0;
                initData(page);
                // Closes the refresh header after a 2000 ms delay, independent of when the request
                // finishes.
                refreshlayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the offset by 20 before requesting; for example, 0 becomes 20 on the
                // first pull-up, and the reply is appended below the existing rows.
                page=page+20;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        Loadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新加载数据
                page=0;
                initData(page);
                datas.clear();
                adapter.notifyDataSetChanged();
                Loadinglayout.showLoading();
            }
        });
    }

    private void initData(int page) {
        //地址
        String path="https://203.0.113.10/ajax/ajax.php";
        Map<String,Object>map=new HashMap<>();
        map.put("act","008_2");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("s1",page);
        OkHttpUtil okHttpUtil=new OkHttpUtil(getActivity());
        okHttpUtil.post(path, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                //获取网络数据
                Gson gson=new Gson();
                Shichang shichang=gson.fromJson(data, Shichang.class);
               // A null or empty list shows the empty view only when nothing has been loaded yet,
               // so an empty later page leaves the current rows on screen.
               if (shichang.getData().getList()==null||shichang.getData().getList().size()==0){
                   if (datas.size()==0){
                       Loadinglayout.showEmpty();
                   }
               }else {
                    for (int i=0;i<shichang.getData().getList().size();i++){
                        JavaBean javaBean=new JavaBean();
                        javaBean.setJavabean1(shichang.getData().getList().get(i).getP1());//头像的地址
                        javaBean.setJavabean2(shichang.getData().getList().get(i).getP2());//姓名
                        javaBean.setJavabean3(shichang.getData().getList().get(i).getP3());//电话
                        javaBean.setJavabean4(shichang.getData().getList().get(i).getP4());//注册时间
                        // Appending an empty string converts the value of getP5 to text, so a
                        // numeric 18 is stored as "18".
                        javaBean.setJavabean5(shichang.getData().getList().get(i).getP5()+"");//价格
                        javaBean.setJavabean6(shichang.getData().getList().get(i).getP6());//类型（还没激活，9元激活，18元激活）
                        datas.add(javaBean);
                    }

                    if (shichang.getData().getList().size()==0){
                            Loadinglayout.showEmpty();
                    }else {
                        Loadinglayout.showContent();
                    }

                   adapter.notifyDataSetChanged();
               }

            }

            @Override
            public void onError(String msg) {
                // Any request failure switches to the error view, whose retry listener restarts
                // from offset 0.
                Loadinglayout.showError();
            }
        });
    }
}
