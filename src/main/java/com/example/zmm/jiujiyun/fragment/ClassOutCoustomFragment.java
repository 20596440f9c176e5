/*
 * Shows a vertical product list for the category id passed to newInstance, reloading it from the
 * start each time the lazy fragment resumes. onCreateViewLazy must run first: it inflates and
 * binds the views and reads the stored uid and token. onResumeLazy then calls initView, which
 * clears the shared datas list and attaches a new HomeRecommendAdapter before initData posts the
 * "prolist" request. On success each returned product becomes a JavaBean row appended to datas,
 * and the loading layout switches to content, empty or error.
 */
package com.example.zmm.jiujiyun.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.HomeRecommendAdapter;
import com.example.zmm.jiujiyun.data.Goods_detail;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ClassOutCoustomFragment extends LazyFragment {
    /**
     * Holds the rows the adapter draws; it is the same list object handed to HomeRecommendAdapter,
     * so rows appended here show after notifyDataSetChanged.
     */
    private List<JavaBean> datas;
    private Activity activity;
    private HomeRecommendAdapter adapter;
    @BindView(R.id.fg_class_out_gridview)
    RecyclerView fgClassOutGridview;
    @BindView(R.id.fg_class_out_refreshLayout)
    SmartRefreshLayout fgClassOutRefreshLayout;

    @BindView(R.id.fg_class_out_loadinglayout)
    LoadingLayout fgClassOutLoadinglayout;
    /**
     * Starts at 1 and is never changed in this class.
     */
    private int page = 1;
    /**
     * Category id sent as "procid"; it is filled from the arguments in initView, so it is still ""
     * before the first resume.
     */
    private String id = "";
    String uid;
    String token;


    /**
     * Stores the id in the arguments bundle under "id", the key initView reads back, so a fragment
     * built without this factory has no id to load.
     */
    public static ClassOutCoustomFragment newInstance(String id) {
        ClassOutCoustomFragment classOutCoustomFragment = new ClassOutCoustomFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        classOutCoustomFragment.setArguments(args);
        return classOutCoustomFragment;
    }

    /*初始化参数*/
    public ClassOutCoustomFragment() {
        super();
        // The list is created once here, so it outlives view re-creation and is only emptied by
        // initView.
        datas = new ArrayList<>();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        Log.e("onCreateViewLazy bidu", "===========onCreateViewLazy bidu");
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_classout_coustom);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // root view it inflates.
        ButterKnife.bind(this, getRootView());
        activity = getActivity();
        // Missing credentials default to "", and the request then sends empty uid and utoken
        // values.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");

    }


    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        Log.e("onStartLazy bidu", "===========onCreateViewLazy bidu");
    }

    @Override
    protected void onResumeLazy() {
        Log.e("onResumeLazy bidu", "===========onResumeLazy bidu");
        super.onResumeLazy();
        // Because initView runs on every lazy resume, each return to this fragment clears the list
        // and fetches it again.
        initView();

    }


    /**
     * Posts act=prolist with types 0, the credentials and the category id; a success body goes to
     * parseClassOutCoustomJson and a failure shows the error state.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist");
        map.put("types", 0);
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("procid", id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                parseClassOutCoustomJson(data);

            }

            @Override
            public void onError(String msg) {
                fgClassOutLoadinglayout.showError();
            }
        });

    }

    /*解析商品列表*/
    private void parseClassOutCoustomJson(String data) {

        Gson gson = new Gson();
        Goods_detail goods_detail = gson.fromJson(data, Goods_detail.class);

        // A null or empty product list falls to the else branch, which shows the empty state only
        // when no rows were added earlier.
        if (goods_detail.getData().getList() != null && goods_detail.getData().getList().size() != 0) {

            for (int i = 0; i < goods_detail.getData().getList().size(); i++) {


                // Field mapping: title to javabean1, pic to 2, oldprice to 3, snum to 4, price to
                // 5, proid to 6.
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(goods_detail.getData().getList().get(i).getTitle());
                Log.d(OkHttpUtil.TAG, "ddddd " + goods_detail.getData().getList().get(i).getTitle());
                javaBean.setJavabean2(goods_detail.getData().getList().get(i).getPic());
                javaBean.setJavabean3(goods_detail.getData().getList().get(i).getOldprice());
                javaBean.setJavabean4(goods_detail.getData().getList().get(i).getSnum());
                javaBean.setJavabean5(goods_detail.getData().getList().get(i).getPrice());
                javaBean.setJavabean6(goods_detail.getData().getList().get(i).getProid());
                // Pay types become a nested row list (name in javabean10, p1 in 11, paytypeid in
                // 21); a product without them keeps list1 unset.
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


            //数据加载完成
            if (goods_detail.getData().getList().size() == 0) {
                if (page == 0) {
                    fgClassOutLoadinglayout.showEmpty();  //显示空状态
                }
            } else {
                //显示成功状态
                fgClassOutLoadinglayout.showContent();
            }
            // One notify after the whole batch; the adapter already exists because initView
            // creates it before calling initData.
            adapter.notifyDataSetChanged();
        } else if (datas.size() == 0) {
            //显示空状态
            fgClassOutLoadinglayout.showEmpty();

        }
    }

    /*初始化界面*/
    private void initView() {
        // getArguments() is set only when the fragment was built through newInstance.
        id = getArguments().getString("id");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fgClassOutGridview.setLayoutManager(layoutManager);
        // Clearing before the new adapter is attached stops a repeated resume from showing the
        // same products twice.
        datas.clear();
        adapter = new HomeRecommendAdapter(datas, getActivity());
        fgClassOutGridview.setAdapter(adapter);
        initData(page);
    }

}
