/*
 * Lists the logistics records of one order. onCreate reads uid and token from DefaultShared and
 * the order id from the Intent. initView attaches an adapter over the datas list, and initData
 * posts act "wuliu" with those values. On success, Gson maps the JSON to WuliuXinxi, each list
 * entry becomes a JavaBean with its text in javabean1 and its time in javabean2, and the adapter
 * is notified. On error, the message is parsed into ErrorData and shown as a toast.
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
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.WuliuXinxiAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.WuliuXinxi;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/*物流详情：订单的物流记录*/
public class WuliuXiangqingActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView imageView;
    /**
     * The adapter holds this same list instance. The callback must change it in place with clear
     * and add, not assign a new list, or the adapter would keep showing the old one.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private WuliuXinxiAdapter adapter;
    String id;
    String uid, token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu_xiangqing);
        /*添加管理活动*/
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Both values default to the empty string when the key has never been stored.
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        Intent intent = getIntent();
        //订单id
        id = intent.getStringExtra("id");
        // initView must run first, because the request callback uses adapter, which is assigned
        // there.
        initView();
        initData();
    }

    private void initView() {
        imageView = (ImageView) findViewById(R.id.wuliu_xiangqing_fanhui);
        recyclerView = (RecyclerView) findViewById(R.id.wuliu_xiangqing_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WuliuXinxiAdapter(datas, this);
        recyclerView.setAdapter(adapter);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "wuliu");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id", id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d(OkHttpUtil.TAG, "wuliu " + data);
                Gson gson = new Gson();
                WuliuXinxi wuliuXinxi = gson.fromJson(data, WuliuXinxi.class);
                // Clearing first makes a repeated response replace the rows instead of appending
                // to them.
                datas.clear();
                // When the list is null, datas stays empty after the clear, and the adapter is
                // still notified, so any old rows disappear.
                if (wuliuXinxi.getData().getList() != null) {
                    for (int i = 0; i < wuliuXinxi.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(wuliuXinxi.getData().getList().get(i).getTxt());
                        javaBean.setJavabean2(wuliuXinxi.getData().getList().get(i).getAddtime());
                        datas.add(javaBean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                // The error text is expected to be JSON with a msg field; that msg is shown in a
                // long toast.
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Toast.makeText(WuliuXiangqingActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
