/*
 * Shows a points balance screen: on creation it loads the balance figures, whether a trading
 * password is set, and a list of records, and hosts two tabbed fragment pages. Buy and sell
 * buttons open bottom dialogs that read an amount and password, check them, and post them to the
 * server. A successful trade opens a result screen and posts refresh strings on EventBus, which
 * this activity also receives. The dialog input fields, the password flag and the sell fee view
 * are fields shared between the click handlers and the request callbacks. initView has to run
 * before any request, because every callback writes into views or the adapter that initView
 * assigns.
 */
package com.example.zmm.jiujiyun.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.ViewPagerAdapter;
import com.example.zmm.jiujiyun.data.CaiwuMingxi;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.JifenDongtai;
import com.example.zmm.jiujiyun.data.Jifen__Dongtai_chushou;
import com.example.zmm.jiujiyun.data.MimaData;
import com.example.zmm.jiujiyun.fragment.DaijiaoyiFragment;
import com.example.zmm.jiujiyun.fragment.JiaoyiwanchengFragment;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * The activity listens to both the pager and the tab strip, so either one can drive the other. It
 * is registered on the default EventBus from onCreate until onDestroy.
 */
public class DongTaiJifenActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {




    /**
     * Bound by ButterKnife.bind in onCreate. It shows the P4 value of the balance response, which
     * is the same value the sell dialog later shows.
     */
    @BindView(R.id.dongtai_jifen_keyong3)
    TextView dongtaiJifenKeyong3;
    ImageView imageView;
    LinearLayout layout,layout2;
    private TabLayout myTablayout;
    private ViewPager myViewPage;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragments;
    private TextView textView,textView2,textView3,textView4,textView6,textView7,textView5;
    /**
     * dialog belongs to the buy flow and dialog2 to the sell flow. Each is replaced by a new
     * instance every time its button is pressed, and the success callbacks dismiss whichever
     * instance is current.
     */
    private Dialog dialog,dialog2;
    private TextView relativeLayout,relativeLayout2;
    EditText jifenGoumaiText,jifenGoumaiText2,jifenGoumaiText3,jifenGoumaiTex4;
    TextView jifenQueren,jifenQueren2,shouxufei2;
    /**
     * text and mima hold the buy dialog's amount and password, and text2 and mima2 hold the sell
     * dialog's. They are read when confirm is pressed and then sent by initData2 or initData3.
     * keyong comes from the launching Intent and keyong4 from the balance response.
     */
    String uid,token,keyong,number,text,text2,keyong4,shouxufei,mima,mima2;
    /**
     * feeRate is the server's fee value parsed as a number, and feePercent is that value times 100
     * for display.
     */
    Double feeRate,feePercent;
    /**
     * initData5's response overwrites this value, and both dialogs treat only 0 as "no trading
     * password". Because it starts at 9, a confirm pressed before that response arrives passes the
     * password-setup check.
     */
    int mima3=9;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dongtai_jifen_activity);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Registration has to happen here, because onMessageEvent must also receive the refresh
        // string that this activity posts itself.
        EventBus.getDefault().register(this);
        uid= DefaultShared.getStringValue(this,"uid","");
        token=DefaultShared.getStringValue(this,"token","");
        Intent intent=getIntent();
        // The caller passes the available balance. It is null if the extra is absent and is shown
        // as-is in the buy dialog.
        keyong=intent.getStringExtra("keyong");
        initView();
        initData();
        initData5();
        initData9(page);
    }
    /**
     * Receives every String event on the main thread, but acts only on a case-insensitive match of
     * the refresh string. On a match it clears the record list and loads it again with page, which
     * the shown code never changes from 0. The back button and both trade successes post this
     * string, so a completed trade reloads the list here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String s) {
        if ("Fragment_four_success".equalsIgnoreCase(s)) {
            datas.clear();
            initData9(page);
        }
    }
    //调取接口请求数据
    private void initData(){
        // act 006 returns the balance figures. P1 to P3 fill the three header views, and P4 is
        // both shown and kept in keyong4 for the sell dialog.
        Map<String,Object> map=new HashMap<>();
        map.put("act","006");
        map.put("uid",uid);
        map.put("utoken",token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("66666", ""+data);
                Gson gson=new Gson();
                JifenDongtai jifenDongtai=gson.fromJson(data,JifenDongtai.class);
                textView.setText(jifenDongtai.getData().getP1());
                textView2.setText(jifenDongtai.getData().getP2());
                textView3.setText(jifenDongtai.getData().getP3());
                keyong4=jifenDongtai.getData().getP4();
                dongtaiJifenKeyong3.setText(jifenDongtai.getData().getP4());
            }

            @Override
            public void onError(String msg) {
                // The error body is parsed as ErrorData JSON and its message is shown in a long
                // toast. Every request below handles errors the same way.
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222", ""+msg);
                Toast.makeText(DongTaiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Sent as the s1 query value by initData9. The parameter of that method shadows this field.
     */
    int page=0;
    private List<JavaBean> datas=new ArrayList<>();
    private void initData9(int page){
        // Builds a GET URL by concatenating token, uid and the page argument directly into the
        // query string with act 021_1, instead of posting a map like the other requests.
        new OkHttpUtil(this).get("https://203.0.113.10/ajax/ajax.php?utoken="+token+"&p1=1&uid="+uid+"&act=021_1&s1="+page,
                new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("66663488888", ""+data);
                Gson gson=new Gson();
                CaiwuMingxi jiFenData=gson.fromJson(data,CaiwuMingxi.class);
                // A null or empty list adds nothing and skips the notify call, so existing rows
                // stay as they are. For a list of 3 items, 3 JavaBeans are appended to datas in
                // server order, with id, money, txt, types and addtime mapped to slots 1 to 5.
                if(jiFenData.getData().getList()!=null&& jiFenData.getData().getList().size()!=0){
                    for (int i=0;i<jiFenData.getData().getList().size();i++){
                        JavaBean javaBean=new JavaBean();
                        javaBean.setJavabean1(jiFenData.getData().getList().get(i).getId());
                        javaBean.setJavabean2(jiFenData.getData().getList().get(i).getMoney());
                        javaBean.setJavabean3(jiFenData.getData().getList().get(i).getTxt());
                        javaBean.setJavabean4(jiFenData.getData().getList().get(i).getTypes());
                        javaBean.setJavabean5(jiFenData.getData().getList().get(i).getAddtime());
                        datas.add(javaBean);
                    }
                    // Rows are appended rather than replaced. onMessageEvent clears datas before
                    // reloading so that a reload does not duplicate rows.
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", ""+msg);
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                Toast.makeText(DongTaiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }
    private void initView(){
        textView=(TextView) findViewById(R.id.dongtai_jifen_title_number);
        textView2=(TextView) findViewById(R.id.dongtai_jifen_dongjie);
        textView3=(TextView) findViewById(R.id.dongtai_jifen_jiedong);
        imageView=(ImageView)findViewById(R.id.donngtai_fanhui);
        myViewPage=(ViewPager)findViewById(R.id.dongtai_jifen_viewpager);
        relativeLayout=(TextView) findViewById(R.id.dongtai_jifen_goumai);
        relativeLayout2=(TextView) findViewById(R.id.dongtai_jifen_chushou);
        myTablayout=(TabLayout)findViewById(R.id.quanbu_dingdan_tablayout);
        // Tab order must match fragment order: position 0 is the pending-trade fragment and
        // position 1 the finished one. Both sync listeners rely on the tab index being equal to
        // the page index.
        fragments=new ArrayList<>();
        fragments.add(new DaijiaoyiFragment());
        fragments.add(new JiaoyiwanchengFragment());
        myTablayout.addTab(myTablayout.newTab().setText("待交易"));
        myTablayout.addTab(myTablayout.newTab().setText("已完成"));
        adapter=new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        //绑定Viewpage
        myViewPage.setAdapter(adapter);
        myViewPage.addOnPageChangeListener(this);
        myTablayout.setOnTabSelectedListener(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finish, so this activity is still registered and handles the
                // string too, and other subscribers get the chance to refresh.
                EventBus.getDefault().post("Fragment_four_success");
                finish();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing buy moves the highlighted background and text color onto the buy
                // button, resets the sell button, and then opens the buy dialog. The sell handler
                // below is its mirror image.
                relativeLayout.setBackground(getResources().getDrawable(R.mipmap.gmbjk2));
                relativeLayout.setTextColor(getResources().getColor(R.color.colorText3));
                relativeLayout2.setBackground(getResources().getDrawable(R.mipmap.csbjk));
                relativeLayout2.setTextColor(getResources().getColor(R.color.colorText2));
                getDialog();
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayout2.setBackground(getResources().getDrawable(R.mipmap.gmbjk2));
                relativeLayout2.setTextColor(getResources().getColor(R.color.colorText3));
                relativeLayout.setBackground(getResources().getDrawable(R.mipmap.csbjk));
                relativeLayout.setTextColor(getResources().getColor(R.color.colorText2));
                getDialog2();
            }
        });
    }
    //购买积分
    private void initData2(){
        // Sends the amount and password captured by the buy dialog's confirm click under act
        // 006_7. On failure the dialog stays open, so the user can correct the input and confirm
        // again.
        Map<String,Object> map=new HashMap<>();
        map.put("act","006_7");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("p1",text);
        map.put("p2",mima);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("666663", ""+data);
                // Both refresh strings go out before the result screen opens. The first one makes
                // this activity reload its record list.
                EventBus.getDefault().post("Fragment_four_success");
                EventBus.getDefault().post("Selling_success");
                Intent intent=new Intent(DongTaiJifenActivity.this,GoumaiChenggongActivity.class);
                // The result screen receives the entered amount, a title, a type of "1" for buy or
                // "2" for sell, and the points label in the time extra.
                intent.putExtra("number",text);
                intent.putExtra("name",  "购买成功");
                intent.putExtra("types",  "1");
                intent.putExtra("time",  "DF积分");
                startActivity(intent);
                // Dismissing the dialog also fires its dismiss listener, which restores the
                // activity window's opacity.
                dialog.dismiss();

            }
            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222", ""+msg);
                Toast.makeText(DongTaiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }
    //出售
    private void initData3(){
        // Mirror of initData2 for selling. It posts text2 and mima2 under act 006_5, sends result
        // type "2" and dismisses dialog2 on success.
        Map<String,Object> map=new HashMap<>();
        map.put("act","006_5");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("p1",text2);
        map.put("p2",mima2);
        Log.d("666665", ""+text2);

        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("666663", ""+data);
                EventBus.getDefault().post("Fragment_four_success");
                EventBus.getDefault().post("Selling_success");
                Intent intent=new Intent(DongTaiJifenActivity.this,GoumaiChenggongActivity.class);
                intent.putExtra("number",text2);
                intent.putExtra("types", "2");
                intent.putExtra("time",  "DF积分");
                intent.putExtra("name", "出售成功");
                startActivity(intent);
                dialog2.dismiss();

            }
            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222", ""+msg);
                Toast.makeText(DongTaiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }
    //获取交易手续费
    private void initData4(){
        // Fee lookup under act 006_4. getDialog2 starts it every time the sell dialog opens.
        Map<String,Object> map=new HashMap<>();
        map.put("act","006_4");
        map.put("uid",uid);
        map.put("utoken",token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("666663", ""+data);
                Gson gson=new Gson();
                Jifen__Dongtai_chushou jifen__dongtai_chushou = gson.fromJson(data, Jifen__Dongtai_chushou.class);
                shouxufei=jifen__dongtai_chushou.getData().getP2();
                // Worked example: a P2 of "0.05" gives a feeRate of 0.05 and a feePercent of 5.0,
                // which is shown as the text "5.0". A P2 that is not a number makes Double.valueOf
                // throw NumberFormatException.
                feeRate= Double.valueOf(shouxufei);
                feePercent=feeRate*100;
                // shouxufei2 is the fee view of the most recently built sell dialog. getDialog2
                // assigns it right after starting this request.
                shouxufei2.setText(String.valueOf(feePercent));
            }
            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222", ""+msg);
                Toast.makeText(DongTaiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }
    //查询是否设置过交易密码
    private void initData5(){
        // act 018 reports whether a trading password exists. P1 is stored in mima3, and the
        // confirm handlers of both dialogs check it.
        Map<String,Object> map=new HashMap<>();
        map.put("act","018");
        map.put("uid",uid);
        map.put("utoken",token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("36699544141", ""+data);
                Gson gson=new Gson();
                MimaData  goods=gson.fromJson(data,MimaData.class);
                mima3=goods.getData().getP1();
            }
            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222", ""+msg);
                Toast.makeText(DongTaiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Opens the detailed records screen. The click binding comes from ButterKnife.bind in
     * onCreate.
     */
    @OnClick(R.id.dongtai_jifen_mingxi)
    public void onViewClicked() {
        Intent intent=new Intent(DongTaiJifenActivity.this
                ,CaiwuMingxiActivity.class);
        startActivity(intent);
    }
    //购买弹框
    private void getDialog(){
        // Builds a fresh buy dialog on every call and reassigns the input fields, so the confirm
        // handler always reads the fields of the dialog currently showing.
        View view= LayoutInflater.from(this).inflate(R.layout.df_goumai_rccycle,null);
        jifenGoumaiText=(EditText)view.findViewById(R.id.jifen_goumai_text);
        jifenGoumaiText2=(EditText)view.findViewById(R.id.jifen_goumai_text2);
        textView5=(TextView) view.findViewById(R.id.dongtai_jifen_keyong2);
        jifenQueren=(TextView)view.findViewById(R.id.jifen_queren);
        // The buy dialog shows the balance from the Intent, while the sell dialog shows keyong4
        // from the server.
        textView5.setText(keyong);
        dialog=new Dialog(this);
        dialog.setContentView(view);
        jifenQueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text=jifenGoumaiText.getText().toString();
                mima=jifenGoumaiText2.getText().toString();
                // The checks run in order: an empty amount, then no password set (mima3 equal to
                // 0, which also opens the password setup screen), then an empty password.
                // initData2 is called only when all three pass, so one press reports at most one
                // problem.
                if (StringUtil.isNull(text)){
                    Toast.makeText(DongTaiJifenActivity.this,"请输入购买金额",Toast.LENGTH_LONG).show();
                    
                }else if (mima3==0){
                    Toast.makeText(DongTaiJifenActivity.this,"请您先设置交易密码",Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(DongTaiJifenActivity.this
                            ,SetDengluMimaActivity.class);
                    startActivity(intent);
                }else if (StringUtil.isNull(mima)){
                    Toast.makeText(DongTaiJifenActivity.this,"请输入交易密码",Toast.LENGTH_LONG).show();
                }else {
                    initData2();
                }
            }
        });
        Window window=dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//去背景
        // The dialog spans the full screen width, takes the height of its content and sits at the
        // bottom edge.
        WindowManager.LayoutParams wl=new WindowManager.LayoutParams();
        wl.width= WindowManager.LayoutParams.MATCH_PARENT;
        wl.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);//按钮弹出位置
        // Dims the whole activity window to 0.6 opacity while the dialog is open. The dismiss
        // listener sets it back to 1, so any path that closes the dialog, including the success
        // callback, undoes the dimming.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        dialog.show();
    }
    //出售弹框
    private void getDialog2(){
        // Starts the fee request before building the sell dialog, which then follows the same
        // build, check and dimming steps as the buy dialog but confirms through initData3.
        initData4();
        View view= LayoutInflater.from(this).inflate(R.layout.df_chushou_recycle,null);
        jifenGoumaiText3=(EditText)view.findViewById(R.id.jifen_chushou_text);
        jifenGoumaiTex4=(EditText)view.findViewById(R.id.jifen_chushou_text2);
        textView4=(TextView) view.findViewById(R.id.dongtai_jifen_keyong2);
        jifenQueren2=(TextView)view.findViewById(R.id.jifen_queren2);
        shouxufei2=(TextView)view.findViewById(R.id.shouxufei);//手续费
        // keyong4 comes from the balance response, so the text stays empty if that response has
        // not arrived yet.
        textView4.setText(keyong4);
        dialog2=new Dialog(this);
        dialog2.setContentView(view);
        jifenQueren2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text2=jifenGoumaiText3.getText().toString();
                mima2=jifenGoumaiTex4.getText().toString();
                // The checks follow the same order as the buy dialog: empty amount, password not
                // set, empty password. Only when all three pass does the sale request go out.
                if (StringUtil.isNull(text2)){
                    Toast.makeText(DongTaiJifenActivity.this,"请输入出售金额",Toast.LENGTH_LONG).show();

                }else if (mima3==0){
                    Toast.makeText(DongTaiJifenActivity.this,"请您先设置交易密码",Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(DongTaiJifenActivity.this
                            ,SetDengluMimaActivity.class);
                    startActivity(intent);
                }else if (StringUtil.isNull(mima2)){
                    Toast.makeText(DongTaiJifenActivity.this,"请输入交易密码",Toast.LENGTH_LONG).show();
                }else {
                    initData3();
                }
            }
        });
        Window window=dialog2.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//去背景
        WindowManager.LayoutParams wl=new WindowManager.LayoutParams();
        wl.width= WindowManager.LayoutParams.MATCH_PARENT;
        wl.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);//按钮弹出位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        // Restoring full opacity here mirrors the buy dialog, so closing either dialog by any
        // means leaves the activity undimmed.
        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        dialog2.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so the bus stops delivering
        // events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty, because only the selection callbacks are needed to keep tabs and pages in step.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moving the pager selects the tab with the same index, which relies on the tab and fragment
     * order set in initView.
     */
    @Override
    public void onPageSelected(int position) {
        //使下方指示器与fragment页面同步变化
        myTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Selecting a tab moves the pager to that tab's index, the reverse direction of
     * onPageSelected.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //Tablayout选择的时候切换Content
        myViewPage.setCurrentItem(tab.getPosition());
    }

    /**
     * Left empty: the tab strip needs no action when a tab loses selection or is tapped again.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
