/*
 * Loads and shows two summary figures for the signed-in user from the ajax endpoint, and can page
 * through a detail list. onCreate reads uid and token from shared preferences, binds the views,
 * then calls initData, which posts act 013_1 and writes the response's data.p1 and data.p2 into
 * the two text views. initData2 posts act 013_2 with a page number and appends each returned list
 * entry to datas as a JavaBean. The back image posts the string Fragment_four_success on the
 * default EventBus before finishing.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.DongtaiJifenFragmentAdapter3;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.XiaoFeijifen;
import com.example.zmm.jiujiyun.data.XiaofeiJifenXiangqing;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class XiaoFeiJifenActivity extends AppCompatActivity {
    /**
     * uid and token are read once in onCreate and sent as uid and utoken with both requests.
     */
    String uid, token, id;
    TextView textView, textView2;
    ImageView imageView;
    private DongtaiJifenFragmentAdapter3 adapter;
    /**
     * initData2 appends to this list page after page; entries from earlier pages stay in it.
     */
    private List<JavaBean> datas = new ArrayList<>();
    int page = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaofei_jifen_activity);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        // initView must run before initData, because the response callback writes to textView and
        // textView2, which stay null until initView looks them up.
        initView();
        initData();

    }

    /**
     * Requests the summary with act 013_1. The callback parses the whole body into XiaoFeijifen
     * with Gson and reads data.p1 and data.p2, so the body must contain a data object.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "013_1");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("999999999999999", data + "");
                Gson gson = new Gson();
                XiaoFeijifen jiFenData = gson.fromJson(data, XiaoFeijifen.class);

                textView.setText(jiFenData.getData().getP1());
                textView2.setText(jiFenData.getData().getP2());

            }

            @Override
            public void onError(String msg) {
                // Errors arrive as a JSON body, which is parsed into ErrorData; its msg field is
                // shown in a long toast.
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", msg + "");
                Toast.makeText(XiaoFeiJifenActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * page is sent as s1. The parameter shadows the page field, so the field is neither read nor
     * changed here.
     */
    private void initData2(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "013_2");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("s1", page);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("3333332", data + "");
                Gson gson = new Gson();
                XiaofeiJifenXiangqing jiFenData = gson.fromJson(data, XiaofeiJifenXiangqing.class);
                // An empty or missing list adds nothing. Otherwise each entry maps addtime, money,
                // txt, types and id onto javabean1 to javabean5, in that order.
                if (jiFenData.getData().getList() != null && jiFenData.getData().getList().size() != 0) {
                    for (int i = 0; i < jiFenData.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(jiFenData.getData().getList().get(i).getAddtime());
                        javaBean.setJavabean2(jiFenData.getData().getList().get(i).getMoney());
                        javaBean.setJavabean3(jiFenData.getData().getList().get(i).getTxt());
                        javaBean.setJavabean4(jiFenData.getData().getList().get(i).getTypes());
                        javaBean.setJavabean5(jiFenData.getData().getList().get(i).getId());

                        datas.add(javaBean);
                    }
                    if (jiFenData.getData().getList().size() == 0 && page == 0) {
                    }
                } else if (datas.size() == 0) {
                }
            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", msg + "");
                Toast.makeText(XiaoFeiJifenActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }


    private void initView() {
        textView = (TextView) findViewById(R.id.xiaofei_jifen_title_number);
        textView2 = (TextView) findViewById(R.id.xiaofei_jifen_text_number);
        imageView = (ImageView) findViewById(R.id.fanhui_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers to String events receive Fragment_four_success before this screen
                // closes.
                EventBus.getDefault().post("Fragment_four_success");
                finish();
            }
        });
    }


}
