/*
 * Shows a vertical list of products fetched page by page from the server with act prolist4, with a
 * refresh button that reloads from offset 0 and a load-more button that moves the offset forward
 * by 20. onCreate binds the views, reads uid and token from shared preferences, sets up the
 * adapter over datas2, then requests offset 0. Each reply is parsed with Gson into BaokuanData and
 * appended to datas2, which the adapter reads directly, so the list has to change before
 * notifyDataSetChanged is called. The page2 field holds the offset of the latest request and is
 * stepped back when that request fails.
 */
package com.example.zmm.jiujiyun.activity.one_fragment;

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
import com.example.zmm.jiujiyun.adapter.ZhuanGuiAdapter2;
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

public class ZhichiJifenActivity extends AppCompatActivity {

    /**
     * Holds the same datas2 instance, so clearing or appending to datas2 changes what it shows
     * once it is notified.
     */
    ZhuanGuiAdapter2 adapter2;
    String uid, token;
    /**
     * Offset sent as s1: 20 is added on each load-more, it goes back to 0 on refresh, and 20 is
     * taken off again when a request fails.
     */
    int page2 = 0;
    List<JavaBean> datas2 = new ArrayList<>();
    @BindView(R.id.haowu_recycle4)
    RecyclerView haowuRecycle2;
    @BindView(R.id.fg_class_out_loadinglayout3)
    LoadingLayout fgClassOutLoadinglayout3;
    @BindView(R.id.haowu_baokuan_text2)
    TextView baokuanText2;
    @BindView(R.id.haowu_loading_progress3)
    ProgressBar loadingProgress3;
    @BindView(R.id.haowu_loading_progress4)
    ProgressBar loadingProgress4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_one_item_zhichi_jifen);
        // Binding has to come before initView and the first request, because the annotated view
        // fields stay null until then.
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this); //状态栏透明
        StatusBarUtils.StatusBarLightMode(this); //设置状态栏字体颜色为黑色
        StatusBarUtils.setStatusBarTextColor(this);
        // Empty string when nothing is stored; this screen reads uid and token but does not put
        // them in its request.
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        initView();
        initData2(page2);
    }

    private void initView() {
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        haowuRecycle2.setLayoutManager(layoutManager2);
        adapter2 = new ZhuanGuiAdapter2(datas2, this);
        haowuRecycle2.setAdapter(adapter2);
        // Stops this RecyclerView from taking part in nested scrolling with its parent layout.
        haowuRecycle2.setNestedScrollingEnabled(false);
    }

    /**
     * The parameter shadows the field, so the callbacks below see the offset this request was sent
     * with, not any later value of the field.
     */
    private void initData2(int page2) {

        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist4");
        map.put("s1", page2);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Log.d("mnmnmnertt", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                // Only a non-null, non-empty list is appended; each item copies pic, title, price
                // and proid into JavaBean slots 1, 2, 3 and 6 for the adapter.
                if (baokuanData.getData().getList() != null && baokuanData.getData().getList().size() != 0) {
                    //加载数据
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        datas2.add(javaBean);
                    }
                    if (baokuanData.getData().getList().size() == 0) {

                        loadingProgress3.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showEmpty();

                    } else {
                        // Both spinners are hidden because the same reply path answers a refresh
                        // and a load-more.
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        loadingProgress4.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showContent();
                    }
                    adapter2.notifyDataSetChanged();
                } else if (datas2.size() == 0) {
                    loadingProgress3.setVisibility(View.INVISIBLE);
                    fgClassOutLoadinglayout3.showEmpty();
                } else if (page2 != 0) {
                    baokuanText2.setText("没有更多数据了");
                    loadingProgress4.setVisibility(View.INVISIBLE);
                    Log.d("ddddddkkk99", "onSuccess: " + data);
                }
            }

            @Override
            public void onError(String msg) {
                loadingProgress3.setVisibility(View.INVISIBLE);
                loadingProgress4.setVisibility(View.INVISIBLE);
                // The error view only replaces the list when it is empty; items already loaded
                // stay visible.
                if (datas2.size() == 0) {
                    fgClassOutLoadinglayout3.showError();
                }
                // Steps the offset back so the next tap asks for the same page again, e.g. field
                // 40, tap makes it 60, failure sets it back to 40.
                if (page2 != 0) {
                    ZhichiJifenActivity.this.page2 = page2 - 20;
                }
            }
        });
    }

    @OnClick(value = {R.id.haowu_title_image,
            R.id.haowu_number_refresh2,
            R.id.haowu_number_upload2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.haowu_title_image:
                finish();
                break;
            // Refresh empties the list on screen at once, then reloads from offset 0 with the top
            // spinner shown.
            case R.id.haowu_number_refresh2:
                datas2.clear();
                adapter2.notifyDataSetChanged();
                page2 = 0;
                initData2(0);
                loadingProgress3.setVisibility(View.VISIBLE);
                break;
            case R.id.haowu_number_upload2:
                // The offset moves forward before the request so the failure handler can step it
                // back.
                page2 += 20;
                initData2(page2);
                loadingProgress4.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: " + page2);
                break;
        }
    }
}
