/*
 * Runs an order confirmation screen for buying a single product. onCreate reads the user id and
 * token from shared preferences and the product details from the launching Intent, and keeps them
 * as a one-item list; initView wires the views, then initData loads the shipping address. Tapping
 * the settle bar checks for an address, then uses the "types" extra to open one of two bottom
 * dialogs and fill it with payment methods from initData3 or initData4. Both dialogs share datas2,
 * dialogAdapter and paytypeid, and their confirm button calls initData2 to post the order. The
 * address can also change through onActivityResult or through an EventBus "address2_success"
 * event, which re-runs initData.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.DialogAdapter;
import com.example.zmm.jiujiyun.adapter.DingdanQuerenRecycleAdapter;
import com.example.zmm.jiujiyun.data.Address_gouwuche;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.JavaText;
import com.example.zmm.jiujiyun.data.JieSuanJIfenYufuka;
import com.example.zmm.jiujiyun.data.JiesuanJifen;
import com.example.zmm.jiujiyun.data.ProductsData;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.view.LoadingLayout;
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

/**
 * Holds the product, address and payment state in fields, because the network callbacks, dialogs
 * and click listeners all read and write them on the main thread.
 */
public class DingdanQuerenActivity2 extends AppCompatActivity {
    DingdanQuerenRecycleAdapter adapter;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadingLayout loadinglayout;

    private List<String> datas = new ArrayList<>();
    /**
     * Payment-method rows shown by whichever dialog is open: javabean1 is the name, javabean2 the
     * id as text, and javabean3 and javabean4 the p1 and p2 values. Only initData3 and initData4
     * fill it, and each clears it first.
     */
    private List<JavaBean> datas2 = new ArrayList<>();
    RecyclerView recyclerView2;

    DialogAdapter dialogAdapter;

    int page;
    int number;

    /**
     * Read from shared preferences with "" as the default, and sent as uid and utoken with every
     * request.
     */
    String uid;
    String token;
    String title;//商品名称
    String pic;//图片
    String str8;//数量
    String str9;//价格
    String card_id;//商品id
    String types_two;//类型

    RelativeLayout relativeLayout;
    RelativeLayout relativeLayout2;
    RelativeLayout relativeLayout3;
    TextView textView, textView2,  textView3, textView18, textView19, textView20;
    /**
     * Address id used when submitting. initData sets it from the server address and
     * onActivityResult from the picked one; while it is empty, the settle tap and initData2 only
     * show a toast.
     */
    String addressid;

    ImageView imageView3;



    /**
     * Scratch values that initData3 overwrites for each list item, so after its loop they hold the
     * last item's values.
     */
    String paytypename;
    int pay_id;
    /**
     * Selected payment-type id, or -1 when nothing is selected; the dialog item listeners set it,
     * and getDialog2 refuses to submit while it is -1.
     */
    int paytypeid = -1;
    String p1;
    String p2;
    /**
     * Chooses the payment flow: 0 when the "types" extra is "1", 1 when it is "2". For any other
     * value it stays -1, and tapping the settle bar does nothing.
     */
    int type = -1;


