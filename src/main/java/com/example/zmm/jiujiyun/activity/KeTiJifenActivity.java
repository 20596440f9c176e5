/*
 * Runs the withdrawable-points screen, where the user can combine TF and DF, exchange, transfer to
 * another account, or withdraw to a bank card or USDT address, each in one of four panels switched
 * by tab headers. onCreate reads uid and token from shared preferences and starts requests for the
 * points balance, the trade-password flag and two fee rates. Their callbacks fill fields that
 * later gate submission and drive the live-total text watchers. Each confirm button copies its
 * form into fields, checks them in a fixed order, then calls one request method that reads those
 * fields. On success, the request posts EventBus refresh strings, opens a result screen and
 * finishes. Picker screens return the chosen card or USDT address through onActivityResult, which
 * stores it for the withdrawal requests.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.four_fragment.XuanZeUSDTActivity;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JiFenZhuanzhang;
import com.example.zmm.jiujiyun.data.JifenKeTi;
import com.example.zmm.jiujiyun.data.MimaData;
import com.example.zmm.jiujiyun.data.TixianChengGong;
import com.example.zmm.jiujiyun.data.UsdtTixianXiangqing;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

//可提积分
public class KeTiJifenActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * The four tab headers are looked up by hand in initView. They use the same ids as the bound
     * ketiJifenDihuan, ketiJifenZhuanzhang, ketiJifenTixian and ketiJifenHecheng, so both
     * references point at the same views. Their clicks go to onClick.
     */
    private TextView layout;
    private TextView layout2;
    private TextView layout3;
    private TextView layout4;
    /**
     * Set by initData with the image URL taken from p2 of the points response, loaded through
     * GlidLoad.
     */
    private ImageView imageView;
    /**
     * Shows the points value p1 from the points response. It is rewritten each time initData
     * succeeds, including after the refresh event.
     */
    private TextView textView;
    private ImageView imageView2;
    /**
     * These four containers are the combine, exchange, transfer and withdraw panels. onClick and
     * the type "1" branch of initView always leave exactly one of them visible.
     */
    @BindView(R.id.ketijifen_hecheng_relative)
    RelativeLayout ketijifenHechengRelative;
    @BindView(R.id.ketijifen_duihuan_relative)
    LinearLayout ketijifenDuihuanRelative;
    @BindView(R.id.ketijifen_zhuanzhang_relative)
    LinearLayout ketijifenZhuanzhangRelative;
    @BindView(R.id.ketijifen_tixian_relative)
    RelativeLayout ketijifenTixianRelative;
    @BindView(R.id.ketijifen_duihun_edit)
    EditText ketijifenDuihunEdit;
    @BindView(R.id.ketijifen_hecheng_edit)
    EditText ketijifenHechengEdit;
    @BindView(R.id.ketijifen_hecheng_edit2)
    EditText ketijifenHechengEdit2;
    @BindView(R.id.ketijifen_duihuan_edit2)
    EditText ketijifenDuihuanEdit2;
    @BindView(R.id.keti_jifen_hecheng)
    TextView ketiJifenHecheng;
    @BindView(R.id.keti_jifen_tixian)
    TextView ketiJifenTixian;
    @BindView(R.id.keti_jifen_dihuan)
    TextView ketiJifenDihuan;
    @BindView(R.id.keti_jifen_zhuanzhang)
    TextView ketiJifenZhuanzhang;
    @BindView(R.id.jifen_zhuanzhang_edit)
    EditText jifenZhuanzhangEdit;
    @BindView(R.id.jifen_zhuanzhang_edit2)
    EditText jifenZhuanzhangEdit2;
    @BindView(R.id.jifen_tixian_image)
    ImageView jifenTixianImage;
    @BindView(R.id.jifen_tixian_image2)
    ImageView jifenTixianImage2;
    @BindView(R.id.jifentixian_relative_yinghang)
    TextView jifentixianRelativeYinghang;
    /**
     * text6, text7 and jifentixianUSDT together show the chosen card or address once a picker
     * returns. jifentixianRelativeYinghang is the prompt shown in their place while nothing is
     * chosen.
     */
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.jifentixian_USDT)
    TextView jifentixianUSDT;
    @BindView(R.id.jifentixian_USDT_edit)
    EditText jifentixianUSDTEdit;
    @BindView(R.id.jifentixian_USDT_edit2)
    EditText jifentixianUSDTEdit2;
    @BindView(R.id.jifen_zhuanzhang_edit3)
    EditText jifenZhuanzhangEdit3;
    /**
     * Holds the transfer fee label built by initData9. jifenZhuanzhangNumber2 below holds the live
     * transfer total from JumpTextWatcher2.
     */
    @BindView(R.id.jifen_zhuanzhang_number)
    TextView jifenZhuanzhangNumber;
    /**
     * Holds the live withdrawal total from JumpTextWatcher. jifenTixianNumber2 below holds the fee
     * label built by initData8.
     */
    @BindView(R.id.jifen_tixian_number)
    TextView jifenTixianNumber;
    @BindView(R.id.ketijifen_hecheng_edit3)
    EditText ketijifenHechengEdit3;
    @BindView(R.id.jifen_zhuanzhang_number2)
    TextView jifenZhuanzhangNumber2;
    @BindView(R.id.jifen_tixian_number2)
    TextView jifenTixianNumber2;
    /**
     * Recipient passed in the intent. It is copied into the transfer field only when type is "1".
     */
    String content;
    /**
     * The "2" default is overwritten in onCreate by the intent extra. That extra is null when the
     * caller sets none, which is why initView checks it with StringUtil.isNull.
     */
    String type = "2";
    TextView textView_number2;
    TextView textView_number;
    RelativeLayout text4;
    RelativeLayout text5;
    //======================================================

    //用户信息记录

    //用户ID
    String uid;
    // token
    String token;
    //是否设置过交易密码，默认设置为没密码

    int tradePasswordSet = 0;
    //======================================================

    String tradePassword;
    String spareTradePassword;

    /**
     * Set from p5 of the USDT fee response. It stays null until that response arrives, and
     * JumpTextWatcher shows nothing while it or feeRate is null.
     */
    String fundRate;
    String spareFundRate;

    //======================================================

    String transferPassword;
    /**
     * Read from the same field for both withdrawal methods, and sent as p3 by both initData6 and
     * initData7.
     */
    String withdrawPassword;

    //======================================================

    //转账给谁
    String name;
    //兑换的TF
    String exchangeAmount;
    //兑换密码
    String exchangePassword;

    //TF的值
    String tfAmount;
    //DF的值
    String dfAmount;

    //提币手续费
    String feeRate;

    //划转手续费
    String transferFeeRate;

    String text;
    //划转TF的值
    String transferAmount;

    //提币
    String withdrawAmount;

    //银行卡信息；
    String card_id;
    /**
     * card_name and card_number are stored only to be shown on the success screen after a bank
     * withdrawal. Only card_id is sent in the request.
     */
    String card_name;
    String card_number;

    //USDT链接
    String usdt_url;
    //USDT地址
    String usdt;

    //提现的类型
    int withdrawType = 1;

    ImageView imageView_two2;
    ImageView imageView_two;
    //======================================================

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ketijifen);
        // The binding must come before initView, since initView adds listeners to bound EditTexts
        // and changes bound panels, which are null until this call.
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        //状态栏半透明
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        //从SP里面取出用户的ID
        uid=DefaultShared.getStringValue(this,"uid","");
        //从SP里面取出用户的token
        token=DefaultShared.getStringValue(this,"token","");
        // Both extras are read before initView, which uses them to decide whether to open straight
        // on the transfer panel.
        type=getIntent().getStringExtra("type");
        content=getIntent().getStringExtra("content");
