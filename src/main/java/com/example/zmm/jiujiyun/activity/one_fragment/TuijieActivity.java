/*
 * Shows three product lists on one screen, each filled by its own paged POST request and each with
 * its own refresh and load-more button. onCreate binds the views, reads the saved uid and token,
 * builds the three RecyclerViews around lists that the adapters share, and then requests the first
 * page of all three sections. Each request's callback parses the reply with Gson into BaokuanData.
 * It appends four fields per item as JavaBean rows to its section's list, then switches that
 * section's spinners and LoadingLayout between content, empty and error. onViewClicked either
 * resets a section's list and offset or advances the offset by 20, then calls the matching loader
 * again; the inner HorizontalItemDecoration spaces the grid list.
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
import com.example.zmm.jiujiyun.adapter.TuijieAdapter;
import com.example.zmm.jiujiyun.adapter.TuijieAdapter2;
import com.example.zmm.jiujiyun.adapter.TuijieAdapter3;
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

public class TuijieActivity extends AppCompatActivity {
    @BindView(R.id.tuijie_recycle)
    RecyclerView tuijieRecycle;
    @BindView(R.id.tuijie_recycle2)
    RecyclerView tuijieRecycle2;
    @BindView(R.id.tuijie_recycle3)
    RecyclerView tuijieRecycle3;
    /**
     * Each LoadingLayout wraps one section and is switched between content, empty and error by
     * that section's callbacks: layout2 belongs to the first list, layout3 to the grid and layout4
     * to the third list.
     */
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;
    @BindView(R.id.fg_class_out_loadinglayout3)
    LoadingLayout fgClassOutLoadinglayout3;
    @BindView(R.id.fg_class_out_loadinglayout4)
    LoadingLayout fgClassOutLoadinglayout4;
    /**
     * loadingProgress is the top spinner, shown by refresh, and loadingProgress2 is the bottom
     * spinner, shown by load-more; both belong to the first list, and the pairs 3/4 and 5/6 play
     * the same roles for the grid and the third list.
     */
    @BindView(R.id.tuijie_loading_progress2)
    ProgressBar loadingProgress2;
    /**
     * The baokuanText footers are overwritten with the end-of-list message when a later page of
     * their section comes back empty.
     */
    @BindView(R.id.tuijie_baokuan_text)
    TextView baokuanText;
    @BindView(R.id.tuijie_baokuan_text3)
    TextView baokuanText3;
    @BindView(R.id.tuijie_loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.tuijie_baokuan_text2)
    TextView baokuanText2;
    @BindView(R.id.tuijie_loading_progress3)
    ProgressBar loadingProgress3;
    @BindView(R.id.tuijie_loading_progress4)
    ProgressBar loadingProgress4;
    @BindView(R.id.tuijie_loading_progress5)
    ProgressBar loadingProgress5;
    @BindView(R.id.tuijie_loading_progress6)
    ProgressBar loadingProgress6;
    TuijieAdapter2 adapter2;
    TuijieAdapter adapter;
    TuijieAdapter3 adapter3;
    /**
     * Offsets sent as s1 for each section: they start at 0, rise by 20 per load-more click and
     * fall back by 20 when a request at a non-zero offset fails.
     */
    int page = 0;
    int page2 = 0;
    int page3 = 0;
    /**
     * These row lists are handed to the adapters in initView and must only be changed in place
     * (add, clear), because the adapters were built around these exact instances and
     * notifyDataSetChanged redraws whatever they hold.
     */
    List<JavaBean> datas = new ArrayList<>();
    List<JavaBean> datas2 = new ArrayList<>();
    List<JavaBean> datas3 = new ArrayList<>();
    /**
     * Read once in onCreate and sent with every request; an empty string is used when nothing is
     * stored.
     */
    String uid, token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_one_item_tuijie);
        // Views must be bound before initView touches the RecyclerViews, and uid/token must be
        // read before the first requests put them into their maps.
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        initView();
        // All three sections request their first page at offset 0 together; each callback touches
        // only its own list and views, so the order in which replies arrive does not matter.
        initData(page);
        initData2(page2);
        initData3(page3);
    }

    /**
     * Gives each RecyclerView its layout manager and adapter: the first and third lists are single
     * vertical columns, while the second is a two-column vertical grid.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tuijieRecycle.setLayoutManager(layoutManager);
        adapter = new TuijieAdapter(datas,this);
        tuijieRecycle.setAdapter(adapter);
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        tuijieRecycle.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        tuijieRecycle3.setLayoutManager(layoutManager3);
        adapter3 = new TuijieAdapter3(datas3,this);
        tuijieRecycle3.setAdapter(adapter3);
        tuijieRecycle3.setNestedScrollingEnabled(false);

        GridLayoutManager layoutManager2 = new GridLayoutManager(this,2);
        layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        tuijieRecycle2.setLayoutManager(layoutManager2);
        adapter2 = new TuijieAdapter2(datas2,this);
        tuijieRecycle2.setAdapter(adapter2);
        tuijieRecycle2.setNestedScrollingEnabled(false);
        // Adds 10 dp of horizontal spacing, converted to pixels inside the decoration; only the
        // grid gets it.
        tuijieRecycle2.addItemDecoration(new HorizontalItemDecoration(10,this));
    }

    /**
     * Requests one page of type 2 items starting at the given offset and appends it to datas. The
     * parameter shadows the field, so inside the callbacks page is the offset this request was
     * sent with, not whatever the field holds when the reply arrives.
     */
    private void initData(int page) {
        Map<String,Object>map = new HashMap<>();
        map.put("act","prolist2");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("types",2);
        map.put("s1",page);
        // The map carries the action name, the user's uid and token, the list type and the offset
        // as s1.
        new  OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php",map,new OkHttpUtil.HttpCallback(){
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("mnmnmn", "onSuccess: " + data);
                Gson gson = new Gson();
                // The reply is read as an object whose data.list items supply pic, title, price
                // and proid.
                BaokuanData tuijieData = gson.fromJson(data, BaokuanData.class);
                // A non-empty page is appended, so earlier pages stay on screen; a null or empty
                // list goes to the else branch below.
                if (tuijieData.getData().getList()!= null &&tuijieData.getData().getList().size()!= 0){
                    for (int i = 0; i < tuijieData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        // pic, title, price and proid go into javabean1, 2, 3 and 6; the other
                        // slots stay unset.
                        javaBean.setJavabean1(tuijieData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(tuijieData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(tuijieData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean6(tuijieData.getData().getList().get(i).getProid());
                        datas.add(javaBean);
                    }
                    if (tuijieData.getData().getList().size() == 0) {
                        if (page == 0) {
                            loadingProgress.setVisibility(View.INVISIBLE);
                            fgClassOutLoadinglayout2.showEmpty();
                        }
                    } else {
                        // Both spinners are hidden because either a refresh (top spinner) or a
                        // load-more (bottom spinner) may have started this request.
                        loadingProgress.setVisibility(View.INVISIBLE);
                        loadingProgress2.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showContent();
                    }
                    adapter.notifyDataSetChanged();

                }else{
                    // An empty reply while nothing is loaded shows the empty state. With rows
                    // already present, it means a later page ran out. Example: 40 rows are shown
                    // and offset 40 returns no items, so the footer text changes to the
                    // end-of-list message and the bottom spinner hides.
                    if (datas.size() == 0){
                        loadingProgress.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showEmpty();
                    }else{
                        if (page!= 0) {
                            baokuanText.setText("没有更多数据了");
                            loadingProgress2.setVisibility(View.INVISIBLE);
                            Log.d("ddddddkkk99", "onSuccess: " + data);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Both spinners hide on any failure, but the error state replaces the section only
                // when it has no rows, so a failed load-more keeps the rows already shown.
                loadingProgress.setVisibility(View.INVISIBLE);
                loadingProgress2.setVisibility(View.INVISIBLE);
                if (datas.size() == 0) {
                    fgClassOutLoadinglayout2.showError();
                }
                // Undoes the +20 from the load-more click so the next click retries the same
                // offset. Example: the field is 40 after two clicks and the request at 40 fails,
                // so the field becomes 20 and the next click asks for 40 again.
                if (page != 0) {
                    TuijieActivity.this.page = page - 20;
                }
            }
        });

    }

    /**
     * Same flow as initData for the grid section, sending types 3 and using datas2, adapter2,
     * loadingProgress3/4, fgClassOutLoadinglayout3 and baokuanText2.
     */
    private void initData2(int page2) {
        Map<String,Object>map = new HashMap<>();
        map.put("act","prolist2");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("types",3);
        map.put("s1",page2);
        new  OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php",map,new OkHttpUtil.HttpCallback(){
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("mnmnmnertt", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData tuijieData = gson.fromJson(data, BaokuanData.class);
                if (tuijieData.getData().getList()!= null &&tuijieData.getData().getList().size()!= 0){
                    for (int i = 0; i < tuijieData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(tuijieData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(tuijieData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(tuijieData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean6(tuijieData.getData().getList().get(i).getProid());
                        datas2.add(javaBean);
                    }
                    if (tuijieData.getData().getList().size() == 0) {
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showEmpty();
                    } else {
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        loadingProgress4.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showContent();
                    }
                    adapter2.notifyDataSetChanged();
                }else{
                    if (datas2.size() == 0){
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showEmpty();
                    }else{
                        if (page2!= 0) {
                            baokuanText2.setText("没有更多数据了");
                            loadingProgress4.setVisibility(View.INVISIBLE);
                            Log.d("ddddddkkk99", "onSuccess: " + data);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                loadingProgress3.setVisibility(View.INVISIBLE);
                loadingProgress4.setVisibility(View.INVISIBLE);
                if (datas2.size() == 0) {
                    fgClassOutLoadinglayout3.showError();
                }
                // Rolls page2 back by 20 the same way initData rolls back page, so a failed
                // load-more can be retried.
                if (page2 != 0) {
                    TuijieActivity.this.page2 = page2 - 20;
                }
            }
        });

    }

    /**
     * Same flow as initData for the third list, sending types 2 and using datas3, adapter3,
     * loadingProgress5/6, fgClassOutLoadinglayout4 and baokuanText3.
     */
    private void initData3(int page3) {
        Map<String,Object>map = new HashMap<>();
        map.put("act","prolist2");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("types",2);
        map.put("s1",page3);
        new  OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php",map,new OkHttpUtil.HttpCallback(){
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("mnmnmn", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData tuijieData = gson.fromJson(data, BaokuanData.class);
                if (tuijieData.getData().getList()!= null &&tuijieData.getData().getList().size()!= 0){
                    for (int i = 0; i < tuijieData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(tuijieData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(tuijieData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(tuijieData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean6(tuijieData.getData().getList().get(i).getProid());
                        datas3.add(javaBean);
                    }
                    if (tuijieData.getData().getList().size() == 0) {
                        loadingProgress5.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout4.showEmpty();
                    } else {
                        loadingProgress5.setVisibility(View.INVISIBLE);
                        loadingProgress6.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout4.showContent();
                    }
                    adapter3.notifyDataSetChanged();

                }else{
                    if (datas3.size() == 0){
                        loadingProgress5.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout4.showEmpty();
                    }else{
                        if (page3!= 0) {
                            baokuanText3.setText("没有更多数据了");
                            loadingProgress6.setVisibility(View.INVISIBLE);
                            Log.d("ddddddkkk99", "onSuccess: " + data);
                        }
                    }
                }
            }
            @Override
            public void onError(String msg) {
                loadingProgress5.setVisibility(View.INVISIBLE);
                loadingProgress6.setVisibility(View.INVISIBLE);
                if (datas3.size() == 0) {
                    fgClassOutLoadinglayout4.showError();
                }
                if (page3 != 0) {
                    TuijieActivity.this.page3 = page3 - 20;
                }
            }
        });
    }



    /**
     * Single handler for the back image and the three refresh/load-more button pairs; ButterKnife
     * routes each listed id here.
     */
    @OnClick({R.id.tuijie_image,R.id.tuijie_number_refresh,R.id.tuijie_number_refresh2,R.id.tuijie_number_refresh3,
            R.id.tuijie_number_upload,R.id.tuijie_number_upload2,R.id.tuijie_number_upload3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuijie_image:
                finish();
                break;
            case R.id.tuijie_number_refresh:
                // Refresh clears the list and redraws before reloading, so the old rows vanish at
                // once and the new first page is appended to an empty list rather than after them.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                 loadingProgress.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk1000", "onSuccess: " + page);
                break;
            case R.id.tuijie_number_upload:
                // Load-more advances the offset by one page of 20 before requesting, so the next
                // page follows the rows already shown; the bottom spinner stays up until a
                // callback hides it.
                page += 20;
                initData(page);
                 loadingProgress2.setVisibility(View.VISIBLE);
                break;
            case R.id.tuijie_number_refresh2:
                // The grid's refresh resets datas2 and page2 the same way before reloading.
                datas2.clear();
                adapter2.notifyDataSetChanged();
                page2 = 0;
                initData2(page2);
                 loadingProgress3.setVisibility(View.VISIBLE);
                break;
            case R.id.tuijie_number_upload2:
                page2 += 20;
                initData2(page2);
                 loadingProgress4.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: " + page2);
                break;
            case R.id.tuijie_number_refresh3:
                // The third list's refresh resets datas3 and page3 the same way before reloading.
                datas3.clear();
                adapter3.notifyDataSetChanged();
                page3 = 0;
                initData3(page3);
                 loadingProgress5.setVisibility(View.VISIBLE);
                break;
            case R.id.tuijie_number_upload3:
                page3 += 20;
                initData3(page3);
                loadingProgress6.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: " + page2);
                break;
        }
    }
    /**
     * Adds horizontal gaps between items: the first item gets a gap only on its right, the last
     * item only on its left, and each item in between gets half the spacing on both sides.
     */
    public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
        //item间隔
        private int space;
        public HorizontalItemDecoration(int space, Context mContext) {
            // The spacing arrives in dp and is stored in pixels, the unit getItemOffsets works in.
            this.space = dip2px(space,mContext);
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            //获取位置
            int position = parent.getChildAdapterPosition(view);
            // The item count is read on every call, so the last-item case follows the list as it
            // grows; an adapter must be set before layout runs.
            int itemCount = parent.getAdapter().getItemCount();
            if (position == 0) {
                //如果是第一项，左侧不留间距
                outRect.left = 0;
                // Example with 20 px spacing: the first item gets 0 left and 10 right, a middle
                // item 10 and 10, and the last item 10 left and 0 right.
                outRect.right = space / 2;
            } else if (position == itemCount - 1) {
                //如果是最后一项，右侧不留间距
                outRect.left = space / 2;
                outRect.right = 0;
            }else {
                //如果是中间项
                outRect.left = space/2;
                outRect.right = space/2;
            }

        }

        /*设置dp与px的转换 dp-px*/
        public int dip2px(float dpValue, Context context) {
            // Scales dp by screen density and adds 0.5 before truncating, which rounds to the
            // nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
            final float scale = context.getResources().getDisplayMetrics().density;
            return  (int) (dpValue * scale + 0.5f);
        }
    }
}
