/*
 * Lets the user withdraw points either to a USDT destination (type 1) or to a bank card (type 2),
 * chosen by the launching intent's extras. onCreate reads uid and token from shared preferences
 * and binds views, then fires three independent form posts: 012_1 for the withdrawable amount, 018
 * for the password flag kept in mima2, and 023_1 for two rates shown as percentages. Tapping the
 * submit row validates the amount and opens a bottom confirmation sheet, whose button opens a
 * six-box password dialog. Entering the sixth digit sends 023_2 or 012_2 depending on type, and
 * the outcome starts a success or failure screen and finishes this activity.
 */
package com.example.zmm.jiujiyun.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.four_fragment.TiXianShibaiActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.XuanZeUSDTActivity;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JIfenTixian;
import com.example.zmm.jiujiyun.data.MimaData;
import com.example.zmm.jiujiyun.data.UsdtTixianXiangqing;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.DensityUtil;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Most state is held in package-private or private fields shared between initView, the three
 * dialogs and the asynchronous request callbacks, so which fields are filled depends on which
 * requests have already answered.
 */
public class JiFenTixianActivity  extends AppCompatActivity{
    EditText input;
    EditText editText;
    EditText textView;
    String uid,token;
    TextView textView2;
    TextView textView5;
    TextView textView3;
    TextView textView4;
    TextView textView6;
    TextView textView7;
    TextView textView8;
    TextView textView9;
    TextView textView10;
    ImageView imageView;
    RelativeLayout relativeLayout;
    RelativeLayout relativeLayout2;
    ImageView imageView2;
    /**
     * Both 012_1 (its P2) and 023_1 (its P2) write here, so the value left depends on which
     * response arrives last.
     */
    private String sxf;
    private String glf;
    /**
     * Withdrawable amount from 012_1. It stays null until that response arrives, and the submit
     * check skips the upper-bound test while it is null.
     */
    private String number;
    private Dialog dialog;
    TextView textView11 ;
    TextView textView12;
    TextView textView13 ;
    TextView textView14;
    TextView textView15;
    TextView textView16 ;
    TextView textView18;
    private Dialog dialog2;
    private Dialog dialog3;
    /**
     * Password flag from act 018. It starts at 9, so the submit check redirects to password setup
     * only after the server has reported 0.
     */
    int mima2=9;
    String dizhi;
    String path_url;
    /**
     * Re-read from the amount field each time the sheet opens or a request is built, so the
     * request and the result screen carry the amount on screen at that moment.
     */
    private String money;
    String text;
    /**
     * 1 selects the USDT path and 2 the bank-card path. Any other value, including 0 when the
     * extra is missing, leaves the destination row and the sheet labels unset, and the password
     * watcher sends nothing.
     */
    int type=0;
    private String card_id;
    private String card_name;
    private String card_number;
    /**
     * str and str2 are set just before a result screen starts and copy the name and address values
     * placed in its extras.
     */
    String str;
    String str2;

    /**
     * The six digit boxes of the current password dialog. getDialog2 refills the list so it always
     * points at the views of the most recently inflated dialog.
     */
    private ArrayList<TextView> inputBoxes = new ArrayList<>();