//        ======================================================
        EventBus.getDefault().register(this);
//        ======================================================
        initView();
        // The startup requests below report through callbacks, so the code never waits for one.
        // Until initData5 answers, tradePasswordSet stays 0, and every confirm button sends the
        // user to set a password. Until initData8 and initData9 answer, the live totals stay
        // blank.
        initData();
//        ======================================================

        //查询是否设置过交易密码
        initData5();
//        ======================================================
        //获取USDT提现费率
        initData8();

        //仅仅为了拿到费率；
        initData9();
    }
    //EventBus获取数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        //这里使用事件类型做判断  注意事件类型不能重复
        if ("ketijifen_Selling_success".equalsIgnoreCase(event)) {
            // Posted by this screen's own successful requests and possibly by other screens. It
            // reloads the balance shown in textView.
            initData();
        }else if("Refresh the password".equalsIgnoreCase(event)){
            // Re-reads the trade-password flag so that a password set elsewhere stops the confirm
            // buttons from redirecting.
            initData5();
        }
    }
    @Override
    //ACTIVITY 销毁；
    public void onDestroy() {
        // Pairs with the register call in onCreate. After this point, refresh strings posted on
        // the bus no longer reach this screen.
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    //仅仅为了查看是否有交易密码，是否设置过密码；
    private void initData5() {
        // Asks the server only for the trade-password flag. The confirm handlers treat the stored
        // value 0 as no password set. Error bodies are parsed as ErrorData and their msg is
        // toasted, the same handling every request method here uses.
        Map<String,Object> map=new HashMap<>();
        map.put("act","018");
        map.put("uid",uid);
        map.put("utoken",token);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            //方法放到了UI主线程，所以可以直接更新组件
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.d("333333",""+msg);
                Gson gson=new Gson();
                MimaData goods=gson.fromJson(msg,MimaData.class);
                // Stored as an int. Any nonzero value lets the confirm handlers go on to check the
                // password field.
                tradePasswordSet=goods.getData().getP1();
            }

            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(KeTiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }

//======================================================
    //可提积分请求
    private void initData() {
        // Loads the withdrawable balance and its image with the same uid/token pair as the other
        // requests. It runs at startup and again on each "ketijifen_Selling_success" event.
        Map<String,Object> map=new HashMap<>();
        map.put("act","007");
        map.put("uid",uid);
        map.put("utoken",token);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            //方法放到了UI主线程，所以可以直接更新组件
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.d("33333333333333",""+msg);
                Gson gson=new Gson();
                JifenKeTi goods=gson.fromJson(msg,JifenKeTi.class);
                String points=goods.getData().getP1();
                Log.d("333333333333332",""+points);

                textView.setText(points );
                GlidLoad.SetImagView(KeTiJifenActivity.this,goods.getData().getP2(),imageView);
            }

            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(KeTiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });

    }

    //合成请求

    private void initData2() {
        // Sends the combine request. It reads tfAmount, dfAmount and tradePassword, which the
        // jifen_queren branch of onViewClicked sets just before calling it.
        Map<String,Object> map=new HashMap<>();
        map.put("act","019_2");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("p1",tfAmount);
        map.put("p2",dfAmount);
        map.put("p3",tradePassword);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            //方法放到了UI主线程，所以可以直接更新组件
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.d("666668",""+msg);
                Gson gson=new Gson();
                TixianChengGong goods=gson.fromJson(msg,TixianChengGong.class);
                // This screen is still registered at this point, so its own onMessageEvent also
                // receives the first string and reloads the balance. The second string goes to
                // other subscribers. The success screen then opens and this one finishes.
                EventBus.getDefault().post("ketijifen_Selling_success");
                EventBus.getDefault().post("Fragment_four_success");
                Intent intent=new Intent(KeTiJifenActivity.this,GoumaiChenggongActivity.class);
                // The number shown on the success screen comes from the server's p1, not from the
                // amount the user typed.
                intent.putExtra("number",goods.getData().getP1());
                intent.putExtra("name","合成成功");
                intent.putExtra("time","TF积分");
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(KeTiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }

//======================================================/兑换请求

    private void initData3() {
        // Sends the exchange request with the amount and password that the jifen_queren2 branch
        // copied into exchangeAmount and exchangePassword.
        Map<String,Object> map=new HashMap<>();
        map.put("act","009");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("money",exchangeAmount);
        map.put("pass2",exchangePassword);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            //方法放到了UI主线程，所以可以直接更新组件
            @Override
            public void onSuccess(String msg) throws JSONException {
                //在另一个页面刷新一下；
                Log.d("33333344466666",""+msg);
                EventBus.getDefault().post("ketijifen_Selling_success");
                EventBus.getDefault().post("Fragment_four_success");

                Intent intent=new Intent(KeTiJifenActivity.this,GoumaiChenggongActivity.class);
                // Unlike the combine result, the number shown here is the locally typed
                // exchangeAmount.
                intent.putExtra("number",exchangeAmount);
                intent.putExtra("name","兑换成功");
                intent.putExtra("time","TF积分");
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(KeTiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }

//======================================================/转账请求

    private void initData4() {
        // Sends the transfer request: p1 is the recipient account, p2 the amount and p3 the
        // password, all copied by the jifen_queren3 branch.
        Map<String,Object> map=new HashMap<>();
        map.put("act","010_3");
        map.put("p1",name);
        map.put("p2",transferAmount);
        map.put("p3",transferPassword);
        map.put("uid",uid);
        map.put("utoken",token);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            //方法放到了UI主线程，所以可以直接更新组件
            @Override
            public void onSuccess(String msg) throws JSONException {
                //另一个页面
                EventBus.getDefault().post("ketijifen_Selling_success");
                EventBus.getDefault().post("Fragment_four_success");

                Intent intent=new Intent(KeTiJifenActivity.this,GoumaiChenggongActivity.class);
                // The success screen shows the typed amount, not the fee-inclusive total from
                // JumpTextWatcher2.
                intent.putExtra("number",transferAmount);
                intent.putExtra("name","转账成功");
                intent.putExtra("time","TF积分");
                startActivity(intent);
                finish();

            }

            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(KeTiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }
//提现请求

    private void initData6() {
        // Sends a bank withdrawal. card_id comes from the bank picker through onActivityResult,
        // and the amount and password come from the jifen_queren4 branch.
        Map<String,Object> map=new HashMap<>();
        map.put("act","012_2");
        map.put("uid",uid);
        map.put("utoken",token);
        //提现数量；
        map.put("p1",withdrawAmount);
        map.put("p2",card_id);
        map.put("p3",withdrawPassword);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            //方法放到了UI主线程，所以可以直接更新组件
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.d("666668",""+msg);
                Gson gson=new Gson();
                TixianChengGong goods=gson.fromJson(msg,TixianChengGong.class);
                EventBus.getDefault().post("ketijifen_Selling_success");
                EventBus.getDefault().post("Fragment_four_success");
                // Opens the withdrawal success screen with the card number and holder name kept
                // from the picker result.
                Intent intent=new Intent(KeTiJifenActivity.this,TixianChenggongActivity.class);
                intent.putExtra("error","提现成功");
                intent.putExtra("address",card_number);
                intent.putExtra("name",card_name);
                intent.putExtra("number",withdrawAmount);
                startActivity(intent);
                finish();

            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222",""+msg);
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Toast.makeText(KeTiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }

//USDT提现请求

    private void initData7() {
        // Sends a USDT withdrawal. p2 is the address and p4 the image value returned by the USDT
        // picker, and both are stored in onActivityResult.
        Map<String,Object> map=new HashMap<>();
        map.put("act","023_2");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("p1",withdrawAmount);
        map.put("p2",usdt);
        map.put("p3",withdrawPassword);
        map.put("p4",usdt_url);
        Log.d("5326535621235",withdrawAmount+"//"+usdt+"//"+usdt_url);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            //方法放到了UI主线程，所以可以直接更新组件
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.d("666668",""+msg);

                EventBus.getDefault().post("ketijifen_Selling_success");
                EventBus.getDefault().post("Fragment_four_success");
                Intent intent=new Intent(KeTiJifenActivity.this,TixianChenggongActivity.class);
                intent.putExtra("error","提现成功");
                // The full, unmasked address is passed to the success screen, and the fixed label
                // "USDT" is used as the name.
                intent.putExtra("address",usdt);
                intent.putExtra("name","USDT");
                intent.putExtra("number",withdrawAmount);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222",""+msg);
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Toast.makeText(KeTiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }

//======================================================/USDT手续费请求

    private void initData8() {
        // Fetches the withdrawal fee rates at startup. The raw rates are kept in feeRate and
        // fundRate for JumpTextWatcher, and their percentages are shown in jifenTixianNumber2.
        Map<String,Object> map=new HashMap<>();
        map.put("act","023_1");
        map.put("uid",uid);
        map.put("utoken",token);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            //方法放到了UI主线程，所以可以直接更新组件
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.d("32323232323",""+msg);
                Gson gson=new Gson();
                UsdtTixianXiangqing goods=gson.fromJson(msg,UsdtTixianXiangqing.class);
                feeRate = goods.getData().getP2();
                fundRate = goods.getData().getP5();
                // Rates arrive as fractions and are scaled to percent. For example, a p2 of 0.05
                // gives 5.0 and a p5 of 0.01 gives 1.0, and JiujiyunApplication.strs then formats
                // each before it goes into the label.
                Double aDouble =  Double.valueOf(feeRate)*100;
                Double aDouble2 = Double.valueOf(fundRate)*100;
                String strs = JiujiyunApplication.strs(String.valueOf(aDouble));
                String strs2 = JiujiyunApplication.strs(String.valueOf(aDouble2));
                jifenTixianNumber2.setText("(管理费"+strs+"%慈善基金"+strs2+"%)");
            }

            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(KeTiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });

    }

//======================================================/转让费率查看

    private void initData9() {
        // Fetches the transfer fee rate. The raw value is kept in transferFeeRate for
        // JumpTextWatcher2, and its percentage is shown in jifenZhuanzhangNumber.
        Map<String,Object> map=new HashMap<>();
        map.put("act","010_1");
        map.put("uid",uid);
        map.put("utoken",token);
        OkHttpUtil okHttpUtil=new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            //方法放到了UI主线程，所以可以直接更新组件
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.d("00000",""+msg);
                Gson gson=new Gson();

                JiFenZhuanzhang goods=gson.fromJson(msg,JiFenZhuanzhang.class);
                transferFeeRate = goods.getData().getP2();
                // Scaled the same way as in initData8. For example, a p2 of 0.05 becomes 5.0
                // before strs formats it into "(手续费…%)".
                Double aDouble =  Double.valueOf(goods.getData().getP2())*100;
                String strs = JiujiyunApplication.strs(String.valueOf(aDouble));
                jifenZhuanzhangNumber.setText("(手续费"+strs+"%)");


            }

            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                ErrorData goods=gson.fromJson(msg,ErrorData.class);
                goods.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(KeTiJifenActivity.this,goods.getMsg(),Toast.LENGTH_LONG).show();
            }
        });


    }

