/*
 * Shows two product lists on one screen, a horizontal strip and a vertical list, each filled by
 * its own paged request to the same endpoint with act prolist2, types 3 and the stored uid and
 * token. Each list has its own data list, adapter, offset field, spinners, LoadingLayout and
 * footer text, plus its own refresh and load-more buttons routed through onViewClicked; the two
 * share no state but uid and token. onCreate binds views, reads the credentials, builds both
 * adapters and then sends both first-page requests. Replies are parsed with Gson into BaokuanData
 * and appended to the matching list before its adapter is notified.
 */
package com.example.zmm.jiujiyun.activity.one_fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.example.zmm.jiujiyun.adapter.ZhuanGuiAdapter;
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

public class ZhuanGuiActivity extends AppCompatActivity {
    /**
     * Read once in onCreate, empty strings when nothing is stored, and sent as uid and utoken with
     * every request.
     */
    String uid, token;
    /**
     * Offset of the horizontal list, sent as s1 and moved in steps of 20.
     */
    int page = 0;
    /**
     * Offset of the vertical list, kept apart so paging one list leaves the other where it is.
     */
    int page2 = 0;
    /**
     * Backing list of the horizontal adapter; the adapter reads this same instance.
     */
    List<JavaBean> datas = new ArrayList<>();
    List<JavaBean> datas2 = new ArrayList<>();

    ZhuanGuiAdapter adapter;
    @BindView(R.id.zhuangui_recycle)
    RecyclerView zhuanguiRecycle;
    @BindView(R.id.fg_class_out_loadinglayout2)
    LoadingLayout fgClassOutLoadinglayout2;
    @BindView(R.id.zhuangui_baokuan_text)
    TextView baokuanText;
    @BindView(R.id.zhuangui_loading_progress2)
    ProgressBar loadingProgress2;

    ZhuanGuiAdapter2 adapter2;

