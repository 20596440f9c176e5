/*
 * Shows a paged, pull-to-refresh list of cards fetched from the server for the stored uid and
 * token, and lets the user pick one. onCreate reads the credentials and the "type" extra, wires
 * the views in initView and loads the first page. initData posts a request with an offset, turns
 * each returned entry into a JavaBean and appends it to datas. Refresh, retry and the
 * "yinghangka_success" EventBus message reset the list and the offset to zero before reloading.
 * Load-more advances the offset and appends. A click either starts the next screen or returns a
 * result, chosen by "type".
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.XuanzeYinghangkaAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.Yinghangka;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.example.zmm.jiujiyun.view.SwipeItemLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class XuanZeYinghangKaActivity extends AppCompatActivity {
    //声明recyc
    RecyclerView recyclerView;
    RelativeLayout imageView2;
    ImageView imageView;
    /**
     * Rows shown by the adapter; it only grows through initData and only empties on refresh, retry
     * or the EventBus reset, and each change is followed by notifyDataSetChanged.
     */
    private List<JavaBean> datas = new ArrayList<>();
    //声明适配
    private XuanzeYinghangkaAdapter adapter;
    /**
     * Row offset sent as s1, not a page number: it starts at 0 and load-more adds 20, so the third
     * request asks for s1 = 40.
     */
    int page = 0;
    String uid;
    String token;
    String card_id;
    LoadingLayout fgClassOutLoadinglayout;
    SmartRefreshLayout fgClassOutRefreshLayout;
    /**
     * Launch extra that picks what an item click does; it may be null, for example when
     * YingHangKaBianjiActivity opens this screen without it.
     */
    String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xuanzeyinghangka_activity);
        //加入页面管理中
        JiujiyunApplication.addActivity(XuanZeYinghangKaActivity.this);
        StatusBarUtils.setStatusBarTranslucent(XuanZeYinghangKaActivity.this);
        StatusBarUtils.StatusBarLightMode(XuanZeYinghangKaActivity.this);
        StatusBarUtils.setStatusBarTextColor(XuanZeYinghangKaActivity.this);
        // Registered here and unregistered in onDestroy so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        uid = DefaultShared.getStringValue(XuanZeYinghangKaActivity.this, "uid", "");
        token = DefaultShared.getStringValue(XuanZeYinghangKaActivity.this, "token", "");
        type = getIntent().getStringExtra("type");
        datas.clear();
        initView();
        initData(page);
    }

    /**
     * MAIN thread delivery lets the handler touch the adapter directly; a matching event clears
     * the list and refetches from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // 从EventBus接收消息
        if ("yinghangka_success".equalsIgnoreCase(event)) {
            datas.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            initData(page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "011_4");
        map.put("uid", uid);
        map.put("utoken", token);
        // Inside the callback below, page means this parameter, not the field, so it is the offset
        // of this request.
        map.put("s1", page);
        OkHttpUtil httpUtil = new OkHttpUtil(XuanZeYinghangKaActivity.this);
        httpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("666663", "" + data);
                Gson gson = new Gson();
                Yinghangka yinghangka = gson.fromJson(data, Yinghangka.class);
                // An empty or missing list shows the empty state only when nothing has been loaded
                // yet, so an empty load-more page keeps the rows already on screen.
                if (yinghangka.getData().getList() == null || yinghangka.getData().getList().size() == 0
                        ) {
                    if (datas.size() == 0) {
                        fgClassOutLoadinglayout.showEmpty();
                    }
                } else {
                    //循环添加
                    for (int i = 0; i < yinghangka.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(yinghangka.getData().getList().get(i).getP1());
                        javaBean.setJavabean2(yinghangka.getData().getList().get(i).getP2());
                        javaBean.setJavabean3(yinghangka.getData().getList().get(i).getP3());
                        // The entry id goes into javabean4, which the click handler sends as
                        // card_id; javabean3 and javabean1 become the "name" and "number" extras.
                        javaBean.setJavabean4(yinghangka.getData().getList().get(i).getId());
                        javaBean.setJavabean5(yinghangka.getData().getList().get(i).getP4());
                        //加入集合中
                        datas.add(javaBean);
                        Log.d("365958686",yinghangka.getData().getList().get(i).getP3()+"");
                    }
                    if (yinghangka.getData().getList().size() == 0) {
                        if (page == 0) {
                            fgClassOutLoadinglayout.showEmpty();
                        }
                    } else {
                        fgClassOutLoadinglayout.showContent();
                    }

                    // One full notify after the whole batch is appended, instead of one per row.
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                // The error text is parsed as an ErrorData JSON body and its msg is shown in a
                // toast.
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(XuanZeYinghangKaActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initView() {
        recyclerView = findViewById(R.id.xuan_yinghangka_recycle);
        imageView = findViewById(R.id.xuan_yinghangka_fanhui);
        imageView2 = findViewById(R.id.xuan_yinghangka_add);
        fgClassOutLoadinglayout = (LoadingLayout) findViewById(R.id.fg_class_out_loadinglayout3);
        fgClassOutRefreshLayout = (SmartRefreshLayout) findViewById(R.id.fg_class_out_refreshLayout3);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XuanZeYinghangKaActivity.this, TianjiaYinghangkaActivity.class);
                startActivity(intent);
                // This screen is closed after opening the add screen, so the list is rebuilt from
                // scratch when it is opened again.
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        adapter = new XuanzeYinghangkaAdapter(datas, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new XuanzeYinghangkaAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, boolean isSelected) {
                if (type!=null&&type.equalsIgnoreCase("1000")){
                        Intent intent = new Intent(XuanZeYinghangKaActivity.this, JiFenTixianActivity.class);
                        // An item reported as unselected sends "-1" as card_id instead of its id.
                        card_id = isSelected ? datas.get(position).getJavabean4() : "-1";
                        intent.putExtra("card_id", card_id);
                        intent.putExtra("type",2);
                        intent.putExtra("name",datas.get(position).getJavabean3());
                        intent.putExtra("number",datas.get(position).getJavabean1());
                        startActivity(intent);
                        finish();
                }else  if (type!=null&&type.equalsIgnoreCase("2000")){
                    Intent intent = new Intent(XuanZeYinghangKaActivity.this, KeTiJifenActivity.class);
                    card_id = isSelected ? datas.get(position).getJavabean4() : "-1";
                    intent.putExtra("card_id", card_id);
                    intent.putExtra("name",datas.get(position).getJavabean3());
                    intent.putExtra("number",datas.get(position).getJavabean1());
                    // For "2000" nothing is started: the card goes back to the caller with result
                    // code 100, and the target class in the Intent is not used.
                    setResult(100,intent);
                    finish();
                }else{
                    Intent intent = new Intent(XuanZeYinghangKaActivity.this, JiFenTixianActivity.class);
                    card_id = isSelected ? datas.get(position).getJavabean4() : "-1";
                    intent.putExtra("card_id", card_id);
                    intent.putExtra("type",2);
                    intent.putExtra("name",datas.get(position).getJavabean3());
                    intent.putExtra("number",datas.get(position).getJavabean1());
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Clears the rows and restarts from offset 0; the refresh indicator is closed after a
        // fixed 2000 ms, whether or not the request has finished.
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                //结束刷新
                refreshlayout.finishRefresh(2000);
            }
        });
        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Offset moves by 20 per load; the indicator closes after 2000 ms, independent of
                // the response.
                page = page + 20;
                initData(page);
                //结束加载
                refreshlayout.finishLoadMore(2000);
            }
        });
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state before the reload replaces it with content or the empty
                // view.
                fgClassOutLoadinglayout.showLoading();
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
            }
        });
    }
}