//======================================================/下面就是click的一系列点击事件
    private void initView() {
        // The watchers are attached before the rate requests answer. They check their rates for
        // null on every change, so typing early just leaves the totals blank.
        jifentixianUSDTEdit.addTextChangedListener(new JumpTextWatcher());
        jifenZhuanzhangEdit2.addTextChangedListener(new JumpTextWatcher2());
        // These lookups repeat ids that ButterKnife already bound. They are needed because the
        // plain fields are what onClick listeners are set on here.
        layout =  findViewById(R.id.keti_jifen_dihuan);
        layout2 = findViewById(R.id.keti_jifen_zhuanzhang);
        layout3 =  findViewById(R.id.keti_jifen_tixian);
        layout4 =  findViewById(R.id.keti_jifen_hecheng);
        imageView =  findViewById(R.id.keti_jifen_image);
        textView =  findViewById(R.id.keti_jifen_number);
        imageView2 =  findViewById(R.id.ketijifen_fanhui);
        layout.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        imageView2.setOnClickListener(this);

        //type为1时直接显示转账页面
        if(!StringUtil.isNull(type)&&type.equalsIgnoreCase("1")){
            ketijifenDuihuanRelative.setVisibility(View.GONE);
            ketijifenHechengRelative.setVisibility(View.GONE);
            ketijifenZhuanzhangRelative.setVisibility(View.VISIBLE);
            ketijifenTixianRelative.setVisibility(View.GONE);
            ketiJifenTixian.setTextColor(getResources().getColor(R.color.colorText5));
            ketiJifenDihuan.setTextColor(getResources().getColor(R.color.colorText5));
            ketiJifenHecheng.setTextColor(getResources().getColor(R.color.colorText5));
            ketiJifenZhuanzhang.setTextColor(getResources().getColor(R.color.colorText4));
            // Prefills the recipient account passed in as content.
            jifenZhuanzhangEdit.setText(content);
        }
    }
    /**
     * Each tab case shows its own panel, hides the other three and highlights only its own header.
     * This keeps the one-visible-panel rule that initView also follows.
     */
    public void onClick(View view) {
        switch (view.getId()){

            case  R.id.keti_jifen_dihuan:
                ketijifenDuihuanRelative.setVisibility(View.VISIBLE);
                ketijifenHechengRelative.setVisibility(View.GONE);
                ketijifenZhuanzhangRelative.setVisibility(View.GONE);
                ketijifenTixianRelative.setVisibility(View.GONE);
                ketiJifenTixian.setTextColor(getResources().getColor(R.color.colorText5));
                ketiJifenDihuan.setTextColor(getResources().getColor(R.color.colorText4));
                ketiJifenHecheng.setTextColor(getResources().getColor(R.color.colorText5));
                ketiJifenZhuanzhang.setTextColor(getResources().getColor(R.color.colorText5));
                break;
            case  R.id.keti_jifen_zhuanzhang:
                ketijifenDuihuanRelative.setVisibility(View.GONE);
                ketijifenHechengRelative.setVisibility(View.GONE);
                ketijifenZhuanzhangRelative.setVisibility(View.VISIBLE);
                ketijifenTixianRelative.setVisibility(View.GONE);
                ketiJifenTixian.setTextColor(getResources().getColor(R.color.colorText5));
                ketiJifenDihuan.setTextColor(getResources().getColor(R.color.colorText5));
                ketiJifenHecheng.setTextColor(getResources().getColor(R.color.colorText5));
                ketiJifenZhuanzhang.setTextColor(getResources().getColor(R.color.colorText4));
                break;
            case  R.id.keti_jifen_tixian:
                ketijifenDuihuanRelative.setVisibility(View.GONE);
                ketijifenHechengRelative.setVisibility(View.GONE);
                ketijifenZhuanzhangRelative.setVisibility(View.GONE);
                ketijifenTixianRelative.setVisibility(View.VISIBLE);
                ketiJifenTixian.setTextColor(getResources().getColor(R.color.colorText4));
                ketiJifenDihuan.setTextColor(getResources().getColor(R.color.colorText5));
                ketiJifenHecheng.setTextColor(getResources().getColor(R.color.colorText5));
                ketiJifenZhuanzhang.setTextColor(getResources().getColor(R.color.colorText5));
                break;
            case  R.id.keti_jifen_hecheng:
                ketijifenDuihuanRelative.setVisibility(View.GONE);
                ketijifenHechengRelative.setVisibility(View.VISIBLE);
                ketijifenZhuanzhangRelative.setVisibility(View.GONE);
                ketijifenTixianRelative.setVisibility(View.GONE);
                ketiJifenTixian.setTextColor(getResources().getColor(R.color.colorText5));
                ketiJifenDihuan.setTextColor(getResources().getColor(R.color.colorText5));
                ketiJifenHecheng.setTextColor(getResources().getColor(R.color.colorText4));
                ketiJifenZhuanzhang.setTextColor(getResources().getColor(R.color.colorText5));
                break;
            case  R.id.ketijifen_fanhui:
                // Going back also posts "Fragment_four_success" so subscribers can refresh, as
                // after a successful operation.
                EventBus.getDefault().post("Fragment_four_success");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the four confirm buttons, the statement entry, the two withdrawal-method toggles and
     * the picker row. Each confirm branch copies its fields first, then checks them in order. The
     * first failing check shows a toast and breaks without sending anything.
     */
    @OnClick({R.id.jifen_queren, R.id.jifen_queren2, R.id.jifen_queren3, R.id.keti_relative, R.id.jifen_tixian_text, R.id.jifen_tixian_text2, R.id.jifen_tixian_relative, R.id.jifen_queren4})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.jifen_queren:
                // The combine check order is TF amount, DF amount, password-set flag, then
                // password. With TF "10", DF "" the user sees the DF prompt even if the password
                // is also empty.
                tfAmount = ketijifenHechengEdit.getText().toString();
                dfAmount = ketijifenHechengEdit2.getText().toString();
                tradePassword = ketijifenHechengEdit3.getText().toString();
                Log.d("5326535621235",tfAmount+"//"+dfAmount);
                if (StringUtil.isNull(tfAmount)) {
                    Toast.makeText(KeTiJifenActivity.this, "请输入TF数量", Toast.LENGTH_LONG).show();
                    break;
                } else if (StringUtil.isNull(dfAmount)) {
                    Toast.makeText(KeTiJifenActivity.this, "请输入DF数量", Toast.LENGTH_LONG).show();
                    break;
                }
                //判断交易密码设置了吗？
                else if (tradePasswordSet == 0) {
                    // tradePasswordSet is also 0 while initData5 has not answered or has failed.
                    // In either case the user is sent to SetDengluMimaActivity instead of the
                    // request running.
                    Toast.makeText(this, "请您先设置交易密码", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this, SetDengluMimaActivity.class);
                    startActivity(intent);
                    break;
                } else if (StringUtil.isNull(tradePassword)) {
                    Toast.makeText(KeTiJifenActivity.this, "请输入交易密码", Toast.LENGTH_LONG).show();
                    break;
                }
                initData2();
                break;


            case R.id.jifen_queren2:
                // Exchange checks only the amount, the password-set flag and the password, in that
                // order, before calling initData3.
                exchangeAmount = ketijifenDuihunEdit.getText().toString();
                exchangePassword = ketijifenDuihuanEdit2.getText().toString();

                if (StringUtil.isNull(exchangeAmount)) {
                    Toast.makeText(KeTiJifenActivity.this, "请输入兑换TF金额", Toast.LENGTH_LONG).show();
                    break;
                }else if (tradePasswordSet == 0) {
                    Toast.makeText(this, "请您先设置交易密码", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this, SetDengluMimaActivity.class);
                    startActivity(intent);
                    break;
                } else if (StringUtil.isNull(exchangePassword)) {
                    Toast.makeText(KeTiJifenActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                    break;
                }
                initData3();
                break;


            case R.id.jifen_queren3:
                // The transfer check order is recipient, amount, password-set flag, then password.
                // All three values stay in fields for initData4 to read.
                name = jifenZhuanzhangEdit.getText().toString();
                transferAmount = jifenZhuanzhangEdit2.getText().toString();
                transferPassword = jifenZhuanzhangEdit3.getText().toString();
                if (StringUtil.isNull(name)) {
                    Toast.makeText(KeTiJifenActivity.this, "请输入转入的对方账户", Toast.LENGTH_LONG).show();
                    break;
                } else if (StringUtil.isNull(transferAmount)) {
                    Toast.makeText(KeTiJifenActivity.this, "请输入转账金额", Toast.LENGTH_LONG).show();
                    break;
                } else if (tradePasswordSet == 0) {
                    Toast.makeText(this, "请您先设置交易密码", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this, SetDengluMimaActivity.class);
                    startActivity(intent);
                    break;
                } else if (StringUtil.isNull(transferPassword)) {
                    Toast.makeText(KeTiJifenActivity.this, "请输入交易密码", Toast.LENGTH_LONG).show();
                    break;
                }
                initData4();
                break;

            case R.id.jifen_queren4:
                //银行卡 or USDT
                withdrawAmount = jifentixianUSDTEdit.getText().toString();
                withdrawPassword = jifentixianUSDTEdit2.getText().toString();
                if(withdrawType==1){
                    if (StringUtil.isNull(withdrawAmount)) {
                        Toast.makeText(KeTiJifenActivity.this, "请输入TF数量", Toast.LENGTH_LONG).show();
                        break;
                    }else if (StringUtil.isNull(card_id)) {
                        Toast.makeText(KeTiJifenActivity.this, "请选择银行卡", Toast.LENGTH_LONG).show();
                        break;
                    }
                    //看看交易密码设置了吗？
                    else if (tradePasswordSet == 0) {
                        Toast.makeText(this, "请您先设置交易密码", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(this, SetDengluMimaActivity.class);
                        startActivity(intent);
                        break;
                    }else if (StringUtil.isNull(withdrawPassword)) {
                        Toast.makeText(KeTiJifenActivity.this, "请输入交易密码", Toast.LENGTH_LONG).show();
                        break;
                    }
                    initData6();
                    break;
                }else if(withdrawType==2){
                    if (StringUtil.isNull(withdrawAmount)) {
                        Toast.makeText(KeTiJifenActivity.this, "请输入TF数量", Toast.LENGTH_LONG).show();
                        break;
                    }else if (StringUtil.isNull(usdt)) {
                        Toast.makeText(KeTiJifenActivity.this, "请选择USDT地址", Toast.LENGTH_LONG).show();
                        break;
                    }else if (tradePasswordSet == 0) {
                        Toast.makeText(this, "请您先设置交易密码", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(this, SetDengluMimaActivity.class);
                        startActivity(intent);
                        break;
                    }else if (StringUtil.isNull(withdrawPassword)) {
                        Toast.makeText(KeTiJifenActivity.this, "请输入交易密码", Toast.LENGTH_LONG).show();
                        break;
                    }
                    initData7();
                }else{
                    Toast.makeText(KeTiJifenActivity.this, "请选择提现方式", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.keti_relative:
                // Opens the statement screen. No result is expected back.
                Intent intent = new Intent(this, CaiwuMingxiActivity.class);
                startActivity(intent);
                break;

            case R.id.jifen_tixian_relative:
                // The picker opened follows the current method. Request code 200 (bank) or 300
                // (USDT) is what onActivityResult uses to tell the results apart.
                if(withdrawType==1){
                    Intent intent7 = new Intent(this, XuanZeYinghangKaActivity.class);
                    intent7.putExtra("type","2000");
                    startActivityForResult(intent7, 200);
                }else if(withdrawType==2){
                    Intent intent7 = new Intent(this, XuanZeUSDTActivity.class);
                    intent7.putExtra("type","3000");
                    startActivityForResult(intent7, 300);
                }

                break;

            case R.id.jifen_tixian_text:
                // Switching method hides the previous selection and shows the matching prompt.
                // card_id and usdt keep their old values, so a card picked earlier still passes
                // the bank check after switching back.
                withdrawType = 1;
                jifenTixianImage.setImageResource(R.mipmap.xzzt2);
                jifenTixianImage2.setImageResource(R.mipmap.wxzzt2);
                text6.setVisibility(View.GONE);
                text7.setVisibility(View.GONE);
                jifentixianUSDT.setVisibility(View.GONE);
                jifentixianRelativeYinghang.setText("请选择银行卡");
                jifentixianRelativeYinghang.setVisibility(View.VISIBLE);
                break;

            case R.id.jifen_tixian_text2:
                // Selects USDT withdrawal. The radio images swap so that only this option shows
                // the selected image.
                withdrawType = 2;
                jifenTixianImage.setImageResource(R.mipmap.wxzzt2);
                jifenTixianImage2.setImageResource(R.mipmap.xzzt2);
                text6.setVisibility(View.GONE);
                text7.setVisibility(View.GONE);
                jifentixianUSDT.setVisibility(View.GONE);
                jifentixianRelativeYinghang.setText("请选择USDT");
                jifentixianRelativeYinghang.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * 银行卡 / USDT 选择数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 is handled. Any other result, such as backing out of a picker,
        // leaves the stored selection and display unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("32456987", "onActivityResult: "+requestCode + "/////" + resultCode);
        //防止崩溃
        if (resultCode == 100) {
            //银行卡
            if (requestCode == 200) {
            // A bank result stores card_id for the request, plus name and number for the success
            // screen. It then swaps the prompt for the card display.
            text6.setVisibility(View.VISIBLE);
            text7.setVisibility(View.VISIBLE);
            jifentixianUSDT.setVisibility(View.VISIBLE);
            jifentixianRelativeYinghang.setVisibility(View.GONE);
            card_id = data.getStringExtra("card_id");
            card_name=data.getStringExtra("name");
            card_number=data.getStringExtra("number");
            text6.setText(data.getStringExtra("name"));
            text7.setText("卡号：");
            // Shows the first and last four characters around eight asterisks, so the number must
            // have at least four characters. For example, 6222000011112222 is shown as
            // 6222********2222.
            jifentixianUSDT.setText("" + data.getStringExtra("number").substring(0,4)+"" +
                    "********"+data.getStringExtra("number").substring(
                    data.getStringExtra("number").length() - 4, data.getStringExtra("number").length()));
            //USDT
        } else if(requestCode == 300){
                // A USDT result stores the address in usdt and the image value in usdt_url. Both
                // are sent by initData7.
                text6.setVisibility(View.VISIBLE);
                text7.setVisibility(View.VISIBLE);
                jifentixianUSDT.setVisibility(View.VISIBLE);
                jifentixianRelativeYinghang.setVisibility(View.GONE);
                usdt = data.getStringExtra("dizhi");
                usdt_url = data.getStringExtra("image");
                text6.setText("USDT");
                text7.setText("地址：");
                // Masks the address the same way but keeps six characters at each end. For
                // example, a 34-character address shows its first six, eight asterisks and its
                // last six.
                jifentixianUSDT.setText("" + data.getStringExtra("dizhi").substring(0,6)
                        + "********"+data.getStringExtra("dizhi").substring(
                        data.getStringExtra("dizhi").length() - 6, data.getStringExtra("dizhi").length()));

            }
        }
    }



    /**
     * Recomputes the fee-inclusive withdrawal total after every edit of the amount field and
     * writes it into jifenTixianNumber.
     */
    private class JumpTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field, a lone "." or a rate not yet loaded by initData8 clears the total
            // instead of parsing. A lone "." would not parse as a number.
            if(s.length()==0||".".equals(s.toString())||feeRate==null||fundRate==null){
                jifenTixianNumber.setText("");
            }else{
                String strString1 = s.toString();
                Log.d( "smsmsmsmsmms","afterTextChanged: /////"+ strString1);
                // Total = amount + amount × feeRate + amount × fundRate. For example, 100 with
                // feeRate 0.05 and fundRate 0.01 gives 100 + 5.0 + 1.0, shown as "106.0". Text
                // like "12." still parses, as 12.0.
                jifenTixianNumber.setText(""+( Double.valueOf(strString1)+ (Double.valueOf(strString1)*Double.valueOf(feeRate)+Double.valueOf(strString1)*Double.valueOf(fundRate))));
            }
        }
    }
    /**
     * Recomputes the fee-inclusive transfer total after every edit of the transfer amount and
     * writes it into jifenZhuanzhangNumber2.
     */
    private class JumpTextWatcher2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blank output while the field is empty, is a lone ".", or transferFeeRate has not
            // been loaded by initData9.
            if(s.length()==0||".".equals(s.toString())||transferFeeRate==null){
                jifenZhuanzhangNumber2.setText("");
            }else{
                String strString1 = s.toString();
                Log.d( "smsmsmsmsmms","afterTextChanged: /////"+ strString1);
                // Total = amount + amount × transferFeeRate. For example, 200 with a rate of 0.5
                // gives 200 + 100.0, shown as "300.0".
                jifenZhuanzhangNumber2.setText(""+( Double.valueOf(strString1)+ Double.valueOf(strString1)*Double.valueOf(transferFeeRate)));
            }
        }
    }

    /**
     * 显示隐藏
     */
    private void showOrHide(EditText etPassword) {

        // Toggles a numeric field between masked and visible password input. The cursor position
        // is saved first and restored afterwards, so toggling leaves the caret where the user had
        // it.
        int pos = etPassword.getSelectionStart();
        // Any input type other than the masked numeric password is switched to it. So a field that
        // starts in another type becomes masked on the first toggle, and only a field already
        // masked becomes visible.
        if(etPassword.getInputType() != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        etPassword.setSelection(pos);
    }
}