    @BindView(R.id.zhuangui_recycle2)
    RecyclerView zhuanguiRecycle2;
    @BindView(R.id.fg_class_out_loadinglayout3)
    LoadingLayout fgClassOutLoadinglayout3;
    @BindView(R.id.zhuangui_baokuan_text2)
    TextView baokuanText2;
    /**
     * Refresh spinner of the horizontal list; loadingProgress2 belongs to its load-more.
     */
    @BindView(R.id.zhuangui_loading_progress)
    ProgressBar loadingProgress;
    /**
     * Spinners of the vertical list: loadingProgress3 for refresh, loadingProgress4 for load-more.
     */
    @BindView(R.id.zhuangui_loading_progress3)
    ProgressBar loadingProgress3;
    @BindView(R.id.zhuangui_loading_progress4)
    ProgressBar loadingProgress4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_one_item_zhuangui);
        // Has to run before initView, which uses the bound RecyclerViews.
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this); //状态栏透明
        StatusBarUtils.StatusBarLightMode(this); //设置状态栏字体颜色为黑色
        StatusBarUtils.setStatusBarTextColor(this);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        initView();
        initData(page);
        // Both requests run at once; their callbacks touch separate lists and views, so the order
        // in which they return does not matter.
        initData2(page2);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes this the side-scrolling strip; the second list is vertical.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zhuanguiRecycle.setLayoutManager(layoutManager);
        adapter = new ZhuanGuiAdapter(datas, this);
        zhuanguiRecycle.setAdapter(adapter);
        zhuanguiRecycle.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        zhuanguiRecycle2.setLayoutManager(layoutManager2);
        adapter2 = new ZhuanGuiAdapter2(datas2, this);
        zhuanguiRecycle2.setAdapter(adapter2);
        zhuanguiRecycle2.setNestedScrollingEnabled(false);
    }

    /**
     * The parameter shadows the field, so the callbacks use the offset this request was sent with.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist2");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 3);
        map.put("s1", page);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Log.d("mnmnmn", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
                // A non-empty reply appends pic, title, price and proid as JavaBean slots 1, 2, 3
                // and 6.
                if (baokuanData.getData().getList() != null && baokuanData.getData().getList().size() != 0) {
                    //加载数据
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
                        // Both horizontal spinners are hidden since the reply may answer either a
                        // refresh or a load-more.
                        loadingProgress.setVisibility(View.INVISIBLE);
                        loadingProgress2.setVisibility(View.INVISIBLE);
                        fgClassOutLoadinglayout2.showContent();
                    }
                    adapter.notifyDataSetChanged();
                } else if (datas.size() == 0) {
                    loadingProgress.setVisibility(View.INVISIBLE);
                    fgClassOutLoadinglayout2.showEmpty();
                } else if (page != 0) {
                    baokuanText.setText("没有更多数据了");
                    loadingProgress2.setVisibility(View.INVISIBLE);
                    Log.d("ddddddkkk99", "onSuccess: " + data);
                }
            }

            @Override
            public void onError(String msg) {
                loadingProgress.setVisibility(View.INVISIBLE);
                loadingProgress2.setVisibility(View.INVISIBLE);
                // Items already loaded stay visible; the error view only appears when the list is
                // empty.
                if (datas.size() == 0) {
                    fgClassOutLoadinglayout2.showError();
                }
                // Steps the offset back so the next load-more asks for the same page again, e.g. a
                // request at 20 fails and the field returns to 0.
                if (page != 0) {
                    ZhuanGuiActivity.this.page = page - 20;
                }
            }
        });
    }

    /**
     * Sends the same parameters as initData but fills datas2 and the vertical list, using its own
     * views and offset.
     */
    private void initData2(int page2) {

        Map<String, Object> map = new HashMap<>();
        map.put("act", "prolist2");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", 3);
        map.put("s1", page2);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Log.d("mnmnmn", "onSuccess: " + data);
                Gson gson = new Gson();
                BaokuanData baokuanData = gson.fromJson(data, BaokuanData.class);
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
                if (datas2.size() == 0) {
                    fgClassOutLoadinglayout3.showError();
                }
                // E.g. page2 becomes 40 after a tap, that request fails and the field returns to
                // 20.
                if (page2 != 0) {
                    ZhuanGuiActivity.this.page2 = page2 - 20;
                }
            }
        });
    }


    @OnClick(value = {R.id.zhuangui_image,
            R.id.zhuangui_number_refresh,
            R.id.zhuangui_number_upload,
            R.id.zhuangui_number_refresh2,
            R.id.zhuangui_number_upload2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhuangui_image:
                finish();
                break;
            // Clearing first keeps the new first page from being appended after the old items.
            case R.id.zhuangui_number_refresh:
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(0);
                loadingProgress.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk1000", "onSuccess: " + page);
                break;
            // The offset grows before the request, and onError takes 20 off again if the request
            // fails.
            case R.id.zhuangui_number_upload:
                page += 20;
                initData(page);
                loadingProgress2.setVisibility(View.VISIBLE);
                break;
            case R.id.zhuangui_number_refresh2:
                datas2.clear();
                adapter2.notifyDataSetChanged();
                page2 = 0;
                initData2(0);
                loadingProgress3.setVisibility(View.VISIBLE);
                break;
            case R.id.zhuangui_number_upload2:
                page2 += 20;
                initData2(page2);
                loadingProgress4.setVisibility(View.VISIBLE);
                Log.d("ddddddkkk11", "onSuccess: " + page2);
                break;
        }
    }


    /**
     * Splits a gap of the given dp between neighbouring items: the first item gets only a right
     * half, the last only a left half, the others half on each side, so the outer edges stay
     * flush. With space 10 at density 2.0 the gap is 20px, which gives 10px per side.
     */
    public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {


        /**
         * Gap in pixels, converted once in the constructor.
         */
        private int space;

        public HorizontalItemDecoration(int space, Context mContext) {
            super();
            this.space = dip2px(space, mContext);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The adapter has to be set before layout, since its count decides which item is last.
            int totalCount = parent.getAdapter().getItemCount();
            // With a single item, position 0 is also the last, and this first branch wins: left 0,
            // right half a gap.
            if (position == 0) {
                outRect.left = 0;
                outRect.right = space / 2;
            } else if (position == totalCount - 1) {
                outRect.left = space / 2;
                outRect.right = 0;
            } else {
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
        }

        /**
         * Multiplies by the screen density and adds 0.5 before the int cast cuts off the fraction,
         * which rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
         */
        public int dip2px(float dpValue, Context context) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }
}
