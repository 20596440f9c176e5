/*
 * Shows three product lists on one screen, each fed by its own paged POST request and with its own
 * list, adapter, loading layout, spinners and footer text. onCreate reads uid and token from
 * shared preferences, builds the three RecyclerViews, then sends the first request for each
 * section with offset 0. Each request's callback turns the Gson-parsed items into JavaBean rows,
 * appends them to that section's list, and switches the section's LoadingLayout between content,
 * empty and error. Taps routed to onViewClicked either reset a section to offset 0 or advance its
 * offset by 20 and request again, and the title image closes the screen.
 */
package com.example.zmm.jiujiyun.activity.two_fragment;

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
import com.example.zmm.jiujiyun.adapter.HuaZhuangPingAdapter;
import com.example.zmm.jiujiyun.adapter.HuaZhuangPingAdapter2;
import com.example.zmm.jiujiyun.adapter.HuaZhuangPingAdapter3;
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

public class HuaZhuangPingActivity extends AppCompatActivity {

    /**
     * The three RecyclerViews hold the sections in order: the first two scroll horizontally and
     * the third is a two-column grid (see initView).
     */
    @BindView(R.id.baokuan_recycle)
    RecyclerView baokuanRecycle;
    @BindView(R.id.baokuan_recycle2)
    RecyclerView baokuanRecycle2;
    @BindView(R.id.baokuan_recycle3)
    RecyclerView baokuanRecycle3;
    /**
     * Each LoadingLayout belongs to one section (2, 3 and 4 for the first, second and third), and
     * the callbacks switch it with showContent, showEmpty or showError.
     */
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;
    @BindView(R.id.fg_class_out_loadinglayout3)
    LoadingLayout fgClassOutLoadinglayout3;
    @BindView(R.id.fg_class_out_loadinglayout4)
    LoadingLayout fgClassOutLoadinglayout4;
    /**
     * Spinners come in pairs per section: loadingProgress and loadingProgress2 for the first, 3
     * and 4 for the second, 5 and 6 for the third. The first of each pair is shown on refresh and
     * the second on load-more.
     */
    @BindView(R.id.hua_loading_progress2)
    ProgressBar loadingProgress2;
    /**
     * Footer texts, one per section; a callback puts the no-more-data message here when a
     * load-more request returns no items.
     */
    @BindView(R.id.hua_baokuan_text)
    TextView baokuanText;
    @BindView(R.id.hua_baokuan_text3)
    TextView baokuanText3;
    @BindView(R.id.hua_loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.hua_baokuan_text2)
    TextView baokuanText2;
    @BindView(R.id.hua_loading_progress3)
    ProgressBar loadingProgress3;
    @BindView(R.id.hua_loading_progress4)
    ProgressBar loadingProgress4;
    @BindView(R.id.hua_loading_progress5)
    ProgressBar loadingProgress5;
    @BindView(R.id.hua_loading_progress6)
    ProgressBar loadingProgress6;

    /**
     * Read once in onCreate, with an empty string when nothing is stored, and sent as uid and
     * utoken in all three request maps.
     */
    String uid;
    String token;
    /**
     * Offsets sent as s1 for each section. Each is reset to 0 on refresh and raised by 20 on
     * load-more, then lowered by 20 again in onError when a non-zero request fails, so the next
     * tap retries the same offset.
     */
    int page = 0;
    int page2 = 0;
    int page3 = 0;
    /**
     * Adapters are created in initView, and the callbacks call notifyDataSetChanged on them after
     * changing the lists below, so initView must run before any request returns.
     */
    HuaZhuangPingAdapter adapter;
    HuaZhuangPingAdapter2 adapter2;
    HuaZhuangPingAdapter3 adapter3;

