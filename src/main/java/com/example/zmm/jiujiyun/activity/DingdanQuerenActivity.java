/*
 * Shows an order-confirmation screen for cart products passed in as JSON, totals their quantity
 * and price, loads the user's shipping address and submits the order. The flow runs onCreate, then
 * initView (list, totals, spec mode, click handlers), then initData (address). Tapping the
 * checkout bar opens a bottom payment dialog through getDialog or getDialog2, then fetches payment
 * options with initData3 or initData4 into the shared datas2 list. Confirming in the dialog calls
 * initData2 with addressid, card_id and the selected paytypeid. The address can change through the
 * picker's result or an EventBus "address_success" message, and both paths update addressid before
 * checkout.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.DialogAdapter;
import com.example.zmm.jiujiyun.adapter.DingdanQuerenRecycleAdapter2;
import com.example.zmm.jiujiyun.data.Address_gouwuche;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.JavaText;
import com.example.zmm.jiujiyun.data.JieSuanJIfenYufuka;
import com.example.zmm.jiujiyun.data.JiesuanJifen;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class DingdanQuerenActivity extends AppCompatActivity {
    private List<String> datas=new ArrayList<>();
    TextView textView18,textView19;
    TextView textView;
    TextView textView2;
    DingdanQuerenRecycleAdapter2 adapter;
    ImageView imageView;
    ImageView imageView2;
    LoadingLayout loadinglayout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    DialogAdapter dialogAdapter;
    /**
     * Id of the chosen shipping address. It is set by initData or onActivityResult and checked
     * with StringUtil.isNull before any payment dialog opens.
     */
    String addressid;
    RelativeLayout relativeLayout,relativeLayout2,relativeLayout3;
    String token;
    String uid;
    @BindView(R.id.address_item_text)
     TextView addressItemText;
    @BindView(R.id.address_item_text2)
    TextView addressItemText2;
    TextView textView3;
    int page;
    /**
     * Spec mode taken from the products. 0 routes checkout to getDialog and initData3, 1 routes it
     * to getDialog2 and initData4, and the initial -1 makes the checkout click do nothing.
     */
    int type=-1;
    /**
     * Cart ids of the products joined with commas in initView. It is sent as id to getpaytype and
     * as cartid to comorder.
     */
    String card_id;
    /**
     * Payment options shared by DialogAdapter and the fetch callbacks. Both fetches clear it
     * before refilling, so options from an earlier fetch are not repeated.
     */
    private List<JavaBean> datas2=new ArrayList<>();
    /**
     * Cart items parsed from the products extra. The same list backs the order list adapter.
     */
    List<JavaBean> products;
    int number;//购物车产品数量
    String types_two;//两种规格
     String paytypename;
    /**
     * -1 means no option is selected. The dialog item listener sets it to the chosen option's id,
     * and it is sent as paytype exactly as it stands.
     */
    int paytypeid=-1;
     String p1 ,p2;
    int pay_id;
    float price2=0;//购物车产品价格和
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingdan_queren_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives while the
        // activity exists.
        EventBus.getDefault().register(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Both credentials default to an empty string if never stored, and they go into every
        // request as uid and utoken.
        uid= DefaultShared.getStringValue(this,"uid","");
        token=DefaultShared.getStringValue(this,"token","");
        // Must run before initView, which hands this list to the adapter and sums it. If the
        // extra's string is null, Gson returns null and initView skips the totals loop.
        products=new Gson().fromJson(getIntent().getExtras().getString("products"),new TypeToken<List<JavaBean>>() {}.getType());
        initView();
        initData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message){//收到广播信息监听的参数
        if ("address_success".equalsIgnoreCase(message)){
            Log.d("5563532623","womeizou " );
            initData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Submits the order (act comorder) with the address, the comma-joined cart ids, the chosen
     * payment type id and the spec mode string "0" or "1". On error the message body is parsed as
     * ErrorData JSON and its msg is shown in a long toast.
     */
    private void initData2(String addressid,String card_id, int paytype,final String types) {//结算
        Map<String, Object> map = new HashMap<>();
        map.put("act", "comorder");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("addressid", addressid);
        map.put("cartid",card_id);
        map.put("paytype", paytype);
        map.put("types",types);
        Log.d("55555555555555555",card_id+"//"+number+"//"+paytype+"//"+types+"//"+addressid);
        // A new OkHttpUtil is created per request, bound to this activity.
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback(){
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                // The response body is only logged. Nothing in it is checked before the screen
                // goes to MainActivity, shows the purchase-success toast and finishes.
                Log.d("222222234", data + "");
                Intent intent=new Intent(DingdanQuerenActivity.this, MainActivity.class);
                startActivity(intent);

                Toast.makeText(DingdanQuerenActivity.this,"购买成功",Toast.LENGTH_SHORT).show();
                finish();

            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", msg+ "");
                Toast.makeText(DingdanQuerenActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }

        });
    }
    /**
     * Fetches payment options for spec 0 (act getpaytype), passing the cart ids as id. Each list
     * entry becomes a JavaBean holding name, id, p1 and p2 in javabean1 to javabean4. It relies on
     * getDialog having created dialogAdapter first.
     */
    private void initData3() {//结算
        Map<String, Object> map = new HashMap<>();
        map.put("act", "getpaytype");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id",card_id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback(){
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("22222223", data + "");
                datas2.clear();
                Gson gson = new Gson();
                JiesuanJifen jiesuanJifen = gson.fromJson(data, JiesuanJifen.class);
                if (jiesuanJifen.getData().getList() == null || jiesuanJifen.getData().getList().size() == 0) {

                } else {
                    for (int i = 0; i <jiesuanJifen.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        paytypename =jiesuanJifen.getData().getList().get(i).getPaytypename();
                        // These fields are overwritten on each pass, so after the loop they hold
                        // the last option's values. The id is stored as a string in javabean2.
                        pay_id=jiesuanJifen.getData().getList().get(i).getPaytypeid();
                        p1 =jiesuanJifen.getData().getList().get(i).getP1();
                        p2 =jiesuanJifen.getData().getList().get(i).getP2();
                        javaBean.setJavabean1(paytypename);
                        javaBean.setJavabean2(pay_id+"");
                        javaBean.setJavabean3(p1);
                        javaBean.setJavabean4(p2);
                        datas2.add(javaBean);
                    }
                    // dialogAdapter is the one built by the dialog opened just before this
                    // request, so the open dialog shows the new rows.
                    dialogAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", msg+ "");
                Toast.makeText(DingdanQuerenActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Spec-1 counterpart of initData3 (act getpaytype2). It sends no cart id, reads the response
     * as JieSuanJIfenYufuka, and fills only javabean1 to javabean3 (name, id as a string, p1).
     */
    private void initData4() {//结算
        Map<String, Object> map = new HashMap<>();
        map.put("act", "getpaytype2");
        map.put("uid", uid);
        map.put("utoken", token);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback(){
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("222222234", data + "");
                datas2.clear();
                Gson gson = new Gson();
                JieSuanJIfenYufuka jiesuanJifen = gson.fromJson(data, JieSuanJIfenYufuka.class);
                if (jiesuanJifen.getData().getList() == null || jiesuanJifen.getData().getList().size() == 0) {

                } else {
                    for (int i = 0; i <jiesuanJifen.getData().getList().size(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(jiesuanJifen.getData().getList().get(i).getPaytypename());
                        javaBean.setJavabean2(jiesuanJifen.getData().getList().get(i).getPaytypeid()+"");
                        javaBean.setJavabean3(jiesuanJifen.getData().getList().get(i).getP1());
                        datas2.add(javaBean);
                    }
                    dialogAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Log.d("333333444222222222222", msg+ "");
                Toast.makeText(DingdanQuerenActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }

        });
    }
    /**
     * Loads the user's shipping address (act o_address) and switches between the add-address row
     * and the filled address row.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "o_address");
        map.put("uid", uid);
        map.put("utoken", token);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback(){
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("2222222", data + "");
                Gson gson = new Gson();
                // The empty case is recognised by comparing the whole body, ignoring case, to a
                // fixed state-true, empty-data JSON string. Any other body, including one with
                // different spacing, goes to the else branch and is parsed as a single address.
                if (data.equalsIgnoreCase("{\"state\":true,\"data\":[]}")) {
                    JavaText javaText = gson.fromJson(data,JavaText.class);
                    if (javaText.getData().size()==0) {
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.GONE);
                    }
                }else {
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                    // Shows the default-address label again, since onActivityResult may have
                    // hidden it for a non-default pick.
                    addressItemText.setVisibility(View.VISIBLE);
                    final Address_gouwuche address_gouwuche = gson.fromJson(data, Address_gouwuche.class);
                    // Storing the id lets the checkout click pass the StringUtil.isNull check.
                    addressid=address_gouwuche.getData().getId();
                    textView.setText(address_gouwuche.getData().getRealname());
                    textView2.setText(address_gouwuche.getData().getTel());
                    // Area, Area2 and Area3 are joined with no separator, the same way
                    // onActivityResult builds this text.
                    addressItemText2.setText(address_gouwuche.getData().getArea()+address_gouwuche.getData().getArea2()+address_gouwuche.getData().getArea3());
                    textView3.setText(address_gouwuche.getData().getAddress());
            }
            }
            @Override
            public void onError(String msg) {
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222", msg+ "");
                Toast.makeText(DingdanQuerenActivity.this, errorData.getMsg(), Toast.LENGTH_LONG).show();
            }

        });
    }
    /**
     * Binds views, sums the cart, picks the spec mode and wires the click, refresh and retry
     * listeners. It expects products to be set already.
     */
    private void initView() {
        JiujiyunApplication.addActivity(this);//存入activity
        relativeLayout=findViewById(R.id.address_item);
        relativeLayout2=findViewById(R.id.address_item2);
        relativeLayout3=findViewById(R.id.fragment_three_jiesuan);//结算按钮
        textView=findViewById(R.id.dingdan_queren_dizhi_name);
        textView2=findViewById(R.id.dingdan_queren_dizhi_phone);
        textView3=findViewById(R.id.dingdan_queren_dizhi_site);
        textView18=findViewById(R.id.shopping_cart_tv_jifen);
        textView19=findViewById(R.id.shopping_cart_tv_jifen2);
        recyclerView=findViewById(R.id.three_fragment_recycle2);
        loadinglayout=findViewById(R.id.fragment_three_loadinglayout);
        refreshLayout=findViewById(R.id.fragment_three_refreshLayout);
        Log.d("3333333",datas.size()+"");
        LinearLayoutManager layoutManager = new LinearLayoutManager(DingdanQuerenActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DingdanQuerenRecycleAdapter2(products,DingdanQuerenActivity.this);
        recyclerView.setAdapter(adapter);
        //汇总购物车数量、价格和id
        if(products!=null){
            for (JavaBean javabeen:products) {
                // Appends a comma and each product's cart id (javabean1) to the running string.
                card_id=card_id+","+javabeen.getJavabean1();//购物车id
                // Overwritten on each pass, so the spec mode comes from the last product only.
                types_two=javabeen.getJavabean7();
                // Quantity is javabean2 and unit price is javabean4, both parsed from strings, so
                // a non-numeric value throws NumberFormatException. Example: quantities 2 and 1 at
                // prices 3.5 and 10 give number 3 and price2 = 2×3.5 + 1×10 = 17.0, shown as "3件"
                // and "17.0".
                number=number+Integer.valueOf(javabeen.getJavabean2());
                price2=price2+Float.valueOf(javabeen.getJavabean4())*Integer.valueOf(javabeen.getJavabean2());
            }
           // An empty list shows LoadingLayout's empty state. A null list changes neither state.
           if (products.size()==0) {
                loadinglayout.showEmpty();
            } else {
               loadinglayout.showContent();
            }
        }
        textView18.setText(number+"件");
        textView19.setText(price2+"");
        //这里规格的判断
        if(types_two!=null){
            if(types_two.equalsIgnoreCase("0")){
                type=0;
            }else if(types_two.equalsIgnoreCase("1")){
                type=1;
            }
        }
        // The add-address row starts AdressActivity with types 1 and int_id 100 without requesting
        // a result. This screen therefore learns of a new address through onMessageEvent.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DingdanQuerenActivity.this, AdressActivity.class);
                intent.putExtra("types",1);
                intent.putExtra("int_id",100);
                startActivity(intent);
            }
        });
        // Opens the address picker for a result under request code 100, which onActivityResult
        // handles.
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(DingdanQuerenActivity.this, SelectAddressActivity.class);
                intent2.putExtra("int_id",200);
                startActivityForResult(intent2, 100);
            }
        });

        // Checkout needs an address id in both modes. The dialog is built before the fetch so that
        // dialogAdapter exists when the options arrive.
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==0){
                    if(StringUtil.isNull(addressid)){
                        Toast.makeText(DingdanQuerenActivity.this,"请选择收货地址",Toast.LENGTH_SHORT).show();
                    }else {
                        getDialog();
                        initData3();
                    }
                }else if(type==1){
                    if(StringUtil.isNull(addressid)){
                        Toast.makeText(DingdanQuerenActivity.this,"请选择收货地址",Toast.LENGTH_SHORT).show();
                    }else {
                        getDialog2();
                        initData4();
                    }
                }


            }
        });
        // Pull-to-refresh makes no request: it clears datas and ends the animation after a 2000 ms
        // delay. Load-more likewise only increments page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                datas.clear();//清除数据
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;//页数+1
                refreshlayout.finishLoadMore(2000);
            }
        });
        // Retry only clears datas and shows the loading state. Nothing here switches the layout
        // back to content.
        loadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.clear();//先清空datas;
                loadinglayout.showLoading();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && requestCode == 100) {
            // Replacing addressid makes the next checkout submit the picked address.
            addressid=data.getStringExtra("Id");
            // A missing Moren extra reads as 100, so both a missing value and any value other than
            // 1 hide the default label.
            int moren=data.getIntExtra("Moren",100);
            if(moren!=1){
                addressItemText.setVisibility(View.GONE);
            }
            addressItemText2.setText(data.getStringExtra("Area")+ data.getStringExtra("Area2")+data.getStringExtra("Area3"));
            textView3.setText(data.getStringExtra("Adress"));
            textView.setText(data.getStringExtra("Realname"));
            textView2.setText(data.getStringExtra("Tel"));

        }
    }
    /**
     * Builds the bottom payment dialog for spec 0 over datas2 and replaces dialogAdapter each time
     * it opens. Its confirm row submits types "0" with whatever paytypeid holds at that moment,
     * which is -1 if nothing is selected.
     */
    private void getDialog() {
        final View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_custom_layout, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view2);
        RecyclerView recyclerView = view2.findViewById(R.id.dialog_custom_layout_recycle);
        RelativeLayout relativeLayout=view2.findViewById(R.id.jiesuan_dialog_relative6);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DingdanQuerenActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dialogAdapter = new DialogAdapter(datas2,DingdanQuerenActivity.this);
        recyclerView.setAdapter(dialogAdapter);
        dialogAdapter.setRecyclerItemClickListener(new DialogAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position, boolean isSelected) {
                // Deselecting sets -1. Selecting parses the option id stored as a string in
                // javabean2.
                paytypeid =isSelected?Integer.valueOf(datas2.get(Position).getJavabean2()):-1;
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData2(addressid,card_id,paytypeid,"0");
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//添加透明背景，去掉边角
        // A fresh LayoutParams replaces the dialog window's attributes, making the dialog full
        // width and as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//这里设置宽
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//这里设置高度
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM); //设置显示在底部
        // Dims this activity's window to 0.6 alpha while the dialog is open. The dismiss listener
        // below restores 1f.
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


    /**
     * Same as getDialog but for spec 1: confirm submits types "1", and initData4 fills the
     * options. Because paytypeid is a field, a selection made in an earlier dialog stays in effect
     * until it is changed.
     */
    private void getDialog2() {
        final View view3 = LayoutInflater.from(this).inflate(R.layout.dialog_custom_layout, null);
        final Dialog dialog2 = new Dialog(this);
        dialog2.setContentView(view3);
        RecyclerView recyclerView = view3.findViewById(R.id.dialog_custom_layout_recycle);
        RelativeLayout relativeLayout=view3.findViewById(R.id.jiesuan_dialog_relative6);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DingdanQuerenActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dialogAdapter = new DialogAdapter(datas2,DingdanQuerenActivity.this);
        recyclerView.setAdapter(dialogAdapter);
        dialogAdapter.setRecyclerItemClickListener(new DialogAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position, boolean isSelected) {
                paytypeid =isSelected?Integer.valueOf(datas2.get(Position).getJavabean2()):-1;
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData2(addressid,card_id,paytypeid,"1");
            }
        });
        Window window = dialog2.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//添加透明背景，去掉边角
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//这里设置宽
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//这里设置高度
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM); //设置显示在底部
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
        dialog2.show();
    }
}
