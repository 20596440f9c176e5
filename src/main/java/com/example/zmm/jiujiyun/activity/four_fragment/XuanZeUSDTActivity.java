/*
 * Shows one saved payout entry fetched from the server and hands it back when the user taps it.
 * onCreate reads uid and token from DefaultShared and the optional "type" extra, builds the list
 * in initView, then calls initData to post a single request. The success callback stores the
 * response's P1 and P2 values in dizhi and path_url and appends one row built from P1. The row
 * click handler later forwards those two fields. With type "3000" they go back to the caller as a
 * result with code 100; with any other type, or none, JiFenTixianActivity is started. Either way
 * this screen then closes.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.JiFenTixianActivity;
import com.example.zmm.jiujiyun.activity.KeTiJifenActivity;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.activity.UsdtTixianXinxiActivity;
import com.example.zmm.jiujiyun.adapter.XuanzeUSDTAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.UsdtTixian;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.example.zmm.jiujiyun.view.SwipeItemLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class XuanZeUSDTActivity extends AppCompatActivity {

    /**
     * Read from DefaultShared in onCreate, defaulting to an empty string, and sent as "uid" in the
     * request.
     */
    String uid;
    String token;
    @BindView(R.id.xuan_yinghangka_recycle2)
    RecyclerView xuanYinghangkaRecycle;
    /**
     * Built in initView over datas, so initView must run before any response can call
     * notifyDataSetChanged on it.
     */
    XuanzeUSDTAdapter adapter2;
    /**
     * Null when the caller set no "type" extra; the click handler checks for null before
     * comparing.
     */
    String type;
    @BindView(R.id.fg_class_out_refreshLayout3)
    SmartRefreshLayout fgClassOutRefreshLayout3;
    @BindView(R.id.fg_class_out_loadinglayout3)
    LoadingLayout fgClassOutLoadinglayout3;
    @BindView(R.id.xuan_yinghangka_add3)
    TextView xuanYinghangkaAdd3;
    /**
     * Starts as an empty string and is replaced by the response's P2 value; it is forwarded as the
     * "image" extra on click.
     */
    String path_url ="";
    /**
     * Holds the response's P1 value; it picks the empty or content state and is forwarded as the
     * "dizhi" extra on click.
     */
    String dizhi;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xuanze_usdt_activity);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        // The order matters: initView creates adapter2, and initData's callback calls
        // notifyDataSetChanged on it.
        initView();
        initData();

    }

    private void initView() {
        //实例化线性管理器层
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        //设置为竖直方向
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        //放到recycleView中
        xuanYinghangkaRecycle.setLayoutManager(linearLayoutManager1);
        xuanYinghangkaRecycle
                .addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));


        // The adapter is given the datas list itself, so rows appended to datas appear once
        // notifyDataSetChanged is called.
        adapter2 = new XuanzeUSDTAdapter(datas, this);

        xuanYinghangkaRecycle.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new XuanzeUSDTAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, boolean isDelete) {
                Log.d("1111113333333",position+"");
                // The target depends only on type, never on position or isDelete. Every row
                // forwards the same dizhi and path_url from the last response.
                if (type!=null&&type.equalsIgnoreCase("2000")){
                    Intent intent = new Intent(XuanZeUSDTActivity.this,JiFenTixianActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("dizhi",dizhi);
                    intent.putExtra("image",path_url);
                    startActivity(intent);

                    XuanZeUSDTActivity.this.finish();
                }else if (type!=null&&type.equalsIgnoreCase("3000")){

                    Intent intent = new Intent(XuanZeUSDTActivity.this,KeTiJifenActivity.class);
                    intent.putExtra("dizhi",dizhi);
                    intent.putExtra("image",path_url);
                    // Returns the extras to the activity that started this one for a result, with
                    // code 100. KeTiJifenActivity only names the intent's component here and is
                    // not started.
                    setResult(100,intent);
                    XuanZeUSDTActivity.this.finish();


                }else {


                    // Reached for null or any other type value, and does the same as the "2000"
                    // branch: start JiFenTixianActivity with type 1, then finish.
                    Intent intent = new Intent(XuanZeUSDTActivity.this,JiFenTixianActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("dizhi",dizhi);
                    intent.putExtra("image",path_url);
                    startActivity(intent);
                    XuanZeUSDTActivity.this.finish();
                }
            }
        });


    }
    /**
     * A field initializer, so the list exists before onCreate runs and can be handed to the
     * adapter in initView.
     */
    List<JavaBean> datas = new ArrayList<>();



    private void initData() {



        Map<String, Object> params2 = new HashMap<>();
        //添加参数 key-> value
        params2.put("act", "023_4");
        // Sent together with the act code and the stored token. If nothing was stored, both uid
        // and utoken are empty strings.
        params2.put("uid", uid);
        params2.put("utoken", token);





        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", params2, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("000003333333",data+"");
                Gson gson = new Gson();
                // The whole body is mapped to UsdtTixian, and getData() is used without a null
                // check.
                UsdtTixian usdtBankData= gson.fromJson(data,UsdtTixian.class);

                JavaBean javaBean = new JavaBean();
                dizhi = usdtBankData.getData().getP1();
                javaBean.setJavabean1(usdtBankData.getData().getP1());
                path_url = usdtBankData.getData().getP2();
                // Each successful response appends exactly one row. initData runs once from
                // onCreate, so the list holds one entry.
                datas.add(javaBean);
                adapter2.notifyDataSetChanged();

                // The empty or content state and the label text depend on whether the P1 value is
                // empty according to StringUtil.isNull.
                if (StringUtil.isNull(dizhi)){
                    xuanYinghangkaAdd3.setText("添加新卡");
                    fgClassOutLoadinglayout3.showEmpty();
                }else{
                    xuanYinghangkaAdd3.setText("编辑");

                    fgClassOutLoadinglayout3.showContent();
                }


            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                // The error body is parsed as ErrorData. When its message equals one fixed text,
                // stored values are cleared, all registered activities are closed and the login
                // screen is opened.
                ErrorData errorData= gson.fromJson(msg,ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222",msg+"");
                if (errorData.getMsg().equalsIgnoreCase("会员信息获取失败")){

                    DefaultShared.clear(XuanZeUSDTActivity.this);
                    JiujiyunApplication.clearActivity();
                    Intent intent = new Intent(XuanZeUSDTActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(XuanZeUSDTActivity.this, "此账号在别的设备登陆，请检查是否是本人操作",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(XuanZeUSDTActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
                }
                Toast.makeText(XuanZeUSDTActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Both ids are wired to this method by the generated binding class through debounced
     * listeners.
     */
    @OnClick({R.id.xuan_yinghangka_fanhui, R.id.xuan_yinghangka_add4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xuan_yinghangka_fanhui:
                XuanZeUSDTActivity.this.finish();
                break;
            case R.id.xuan_yinghangka_add4:
                Intent intent = new Intent(XuanZeUSDTActivity.this, UsdtTixianXinxiActivity.class);
                startActivity(intent);
                break;
        }
    }

}
