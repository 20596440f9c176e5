/*
 * Shows one vertical product list filled block by block from the server, with a back button, a
 * refresh button and a load-more button. onCreate reads the saved uid and token, sets up the
 * RecyclerView over datas and requests with s1 at 0. Each success appends items and updates the
 * spinners and LoadingLayout, and each failure shows the error state. page grows by 20 per
 * load-more, returns to 0 on refresh and drops by 20 when a load-more fails.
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

public class ShechiPingActivity extends AppCompatActivity {


    SheChiPingAdapter adapter;
    @BindView(R.id.baokuan_recycle)
    RecyclerView baokuanRecycle;
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;
    @BindView(R.id.shechi_loading_progress2)
    ProgressBar loadingProgress2;
    @BindView(R.id.shechi_baokuan_text)
    TextView baokuanText;
    @BindView(R.id.shechi_loading_progress)
    ProgressBar loadingProgress;
    /**
     * Value sent as s1: 0 at start, plus 20 per load-more, back to 0 on refresh, minus 20 after a
     * failed load-more.
     */
    int page = 0;

    String uid;
    String token;
    /**
     * Grows only in onSuccess and is cleared only by the refresh click, so load-more adds to the
     * shown items.
     */
    List<JavaBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_two_item_shechiping);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        //设置状态栏背景色
        StatusBarUtils.setStatusBarTranslucent(this);
        //设置状态栏黑色字体
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        uid = DefaultShared.getStringValue(this,"uid","");
        token = DefaultShared.getStringValue(this,"token","");
        // initView must come first because the request callback calls notifyDataSetChanged on the
        // adapter it creates.
        initView();
        initData(page);
    }

    //列表数据
    private void initView(){
        // Single-column vertical list with nested scrolling turned off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        baokuanRecycle.setLayoutManager(layoutManager);
        adapter = new SheChiPingAdapter(datas,this);
        baokuanRecycle.setAdapter(adapter);
        baokuanRecycle.setNestedScrollingEnabled(false);
    }

    //奢侈品
    private void initData(int page1) {
        // Sends action prolist3 with types 2, the stored uid and utoken, and the given value as
        // s1.
        Map<String, Object> map = new HashMap<>();
        map.put("act","prolist3");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("types",2);
        map.put("s1",page1);
        new OkHttpUtil(this).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("ddddddkkk","onSuccess: "+data);
                //解析数据
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data,BaokuanData.class);
                // Empty or null reply: the empty page when nothing is loaded yet, the no-more-data
                // text for a load-more, and no change for a first-block reply while items are
                // still shown.
                if (baokuanData.getData().getList()==null||baokuanData.getData().getList().size()==0){
                    if (datas.size()==0){
                        //空页面
                        loadingProgress.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showEmpty();
                    }else {
                        if (page1 == 0) {

                        } else {
                            //没有更多数据了
                            baokuanText.setText("没有更多数据了");
                            loadingProgress2.setVisibility(View.INVISIBLE);
                            Log.d("ddddddkkk99", "onSuccess: " + data);
                        }
                    }
                }else {
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean bean = new JavaBean();
                        // Fills slots 1, 2, 3 and 6 as the grid screen does, but slot 4 gets
                        // getSnum here rather than getOldprice.
                        bean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        bean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        bean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        bean.setJavabean4(baokuanData.getData().getList().get(i).getSnum());
                        bean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        datas.add(bean);
                    }

                    if (baokuanData.getData().getList().size() == 0) {
                        if (page1 == 0) {
                            //空页面
                            loadingProgress.setVisibility(View.INVISIBLE);
                            fgClassOutLoadinglayout2.showEmpty();
                        }
                    } else {
                        // Hides both spinners because either the first load or a load-more may
                        // have started this request.
                        loadingProgress.setVisibility(View.INVISIBLE);
                        loadingProgress2.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showContent();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                //加载失败：停止转圈，显示失败页，加载更多的页码退回
                loadingProgress.setVisibility(View.INVISIBLE);
                loadingProgress2.setVisibility(View.INVISIBLE);
                fgClassOutLoadinglayout2.showError();
                // Only a load-more raised page, so only then are 20 taken back: a failure while
                // page is 40 returns it to 20 for the next try.
                if (page1 != 0) {
                    page -= 20;
                }
            }
        });
    }

    @OnClick({R.id.baokuan_title_image, R.id.shechi_number_refresh, R.id.shechi_number_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baokuan_title_image:
                finish();
                break;
            case R.id.shechi_number_refresh:
                //刷新
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(0);
                loadingProgress.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk1000", "onSuccess: " + page);
                break;
            // 加载
            case R.id.shechi_number_upload:
                // Raised before the request so the next block is asked for; the failure branch
                // lowers it again.
                page += 20;
                initData(page);
                loadingProgress2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
