/*
 * Lists the user's saved delivery addresses, fetched from the server with the stored uid and
 * token, and lets the user either pick one or go on to add a new one. The int_id extra decides
 * what a tap does: 200 returns the address to the caller with result code 100, 300 returns it with
 * result code 200, and any other value gives the tap no effect here. EventBus strings drive the
 * rest: refresh_address reloads the list and refresh_address_compile closes the screen. The
 * registration made in onCreate is undone in onDestroy.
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
import com.example.zmm.jiujiyun.activity.four_fragment.TuiHuanhuoActivity;
import com.example.zmm.jiujiyun.adapter.SelectAddressAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.MyLiveList;
import com.example.zmm.jiujiyun.data.Site;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.example.zmm.jiujiyun.view.SwipeItemLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class SelectAddressActivity extends AppCompatActivity implements View.OnClickListener{
    private RecyclerView recyclerView;
    /**
     * Address rows: JavaBean slots 1 to 8 hold address, area, area2, area3, id, tel, moren and
     * realname, the order that both initData and the tap handler rely on.
     */
    private List<JavaBean> datas = new ArrayList<JavaBean>();
    private SelectAddressAdapter adapter;
    private ImageView textView;private RelativeLayout relativeLayout;

    LoadingLayout loadingLayout;
    private String id,token;
    private ImageView  imageView;
    int int_id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectaddress);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // 注册订阅者
        EventBus.getDefault().register(this);
        // The fallbacks "1" and "2" are sent as uid and utoken when nothing is stored.
        id = DefaultShared.getStringValue(this, "uid", "1");
        token = DefaultShared.getStringValue(this, "token", "2");
        // This is 0 when the caller passes no int_id, which matches neither branch in the tap
        // handler.
        int_id = getIntent().getIntExtra("int_id",0);
        // initView must run before initData, because the network callback writes into the adapter
        // and the loadingLayout that initView creates.
        initView();
        initData();

    }

    private void initView() {

        recyclerView = (RecyclerView) findViewById(R.id.select_address_recyckeview);
        imageView = (ImageView) findViewById(R.id.select_address_fanhui);
        relativeLayout = (RelativeLayout) findViewById(R.id.select_address_xingzeng);
        loadingLayout = (LoadingLayout) findViewById(R.id.select_address_loadinglayout);


        relativeLayout.setOnClickListener(SelectAddressActivity.this);
        imageView.setOnClickListener(SelectAddressActivity.this);


        //设置布局管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));


        // int_id is handed to the adapter as well as used in the tap handler below.
        adapter = new SelectAddressAdapter(datas,this,int_id);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SelectAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<MyLiveList> myLiveList) {
                if (int_id == 200){
                    Intent intent = new Intent(SelectAddressActivity.this, DingdanQuerenActivity.class);
                    // Each extra key pairs with one JavaBean slot, for example Tel with slot 6 and
                    // Realname with slot 8, so changing the slot order in initData changes what is
                    // sent here.
                    intent.putExtra("Adress",datas.get(pos).getJavabean1());
                    intent.putExtra("Area",datas.get(pos).getJavabean2());
                    intent.putExtra("Area2",datas.get(pos).getJavabean3());
                    intent.putExtra("Area3",datas.get(pos).getJavabean4());
                    intent.putExtra("Id",datas.get(pos).getJavabean5());
                    intent.putExtra("Tel",datas.get(pos).getJavabean6());
                    intent.putExtra("Moren",datas.get(pos).getJavabean7());
                    intent.putExtra("Realname",datas.get(pos).getJavabean8());
                    // setResult ignores the Intent's target class. The Intent only carries the
                    // extras back to the activity that started this one for a result, and finish
                    // delivers them.
                    setResult(100,intent);
                    finish();
                }else if (int_id == 300){
                    Intent intent = new Intent(SelectAddressActivity.this, TuiHuanhuoActivity.class);
                    intent.putExtra("Adress",datas.get(pos).getJavabean1());
                    intent.putExtra("Area",datas.get(pos).getJavabean2());
                    intent.putExtra("Area2",datas.get(pos).getJavabean3());
                    intent.putExtra("Area3",datas.get(pos).getJavabean4());
                    intent.putExtra("Id",datas.get(pos).getJavabean5());
                    intent.putExtra("Tel",datas.get(pos).getJavabean6());
                    intent.putExtra("Moren",datas.get(pos).getJavabean7());
                    intent.putExtra("Realname",datas.get(pos).getJavabean8());
                    // The extras are the same as in the branch above; only the result code, 200
                    // here instead of 100, tells the two cases apart.
                    setResult(200,intent);
                    finish();
                }

            }
        });




    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // A refresh clears the rows and redraws first, because initData only appends. Without the
        // clear, the reloaded addresses would follow the old ones.
        if (event.equalsIgnoreCase("refresh_address")) {
            datas.clear();
            adapter.notifyDataSetChanged();
            initData();

        } else if (event.equalsIgnoreCase("refresh_address_compile")) {
            // The close request arrives only through EventBus, so it works only while this
            // activity is registered, from onCreate to onDestroy.
            finish();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反订阅
        EventBus.getDefault().unregister(this);
    }


    private void initData() {


        Map<String, Object> map = new HashMap<>();
        map.put("act", "addresslist");
        map.put("uid", id);
        map.put("utoken", token);

        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException{

                Gson gson = new Gson();
                Site site = gson.fromJson(data,Site.class);

            // Rows are added only for a non-null, non-empty list, and they are appended to datas
            // rather than replacing it; the refresh handler is what clears datas first.
            if(site.getData().getList() !=null && site.getData().getList().size() != 0){
                for (int i = 0; i < site.getData().getList().size(); i++) {

                    JavaBean javaBean = new JavaBean();


                    javaBean.setJavabean1(site.getData().getList().get(i).getAddress());
                    javaBean.setJavabean2(site.getData().getList().get(i).getArea());
                    javaBean.setJavabean3(site.getData().getList().get(i).getArea2());
                    javaBean.setJavabean4(site.getData().getList().get(i).getArea3());
                    javaBean.setJavabean5(site.getData().getList().get(i).getId());
                    javaBean.setJavabean6(site.getData().getList().get(i).getTel());
                    javaBean.setJavabean7(site.getData().getList().get(i).getMoren());
                    javaBean.setJavabean8(site.getData().getList().get(i).getRealname());
                    Log.d("3652135252", "onSuccess: "+site.getData().getList().get(i).getMoren());
                    datas.add(javaBean);
                }

                if(  site.getData().getList().size()==0){
                    loadingLayout.showEmpty();
                }else{
                    loadingLayout.showContent();
                }

                adapter.notifyDataSetChanged();}else {
                    // When no rows are returned, the empty state shows only if nothing is already
                    // listed, so earlier rows stay on screen.
                    if(datas.size()==0){
                        loadingLayout.showEmpty();
                    }

                }
            }


            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222",msg+"");
                Gson gson = new Gson();
                // The error text is itself parsed as JSON into ErrorData, and its msg field is
                // shown in a long toast.
                ErrorData errorData = gson.fromJson(msg,ErrorData.class);
                Toast.makeText(SelectAddressActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_address_fanhui:
                finish();
                break;
            case R.id.select_address_xingzeng:
                Intent intent = new Intent(this, AdressActivity.class);
                //表示增值地址
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
                break;
        }   }
}
