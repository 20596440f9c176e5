/*
 * Shows one tab of product entries in a RecyclerView, each with picture address, title, buyer
 * count, old price, price and product id, paged from the server with pull-to-refresh, load-more
 * and a retry view. The host must call setData before the view is created. initView hands types to
 * the adapter and each request sends act and types_number, so one class can serve several list
 * kinds. Gson parses each reply into Product_list, and its entries are copied into JavaBeans
 * appended to datas, the list the adapter shares. Refresh and retry restart at offset 0, and
 * load-more adds 20.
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
import com.example.zmm.jiujiyun.adapter.ChangpingLiebiaoFragmentAdapter;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.Product_list;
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

//这是活动商品条（活动商品类fragment的viewpager的列表条Fragment）
public class ChangpingLiebiaoFragment extends Fragment {
    private ChangpingLiebiaoFragmentAdapter adapter;
    private List<JavaBean>datas=new ArrayList<>();
    private RecyclerView recyclerView;
    String uid;
    String token;
    /**
     * These four are set only by setData and are read when the view is built and on every request;
     * without setData they stay null.
     */
    private String id;
    private String act;
    private String types;
    private String types_number;
    SmartRefreshLayout refreshLayout;
    LoadingLayout loadinglayout;
    int page=0;
    //设置列表请求所需的参数
    public void setData(String id,String act,String types,String types_number){
        this.id=id;
        this.act=act;
        this.types=types;
        this.types_number=types_number;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=View.inflate(getActivity(), R.layout.wodeshichang,null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uid= DefaultShared.getStringValue(getActivity(),"uid","");
        token= DefaultShared.getStringValue(getActivity(),"token","");
        recyclerView=(RecyclerView)view.findViewById(R.id.invite_fragment_recycle);
        refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.dingdan_fragment_refreshLayout);
        loadinglayout=(LoadingLayout)view.findViewById(R.id.dingdan_fragment_loadinglayout);
        // datas and page are fields that survive view re-creation, so both are reset before the
        // first request.
        datas.clear();
        page=0;
        initView();
        initData(page);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // types only goes to the adapter; the server receives types_number instead.
        adapter=new ChangpingLiebiaoFragmentAdapter(datas,getActivity(),types);
        recyclerView.setAdapter(adapter);

        //设置上拉加载下拉刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page=0;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, starting from 0, two pull-ups send an s1 of 20 and then 40, and
                // each reply is appended below the existing rows.
                page=page+20;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        loadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                loadinglayout.showLoading();
                // Rows are cleared and the adapter notified before the new request is sent, so no
                // stale row stays visible while loading.
                datas.clear();
                adapter.notifyDataSetChanged();
                page=0;
                initData(page);
            }
        });
    }

    private void initData(int page) {

        //路径
        String path="https://203.0.113.10/ajax/ajax.php";
        Map<String,Object>map=new HashMap<>();
        // act comes from setData, so the server action depends on how the host configured this
        // fragment.
        map.put("act",act);
        map.put("utoken",token);
        map.put("uid",uid);
        map.put("types",types_number);
        map.put("s1",page);

        OkHttpUtil okHttpUtil=new OkHttpUtil(getActivity());
        okHttpUtil.post(path, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Gson gson=new Gson();
                Product_list product_list=gson.fromJson(data, Product_list.class);
                //判断获取的数据，是否为空
                if (product_list.getData().getList()==null||product_list.getData().getList().size()==0){
                    // Reached for a null or empty list; the empty view appears only when no rows
                    // exist, so an empty later page keeps the earlier rows.
                    if (datas.size()==0){
                        loadinglayout.showEmpty();
                    }
                }else {
                    // Each entry maps in order to a new bean: pic, title, snum, oldprice, price
                    // and proid fill javabean1 to javabean6.
                    for (int i=0;i<product_list.getData().getList().size();i++){
                        JavaBean javaBean=new JavaBean();
                        javaBean.setJavabean1(product_list.getData().getList().get(i).getPic());//商品图片的地址
                        javaBean.setJavabean2(product_list.getData().getList().get(i).getTitle());//商品标题
                        javaBean.setJavabean3(product_list.getData().getList().get(i).getSnum());//多少人抢购
                        javaBean.setJavabean4(product_list.getData().getList().get(i).getOldprice());//原价价格
                        javaBean.setJavabean5(product_list.getData().getList().get(i).getPrice());//现在价格元
                        javaBean.setJavabean6(product_list.getData().getList().get(i).getProid());//商品的id号
                        datas.add(javaBean);
                    }

                    if (product_list.getData().getList().size()==0){
                        if (page==0){
                            loadinglayout.showEmpty();
                        }
                    }else {
                        // Any non-empty reply switches the LoadingLayout to content, including
                        // after a retry has shown the loading view.
                        loadinglayout.showContent();
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request shows the error view for any offset, including a load-more; its
                // retry starts again at 0.
                loadinglayout.showError();
            }
        });
    }
}
