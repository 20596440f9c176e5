/*
 * Shows two product lists fetched from the same server action, which differ only by the "types"
 * value: 1 fills a vertical list and 2 fills a two-column grid. Each list has its own offset field
 * (page / page2), backing list, adapter, loading layout and pair of progress bars, and the two
 * sides never touch each other's state. The request methods send the offset as "s1" and add the
 * returned items to the end of their list. A refresh button clears the list and reloads from
 * offset 0, and a load-more button advances the offset by 20, which is rolled back if the request
 * fails.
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
import com.example.zmm.jiujiyun.adapter.NvShengAdapter;
import com.example.zmm.jiujiyun.adapter.NvShengAdapter2;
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

public class NvShengActivity extends AppCompatActivity {

    @BindView(R.id.nvsheng_recycle)
    RecyclerView nvshengRecycle;
    @BindView(R.id.nvsheng_ecycle2)
    RecyclerView nvshengEcycle2;
    /**
     * Read once in onCreate (empty string when not stored) and sent with every request as "uid"
     * and "utoken".
     */
    String uid;
    String token;
    /**
     * Offset sent as "s1" for the first list: 0 on start and refresh, plus 20 per load-more, minus
     * 20 after a failed load-more.
     */
    int page = 0;
    /**
     * Same offset rules as page, for the grid list.
     */
    int page2 = 0;
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;
    @BindView(R.id.fg_class_out_loadinglayout3)
    LoadingLayout fgClassOutLoadinglayout3;
    @BindView(R.id.nv_loading_progress2)
    ProgressBar loadingProgress2;
    @BindView(R.id.nv_baokuan_text)
    TextView baokuanText;
    @BindView(R.id.nv_loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.nv_baokuan_text2)
    TextView baokuanText2;
    @BindView(R.id.nv_loading_progress3)
    ProgressBar loadingProgress3;
    @BindView(R.id.nv_loading_progress4)
    ProgressBar loadingProgress4;
    /**
     * These exact instances are handed to the adapters in initView, so they are cleared and
     * appended in place rather than reassigned; otherwise the adapters would keep showing the old
     * lists.
     */
    List<JavaBean> datas = new ArrayList<>();
    List<JavaBean> datas2 = new ArrayList<>();
    NvShengAdapter adapter;
    NvShengAdapter2 adapter2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_one_item_nvsheng);
        // Must follow setContentView, because the bindings look up views in the content view just
        // set.
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Loaded before the first requests because initData and initData2 read uid and token when
        // they build their maps.
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        // The adapters must exist before the requests start, since the success callbacks call
        // notifyDataSetChanged on them.
        initView();
        initData(page);
        initData2(page2);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nvshengRecycle.setLayoutManager(layoutManager);
        adapter = new NvShengAdapter(datas, this);
        nvshengRecycle.setAdapter(adapter);
        nvshengRecycle.setNestedScrollingEnabled(false);

        // Two-column grid; the VERTICAL constant is inherited from LinearLayoutManager, which
        // GridLayoutManager extends.
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        nvshengEcycle2.setLayoutManager(layoutManager2);
        adapter2 = new NvShengAdapter2(datas2, this);
        nvshengEcycle2.setAdapter(adapter2);
        nvshengEcycle2.setNestedScrollingEnabled(false);
        // Spacing is given in dp (5) and turned into pixels inside the decoration.
        nvshengEcycle2.addItemDecoration(new NvShengActivity.HorizontalItemDecoration(5, this));
    }

    /**
     * Splits a gap between neighbouring items by adapter position: half the space on each inner
     * side, and none on the outer side of the first and last items. In a grid this goes by
     * position rather than by column. With 5 dp at density 2 (10 px), item 0 gets left 0 and right
     * 5, middle items get 5 and 5, and the last item gets left 5 and right 0.
     */
    public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public HorizontalItemDecoration(int space, Context mContext) {
            // Converted once, using the density of the context passed in.
            this.space = dip2px(space, mContext);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);//获取position
            // Relies on the parent already having an adapter, because getAdapter() is dereferenced
            // directly.
            int totalCount = parent.getAdapter().getItemCount();//获取总个数，根据此来判断是否为最后一个

            if (position == 0) {//第一个
                outRect.left = 0;
                outRect.right = space / 2;
            } else if (position == totalCount - 1) {//最后一个
                outRect.left = space / 2;
                outRect.right = 0;
            } else {//其他
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
        }

        /**
         * Rounds to the nearest pixel by adding 0.5 before the int cast truncates: 5 dp at density
         * 1.5 is 7.5 + 0.5 = 8 px.
         */
        public int dip2px(float dpValue, Context context) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }

    /**
     * POSTs the list request for types 1 at the given offset. On success each returned item's pic,
     * title, price and proid go into JavaBean fields 1, 2, 3 and 6 and are added to datas. The
     * parameter shadows the field, so the callbacks see the offset this call was made with.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist2");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 1);
        map.put("s1", page);
        new OkHttpUtil(this).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("mnmnmn", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                // A non-empty page is added after the rows already shown; both progress bars are
                // hidden and the content view is shown.
                if (baokuanData.getData().getList() != null && baokuanData.getData().getList().size() != 0) {
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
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
                    // Needed because datas was changed in place, which the adapter cannot detect.
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty list shows the empty state only if nothing has been loaded
                    // yet; after a load-more it replaces the label text and hides the bottom
                    // spinner instead.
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

            // Hides both spinners and shows the error view only when there are no rows to keep on
            // screen.
            @Override
            public void onError(String msg) {
                loadingProgress.setVisibility(View.INVISIBLE);
                loadingProgress2.setVisibility(View.INVISIBLE);
                if (datas.size() == 0) {
                    fgClassOutLoadinglayout2.showError();
                }
                // Undoes the +20 from a failed load-more so the next tap asks for the same offset
                // again: a failure at 40 sets page to 20, and the next tap requests 40.
                if (page != 0) {
                    NvShengActivity.this.page = page - 20;
                }
            }
        });
    }

    /**
     * Same flow as initData for types 2, feeding datas2, adapter2, fgClassOutLoadinglayout3 and
     * progress bars 3 and 4.
     */
    private void initData2(int page2) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist2");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 2);
        map.put("s1", page2);
        new OkHttpUtil(this).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("mnmnmnertt", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                if (baokuanData.getData().getList() != null && baokuanData.getData().getList().size() != 0) {
                    for (int i = 0; i < baokuanData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(baokuanData.getData().getList().get(i).getPic());
                        javaBean.setJavabean2(baokuanData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean3(baokuanData.getData().getList().get(i).getPrice());
                        javaBean.setJavabean6(baokuanData.getData().getList().get(i).getProid());
                        datas2.add(javaBean);
                    }
                    if (baokuanData.getData().getList().size() == 0) {

                        // The 0 offset check that initData uses here is absent, so this side shows
                        // the empty state without it.
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showEmpty();

                    } else {
                        loadingProgress3.setVisibility(View.INVISIBLE);
                        loadingProgress4.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout3.showContent();
                    }
                    adapter2.notifyDataSetChanged();
                } else {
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

            @Override
            public void onError(String msg) {
                loadingProgress3.setVisibility(View.INVISIBLE);
                loadingProgress4.setVisibility(View.INVISIBLE);
                if (datas2.size() == 0) {
                    fgClassOutLoadinglayout3.showError();
                }
                // Same rollback as in initData: a failed load-more returns page2 to its earlier
                // value.
                if (page2 != 0) {
                    NvShengActivity.this.page2 = page2 - 20;
                }
            }
        });
    }

    /**
     * One handler for all five bound buttons: back, plus refresh and load-more for each list.
     */
    @OnClick({R.id.nvsheng_image, R.id.nv_number_refresh, R.id.nv_number_upload, R.id.nv_number_refresh2, R.id.nv_number_upload2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nvsheng_image:
                finish();
                break;
            case R.id.nv_number_refresh:
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear at once instead of mixing with the reloaded page.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(0);
                loadingProgress.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk1000", "onSuccess: " + page);
                break;
            case R.id.nv_number_upload:
                // The field is advanced before the call so that the request and any later rollback
                // in onError both work from the new offset.
                page += 20;
                initData(page);
                loadingProgress2.setVisibility(View.VISIBLE);
                break;
            case R.id.nv_number_refresh2:
                datas2.clear();
                adapter2.notifyDataSetChanged();
                page2 = 0;
                initData2(0);
                loadingProgress3.setVisibility(View.VISIBLE);
                break;
            case R.id.nv_number_upload2:
                // Same load-more step as for the first list, sending the grid's own offset.
                page2 += 20;
                initData2(page2);
                loadingProgress4.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: " + page2);
                break;
        }
    }
}