    /**
     * Rows for each section, appended in response order by the callbacks and emptied only by the
     * refresh buttons; they are handed to the adapters in initView.
     */
    List<JavaBean> datas = new ArrayList<>();
    List<JavaBean> datas2 = new ArrayList<>();
    List<JavaBean> datas3 = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks up the annotated
        // views in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_two_item_huazhangping);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Credentials are loaded before any initData call, because each request map reads uid and
        // token when it is built.
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        // initView runs first so the adapters exist before any callback uses them; the three
        // requests then run independently, each starting at offset 0.
        initView();
        initData(page);
        initData2(page2);
        initData3(page3);
    }

    @OnClick({R.id.hua_number_upload, R.id.hua_number_refresh, R.id.hua_number_refresh2, R.id.hua_number_upload2, R.id.hua_number_upload3, R.id.hua_number_refresh3
            ,R.id.baokuan_title_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Refresh: the list is emptied and redrawn before offset 0 is requested, so the reload
            // replaces rows instead of appending to them. The field is reset too, so later
            // load-more taps count again from 0.
            case R.id.hua_number_refresh:
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(0);
                loadingProgress.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk1000", "onSuccess: " + page);
                break;
            // Load more: the offset is advanced by 20 before the request and the existing rows are
            // kept; for example, after two taps s1 is 40. A failure rolls the field back in
            // onError.
            case R.id.hua_number_upload:
                page += 20;
                initData(page);
                loadingProgress2.setVisibility(View.VISIBLE);
                break;
            // The second section uses the same refresh and load-more pattern with page2 and
            // spinners 3 and 4; the third, below, uses page3 and spinners 5 and 6.
            case R.id.hua_number_refresh2:
                datas2.clear();
                adapter2.notifyDataSetChanged();
                page2 = 0;
                initData2(0);
                loadingProgress3.setVisibility(View.VISIBLE);
                break;
            case R.id.hua_number_upload2:
                page2 += 20;
                initData2(page2);
                loadingProgress4.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: " + page2);
                break;
            case R.id.hua_number_refresh3:
                datas3.clear();
                adapter3.notifyDataSetChanged();
                page3 = 0;
                initData3(0);
                loadingProgress5.setVisibility(View.VISIBLE);
                break;
            case R.id.hua_number_upload3:
                page3 += 20;
                initData3(page3);
                loadingProgress6.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: " + page3);
                break;
            case R.id.baokuan_title_image:
                finish();
                break;
        }
    }

    private void initView() {
        // First section: a horizontal list with nested scrolling turned off, so this RecyclerView
        // does not join a scrolling parent's nested scroll.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        baokuanRecycle.setLayoutManager(layoutManager);
        adapter = new HuaZhuangPingAdapter(datas, this);
        baokuanRecycle.setAdapter(adapter);
        baokuanRecycle.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        baokuanRecycle2.setLayoutManager(layoutManager2);
        adapter2 = new HuaZhuangPingAdapter2(datas2, this);
        baokuanRecycle2.setAdapter(adapter2);
        baokuanRecycle2.setNestedScrollingEnabled(false);

        // Third section: a two-column vertical grid, with HorizontalItemDecoration spacing its
        // items by 5 dp converted to pixels.
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 2);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        baokuanRecycle3.setLayoutManager(layoutManager3);
        adapter3 = new HuaZhuangPingAdapter3(datas3, this);
        baokuanRecycle3.setAdapter(adapter3);
        baokuanRecycle3.setNestedScrollingEnabled(false);
        baokuanRecycle3.addItemDecoration(new HorizontalItemDecoration(5, this));
    }

    /**
     * Requests one block for the first section with types 2 and the given offset. The parameter
     * shadows the field page, so inside the callback page is the offset this request asked for,
     * while HuaZhuangPingActivity.this.page is the current field.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist3");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 2);
        map.put("s1", page);

        // The callback is an anonymous inner class, so it keeps a reference to this activity until
        // the request finishes.
        new OkHttpUtil(this).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("ddddddkkk", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                // Non-empty list: for each item, pic, title, price, oldprice and proid go into
                // javabean fields 1, 2, 3, 4 and 6 of a new JavaBean, which is appended to datas.
                // Then both spinners are hidden and the content view is shown.
                if (baokuanData.getData().getList() != null && baokuanData.getData().getList().size() != 0) {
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
                        loadingProgress.setVisibility(View.INVISIBLE);
                        loadingProgress2.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showContent();
                    }
                    // Redraw once after the loop so the new rows appear at the end of the list.
                    adapter.notifyDataSetChanged();
                } else {
                    // No items: if the list is still empty (first load, or right after a refresh),
                    // the section shows its empty view; otherwise a load-more request has reached
                    // the end, and the footer shows the no-more-data message.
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
                }

            }

            // Failure: both spinners stop and the error view is shown. For a load-more request the
            // field offset drops by 20, so a failed request at 40 leaves page at 20 and the next
            // load-more tap asks for 40 again. A refresh at 0 needs no rollback.
            @Override
            public void onError(String msg) {
                //加载失败：停止转圈，显示失败页，加载更多的页码退回
                loadingProgress.setVisibility(View.INVISIBLE);
                loadingProgress2.setVisibility(View.INVISIBLE);
                fgClassOutLoadinglayout2.showError();
                if (page != 0) {
                    HuaZhuangPingActivity.this.page -= 20;
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Same flow as initData, but for the second section: it sends types 1 and fills datas2,
     * adapter2 and fgClassOutLoadinglayout3.
     */
    private void initData2(int page2) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist3");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 1);
        map.put("s1", page2);
        new OkHttpUtil(this).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("ddddddkkk", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                if (baokuanData.getData().getList() != null && baokuanData.getData().getList().size() != 0) {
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
                } else {

                    // No items: the empty view is shown when nothing has been loaded; otherwise,
                    // for a load-more offset, baokuanText2 shows the no-more-data message.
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
                }


            }

            // Rolls page2 back by 20 after a failed load-more, as initData does for page.
            @Override
            public void onError(String msg) {
                //加载失败：停止转圈，显示失败页，加载更多的页码退回
                loadingProgress3.setVisibility(View.INVISIBLE);
                loadingProgress4.setVisibility(View.INVISIBLE);
                fgClassOutLoadinglayout3.showError();
                if (page2 != 0) {
                    HuaZhuangPingActivity.this.page2 -= 20;
                }
            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * Same flow for the third section: it sends types 1, fills datas3 for the grid and switches
     * fgClassOutLoadinglayout4.
     */
    private void initData3(int page3) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist3");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 1);
        map.put("s1", page3);
        new OkHttpUtil(this).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("ddddddkkk", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                if (baokuanData.getData().getList() != null && baokuanData.getData().getList().size() != 0) {
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        javaBean.setJavabean4(baokuanData.getData().getList().get(i).getOldprice());
                        datas3.add(javaBean);
                    }
                    if (baokuanData.getData().getList().size() == 0) {
                        loadingProgress5.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout4.showEmpty();
                    } else {
                        loadingProgress5.setVisibility(View.INVISIBLE);
                        loadingProgress6.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout4.showContent();
                    }
                    adapter3.notifyDataSetChanged();
                } else {
                    if (datas3.size() == 0) {
                        loadingProgress5.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout4.showEmpty();
                    } else {
                        if (page3 != 0) {
                            baokuanText3.setText("没有更多数据了");
                            loadingProgress6.setVisibility(View.INVISIBLE);
                            Log.d("ddddddkkk99", "onSuccess: " + data);
                        }
                    }

                }
            }

            // Rolls page3 back by 20 after a failed load-more.
            @Override
            public void onError(String msg) {
                //加载失败：停止转圈，显示失败页，加载更多的页码退回
                loadingProgress5.setVisibility(View.INVISIBLE);
                loadingProgress6.setVisibility(View.INVISIBLE);
                fgClassOutLoadinglayout4.showError();
                if (page3 != 0) {
                    HuaZhuangPingActivity.this.page3 -= 20;
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    //自定义decoration,其接口很简单
    public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, converted once from dp in the constructor; each side of a boundary
         * between items gets half of it.
         */
        private int space;

        //space为dp值
        public HorizontalItemDecoration(int space, Context mContext) {
            // Conversion uses the density of the given context; for example, 5 dp at density 2.0
            // gives 5 * 2.0 + 0.5 = 10.5, truncated to 10 px.
            this.space = dip2px(space, mContext);
        }

        /**
         * item间距
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Offsets depend only on the adapter position, not on the grid column. With space 10,
            // the first item gets left 0 and right 5, the last gets left 5 and right 0, and every
            // other item gets 5 on both sides, so neighbouring items are 10 px apart.
            int position = parent.getChildAdapterPosition(view);
            int totalCount = parent.getAdapter().getItemCount();
            // A one-item list takes this first branch, because position 0 is also totalCount - 1,
            // so its item gets left 0 and right space / 2.
            if (position == 0) {

                //第一个为最左侧
                outRect.left = 0;
                outRect.right = space / 2;
            } else if (position == totalCount - 1) {

                //最后一个
                outRect.left = space / 2;
                outRect.right = 0;
            } else {

                //各item间间距控制
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
        }

        /**
         * 可根据不同的机型进行适配单位
         * dp=(px*160)/dpi
         * dp=px/(dpi/160)
         * 当dpi＝240时，1dp=1.5px
         * 当dpi＝160时，1dp=1px
         * 当dpi＝120时，1dp=0.75px
         */
        public int dip2px(float dpValue, Context context) {
            // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 5 dp
            // at density 1.5 is 7.5 + 0.5 = 8.0, giving 8 px, where plain truncation would give 7.
            final float scale = context.getResources().getDisplayMetrics().density;//dpi/160
            return (int) (dpValue * scale + 0.5f);
        }

    }
}
