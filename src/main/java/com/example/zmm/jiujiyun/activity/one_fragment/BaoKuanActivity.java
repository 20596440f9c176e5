/*
 * Shows two product lists fetched from the same endpoint with the same "prolist2" act code. types
 * 1 fills a vertical list backed by datas and adapter; types 2 fills a two-column grid backed by
 * datas2 and adapter2. Each list has its own offset field (page and page2), sent as s1, plus its
 * own loading layout and progress bars. Refresh buttons clear a list, reset its offset to 0 and
 * reload it. Load-more buttons add 20 to the offset and append the next batch, and a failed
 * request steps the offset back by 20. HorizontalItemDecoration adds horizontal gaps between the
 * grid's items.
 */
package com.example.zmm.jiujiyun.activity.one_fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.example.zmm.jiujiyun.adapter.BaoKuanAdapter;
import com.example.zmm.jiujiyun.adapter.BaoKuanAdapter2;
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

public class BaoKuanActivity extends AppCompatActivity {

    @BindView(R.id.baokuan_recycle)
    RecyclerView baokuanRecycle;
    @BindView(R.id.baokuan_recycle2)
    RecyclerView baokuanRecycle2;
    /**
     * Shows datas in the vertical list. adapter2 does the same for datas2 in the grid.
     */
    BaoKuanAdapter adapter;
    String uid;
    String token;
    @BindView(R.id.baokuan_text)
    TextView baokuanText;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;
    BaoKuanAdapter2 adapter2;
    @BindView(R.id.baokuan_text2)
    TextView baokuanText2;
    @BindView(R.id.fg_class_out_loadinglayout3)
    LoadingLayout fgClassOutLoadinglayout3;
    @BindView(R.id.loading_progress2)
    ProgressBar loadingProgress2;
    @BindView(R.id.loading_progress3)
    ProgressBar loadingProgress3;
    @BindView(R.id.loading_progress4)
    ProgressBar loadingProgress4;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_one_item_baokuan);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);

        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        // initView must run first because both request callbacks notify the adapters it creates.
        // Both first requests use offset 0, the initial value of page and page2.
        initView();
        initData(page);
        initData2(page2);
    }
    /**
     * 初始化RecyclerView和Adapter
     */
    private void initView() {

        //实例化线性管理器层
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        //设置为竖直方向
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        //放到recycleView中
        baokuanRecycle.setLayoutManager(linearLayoutManager1);



        adapter = new BaoKuanAdapter(datas,this);

        baokuanRecycle.setAdapter(adapter);
        baokuanRecycle.setNestedScrollingEnabled(false);
        //实例化网格管理器层，两列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        //设置为竖直方向
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //放到recycleView中
        baokuanRecycle2.setLayoutManager(gridLayoutManager);
        adapter2 = new BaoKuanAdapter2(datas2,this);
        baokuanRecycle2.setAdapter(adapter2);
        // The spacing of 5 is treated as dp and converted to pixels by the decoration. At density
        // 2 that gives 10 px, split 5 px per inner side.
        baokuanRecycle2.addItemDecoration(new HorizontalItemDecoration(5,this));
        baokuanRecycle2.setNestedScrollingEnabled(false);
    }
    /**
     * Rows are only ever appended to these lists; only the refresh buttons clear them.
     */
    List<JavaBean> datas = new ArrayList<>();
    List<JavaBean> datas2 = new ArrayList<>();
    /**
     * The parameter shadows the page field. The callbacks capture the value passed at call time,
     * so the error rollback works from the offset that was actually requested.
     */
    private void initData(int page) {



        Map<String, Object> map = new HashMap<>();
        //添加参数 key-> value
        map.put("act", "prolist2");
        map.put("uid", uid);
        map.put("utoken", token);
        // types picks the list, 1 here and 2 in initData2; s1 carries the offset, which moves in
        // steps of 20.
        map.put("types", 1);
        map.put("s1", page);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Log.d("ddddddkkk22", "onSuccess: "+page);
                Log.d("ddddddkkk22","onSuccess: "+data);
                Gson gson = new Gson();
                BaokuanData baokuanData= gson.fromJson(data,BaokuanData.class);

                // With no items returned: if nothing is shown yet, the empty state is displayed.
                // Otherwise, for a later page, the footer text is changed and the load-more
                // spinner is hidden, and existing rows stay.
                if (baokuanData.getData().getList() == null || baokuanData.getData().getList().size() ==0){
                    if (datas.size() ==0){
                        loadingProgress.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showEmpty();
                    }else if (page !=0){

                        baokuanText.setText("没有更多数据了");
                        loadingProgress2.setVisibility(View.INVISIBLE);
                        Log.d("ddddddkkk99","onSuccess: "+data);
                    }
                }else{
                    // Each product fills JavaBean slots 1 to 4 and 6 with pic, title, price,
                    // oldprice and proid. Slot 5 is left unset.
                    for (int i=0;i<baokuanData.getData().getList().size();i++){
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean4(baokuanData.getData().getList().get(i).getOldprice());
                        javaBean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        datas.add(javaBean);

                    }
                    if (baokuanData.getData().getList().size() ==0){
                        if (page ==0){
                            loadingProgress.setVisibility(View.INVISIBLE);
                            fgClassOutLoadinglayout2.showEmpty();

                        }
                    }else{
                        // With items added, both spinners for this list are hidden and the content
                        // view is shown before the adapter is notified.
                        loadingProgress.setVisibility(View.INVISIBLE);
                        loadingProgress2.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showContent();
                    }
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(String msg) {
                loadingProgress.setVisibility(View.INVISIBLE);
                loadingProgress2.setVisibility(View.INVISIBLE);
                // The error view replaces the list only when nothing has loaded yet; rows already
                // shown stay visible.
                if (datas.size() == 0) {
                    fgClassOutLoadinglayout2.showError();
                }
                // Reverses the +20 applied by the load-more button, so the next tap asks for the
                // same batch again. For example, if the request for 40 fails, the field goes back
                // to 20 and the next tap requests 40.
                if (page != 0) {
                    BaoKuanActivity.this.page = page - 20;
                }
            }
        });
    }
    /**
     * Offsets into the server's product lists: 0 on start and after a refresh, plus 20 for each
     * load-more tap.
     */
    int page= 0;
    int page2= 0;
    /**
     * The grid's counterpart of initData: it uses types 2, datas2, adapter2, page2 and the grid's
     * own progress bars and loading layout.
     */
    private void initData2(int page2) {



        Map<String, Object> map = new HashMap<>();
        //添加参数 key-> value
        map.put("act", "prolist2");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 2);
        map.put("s1", page2);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("ddddddkkk","onSuccess: "+data);
                Gson gson = new Gson();
                BaokuanData baokuanData= gson.fromJson(data,BaokuanData.class);
                if (baokuanData.getData().getList() == null || baokuanData.getData().getList().size() ==0){
                    if (datas2.size() ==0){
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showEmpty();
                    }else if (page2 !=0){

                        baokuanText2.setText("没有更多数据了");
                        loadingProgress4.setVisibility(View.INVISIBLE);
                        Log.d("ddddddkkk99","onSuccess: "+data);
                    }
                }else{
                    for (int i=0;i<baokuanData.getData().getList().size();i++){
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        // Grid items carry pic, title, price and proid only. Slot 4, the old
                        // price, is not set.
                        javaBean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        datas2.add(javaBean);
                    }
                    if (baokuanData.getData().getList().size() ==0){

                        loadingProgress3.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showEmpty();
                    }else{
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        loadingProgress4.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showContent();
                    }
                    adapter2.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String msg) {
                loadingProgress3.setVisibility(View.INVISIBLE);
                loadingProgress4.setVisibility(View.INVISIBLE);
                if (datas2.size() == 0) {
                    fgClassOutLoadinglayout3.showError();
                }
                if (page2 != 0) {
                    // Same rollback as in initData, applied to page2 for the grid.
                    BaoKuanActivity.this.page2 = page2 - 20;
                }
            }
        });
    }
    /**
     * The title image closes the screen. The other four ids pair up as refresh and load-more for
     * the list and for the grid.
     */
    @OnClick({R.id.baokuan_title_image, R.id.number_refresh, R.id.number_upload, R.id.number_refresh2, R.id.number_upload2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baokuan_title_image:
                BaoKuanActivity.this.finish();
                break;
            case R.id.number_refresh:
                // The list is cleared and notified before the reload, so old rows disappear at
                // once. The offset is reset so the next load-more requests 20.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(0);
                loadingProgress.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk1000", "onSuccess: "+page);
                break;
            case R.id.number_refresh2:
                datas2.clear();
                adapter2.notifyDataSetChanged();
                page2 = 0;
                initData2(0);
                loadingProgress3.setVisibility(View.VISIBLE);
                break;
            case R.id.number_upload:


                // The field is advanced before the request, and the same value is passed in and
                // captured for rollback if the request fails.
                page= page+20;
                initData(page);
                loadingProgress2.setVisibility(View.VISIBLE);

                break;
            case R.id.number_upload2:
                page2= page2+20;
                initData2(page2);
                loadingProgress4.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: "+page2);
                break;
        }
    }
    /**
     * Sets left and right insets from the item's adapter position only; top and bottom insets stay
     * 0.
     */
    public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public HorizontalItemDecoration(int space, Context mContext) {
            this.space = dip2px(space,mContext);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Asks the adapter for the current item count, so the last position is found correctly
            // even while more pages are appended.
            final int itemPosition = parent.getChildAdapterPosition(view);
            final int itemCount = parent.getAdapter().getItemCount();
            // With space at 10 px, the first item gets left 0 and right 5, the last gets left 5
            // and right 0, and every other item gets 5 on both sides.
            if (itemPosition == 0) { //第一个
                outRect.left = 0;
                outRect.right = space/2;
            } else if (itemPosition == itemCount - 1) {
                outRect.left = space/2;
                outRect.right = 0;
            } else {
                outRect.left = space/2;
                outRect.right = space/2;
            }
        }
        /**
         * Multiplies by the screen density and adds 0.5 before truncating to round to the nearest
         * pixel. For example, 5 dp at density 1.5 gives 7.5 + 0.5, which becomes 8.
         */
        public  int dip2px(float dpValue,Context context) {
            final float scale =  context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }
}