    /**
     * Order matters: initView runs first because it reads type and the destination extras and
     * binds textView2, textView9 and textView10, which the request callbacks later write into.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifentixian_activity);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Registered here and unregistered in onDestroy, so broadcasts reach this instance only
        // while it exists.
        EventBus.getDefault().register(this);
        // With the empty-string defaults, requests are sent with empty uid and utoken when nothing
        // is stored.
        uid=DefaultShared.getStringValue(this,"uid","");
        token=DefaultShared.getStringValue(this,"token","");

        initView();
        initData();
        initData5();
        initData8();
    }


    //eventBus接收广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String str) {
        // The string is compared case-insensitively. Re-running 018 refreshes mima2, so after the
        // flag becomes non-zero the submit check opens the sheet instead of redirecting to
        // SetDengluMimaActivity.
        if ("Refresh the password".equalsIgnoreCase(str)){
            initData5();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bank-card submission (act 012_2): p1 is the amount, p2 is the card id from the launching
     * intent and p3 is the six-digit string s. Only the password watcher calls it, and only when
     * type is 2.
     */
    private void initData2(String s) {
        money = editText.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("act","012_2");
        map.put("uid",uid);
        map.put("utoken", token);
        map.put("p1", money);
        map.put("p2", card_id);
        map.put("p3", s);
        Log.d("666665",money+"///"+card_id);

        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.d("666668",""+result);
                // Both broadcast strings are posted before the result screen starts. Subscribers
                // are notified even though this activity finishes right afterwards.
                EventBus.getDefault().post("ketijifen_Selling_success");
                dialog.dismiss();
                EventBus.getDefault().post("Fragment_four_success");
                // The success screen gets the amount under "number" and the card name and number
                // under "name" and "address". finish removes this form from the back stack.
                Intent intent = new Intent(JiFenTixianActivity.this,TixianChenggongActivity.class);
                intent.putExtra("error","提现成功");
                intent.putExtra("number",money);
                str = card_name;
                str2 = card_number;
                intent.putExtra("name",str);
                intent.putExtra("address",str2);
                startActivity(intent);
                finish();


            }