    /**
     * One-item list built in onCreate from the Intent extras; it is also the data source of the
     * product adapter.
     */
    List<ProductsData> products = new ArrayList<>();
    float price2 = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingdan_queren_activity);
        // Registered here and unregistered in onDestroy, so string events reach onMessageEvent
        // only while the activity exists.
        EventBus.getDefault().register(this);
        JiujiyunApplication.addActivity(this);

        //状态栏透明并且不改变字体颜色
        StatusBarUtils.setStatusBarTranslucent(this);
        //沉浸式状态栏
        StatusBarUtils.StatusBarLightMode(this);
        //动态修改状态栏字体颜色
        StatusBarUtils.setStatusBarTextColor(this);

        // An empty string comes back when nothing was stored, and it is sent to the server
        // unchanged.
        uid = DefaultShared.getStringValue(this, "uid", "");
        token = DefaultShared.getStringValue(this, "token", "");

        title = getIntent().getStringExtra("title");
        pic = getIntent().getStringExtra("pic");
        str8 = getIntent().getStringExtra("sum");
        str9 = getIntent().getStringExtra("price");
        card_id = getIntent().getStringExtra("proid");
        types_two = getIntent().getStringExtra("types");
        // Constructor order as used here: title, types, price, picture, quantity, product id.
        products.add(new ProductsData(title, types_two, str9, pic, str8, card_id));
        Log.d("254669552", "onCreate: " + str9 + "////" + str8 + "////" + card_id + "/////" + types_two);
        // initView must run after the extras are read, because it reads types_two, str8 and str9.
        // It must also run before initData, whose callback writes into views that initView looks
        // up.
        initView();
        initData();
    }

    /**
     * Delivered on the main thread for every posted String. Only "address2_success", compared
     * ignoring case, reloads the address, for example after an address is added in AdressActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("address2_success".equalsIgnoreCase(event)) {
            Log.d("5563532623", "womeizou ");
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提交订单
     */
    private void initData2(String addressid, String card_id, int paytype, String types) {
        if (StringUtil.isNull(addressid)) {
            Toast.makeText(DingdanQuerenActivity2.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("act", "comorderone");
            map.put("uid", uid);
            map.put("utoken", token);
            map.put("addressid", addressid);
            map.put("shopid", card_id);
            map.put("numm", str8);

            map.put("paytype", paytype);
            map.put("types", types);

            Log.d("55555555555555555", card_id + "//" + str9 + "//" + paytype + "//" + types + "//" + addressid);

            new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    Log.d("22222223456789", "" + data);
                    // The response body is only logged. finish() after starting MainActivity
                    // removes this screen from the back stack, so Back does not return to a
                    // finished order.
                    Intent intent = new Intent(DingdanQuerenActivity2.this, MainActivity.class);
                    startActivity(intent);
                    Toast.makeText(DingdanQuerenActivity2.this, "购买成功", Toast.LENGTH_LONG).show();
                    finish();
                }

                @Override
                public void onError(String msg) {
                    Log.d("333333444222222222222", "" + msg);

                    Gson gson2 = new Gson();
                    // onError assumes msg is JSON in the ErrorData shape, and shows its msg field
                    // as a toast.
                    ErrorData errorData = gson2.fromJson(msg, ErrorData.class);
                    errorData.getMsg();

                    Toast.makeText(DingdanQuerenActivity2.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 获取支付方式（消耗金额答题文化金额）
     */
    private void initData3() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "getpaytype");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id", card_id);

        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("dddd22353535", "" + data);
                // Cleared first, so opening the dialog again does not append a second copy of the
                // rows.
                datas2.clear();
                Gson gson = new Gson();
                JiesuanJifen jiesuanJifen = gson.fromJson(data, JiesuanJifen.class);

                if (jiesuanJifen.getData().getList() != null && jiesuanJifen.getData().getList().size() != 0) {
                    for (int i = 0; i < jiesuanJifen.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();

                        paytypename = jiesuanJifen.getData().getList().get(i).getPaytypename();
                        pay_id = jiesuanJifen.getData().getList().get(i).getPaytypeid();
                        p1 = jiesuanJifen.getData().getList().get(i).getP1();
                        p2 = jiesuanJifen.getData().getList().get(i).getP2();

                        javaBean.setJavabean1(paytypename);
                        // The id is stored as text; the dialog item listener turns it back into a
                        // number with Integer.valueOf.
                        javaBean.setJavabean2(pay_id + "");
                        javaBean.setJavabean3(p1);
                        javaBean.setJavabean4(p2);

                        datas2.add(javaBean);
                    }
                    // Relies on dialogAdapter already existing; the settle click calls getDialog
                    // before initData3 for this reason.
                    dialogAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                Gson gson2 = new Gson();
                ErrorData errorData = gson2.fromJson(msg, ErrorData.class);
                errorData.getMsg();

                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(DingdanQuerenActivity2.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取支付方式（预付款比例）
     */
    private void initData4() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "getpaytype2");
        map.put("uid", uid);
        map.put("utoken", token);

        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("dddddddddd555555", "" + data);
                datas2.clear();
                Gson gson = new Gson();
                JieSuanJIfenYufuka jiesuanJifen = gson.fromJson(data, JieSuanJIfenYufuka.class);

                if (jiesuanJifen.getData().getList() != null && jiesuanJifen.getData().getList().size() != 0) {
                    for (int i = 0; i < jiesuanJifen.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();

                        javaBean.setJavabean1(jiesuanJifen.getData().getList().get(i).getPaytypename());
                        javaBean.setJavabean2("" + jiesuanJifen.getData().getList().get(i).getPaytypeid());
                        javaBean.setJavabean3(jiesuanJifen.getData().getList().get(i).getP1());

                        datas2.add(javaBean);
                    }
                    dialogAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                Gson gson2 = new Gson();
                ErrorData errorData = gson2.fromJson(msg, ErrorData.class);
                errorData.getMsg();

                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(DingdanQuerenActivity2.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Fetches the user's address with the "o_address" action and switches the panel.
     * relativeLayout, the prompt that opens AdressActivity, shows when there is none;
     * relativeLayout2 shows when there is one and its fields are filled in.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "o_address");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("2222222", "" + data);
                Gson gson = new Gson();

                // Exact text comparison that ignores case: a reply of {"state":true,"data":[]}
                // takes this branch. Any other text, including the same JSON with spaces, goes to
                // the else branch and is parsed as an address.
                if (data.equalsIgnoreCase("{\"state\":true,\"data\":[]}")) {
                    JavaText javaText = gson.fromJson(data, JavaText.class);

                    if (javaText.getData().size() == 0) {
                        relativeLayout.setVisibility(View.VISIBLE);

                        relativeLayout2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    relativeLayout.setVisibility(View.INVISIBLE);

                    relativeLayout2.setVisibility(View.VISIBLE);


                    Address_gouwuche address_gouwuche = gson.fromJson(data, Address_gouwuche.class);
                    // Setting addressid here lets the settle tap and initData2 go ahead.
                    addressid = address_gouwuche.getData().getId();
                    textView.setText(address_gouwuche.getData().getRealname());
                    textView2.setText(address_gouwuche.getData().getTel());
                    // The three area parts are joined with no separator, for example "A" + "B" +
                    // "C" becomes "ABC".
                    textView20.setText(address_gouwuche.getData().getArea()+address_gouwuche.getData().getArea2()+address_gouwuche.getData().getArea3());
                    textView3.setText(address_gouwuche.getData().getAddress());
                }
            }

            @Override
            public void onError(String msg) {
                Gson gson2 = new Gson();
                ErrorData errorData = gson2.fromJson(msg, ErrorData.class);
                errorData.getMsg();

                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(DingdanQuerenActivity2.this, errorData.getMsg(), Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && requestCode == 100) {
            addressid = data.getStringExtra("Id");
            textView20.setText(data.getStringExtra("Area") + data.getStringExtra("Area2") + data.getStringExtra("Area3"));
            textView3.setText(data.getStringExtra("Adress"));
            textView.setText(data.getStringExtra("Realname"));
            textView2.setText(data.getStringExtra("Tel"));
        }
    }

    /**
     * 初始化控件和点击事件
     */
    private void initView() {
        JiujiyunApplication.addActivity(this);
        relativeLayout = findViewById(R.id.address_item);
        relativeLayout2 = findViewById(R.id.address_item2);
        relativeLayout3 = findViewById(R.id.fragment_three_jiesuan);

        textView = findViewById(R.id.dingdan_queren_dizhi_name);
        textView2 = findViewById(R.id.dingdan_queren_dizhi_phone);
        imageView3 = findViewById(R.id.fanhui);

        textView3 = findViewById(R.id.dingdan_queren_dizhi_site);
        textView18 = findViewById(R.id.shopping_cart_tv_jifen);
        textView19 = findViewById(R.id.shopping_cart_tv_jifen2);
        textView20 = findViewById(R.id.address_item_text2);

        recyclerView = findViewById(R.id.three_fragment_recycle2);
        loadinglayout = findViewById(R.id.fragment_three_loadinglayout);
        refreshLayout = findViewById(R.id.fragment_three_refreshLayout);

        //创建一个LinearLayoutManager对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(DingdanQuerenActivity2.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //将LinearLayoutManager对象添加到RecyclerView里
        recyclerView.setLayoutManager(layoutManager);

        //创建MyRecyclerViewAdapter对象，并将数据模型通过构造方法传过去
        adapter = new DingdanQuerenRecycleAdapter(products, DingdanQuerenActivity2.this);
        //将最终创建好的MyRecyclerViewAdapter对象添加到RecyclerView里
        recyclerView.setAdapter(adapter);

        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // No-address panel: opens AdressActivity without waiting for a result. The new address
        // comes back through the EventBus event, which re-runs initData.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DingdanQuerenActivity2.this, AdressActivity.class);
                intent.putExtra("int_id", 100);
                intent.putExtra("types", 2);
                startActivity(intent);
            }
        });
        // Existing-address panel: opens SelectAddressActivity for a result with request code 100,
        // which onActivityResult handles.
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(DingdanQuerenActivity2.this, SelectAddressActivity.class);
                intent2.putExtra("int_id", 200);
                startActivityForResult(intent2, 100);
            }
        });


        // String concatenation turns a missing extra into the text "null" instead of throwing.
        textView18.setText("" + str8);
        textView19.setText("" + str9);


        // Turns the "types" extra into the flow flag: "1" becomes 0 (getDialog with initData3) and
        // "2" becomes 1 (getDialog2 with initData4).
        if (types_two.equalsIgnoreCase("1")) {
            type = 0;
        } else if (types_two.equalsIgnoreCase("2")) {
            type = 1;
        }


        // At this point products holds the one entry added in onCreate, so the content state is
        // shown.
        if (products.size() == 0) {
            loadinglayout.showEmpty();
        } else {
            loadinglayout.showContent();
        }

        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //---消耗金额答题
                if (type == 0) {
                    if (StringUtil.isNull(addressid)) {
                        Toast.makeText(DingdanQuerenActivity2.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is created first because it creates dialogAdapter, which the
                        // callback of initData3 (or initData4 below) notifies.
                        getDialog();
                        initData3();
                    }
                }
                //---预付款
                else if (type == 1) {
                    if (StringUtil.isNull(addressid)) {
                        Toast.makeText(DingdanQuerenActivity2.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    } else {
                        getDialog2();
                        initData4();
                    }
                }
            }
        });

        /**
         * 下拉刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //模拟下拉刷新
                datas.clear();
                // Clears datas and ends the refresh animation after 2000 ms without sending a
                // request.
                refreshlayout.finishRefresh(2000);
            }
        });
        /**
         * 上拉加载
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载
                page = page + 1;
                // Only increases page and ends the load-more animation after 2000 ms; nothing is
                // fetched.
                refreshlayout.finishLoadMore(2000);
            }
        });

        /**
         * 网络请求失败重试
         */
        loadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.clear();
                //网络请求失败调直接调动该方法显示加载中
                loadinglayout.showLoading();
            }
        });
    }

    /**
     * Builds the bottom dialog for flow 0 and creates a new DialogAdapter over datas2, replacing
     * the dialogAdapter field. Tapping an item sets paytypeid; the confirm button submits with
     * types "0" and whatever paytypeid currently holds, with no -1 check.
     */
    private void getDialog() {
        //dialog格式布局文件
        View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_custom_layout, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view2);
        recyclerView2 = view2.findViewById(R.id.dialog_custom_layout_recycle);
        RelativeLayout relativeLayout = view2.findViewById(R.id.jiesuan_dialog_relative6);

        //创建一个LinearLayoutManager对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(DingdanQuerenActivity2.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //将LinearLayoutManager对象添加到RecyclerView里
        recyclerView2.setLayoutManager(layoutManager);

        //创建MyRecyclerViewAdapter对象，并将数据模型通过构造方法传过去
        dialogAdapter = new DialogAdapter(datas2, DingdanQuerenActivity2.this);
        //将最终创建好的MyRecyclerViewAdapter对象添加到RecyclerView里
        recyclerView2.setAdapter(dialogAdapter);


        dialogAdapter.setRecyclerItemClickListener(new DialogAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position, boolean isSelected) {
                // Selecting a row whose javabean2 is "3" sets paytypeid to 3; deselecting sets it
                // back to -1.
                paytypeid = isSelected ? Integer.valueOf(datas2.get(Position).getJavabean2()) : -1;
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData2(addressid, card_id, paytypeid, "0");
            }
        });


        Window window = dialog.getWindow();
        // A transparent window background, full width, wrapped height and bottom gravity make the
        // dialog sit along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 60% opacity while the dialog is open; the dismiss listener
        // below restores it to 1.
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

        //---显示dialog
        dialog.show();
    }


    /**
     * Same layout and behaviour as getDialog, but the confirm button shows a toast while no
     * payment type is selected, and otherwise submits with types "1".
     */
    private void getDialog2() {
        //dialog格式布局文件
        View view3 = LayoutInflater.from(this).inflate(R.layout.dialog_custom_layout, null);
        Dialog dialog2 = new Dialog(this);
        dialog2.setContentView(view3);
        recyclerView2 = view3.findViewById(R.id.dialog_custom_layout_recycle);
        RelativeLayout relativeLayout = view3.findViewById(R.id.jiesuan_dialog_relative6);

        //创建一个LinearLayoutManager对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(DingdanQuerenActivity2.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //将LinearLayoutManager对象添加到RecyclerView里
        recyclerView2.setLayoutManager(layoutManager);

        //创建MyRecyclerViewAdapter对象，并将数据模型通过构造方法传过去
        dialogAdapter = new DialogAdapter(datas2, DingdanQuerenActivity2.this);
        //将最终创建好的MyRecyclerViewAdapter对象添加到RecyclerView里
        recyclerView2.setAdapter(dialogAdapter);


        dialogAdapter.setRecyclerItemClickListener(new DialogAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position, boolean isSelected) {
                paytypeid = isSelected ? Integer.valueOf(datas2.get(Position).getJavabean2()) : -1;
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paytypeid == -1) {
                    Toast.makeText(DingdanQuerenActivity2.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    initData2(addressid, card_id, paytypeid, "1");
                }
            }
        });


        Window window = dialog2.getWindow();
        // Same bottom-sheet window setup as in getDialog, including dimming the activity window
        // until dismissal.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        //---显示dialog
        dialog2.show();
    }
}
