/*
 * Shows two product grids on one screen, each filled block by block from the same server action
 * with a different "types" value. onCreate reads the saved uid and token, builds both
 * RecyclerViews over datas and datas2, then starts the first request for each list. Each request
 * appends parsed items to its own list and switches that list's spinners and LoadingLayout state.
 * The click handler either resets a list for refresh or raises its page value by 20 for load-more,
 * and onError lowers it again so a failed load-more can be retried with the same value.
 */
package com.example.zmm.jiujiyun.activity.two_fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.RiChangYongPingAdapter;
import com.example.zmm.jiujiyun.adapter.RiChangYongPingAdapter2;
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

public class RiChangYongPingActivity extends AppCompatActivity {

    /**
     * Adapters built over datas and datas2 in initView; each change to those lists here is
     * followed by notifyDataSetChanged so the grid redraws.
     */
    RiChangYongPingAdapter adapter;
    RiChangYongPingAdapter2 adapter2;
    @BindView(R.id.baokuan_recycle)
    RecyclerView baokuanRecycle;
    @BindView(R.id.baokuan_recycle2)
    RecyclerView baokuanRecycle2;
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;
    @BindView(R.id.fg_class_out_loadinglayout3)
    LoadingLayout fgClassOutLoadinglayout3;
    @BindView(R.id.ri_loading_progress2)
    ProgressBar loadingProgress2;
    @BindView(R.id.ri_baokuan_text)
    TextView baokuanText;
    @BindView(R.id.ri_loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.ri_baokuan_text2)
    TextView baokuanText2;
    @BindView(R.id.ri_loading_progress3)
    ProgressBar loadingProgress3;
    @BindView(R.id.ri_loading_progress4)
    ProgressBar loadingProgress4;
    /**
     * Values sent as s1 for the two lists: each starts at 0, grows by 20 per load-more click,
     * returns to 0 on refresh and drops by 20 when a non-first request fails. Example: two
     * load-more clicks send 20 then 40; if the 40 request fails, page goes back to 20.
     */
    int page = 0;
    int page2 = 0;