            @Override
            public void onError(String result) {

                Log.d("333333444222222222222",""+result);
                Gson gson = new Gson();

                // The error body is parsed as ErrorData, and its msg alone decides which branch
                // runs.
                ErrorData comBean = gson.fromJson(result, ErrorData.class);
                comBean.getMsg();
                // When msg equals this exact string, both dialogs stay open: the six boxes switch
                // to colorText2 and textView18 is shown, so the failure appears in place. Any
                // other message closes both dialogs and hands off to the failure screen.
                if ("安全密码错误".equalsIgnoreCase(comBean.getMsg())){
                    textView11.setTextColor(getResources().getColor(R.color.colorText2));
                    textView12.setTextColor(getResources().getColor(R.color.colorText2));
                    textView13.setTextColor(getResources().getColor(R.color.colorText2));
                    textView14.setTextColor(getResources().getColor(R.color.colorText2));
                    textView15.setTextColor(getResources().getColor(R.color.colorText2));
                    textView16.setTextColor(getResources().getColor(R.color.colorText2));
                    textView18.setVisibility(View.VISIBLE);

                }else {
                    dialog.dismiss();
                    dialog2.dismiss();
                    // The failure screen gets the server message, the amount, the card name under
                    // "card_name" and the card number under "address".
                    Intent intent = new Intent(JiFenTixianActivity.this,TiXianShibaiActivity.class);
                    intent.putExtra("error",comBean.getMsg());
                    intent.putExtra("number",money);
                    str = card_name;
                    str2 = card_number;
                    intent.putExtra("card_name",str);
                    intent.putExtra("address",str2);
                    startActivity(intent);
                    finish();
                }



            }
        });
    }

    /**
     * USDT submission (act 023_2): p1 is the amount, p2 is dizhi, p4 is path_url and p3 is the
     * password. Unlike initData2, every error message leads to the failure screen and finishes
     * this activity.
     */
    private void initData7(String s) {
        money = editText.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("act","023_2");
        map.put("uid",uid);
        map.put("utoken", token);
        map.put("p1", money);
        map.put("p2",dizhi);
        map.put("p4",path_url);
        map.put("p3", s);
        Log.d("5326535621235",money+"//"+dizhi+"//"+path_url);

        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.d("666668",""+result);
                EventBus.getDefault().post("ketijifen_Selling_success");
                EventBus.getDefault().post("Fragment_four_success");
                // Success extras use the fixed label "USDT" as name and dizhi as address, in place
                // of the card values.
                Intent intent = new Intent(JiFenTixianActivity.this,TixianChenggongActivity.class);
                intent.putExtra("error","提现成功");
                intent.putExtra("address",dizhi);
                intent.putExtra("name","USDT");
                intent.putExtra("number",money);
                startActivity(intent);
                finish();


            }

            @Override
            public void onError(String result) {

                Log.d("333333444222222222222",""+result);
                Gson gson = new Gson();

                ErrorData comBean = gson.fromJson(result, ErrorData.class);
                comBean.getMsg();

                    // This screen receives the same keys as in initData2, with "USDT" as card_name
                    // and dizhi as address.
                    Intent intent = new Intent(JiFenTixianActivity.this,TiXianShibaiActivity.class);
                    intent.putExtra("error",comBean.getMsg());
                    intent.putExtra("number",money);
                    str = "USDT";
                    str2 = dizhi;
                    intent.putExtra("card_name",str);
                    intent.putExtra("address",str2);
                    startActivity(intent);
                    finish();



            }
        });
    }

    /**
     * Fetches the password flag (act 018) into mima2. onCreate calls it, and onMessageEvent calls
     * it again. On error it only shows a toast, so mima2 keeps its previous value, which is 9 on
     * first load.
     */
    private void initData5() {
        Map<String, Object> map = new HashMap<>();
        map.put("act","018");
        map.put("uid",uid);
        map.put("utoken", token);

        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.d("333333",""+result);

                Gson gson = new Gson();
                MimaData comBean = gson.fromJson(result, MimaData.class);
                // The submit check compares this value with 0; no other value has special meaning
                // there.
                mima2 = comBean.getData().getP1();
            }

            @Override
            public void onError(String result) {
                Gson gson = new Gson();

                ErrorData comBean = gson.fromJson(result, ErrorData.class);
                comBean.getMsg();
                Log.d("333333444222222222222",""+result);
                Toast.makeText(JiFenTixianActivity.this, comBean.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the withdrawable amount (act 012_1) into number and shows it in textView2. The P2 and
     * P3 values are stored in sxf and glf but not displayed by this method.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act","012_1");
        map.put("uid",uid);
        map.put("utoken", token);

        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.d("000002",""+result);
                                Gson gson = new Gson();
                JIfenTixian comBean = gson.fromJson(result, JIfenTixian.class);

                // The submit check compares against this value; until it arrives, any amount
                // passes the upper-bound test.
                number = comBean.getData().getP1();
                sxf = comBean.getData().getP2();
                glf = comBean.getData().getP3();
                textView2.setText(number);

            }

            @Override
            public void onError(String result) {
                Gson gson = new Gson();

                ErrorData comBean = gson.fromJson(result, ErrorData.class);
                comBean.getMsg();
                Log.d("333333444222222222222",""+result);
                Toast.makeText(JiFenTixianActivity.this, comBean.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Loads two USDT rates (act 023_1) into sxf and glf and shows them as percentages in textView9
     * and textView10.
     */
    private void initData8() {
        Map<String, Object> map = new HashMap<>();
        map.put("act","023_1");
        map.put("uid",uid);
        map.put("utoken", token);

        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.d("32323232323",""+result);
                                Gson gson = new Gson();
                final UsdtTixianXiangqing comBean = gson.fromJson(result, UsdtTixianXiangqing.class);
                sxf = comBean.getData().getP2();
                glf = comBean.getData().getP5();
                // Rates arrive as decimal strings and are scaled by 100. For example, "0.02"
                // becomes 2.0, which String.valueOf renders as "2.0" before
                // JiujiyunApplication.strs formats it.
                Double v = Double.valueOf(sxf) * 100;
                Double v1 = Double.valueOf(glf) * 100;
                String s = JiujiyunApplication.strs(String.valueOf(v));
                String s1 = JiujiyunApplication.strs(String.valueOf(v1));
                textView9.setText(s);
                textView10.setText(s1);
            }

            @Override
            public void onError(String result) {
                Gson gson = new Gson();

                ErrorData comBean = gson.fromJson(result, ErrorData.class);
                comBean.getMsg();
                Log.d("333333444222222222222",""+result);
                Toast.makeText(JiFenTixianActivity.this, comBean.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds the form views, reads the destination passed in by the previous screen, fills the
     * destination row for the active type, and wires the back, submit and destination-row clicks.
     */
    private void initView() {
        editText = (EditText) findViewById(R.id.jifen_tixian_editext);
        textView2 = (TextView) findViewById(R.id.jifen_tixian_number);
        textView5 = (TextView) findViewById(R.id.jifen_tixian_number_two);
        textView7=(TextView) findViewById(R.id.me_content_item_dizhi_text);
        textView8=(TextView) findViewById(R.id.me_content_item_dizhi_text2);
        textView9=(TextView) findViewById(R.id.jifen_tixian_text3);
        textView10=(TextView) findViewById(R.id.jifen_tixian_text4);
        imageView=(ImageView) findViewById(R.id.me_content_item_dizhi_image);
        imageView2=(ImageView) findViewById(R.id.fanhui_image);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relativeLayout=(RelativeLayout) findViewById(R.id.jifen_tixian_yinghangka);
        relativeLayout2=(RelativeLayout) findViewById(R.id.jifen_tixian_xingzeng);

        // Extras: type picks the path; card_id, name and number describe a bank card; dizhi and
        // image describe a USDT destination. If a required extra is empty, the row keeps its
        // layout defaults.
        type = getIntent().getIntExtra("type", 0);
        card_id = getIntent().getStringExtra("card_id");
        card_name = getIntent().getStringExtra("name");
        card_number = getIntent().getStringExtra("number");
        dizhi = getIntent().getStringExtra("dizhi");
        path_url = getIntent().getStringExtra("image");

        if (type==1){
            if (!StringUtil.isNull(dizhi)&&!StringUtil.isNull(path_url)){
                textView7.setText("USDT");
                // The displayed value keeps the first six and last six characters around eight
                // asterisks. For a 34-character value, characters 0 to 5 and 28 to 33 remain.
                String substring = dizhi.substring(0,6);
                String substring1 = dizhi.substring(dizhi.length()-6, dizhi.length());
                String s_two = substring+"********"+substring1;
                textView8.setText(s_two);
                GlidLoad.SetImagView(this, path_url, imageView);
            }
        }else if (type==2){
            if (!StringUtil.isNull(card_id)&&!StringUtil.isNull(card_name)&&!StringUtil.isNull(card_number)){
                textView7.setText(card_name);
                // Only the last four digits are shown. For example, "1234567890123456" yields
                // "3456" inside the fixed label text.
                String substring1 = card_number.substring(card_number.length()-4, card_number.length());
                textView8.setText("尾号"+substring1+"的银行卡");

                // The logo is chosen by substring match. The checks are independent and run in
                // order, so a name containing two keywords shows the icon of the later one.
                if (card_name.indexOf("中国")!=-1){
                    imageView.setImageResource(R.mipmap.zgyh);
                }
                if (card_name.indexOf("招商")!=-1){
                    imageView.setImageResource(R.mipmap.zslogo2);
                }
                if (card_name.indexOf("建设")!=-1){
                    imageView.setImageResource(R.mipmap.jsyh);
                }
                if (card_name.indexOf("交通")!=-1){
                    imageView.setImageResource(R.mipmap.jtyh);
                }
                if (card_name.indexOf("农业")!=-1){
                    imageView.setImageResource(R.mipmap.nyyh);
                }
                if (card_name.indexOf("工商")!=-1){
                    imageView.setImageResource(R.mipmap.gsyh);
                }
                if (card_name.indexOf("广发")!=-1){
                    imageView.setImageResource(R.mipmap.gfyh);
                }
            }
        }

        // Validation runs in this order. First, empty text or a lone "." is rejected before
        // Double.valueOf parses the field. Next, the amount is compared with number, once 012_1
        // has filled it: with number "100", entering "150" shows the over-limit toast and "80"
        // proceeds. Finally, a mima2 of 0 redirects to password setup instead of opening the
        // sheet.
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNull(editText.getText().toString()) || ".".equals(editText.getText().toString())) {
                    Toast.makeText(JiFenTixianActivity.this, "请输入提现的积分金额", Toast.LENGTH_LONG).show();
                } else if (number != null && Double.valueOf(editText.getText().toString()) > Double.valueOf(number)) {
                    Toast.makeText(JiFenTixianActivity.this, "提现金额大于可用积分额度", Toast.LENGTH_LONG).show();
                } else if (mima2 == 0) {
                    Toast.makeText(JiFenTixianActivity.this, "请您先设置交易密码", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(JiFenTixianActivity.this, SetDengluMimaActivity.class);
                    startActivity(intent);
                } else {
                    getDialog();
                }
            }
        });

        // The destination row reopens the matching picker, passing "1000" for bank cards or "2000"
        // for USDT as a string extra. Any other type ignores the tap.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    Intent intent = new Intent(JiFenTixianActivity.this, XuanZeYinghangKaActivity.class);
                    intent.putExtra("type", "1000");
                    startActivity(intent);
                } else if (type == 1) {
                    Intent intent = new Intent(JiFenTixianActivity.this, XuanZeUSDTActivity.class);
                    intent.putExtra("type", "2000");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the bottom confirmation sheet in dialog2. It shows the amount twice, today's date as
     * yyyy.MM.dd, and destination labels for the type. Its text button opens the password dialog,
     * and its image opens the leave prompt dialog3.
     */
    private void getDialog() {
        money = editText.getText().toString();

        View inflate = LayoutInflater.from(this).inflate(R.layout.jiaoyi_mima_dialog, null);
        dialog2 = new Dialog(this);
        dialog2.setContentView(inflate);

        ImageView imageView = (ImageView) inflate.findViewById(R.id.tixian_image);
        TextView textView = (TextView) inflate.findViewById(R.id.tixian_text);
        TextView textView1 = (TextView) inflate.findViewById(R.id.tixian_text2);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tixian_text3);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tixian_text4);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tixian_text5);
        TextView textView5 = (TextView) inflate.findViewById(R.id.tixian_text6);


        // money was just re-read from the field, so both labels match what the password step will
        // submit.
        textView.setText(this.money);
        textView3.setText(this.money);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date d = new Date(System.currentTimeMillis());
        textView1.setText(sdf.format(d));
        // For type 2, the second label shows the card name from the intent. For any other type,
        // both labels keep their layout text.
        if (type==1){
            textView2.setText("USDT");
            textView4.setText("USDT");
        }else if (type==2){
            textView2.setText(card_name);
            textView4.setText("TF积分");
        }

        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog2();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog3();
            }
        });

        // The window gets a transparent background, full width and a 320dp height converted to
        // pixels, and is anchored to the bottom edge.
        Window window = dialog2.getWindow();
        //消除边框
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = DensityUtil.dip2px(this, 320);
        window.setAttributes(wl);
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);

        //设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims this activity's own window to 0.6 alpha while the sheet shows; the dismiss listener
        // below restores 1.0.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // Outside taps do not close the sheet. The back key still can, because cancelable is left
        // at its default.
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
    }

    /**
     * Builds the full-screen password dialog and stores it in dialog, together with the box fields
     * that initData2's error branch later recolors. Each call inflates fresh views and replaces
     * those references.
     */
    private void getDialog2() {
        text = editText.getText().toString();

        View inflate = LayoutInflater.from(this).inflate(R.layout.jiaoyimima_dialog, null);
        dialog = new Dialog(this);
        dialog.setContentView(inflate);
        textView11 = (TextView) inflate.findViewById(R.id.edit_one);
        textView12 = (TextView) inflate.findViewById(R.id.edit_two);
        textView13 = (TextView) inflate.findViewById(R.id.edit_three);
        textView14 = (TextView) inflate.findViewById(R.id.edit_four);
        textView15 = (TextView) inflate.findViewById(R.id.edit_five);
        textView16 = (TextView) inflate.findViewById(R.id.edit_six);
        textView18 = (TextView) inflate.findViewById(R.id.dialog2_text);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.jiayi_mima_guanbi);


        // Clearing first keeps the list at exactly six entries however often the dialog is
        // reopened. The watcher indexes it by character position.
        inputBoxes.clear();
        inputBoxes.add(textView11);
        inputBoxes.add(textView12);
        inputBoxes.add(textView13);
        inputBoxes.add(textView14);
        inputBoxes.add(textView15);
        inputBoxes.add(textView16);
        LinearLayout boxLayout = (LinearLayout) inflate.findViewById(R.id.boxLayout);
        input = (EditText) inflate.findViewById(R.id.input);
        // The boxes are plain TextViews. Tapping their row focuses the EditText input and requests
        // the soft keyboard, so typed digits land in input.
        boxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            // Mirrors input into the boxes: all six are blanked, then character i goes to box i.
            // Typing "123" fills the first three boxes and leaves three empty. Deleting a digit
            // blanks its box on the next pass.
            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                for (TextView tv : inputBoxes) {
                    tv.setText("");
                }
                for (int i=0; i<content.length(); i++) {
                    inputBoxes.get(i).setText(""+content.charAt(i));
                }
                // submit once all six password digits are entered
                if (editable.length() == 6) {
                    // The whole field text is sent as the password. Type 1 routes to initData7 and
                    // type 2 to initData2.
                    if (type==1){
                        initData7(input.getText().toString());
                    }else if (type==2){
                        initData2(input.getText().toString());
                    }
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here leaves the confirmation sheet open, so the user can reopen the
                // password step from it.
                dialog.dismiss();
            }
        });
        // The password dialog is full screen and centered with a transparent background, and it
        // uses the same dimming and restore as the sheet.
        Window window = dialog.getWindow();
        //消除边框
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        //设置显示位置
        window.setGravity(Gravity.CENTER);

        //设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks whether to abandon the withdrawal. The first option closes both this prompt and the
     * confirmation sheet. The second opens a fresh password dialog and closes this prompt.
     */
    private void getDialog3() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.jiaoyimima_dialog_tuichu, null);
        dialog3 = new Dialog(this);
        dialog3.setContentView(inflate);
        TextView textView3 = (TextView) inflate.findViewById(R.id.jiaoyi_tuichu_text);
        TextView textView4 = (TextView) inflate.findViewById(R.id.jiaoyi_tuichu_text2);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing dialog2 as well returns the user to the bare form with no dialog left
                // open.
                dialog3.dismiss();
                dialog2.dismiss();
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDialog2 inflates new views, so any digits entered in an earlier password
                // dialog are not carried over.
                getDialog2();
                dialog3.dismiss();
            }
        });
        Window window = dialog3.getWindow();
        //消除边框
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        // The prompt is a fixed box of 255 by 133 dp, converted to pixels by DensityUtil.dip2px
        // and centered.
        wl.width = DensityUtil.dip2px(this, 255);
        wl.height = DensityUtil.dip2px(this, 133);
        window.setAttributes(wl);
        //设置显示位置
        window.setGravity(Gravity.CENTER);

        //设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        dialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // As with the other dialogs, outside taps do not close it, and its dismiss listener
        // restores full opacity to the activity window.
        dialog3.setCanceledOnTouchOutside(false);
        dialog3.show();
    }
}
