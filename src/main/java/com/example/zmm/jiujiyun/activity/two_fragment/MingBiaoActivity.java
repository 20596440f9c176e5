/*
 * Shows two separately paged product lists filled from the same endpoint: a horizontal list
 * requested with types 2 and a vertical list requested with types 1. onCreate binds the views,
 * reads uid and token, builds both adapters and then asks for the first page of each list. Each
 * response is parsed with Gson and its items are appended to that list's backing collection before
 * the adapter is notified. Refresh buttons clear one list and reset its offset to 0, and load-more
 * buttons raise the offset by 20 before asking again; onError lowers a nonzero offset by 20. Each
 * list has its own offset, data list, adapter, spinners, LoadingLayout and status text, so the two
 * flows share only uid and token.
 */
package com.example.zmm.jiujiyun.activity.two_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.HuaZhuangPingAdapter;
import com.example.zmm.jiujiyun.adapter.SheChiPingAdapter;
import com.example.zmm.jiujiyun.data.BaokuanData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MingBiaoActivity extends AppCompatActivity {
    /**
     * Read once in onCreate from DefaultShared, with "" as the default, and sent with every
     * request as uid and utoken.
     */
    String uid;
    String token;
    @BindView(R.id.baokuan_recycle)
    RecyclerView baokuanRecycle;
    @BindView(R.id.baokuan_recycle2)
    RecyclerView baokuanRecycle2;
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;
    @BindView(R.id.fg_class_out_loadinglayout3)
    LoadingLayout fgClassOutLoadinglayout3;
    @BindView(R.id.ming_loading_progress2)
    ProgressBar loadingProgress2;
    @BindView(R.id.ming_baokuan_text)
    TextView baokuanText;
    @BindView(R.id.ming_loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.ming_baokuan_text2)
    TextView baokuanText2;
    @BindView(R.id.ming_loading_progress3)
    ProgressBar loadingProgress3;
    @BindView(R.id.ming_loading_progress4)
    ProgressBar loadingProgress4;
    /**
     * Built over datas; the code only mutates datas in place and then calls notifyDataSetChanged,
     * so the list object is never replaced.
     */
    HuaZhuangPingAdapter adapter;
    /**
     * These are item offsets sent as s1, not page numbers: they step by 20, so the third load-more
     * tap on a list sends 60.
     */
    int page = 0;
    int page2 = 0;
    List<JavaBean> datas = new ArrayList<>();
    List<JavaBean> datas2 = new ArrayList<>();
    SheChiPingAdapter adapter2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_two_item_mingbiao);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Read before the first requests below, which put both values into their request maps.
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        // Must run before the requests, because their callbacks call notifyDataSetChanged on the
        // adapters created here.
        initView();
        initData(page);
        initData2(page2);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        baokuanRecycle.setLayoutManager(layoutManager);
        adapter = new HuaZhuangPingAdapter(datas, this);
        baokuanRecycle.setAdapter(adapter);
        baokuanRecycle.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        baokuanRecycle2.setLayoutManager(layoutManager2);
        adapter2 = new SheChiPingAdapter(datas2, this);
        baokuanRecycle2.setAdapter(adapter2);
        baokuanRecycle2.setNestedScrollingEnabled(false);

    }

    /**
     * The parameter shadows the field: inside the callback, page is the value passed in, while
     * onError changes the field through MingBiaoActivity.this.page.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist3");
        map.put("uid", uid);
        map.put("utoken", token);
        // The only request difference from initData2 is types 2 here versus 1 there.
        map.put("types", 2);
        map.put("s1", page);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("ddddddkkk", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                // A null or empty list shows the empty page if nothing has been loaded yet; if
                // items are already shown and this was a load-more (offset not 0), it shows the
                // no-more-data text and hides the footer spinner. Example: a load-more at 40 that
                // returns nothing keeps the 40 items already shown and shows the text.
                if (baokuanData.getData().getList() == null || baokuanData.getData().getList().size() == 0) {
                    //做当前无数据处理
                    if (datas.size() == 0) {
                        loadingProgress.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showEmpty();
                    } else {
                        if (page != 0) {
                            baokuanText.setText("没有更多数据了");
                            loadingProgress2.setVisibility(View.INVISIBLE);
                            Log.d("ddddddkkk99", "onSuccess: " + data);
                        }
                    }
                } else {
                    // Each item's pic, title, price, oldprice and proid are copied into JavaBean
                    // slots 1, 2, 3, 4 and 6.
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean4(baokuanData.getData().getList().get(i).getOldprice());
                        javaBean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        datas.add(javaBean);
                    }
                    if (baokuanData.getData().getList().size() == 0) {
                        if (page == 0) {
                            loadingProgress.setVisibility(View.INVISIBLE);
                            fgClassOutLoadinglayout2.showEmpty();
                        }

                    } else {
                        // Both spinners are hidden because either a first load or a load-more
                        // could have started this request.
                        loadingProgress.setVisibility(View.INVISIBLE);
                        loadingProgress2.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showContent();
                    }
                    // Items are appended rather than replacing the old ones, so each load-more
                    // makes the list longer.
                    adapter.notifyDataSetChanged();
                }
            }

            // Rolling back the offset makes the next load-more tap ask for the same offset again.
            // Example: a tap raises 20 to 40, the request fails, the field returns to 20, and the
            // next tap sends 40 again.
            @Override
            public void onError(String msg) {
                //加载失败：停止转圈，显示失败页，加载更多的页码退回
                loadingProgress.setVisibility(View.INVISIBLE);
                loadingProgress2.setVisibility(View.INVISIBLE);
                fgClassOutLoadinglayout2.showError();
                if (page != 0) {
                    MingBiaoActivity.this.page -= 20;
                }
            }
        });
    }

    /**
     * Same flow as initData for the second list, using types 1, page2, datas2, adapter2,
     * loadingProgress3 and 4, fgClassOutLoadinglayout3 and baokuanText2.
     */
    private void initData2(int page2) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist3");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 1);
        map.put("s1", page2);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("ddddddkkk", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                if (baokuanData.getData().getList() == null || baokuanData.getData().getList().size() == 0) {
                    //做当前无数据处理
                    if (datas2.size() == 0) {
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showEmpty();
                    } else {
                        if (page2 != 0) {
                            baokuanText2.setText("没有更多数据了");
                            loadingProgress4.setVisibility(View.INVISIBLE);
                            Log.d("ddddddkkk99", "onSuccess: " + data);
                        }
                    }
                } else {
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        javaBean.setJavabean4(baokuanData.getData().getList().get(i).getOldprice());
                        datas2.add(javaBean);
                    }
                    if (baokuanData.getData().getList().size() == 0) {
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showEmpty();
                    } else {
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        loadingProgress4.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showContent();
                    }
                    adapter2.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                //加载失败：停止转圈，显示失败页，加载更多的页码退回
                loadingProgress3.setVisibility(View.INVISIBLE);
                loadingProgress4.setVisibility(View.INVISIBLE);
                fgClassOutLoadinglayout3.showError();
                // Lowers the field, not the parameter, so a failed load-more at 20 leaves page2 at
                // 0.
                if (page2 != 0) {
                    MingBiaoActivity.this.page2 -= 20;
                }
            }
        });
    }

    /**
     * Bound to five views; each case switches on the clicked view's id.
     */
    @OnClick({R.id.baokuan_title_image, R.id.ming_number_refresh, R.id.ming_number_upload, R.id.ming_number_refresh2, R.id.ming_number_upload2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baokuan_title_image:
                finish();
                break;
            case R.id.ming_number_refresh:
                // Clearing and notifying first removes the old items while the new request is
                // pending. Resetting the offset to 0 makes the next load-more start again at 20.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(0);
                // The spinner is shown after the call is made, and the callback hides it again on
                // success, empty or error.
                loadingProgress.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk1000", "onSuccess: " + page);
                break;
            case R.id.ming_number_refresh2:
                datas2.clear();
                adapter2.notifyDataSetChanged();
                page2 = 0;
                initData2(0);
                loadingProgress3.setVisibility(View.VISIBLE);
                break;
            case R.id.ming_number_upload:
                // The offset is raised before the request; onError undoes this if the request
                // fails.
                page += 20;
                initData(page);
                loadingProgress2.setVisibility(View.VISIBLE);
                break;
            case R.id.ming_number_upload2:
                page2 += 20;
                initData2(page2);
                loadingProgress4.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: " + page2);
                break;
        }
    }
}
