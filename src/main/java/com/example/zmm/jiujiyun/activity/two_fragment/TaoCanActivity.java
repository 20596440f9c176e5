/*
 * Shows a paged product list in a RecyclerView, fetching rows from a POST endpoint in steps of 20.
 * onCreate binds the views, reads the stored uid and token, sets up the list and asks for offset
 * 0. initData posts the request, and its callback turns each returned item into a JavaBean
 * appended to datas, then switches the loading layout between content, empty and error. The
 * refresh button clears the list and starts again from offset 0. The load-more button moves the
 * page field on by 20 before requesting, and a failed load-more moves it back.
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

public class TaoCanActivity extends AppCompatActivity {
    @BindView(R.id.baokuan_recycle)
    RecyclerView baokuanRecycle;

    @BindView(R.id.baokuan_title_text)
    TextView baokuanTitleText;
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;
    @BindView(R.id.shechi_baokuan_text)
    TextView baokuanText;
    /**
     * Offset of the last requested page, sent as s1; it moves in steps of 20 and is 0 for the
     * first page or after a refresh.
     */
    int page=0;
    @BindView(R.id.shechi_loading_progress2)
    ProgressBar loadingProgress2;
    @BindView(R.id.shechi_loading_progress)
    ProgressBar loadingProgress;
    String uid;
    String token;
    /**
     * Rows shown by the list. This list is handed to the adapter in initView, and the callback
     * appends to it and calls notifyDataSetChanged, so it grows across load-more calls until
     * refresh clears it.
     */
    List<JavaBean> datas = new ArrayList<>();
    SheChiPingAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_two_item_shechiping);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(TaoCanActivity.this);
        StatusBarUtils.setStatusBarTranslucent(TaoCanActivity.this);
        StatusBarUtils.StatusBarLightMode(TaoCanActivity.this);
        StatusBarUtils.setStatusBarTextColor(TaoCanActivity.this);
        // uid and token must be read before initData runs, because the request map copies them; a
        // missing key gives an empty string.
        uid = DefaultShared.getStringValue(TaoCanActivity.this, "uid", "");
        token = DefaultShared.getStringValue(TaoCanActivity.this, "token", "");
        initView();
        initData(page);
    }

    private void initView() {
        baokuanTitleText.setText("女神必备");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        baokuanRecycle.setLayoutManager(layoutManager);
        adapter = new SheChiPingAdapter(datas, TaoCanActivity.this);
        baokuanRecycle.setAdapter(adapter);
        // With nested scrolling off, an enclosing scrolling parent takes the scroll gestures
        // instead of the list.
        baokuanRecycle.setNestedScrollingEnabled(false);
    }

    /**
     * The callback checks this page parameter, not the field, so each callback sees the offset its
     * own request used even if the field has changed since.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist3");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 2);
        // s1 carries the row offset, e.g. 0 for the first load, then 20 and 40 for successive
        // load-more clicks.
        map.put("s1", page);
        OkHttpUtil okHttpUtil = new OkHttpUtil(TaoCanActivity.this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("5623523236655", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                // An absent or empty list means one of two things. With no rows held yet there is
                // nothing at all, so the empty page is shown; with rows held and an offset above 0
                // it is the end of a load-more, so the rows stay and the no-more-data text is
                // shown.
                if (baokuanData.getData().getList() == null || baokuanData.getData().getList().size() == 0) {
                    if (datas.size() == 0) {
                        loadingProgress.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showEmpty();//显示空页面
                        return;
                    }
                    if (page != 0) {
                        baokuanText.setText("没有更多数据了");
                        loadingProgress2.setVisibility(View.INVISIBLE);
                        Log.d("ddddddkkk99", "onSuccess: " + data);

                    }

                } else {
                    // Item fields map to JavaBean slots as pic to 1, title to 2, price to 3, snum
                    // to 4 and proid to 6; the adapters read the same slots.
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean4(baokuanData.getData().getList().get(i).getSnum());
                        javaBean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        datas.add(javaBean);

                    }
                    if (baokuanData.getData().getList().size() == 0) {
                        if (page == 0) {
                            loadingProgress.setVisibility(View.INVISIBLE);
                            fgClassOutLoadinglayout2.showEmpty();//显示空页面
                        }
                    } else {
                        // Rows arrived, so both spinners stop, the first-load one and the
                        // load-more one, and the loading layout shows the list.
                        loadingProgress.setVisibility(View.INVISIBLE);
                        loadingProgress2.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showContent();

                    }
                    // Redraw after appending so the new rows appear below those already held.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                //加载失败：停止转圈，显示失败页，加载更多的页码退回
                loadingProgress.setVisibility(View.INVISIBLE);
                loadingProgress2.setVisibility(View.INVISIBLE);
                fgClassOutLoadinglayout2.showError();
                // A failed load-more undoes its 20-step advance on the field. After clicks to 20
                // and 40, a failure at 40 sets the field back to 20, so the next click asks for 40
                // again; a failed first page leaves it at 0.
                if (page != 0) {
                    TaoCanActivity.this.page -= 20;
                }
            }
        });
    }

    /**
     * One handler serves three buttons, told apart by view id: the back image closes the screen,
     * refresh restarts, and load-more fetches the next page.
     */
    @OnClick({R.id.baokuan_title_image, R.id.shechi_number_refresh, R.id.shechi_number_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baokuan_title_image:
                finish();
                break;
            case R.id.shechi_number_refresh:
                // Clear and redraw before refetching so old rows don't linger, and reset the field
                // to 0 so later load-more clicks count from the first page.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(0);
                loadingProgress.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk1000", "onSuccess: " + page);
                break;
            case R.id.shechi_number_upload:
                // Advance first so the request and the field agree on the new offset.
                page += 20;
                initData(page);
                loadingProgress2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
