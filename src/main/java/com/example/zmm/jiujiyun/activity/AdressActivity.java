/*
 * Edits one saved address. onCreate reads the current values from the starting intent, initView
 * fills the form and wires the rows, and initJsonData loads a province/city/district tree from
 * assets into three index-aligned lists for the region picker. Typing, opening the picker or
 * tapping the default row sets type to 1, which decides on save whether only the id is posted
 * (initData2) or every field (initData). All four requests post to the same endpoint with uid and
 * token from DefaultShared, and they report failures by parsing the response body as ErrorData.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JsonBean;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GetJsonDataUtil;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class AdressActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * area, area2 and area3 hold the region received in the intent and later the one being sent.
     * area4, area5 and area6 hold the region currently chosen: the picker updates them, and they
     * are copied into area to area3 only when the save row is tapped.
     */
    private String id, name, adress, tel, area, area2, area3, area4, area5, area6, moren;
    private ImageView imageView, imageView3, imageView2;
    private RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4;
    private EditText editText, editText2, editText3;
    private TextView textView, textView2;
    private String uid;
    private String token;
    /**
     * Three parallel lists for the picker. options2Items.get(i) lists the cities of province i,
     * and options3Items.get(i).get(c) lists the districts of city c; initJsonData fills all three.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String province = "";
    private String city = "";
    private String county = "";
    /**
     * Default flag sent as mm on a full save. It starts at "0" and is flipped by the default row.
     */
    private String tag = "0";
    /**
     * Stays 0 until the user types, opens the region picker or taps the default row. On save it
     * chooses between the short addressedit request and the full addressedit2 request.
     */
    private int type = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dizhi_bianji_activity);
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");
        Intent intent = getIntent();
        id = intent.getStringExtra("Id");
        // A missing Moren extra is treated as "1", which initView shows with the topup_wxz icon.
        moren = intent.hasExtra("Moren") ? intent.getStringExtra("Moren") : "1";
        name = intent.getStringExtra("Realname");
        tel = intent.getStringExtra("Tel");
        adress = intent.getStringExtra("Adress");
        // Each incoming region part is stored twice, so the copy to send and the chosen copy start
        // out equal.
        area4 = area = intent.getStringExtra("Area");
        area5 = area2 = intent.getStringExtra("Area2");
        area6 = area3 = intent.getStringExtra("Area3");
        int_id = intent.getIntExtra("int_id", 0);
        Log.d("lllll", id + "//" + moren + "//" + name + "//" + adress + "//" + tel + "//" + area + "//" + area2);

        initView();
        initJsonData();
    }

    /**
     * When this is 200, a successful full save opens DingdanQuerenActivity instead of
     * SelectAddressActivity. It stays 0 when the extra is absent.
     */
    int int_id;

    private void initView() {
        JiujiyunApplication.addActivity(this);
        imageView = (ImageView) findViewById(R.id.bianji_dizhi_fanhui);
        imageView3 = (ImageView) findViewById(R.id.bianji_address_img_defaute);
        relativeLayout1 = (RelativeLayout) findViewById(R.id.bianji_dizhi_sheng);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.bianji_dizhi_qu);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.bianji_dizhi_add);
        relativeLayout4 = (RelativeLayout) findViewById(R.id.bianji_dizhi_dele);
        editText = (EditText) findViewById(R.id.bianji_dizhi_name);
        editText2 = (EditText) findViewById(R.id.bianji_dizhi_xiangxi);
        editText3 = (EditText) findViewById(R.id.bianji_dizhi_photo);
        textView = (TextView) findViewById(R.id.bianji_dizhi_adress);
        textView2 = (TextView) findViewById(R.id.bianji_dizhi_quxian);
        // The fields are filled before the watchers are attached, so loading the saved values does
        // not set type to 1.
        editText.setText(name);
        editText2.setText(adress);
        editText3.setText(tel);
        textView.setText(area + area2 + area3);

        if (moren.equals("0")) {
            imageView3.setImageResource(R.mipmap.topup_zfb_xz);
        } else {
            imageView3.setImageResource(R.mipmap.topup_wxz);
        }
        editText.addTextChangedListener(new JumpTextWatcher());
        editText2.addTextChangedListener(new JumpTextWatcher());
        editText3.addTextChangedListener(new JumpTextWatcher());
        relativeLayout1.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
        relativeLayout4.setOnClickListener(this);
    }

    private class JumpTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change to any of the three fields marks the form as edited.
            type = 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bianji_dizhi_sheng:
                hideKeyboard(relativeLayout1);
                showPickerView();
                break;
            case R.id.bianji_dizhi_qu:
                type = 1;
                // Compares the incoming moren with tag, which starts at "0". With moren "0", the
                // first tap shows topup_wxz and sets tag to "1"; the next tap shows topup_zfb_xz,
                // sets tag to "0" and sends addressmoren. With moren "1" the test never matches,
                // so every tap takes the else branch and sends addressmoren again.
                if (moren.equals(tag)) {
                    imageView3.setImageResource(R.mipmap.topup_wxz);
                    tag = "1";
                } else {
                    imageView3.setImageResource(R.mipmap.topup_zfb_xz);
                    tag = "0";
                    initData3();
                }

                break;
            case R.id.bianji_dizhi_add:
                name = editText.getText().toString();
                adress = editText2.getText().toString();
                tel = editText3.getText().toString();
                // The picked region, or the incoming one if the picker was never used, becomes the
                // region to send.
                area = area4;
                area2 = area5;
                area3 = area6;
                // With type still 0 nothing was changed, so initData2 sends only the id. Otherwise
                // initData sends every field.
                if (type == 0) {
                    initData2();
                    Log.d("lllll2", "没走");
                } else {
                    Log.d("lllll4", name + "//" + adress + "//" + tel + "//" + area + "//" + area2);
                    initData();
                }
                break;
            case R.id.bianji_dizhi_dele:
                initData4();
                break;
        }
    }

    /**
     * Sends every field plus the mm flag as act addressedit2. On success it posts a string on
     * EventBus: address2_success when the starting intent carried types 2, otherwise
     * address_success, with 1 as the default. It then opens the screen chosen by int_id; this
     * activity is not finished.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("act", "addressedit2");
        params.put("uid", uid);
        params.put("id", id);
        params.put("utoken", token);
        params.put("realname", name);
        params.put("tel", tel);
        params.put("area", area);
        params.put("area2", area2);
        params.put("area3", area3);
        params.put("address", adress);
        params.put("mm", tag);
        OkHttpUtil httpUtil = new OkHttpUtil(this);
        httpUtil.post("https://203.0.113.10/ajax/ajax.php", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                EventBus.getDefault().post(getIntent().getIntExtra("types", 1) == 2 ? "address2_success" : "address_success");
                if (int_id == 200) {
                    Intent intent = new Intent(AdressActivity.this, DingdanQuerenActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AdressActivity.this, SelectAddressActivity.class);
                    startActivity(intent);
                    Toast.makeText(AdressActivity.this, "修改成功", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onError(String msg) {
                // The error body is parsed as ErrorData JSON with Gson and its msg is shown. The
                // other three requests handle errors the same way.
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(AdressActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends only act addressedit with uid, token and id; none of the form values are included.
     * Success opens SelectAddressActivity without finishing this screen.
     */
    private void initData2() {
        Map<String, Object> params = new HashMap<>();
        params.put("act", "addressedit");
        params.put("uid", uid);
        params.put("utoken", token);
        params.put("id", id);
        OkHttpUtil httpUtil2 = new OkHttpUtil(this);
        httpUtil2.post("https://203.0.113.10/ajax/ajax.php", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                Intent intent = new Intent(AdressActivity.this, SelectAddressActivity.class);
                startActivity(intent);
                Toast.makeText(AdressActivity.this, "修改成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Toast.makeText(AdressActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs as soon as the default row switches tag to "0". Success has no visible effect; only
     * failures produce a toast.
     */
    private void initData3() {
        Map<String, Object> params = new HashMap<>();
        params.put("act", "addressmoren");
        params.put("uid", uid);
        params.put("utoken", token);
        params.put("id", id);
        OkHttpUtil httpUtil2 = new OkHttpUtil(this);
        httpUtil2.post("https://203.0.113.10/ajax/ajax.php", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) throws JSONException {

            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Toast.makeText(AdressActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes the address by id. On success it also finishes this activity, unlike the save paths,
     * so going back does not return to the deleted address.
     */
    private void initData4() {
        Map<String, Object> params = new HashMap<>();
        params.put("act", "addressdel");
        params.put("uid", uid);
        params.put("utoken", token);
        params.put("id", id);
        OkHttpUtil httpUtil = new OkHttpUtil(this);
        httpUtil.post("https://203.0.113.10/ajax/ajax.php", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                Intent intent = new Intent(AdressActivity.this, SelectAddressActivity.class);
                startActivity(intent);
                finish();
                Toast.makeText(AdressActivity.this, "删除成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Toast.makeText(AdressActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showPickerView() {
        // Opening the picker counts as an edit even if the user then cancels it.
        type = 1;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1, options2 and options3 index the three parallel lists. They stay in
                // range because initJsonData gives every province a city list and every city at
                // least one district entry.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                // Only area4 to area6 feed the save. area to area3 are overwritten from them when
                // the save row is tapped.
                area4 = options1Items.get(options1).getPickerViewText();
                area5 = options2Items.get(options1).get(options2);
                area6 = options3Items.get(options1).get(options2).get(options3);
                Log.d("aaaaa", area + "//" + area2 + "//" + area3);
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                county = options3Items.get(options1).get(options2).get(options3);
                textView.setText(tx);

            }


        })

                .setTitleText("城市选择")
                .setContentTextSize(14)//设置滚轮文字大小
                .setDividerColor(ContextCompat.getColor(this, R.color.colorTheme))//设置分割线的颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorTheme))//设置选中项的颜色
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorTheme))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.colorTheme))//取消按钮文字颜色
                .setContentTextSize(16)
                .build();

        // The three lists must stay aligned index by index, as initJsonData builds them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    public static void hideKeyboard(View v) {
        // Uses the given view's window token to close the soft keyboard so that it does not cover
        // the picker.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void initJsonData() {//解析数据

        // Reads province.json from assets as a string, and parseData turns it into JsonBean
        // objects.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province i, appends one city-name list to options2Items and one list of
        // district lists to options3Items, so index i refers to the same province in all three
        // lists.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Any parse failure is caught and printed, and the list built up to that point is returned.
     * Bad or missing data therefore gives fewer provinces, possibly none, instead of throwing.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