    /**
     * Read once in onCreate and sent with every request as uid and utoken, so a change to the
     * stored values is not seen until the activity is created again.
     */
    String uid;
    String token;
    /**
     * Backing lists for the two adapters; they grow only in onSuccess and are cleared only by the
     * refresh clicks, so load-more adds to what is already shown.
     */
    List<JavaBean> datas = new ArrayList<>();
    List<JavaBean> datas2 = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_two_item_richangyongping);
        // Binding must follow setContentView and precede initView, which uses the bound
        // RecyclerViews.
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        //设置状态栏背景色
        StatusBarUtils.setStatusBarTranslucent(this);
        //设置状态栏黑色字体
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        //获取uid和token
        uid = DefaultShared.getStringValue(this,"uid","");
        token = DefaultShared.getStringValue(this,"token","");
        // initView has to run before the two requests because their callbacks call
        // notifyDataSetChanged on the adapters it creates.
        initView();
        initData(page);
        initData2(page2);
    }

    private void initView(){
        //日常用品列表数据
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        baokuanRecycle.setLayoutManager(layoutManager);
        adapter = new RiChangYongPingAdapter(datas,this);
        baokuanRecycle.setAdapter(adapter);
        baokuanRecycle.setNestedScrollingEnabled(false);
        //爆品竞销列表数据
        baokuanRecycle2.addItemDecoration(new HorizontalItemDecoration(5,this));
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
        layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        baokuanRecycle2.setLayoutManager(layoutManager2);
        adapter2 = new RiChangYongPingAdapter2(datas2,this);
        baokuanRecycle2.setAdapter(adapter2);
        baokuanRecycle2.setNestedScrollingEnabled(false);
        baokuanRecycle2.addItemDecoration(new HorizontalItemDecoration(5,this));
    }

    //日常用品
    private void initData(int page1) {
        // Same action as initData2; the types value 2 is what tells the two requests apart, and s1
        // carries the value passed in.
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
                // A null or empty list has three outcomes: nothing loaded yet shows the empty
                // page, a load-more (page1 above 0) shows the no-more-data text and stops its
                // spinner, and a first-block reply while items are still present changes nothing.
                if (baokuanData.getData().getList()==null||baokuanData.getData().getList().size()==0){
                    if (datas.size() == 0) {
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
                    // Copies pic, title, price, oldprice and proid into JavaBean slots 1, 2, 3, 4
                    // and 6, appending after any items already loaded.
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean bean = new JavaBean();
                        bean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        bean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        bean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        bean.setJavabean4(baokuanData.getData().getList().get(i).getOldprice());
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
                        // Hides both spinners because this success may answer either the first
                        // load or a load-more click.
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
                // Only a load-more raised page, so only then are 20 taken back; a failed first
                // load leaves page at 0.
                if (page1 != 0) {
                    page -= 20;
                }
            }
        });
    }

    //爆品竞销
    private void initData2(int page1) {
        // Same request as initData but with types 1 and values from page2; results go to datas2,
        // loadingProgress3 and 4, and fgClassOutLoadinglayout3.
        Map<String, Object> map = new HashMap<>();
        map.put("act","prolist3");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("types",1);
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
                // Same three-way empty handling as initData, checked against datas2 and shown
                // through baokuanText2.
                if (baokuanData.getData().getList()==null||baokuanData.getData().getList().size()==0){
                    if (datas2.size()==0){
                        //空页面
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showEmpty();
                    }else {
                        if (page1 == 0) {

                        } else {
                            //没有更多数据了
                            baokuanText2.setText("没有更多数据了");
                            loadingProgress4.setVisibility(View.INVISIBLE);
                            Log.d("ddddddkkk99", "onSuccess: " + data);
                        }
                    }
                }else {

                    // Same field mapping as initData; the setters run in a different order but
                    // each bean gets the same five values.
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean bean = new JavaBean();
                        bean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        bean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        bean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        bean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        bean.setJavabean4(baokuanData.getData().getList().get(i).getOldprice());
                        datas2.add(bean);
                    }

                    if (baokuanData.getData().getList().size() == 0) {
                        //空页面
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
                // Takes back the 20 that the load-more click added to page2, so a retry sends the
                // same value.
                if (page1 != 0) {
                    page2 -= 20;
                }
            }
        });
    }


    //左右间距
    public class HorizontalItemDecoration  extends RecyclerView.ItemDecoration{
        /**
         * Gap in pixels, converted from dp once in the constructor.
         */
        private int space;

        public HorizontalItemDecoration(int space, Context mContext) {
            this.space = dip2px(space, mContext);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Splits the gap by adapter position: the first item gets half on its right only, the
            // last gets half on its left only, every other item gets half on each side. Example:
            // space 10 px gives first (0, 5), middle (5, 5), last (5, 0).
            int position = parent.getChildAdapterPosition(view);
            int totalCount = parent.getAdapter().getItemCount();

            if (position == 0){
                outRect.left = 0;
                outRect.right = space/2;
            }else if (position == totalCount - 1){
                outRect.left = space/2;
                outRect.right = 0;
            }else {
                outRect.left = space/2;
                outRect.right = space/2;
            }
        }

        /**
         * dp转px
         */
        public int dip2px(float dpValue,Context context) {
            // Multiplies by screen density and adds 0.5 before the int cast, so the result rounds
            // to the nearest pixel: 5 dp at density 2.75 is 13.75, giving 14 instead of a
            // truncated 13.
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }

    @OnClick({R.id.baokuan_title_image, R.id.ri_number_refresh, R.id.ri_number_upload,R.id.ri_number_refresh2, R.id.ri_number_upload2})
    public void onViewClicked(View view) {
        // Back button finishes the activity; each grid has its own refresh and load-more button.
        switch (view.getId()) {
            case R.id.baokuan_title_image:
                finish();
                break;
            case R.id.ri_number_refresh:
                //刷新
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(0);
                loadingProgress.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk1000", "onSuccess: " + page);
                break;
            // 加载
            case R.id.ri_number_upload:
                // Raised before the request so the next block is asked for; onError lowers it
                // again if the request fails.
                page += 20;
                initData(page);
                loadingProgress2.setVisibility(View.VISIBLE);
                break;
            //刷新
            case R.id.ri_number_refresh2:
                datas2.clear();
                adapter2.notifyDataSetChanged();
                page2 = 0;
                initData2(0);
                loadingProgress3.setVisibility(View.VISIBLE);
                break;
            // 加载
            case R.id.ri_number_upload2:
                // Raised before the request; the failure branch of initData2 undoes this.
                page2 += 20;
                initData2(page2);
                loadingProgress4.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: " + page2);
                break;
        }
    }
}
