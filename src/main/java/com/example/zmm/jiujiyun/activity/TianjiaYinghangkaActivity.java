/*
 * Collects the details needed to add a bank card and submits them. The card number, holder name
 * and branch come from text fields, and the bank name comes from a dialog listing seven fixed bank
 * names. When the add button is clicked, the fields are checked in a fixed order. If all are
 * filled, they are posted together with the uid and token that onCreate read from DefaultShared.
 * On success the screen opens the card selection screen, posts an EventBus event and closes
 * itself; on error it shows the server's message.
 */
package com.example.zmm.jiujiyun.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.DialogAdapter2;
import com.example.zmm.jiujiyun.data.BankCart;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.DensityUtil;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class TianjiaYinghangkaActivity extends AppCompatActivity {

    private EditText editText;
    private EditText editText2;
    private EditText editText3;
    private EditText editText4;
    private EditText editText5;
    /**
     * Read once in onCreate with an empty-string default, so a missing login still produces a
     * request with empty uid/utoken values.
     */
    String uid;
    String token;
    String number;
    /**
     * Bank name. It is set only by the dialog's item click, so it stays null until the user picks
     * a bank and the first validation check rejects the form.
     */
    String name;
    String number_name;
    String number_address;
    TextView textView;
    TextView textView2;
    RelativeLayout layout;
    RelativeLayout layout2;
    DialogAdapter2 dialogAdapter;
    ImageView imageView;
    /**
     * Holds the choices shown in the bank dialog. It is filled once in initView, and the click
     * handler in getDialog indexes into it by the adapter position.
     */
    List<BankCart> datas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tianjiayinghangka_activity);
        JiujiyunApplication.addActivity(this);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        // initView must run after uid and token are loaded, because the add button's handler
        // eventually sends them.
        initView();

    }

    /**
     * Builds the request from the fields that the add button's handler has just read: p1 is the
     * card number, p2 the holder name, p3 the selected bank name and p4 the branch. Call it only
     * after that handler has filled number, number_name and number_address.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "011_1");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("p1", number);
        map.put("p2", number_name);
        map.put("p3", name);
        map.put("p4", number_address);
        OkHttpUtil okHttpUtil = new OkHttpUtil(TianjiaYinghangkaActivity.this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The selection screen is started before finish(), so the user lands on it instead
                // of the previous screen. The EventBus string lets other subscribers react to the
                // new card.
                Intent intent = new Intent(TianjiaYinghangkaActivity.this, XuanZeYinghangKaActivity.class);
                startActivity(intent);
                EventBus.getDefault().post("yinghangka_success");
                Toast.makeText(TianjiaYinghangkaActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                // The error body is expected to be JSON matching ErrorData, and its msg field
                // becomes the toast text.
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(TianjiaYinghangkaActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.add_yinghangka_number);
        textView = (TextView) findViewById(R.id.add_yinghangka_name);
        editText3 = (EditText) findViewById(R.id.add_yinghangka_yonghu_name);
        editText4 = (EditText) findViewById(R.id.add_yinghangka_address);
        layout = (RelativeLayout) findViewById(R.id.add_yinghangka_xingzeng);
        layout2 = (RelativeLayout) findViewById(R.id.rela_yinghangka);
        imageView = (ImageView) findViewById(R.id.fanhui_image);
        // Seven entries are added in this order, and their list positions are what the dialog
        // adapter reports back on click.
        BankCart bankCart = new BankCart("中国银行");
        datas.add(bankCart);
        BankCart bankCart2 = new BankCart("招商银行");
        datas.add(bankCart2);
        BankCart bankCart3 = new BankCart("农业银行");
        datas.add(bankCart3);
        BankCart bankCart4 = new BankCart("交通银行");
        datas.add(bankCart4);
        BankCart bankCart5 = new BankCart("建设银行");
        datas.add(bankCart5);
        BankCart bankCart6 = new BankCart("广发银行");
        datas.add(bankCart6);
        BankCart bankCart7 = new BankCart("工商银行");
        datas.add(bankCart7);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog();
            }
        });
        // The text fields are read only at click time, so edits made after an earlier failed
        // attempt are picked up. Checks stop at the first empty value: bank name, then card
        // number, then holder name, then branch. For example, a chosen bank with an empty number
        // shows only the card-number toast and sends nothing.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                number = editText.getText().toString();
                number_name = editText3.getText().toString();
                number_address = editText4.getText().toString();
                if (StringUtil.isNull(name)) {
                    Toast.makeText(TianjiaYinghangkaActivity.this, "请输入银行名称", Toast.LENGTH_LONG).show();
                } else if (StringUtil.isNull(number)) {
                    Toast.makeText(TianjiaYinghangkaActivity.this, "请输入银行卡号", Toast.LENGTH_LONG).show();
                } else if (StringUtil.isNull(number_name)) {
                    Toast.makeText(TianjiaYinghangkaActivity.this, "请输入开户人姓名", Toast.LENGTH_LONG).show();
                } else if (StringUtil.isNull(number_address)) {
                    Toast.makeText(TianjiaYinghangkaActivity.this, "请输入银行所属分行", Toast.LENGTH_LONG).show();
                } else {
                    initData();
                }
            }
        });
    }

    /**
     * A new dialog and adapter are built on each click over the same datas list. The selected bank
     * name is written back into name and textView, and the activity window is dimmed while the
     * dialog is open.
     */
    private void getDialog() {
        final Dialog dialog;
        View view = LayoutInflater.from(this).inflate(R.layout.add_bank_cart_dialog, null);
        dialog = new Dialog(this);
        dialog.setContentView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.add_bank_cart_dialog_recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        dialogAdapter = new DialogAdapter2(datas, this);
        recyclerView.setAdapter(dialogAdapter);
        dialogAdapter.setRecyclerItemClickListener(new DialogAdapter2.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position, boolean isSelected) {
                // If the adapter reports the item as not selected, name becomes "". That empty
                // value makes the add button's first check fail again.
                name = isSelected ? datas.get(Position).getName() : "";
                textView.setText(name);
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        // A fully transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The 230 by 334 dp size is converted to pixels for the current screen density before it
        // is applied to the dialog window.
        lp.width = DensityUtil.dip2px(this, 230);
        lp.height = DensityUtil.dip2px(this, 334);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // Dim the activity while the dialog is shown
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        // This changes the activity window's alpha, not the dialog's. The dismiss listener below
        // restores it.
        lps.alpha = 0.6f;
        getWindow().setAttributes(lps);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal covers a pick in the list as well as back or an outside touch, so the
                // opacity is always restored to 1.0 whenever the dialog closes.
                WindowManager.LayoutParams lps = TianjiaYinghangkaActivity.this.getWindow().getAttributes();
                lps.alpha = 1.0f;
                TianjiaYinghangkaActivity.this.getWindow().setAttributes(lps);
            }
        });
        dialog.show();
    }
}
