/*
 * Shows a tabbed product-category pager, a banner image, promotional texts and account figures
 * fetched from the server, and runs a two-dialog purchase flow. onViewCreated reads uid and token
 * from DefaultShared, then starts independent POST requests whose callbacks fill the views. A
 * button click opens getDialog to pick a payment option; one option opens getDialog2, which asks
 * initData3 for amounts, lets the user pick one with a NumberPicker and type a password, and then
 * calls initData4. A successful purchase posts "Fragment_two_success" on EventBus, and
 * onMessageEvent then reloads the account figures through initData. The fields mima, numbers3,
 * province and r carry state between these callbacks and click handlers.
 */
package com.example.zmm.jiujiyun.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.InformationActivity;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.activity.SetDengluMimaActivity;
import com.example.zmm.jiujiyun.activity.UsdtGoumaiActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ZhichiJifenActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.HuaZhuangPingActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.MingBiaoActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.RiChangYongPingActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.ShechiPingActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.TaoCanActivity;
import com.example.zmm.jiujiyun.adapter.ViewPageAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.Goods;
import com.example.zmm.jiujiyun.data.HongdongContentData;
import com.example.zmm.jiujiyun.data.HongdongData;
import com.example.zmm.jiujiyun.data.KeTiGoumaiYufuka;
import com.example.zmm.jiujiyun.data.MimaData;
import com.example.zmm.jiujiyun.data.YuFuka_content;
import com.example.zmm.jiujiyun.fragment.ClassOutCoustomFragment3;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.DensityUtil;
import com.example.zmm.jiujiyun.utils.MyToast;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Listens to both the TabLayout and the ViewPager so that a tab tap moves the pager and a swipe
 * selects the matching tab.
 */
public class FragmentTwo extends Fragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    Unbinder unbinder;
    /**
     * Login identity read in onViewCreated; when both this and token are empty the fragment treats
     * the user as logged out.
     */
    String uid;
    String token;
    EditText editText;
    /**
     * Password text copied from the hidden input when the purchase request is built.
     */
    String text;
    TextView textView3;
    TextView textView2;
    RelativeLayout textView6;
    RelativeLayout textView7;
    RelativeLayout textView8;
    TextView textView9;
    TextView textView;
    ImageView imageView2;
    EditText input;
    TextView textView11;
    TextView textView12;
    TextView textView13;
    TextView textView14;
    TextView textView15;
    TextView textView16;
    private Dialog dialog;
    /**
     * Kept as a field so the success callback in initData4 can dismiss the amount dialog it did
     * not create.
     */
    private Dialog dialog2;
    RelativeLayout relativeLayout;
    NumberPicker numberPicker;
    /**
     * Amount strings from the last non-empty initData3 reply, in server order; null until such a
     * reply arrives, and the amount picker does nothing while it is null.
     */
    String [] numbers3;
    ImageView imageView;
    /**
     * Six digit boxes of the amount dialog, refilled each time getDialog2 builds a new dialog so
     * the text watcher writes into the visible boxes.
     */
    private ArrayList<TextView> inputBoxes = new ArrayList<>();
    /**
     * Same amounts as numbers3, kept as a list for the OptionsPickerView in showPickerView.
     */
    List<String> list=new ArrayList<>();
    /**
     * Amount chosen in the picker, sent as "money" by initData4; stays empty until the picker's
     * confirm text is tapped.
     */
    private String province = "";
    @BindView(R.id.one_fragment_viewpager2)
    ViewPager oneFragmentViewpager;
    @BindView(R.id.fg_class_out_tab2)
    TabLayout fgClassOutTab;
    @BindView(R.id.fragment_two_text4)
    TextView fragmentTwoText4;
    @BindView(R.id.fragment_two_text6)
    TextView fragmentTwoText6;
    @BindView(R.id.fragment_two_image)
    ImageView fragmentTwoImage;
    @BindView(R.id.fragment_two_text7)
    TextView fragmentTwoText7;
    @BindView(R.id.fragment_two_text10)
    TextView fragmentTwoText10;
    @BindView(R.id.fragment_two_text11)
    TextView fragmentTwoText11;
    private ViewPageAdapter viewadapter;
    private List<Fragment> fragments=new ArrayList<>();
    private int index=0;
    /**
     * Used only to call newInstance for each category page.
     */
    ClassOutCoustomFragment3 classOutCoustomFragment3=new ClassOutCoustomFragment3();
    private Intent intent;
    private LinearLayout events;
    private LinearLayout product;
    private LinearLayout putaway;
    /**
     * Value from initData2's p1; a value of 0 makes the buy button send the user to
     * SetDengluMimaActivity instead of opening the payment dialog.
     */
    int mima = 6;
    /**
     * Set to 5 when an amount is confirmed; the purchase button only sends the request while it
     * equals 5.
     */
    int r = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription outlives
        // onDestroyView and follows the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the Unbinder kept here is released in onDestroyView.
        View view = View.inflate(getActivity(), R.layout.fragment_two, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs on the main thread because every branch ends up touching views or starting requests
     * whose callbacks do. Strings are matched case-insensitively.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event){
        if ("Fragment_two_success".equalsIgnoreCase(event)){
            // The refresh runs when either stored value is non-empty.
            if (!StringUtil.isNull(uid) || !StringUtil.isNull(token)) {
                initData();
            }
        }else if ("Refresh the password".equalsIgnoreCase(event)){
            initData2();
        }else if ("getDialog".equalsIgnoreCase(event)){
            getDialog();
        }

    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Credentials must be loaded before the requests below, since those requests put uid and
        // token into their bodies.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        // Listeners are attached before initTabData adds tabs, so tabs and pages stay in step from
        // the first tab added.
        initView();
        initTabData();
        initData2();
        initData5();
        initData6();
        // With no stored login, the two account fields show dashes and the account request is
        // never sent.
        if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {


            fragmentTwoText4.setText("--");
            fragmentTwoText6.setText("--");



        }else {
            initData();

        }

    }
    /**
     * Posts act "proclass" with types 1; each returned item becomes one child page and one tab
     * with its name, and an empty or missing list leaves the pager without an adapter.
     */
    private void initTabData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "proclass");
        map.put("types", 1);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The reply can arrive after the view is destroyed; without this check the bound
                // views would be touched after unbinding.
                if (getView() == null) return;//界面已关闭
                Log.d("333333", "" + data);
                Gson gson = new Gson();
                Goods goods=gson.fromJson(data,Goods.class);
                if (goods.getData().getList() == null || goods.getData().getList().size() == 0) {
                    return;
                }
                // Clears the page list before refilling so the adapter gets exactly one fragment
                // per returned item.
                fragments.clear();
                for(int i=0;i<goods.getData().getList().size();i++){

                    fragments.add(classOutCoustomFragment3.newInstance(goods.getData().getList().get(i).getProcid()));
                    fgClassOutTab.addTab(fgClassOutTab.newTab().setText(goods.getData().getList().get(i).getProcname()));
                }

                // Child fragment manager is used because the pages are nested inside this
                // fragment.
                viewadapter=new ViewPageAdapter(getChildFragmentManager(),fragments);
                oneFragmentViewpager.setAdapter(viewadapter);
                // Keeps every page alive; with 4 categories the limit is 4, so swiping never
                // reloads a page.
                oneFragmentViewpager.setOffscreenPageLimit(fragments.size());

            }

            @Override
            public void onError(String msg) {
                if (getView() == null) return;//界面已关闭
                Log.d("333333444222222222222",""+msg);
                Gson gson=new Gson();
                // Messages not starting with a brace are treated as non-JSON failures and dropped
                // silently.
                if (!msg.startsWith("{")) return;//超时等网络错误，不是JSON
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                // This server message clears stored preferences, closes the app's activities and
                // opens LoginActivity with a long toast; any other message is only shown as a
                // toast.
                if(errorData.getMsg().equalsIgnoreCase("会员信息获取失败")){

                    DefaultShared.clear(getActivity());
                    JiujiyunApplication.clearActivity();
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(),"此账号在别的设备登陆，请检查是否是本人操作",Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getActivity(),errorData.getMsg(),Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Posts act "103" and loads the image URL in data.p1 into the banner with Glide; failures are
     * ignored.
     */
    private void initData5() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "103");
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("dffgfy4wQAZX ", "" + data);
                if (getView() == null) return;//界面已关闭
                Gson gson = new Gson();
                HongdongData hongdongData = gson.fromJson(data, HongdongData.class);
                Log.d("dffgfy4wQAZX", "" + hongdongData.getData().getP1());
                Glide.with(getActivity()).load(hongdongData.getData().getP1()).into(fragmentTwoImage);


            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Posts act "104" and writes data.txt5 and data.txt6 into the two text views; failures are
     * ignored.
     */
    private void initData6() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "104");
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d(OkHttpUtil.TAG, "sssss255652121 " + data);
                if (getView() == null) return;//界面已关闭
                Gson gson = new Gson();
                HongdongContentData hongdongData = gson.fromJson(data, HongdongContentData.class);
                fragmentTwoText10.setText(hongdongData.getData().getTxt5());
                fragmentTwoText11.setText(hongdongData.getData().getTxt6());


            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Sends the purchase with the chosen amount from province and the password typed into the
     * hidden input, so it must run after an amount is confirmed and getDialog2 has set input.
     */
    private void initData4() {
        text = input.getText().toString();

        Map<String, Object> map = new HashMap<>();
        map.put("act", "010_5");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("money",province);
        map.put("pass2", text);

        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("11111111111", "" + data);
                // On success it re-enables the buy button, posts the event that makes
                // onMessageEvent reload the account figures, and closes the amount dialog.
                Toast.makeText(getActivity(),"购买成功",Toast.LENGTH_LONG).show();
                textView3.setClickable(true);
                EventBus.getDefault().post("Fragment_two_success");
                dialog2.dismiss();
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222",""+msg);
                Gson gson=new Gson();
                // Re-enabled before the JSON check so the button works again even after a network
                // error with no readable message.
                textView3.setClickable(true);
                if (!msg.startsWith("{")) return;//超时等网络错误，不是JSON
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                String msg2=errorData.getMsg();
                Toast.makeText(getActivity(),errorData.getMsg(),Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Posts act "010_4"; data.p2 holds the amount strings and data.p1 the label shown in
     * textView2. An empty or missing p2 returns early and leaves numbers3 as it was.
     */
    private void initData3() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "010_4");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("11111111111", "" + data);
                Gson gson=new Gson();
                KeTiGoumaiYufuka usdtData = gson.fromJson(data, KeTiGoumaiYufuka.class);
                if (usdtData.getData().getP2() == null || usdtData.getData().getP2().size() == 0) {
                    return;
                }
                // The array is sized to the reply so picker index v maps to numbers3[v-1] across
                // the whole list.
                numbers3 = new String[usdtData.getData().getP2().size()];
                list.clear();
                for (int i = 0; i < usdtData.getData().getP2().size(); i++) {
                    list.add(usdtData.getData().getP2().get(i));
                    numbers3[i] = usdtData.getData().getP2().get(i);
                    Log.d("11111111111", "" + numbers3[i]);
                    textView2.setText(usdtData.getData().getP1());
                }


            }

            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                if (!msg.startsWith("{")) return;//超时等网络错误，不是JSON
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                String msg2=errorData.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(getActivity(),errorData.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts act "018" and stores data.p1 in mima; called at view creation and again on the
     * "Refresh the password" event.
     */
    private void initData2() {

        Map<String, Object> map = new HashMap<>();
        map.put("act", "018");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("333333", "" + data);
                Gson gson = new Gson();
                MimaData goods = gson.fromJson(data, MimaData.class);
                // Only a field is written here, so this callback does not need the closed-view
                // check used elsewhere.
                mima = goods.getData().getP1();

            }

            @Override
            public void onError(String msg) {
                if (getView() == null) return;//界面已关闭
                Log.d("333333444222222222222",""+msg);
                Gson gson=new Gson();
                if (!msg.startsWith("{")) return;//超时等网络错误，不是JSON
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                Toast.makeText(getActivity(),errorData.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Unregistering here pairs with the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Public account refresh: posts act "015_1" and maps data.p2, p3 and p1 onto the three account
     * text views. Called from onViewCreated when logged in and from the success event.
     */
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "015_1");
        map.put("uid", uid);
        map.put("utoken", token);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
             Log.d("999933333399999", "" + data);
                if (getView() == null) return;//界面已关闭
                Gson gson = new Gson();
                YuFuka_content goodsDetail = gson.fromJson(data, YuFuka_content.class);
                fragmentTwoText4.setText(goodsDetail.getData().getP2());
               fragmentTwoText7.setText(goodsDetail.getData().getP3());
               fragmentTwoText6.setText(goodsDetail.getData().getP1());


            }

            @Override
            public void onError(String msg) {
                if (getView() == null) return;//界面已关闭
                Log.d("333333444222222222222",""+msg);
                Gson gson=new Gson();
                if (!msg.startsWith("{")) return;//超时等网络错误，不是JSON
                ErrorData errorData=gson.fromJson(msg,ErrorData.class);
                // Unlike initTabData, this branch only shows the toast; stored login data is left
                // untouched.
                if(errorData.getMsg().equalsIgnoreCase("会员信息获取失败")){
                  Toast.makeText(getActivity(),"此账号在别的设备登陆，请检查是否是本人操作",Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getActivity(),errorData.getMsg(),Toast.LENGTH_LONG).show();
                }
              }
        });
    }



    /**
     * Hooks both directions of the tab and pager sync.
     */
    private void initView() {

        oneFragmentViewpager.addOnPageChangeListener(this);

        fgClassOutTab.setOnTabSelectedListener(this);


    }

    //选择购买方式弹窗
    private void getDialog() {
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.set_denglu_dialog, null);
        textView6 = view2.findViewById(R.id.set_denglu_dialog_text);
        textView7 = view2.findViewById(R.id.set_denglu_dialog_text2);
        textView8 = view2.findViewById(R.id.set_denglu_dialog_text3);
        textView9 = view2.findViewById(R.id.set_denglu_dialog_text4);

        ImageView imageView=view2.findViewById(R.id.jiesuan_dialog_image);
        ImageView imageView2=view2.findViewById(R.id.jiesuan_dialog_image2);
        ImageView imageView3=view2.findViewById(R.id.jiesuan_dialog_image3);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view2);
        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option marks its own check image and unmarks the other two before acting.
                imageView.setImageResource(R.mipmap.ddd5);
                imageView2.setImageResource(R.mipmap.topup_wxz);
                imageView3.setImageResource(R.mipmap.topup_wxz);
                intent = new Intent(getActivity(), UsdtGoumaiActivity.class);
                startActivity(intent);
                dialog.dismiss();

            }
        });
        textView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView2.setImageResource(R.mipmap.ddd5);
                imageView.setImageResource(R.mipmap.topup_wxz);
                imageView3.setImageResource(R.mipmap.topup_wxz);
                Toast.makeText(getActivity(), "暂未开通", Toast.LENGTH_LONG).show();
            }
        });
        textView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageView3.setImageResource(R.mipmap.ddd5);
                imageView2.setImageResource(R.mipmap.topup_wxz);
                imageView.setImageResource(R.mipmap.topup_wxz);
                getDialog2();
                // The amount dialog is created before this one closes, so the dismiss listener's
                // alpha reset runs and the new dialog then dims the window again.
                dialog.dismiss();

            }
        });
        textView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // A fully transparent window background lets the layout's own background define the
        // dialog's look.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams layoutParams =
                new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fixed 260 dp converted to pixels for the current screen density.
        layoutParams.height = DensityUtil.dip2px(getActivity(), 260);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // Dims the host activity while the dialog is open; the dismiss listener sets alpha back to
        // 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;//这句就是设置窗口里面的内容不透明度的
        getActivity().getWindow().setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });


        dialog.show();
    }



    //可提佣金预复卡购买
    private void getDialog2() {
        initData3();
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.ketijifen_goumaiyufuka_activity, null);
        dialog2 = new Dialog(getActivity());
        dialog2.setContentView(view2);


        textView11 = view2.findViewById(R.id.edit_one);

        textView12 = view2.findViewById(R.id.edit_two);
        textView13 = view2.findViewById(R.id.edit_three);
        textView14 = view2.findViewById(R.id.edit_four);
        textView15 = view2.findViewById(R.id.edit_five);
        textView16 = view2.findViewById(R.id.edit_six);
        LinearLayout layout=view2.findViewById(R.id.number_picker_line);
        TextView textView8=view2.findViewById(R.id.number_picker_text);
        textView = view2.findViewById(R.id.keti_goumi_yufuka_text);
        textView2 = view2.findViewById(R.id.keti_goumi_yufuka_text2);
        textView3 = view2.findViewById(R.id.keti_goumi_yufuka_text3);
        numberPicker = view2.findViewById(R.id.number_picker);


        // Drops the boxes of any earlier dialog so the text watcher fills only the six boxes of
        // this one.
        inputBoxes.clear();
        inputBoxes.add(textView11);
        inputBoxes.add(textView12);
        inputBoxes.add(textView13);
        inputBoxes.add(textView14);
        inputBoxes.add(textView15);
        inputBoxes.add(textView16);
        LinearLayout layout3 = view2.findViewById(R.id.boxLayout);
        input = view2.findViewById(R.id.input);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numbers3 == null) return;//金额还没有返回
                // Shows the picker row; the picker's range is reset on every tap from the current
                // numbers3.
                layout.setVisibility(View.VISIBLE);
                Log.d("3698744152636", "onClick: " + numbers3[0]);

                // Picker values run 1 to numbers3.length; for amounts {"100","200","500"} the
                // range is 1 to 3, and value 3 shows "500".
                numberPicker.setDisplayedValues(numbers3);


                // 设置NumberPicker的最小值和最大值
                numberPicker.setMinValue(1);
                numberPicker.setMaxValue(numbers3.length);
                // 设置NumberPicker的默认值
                numberPicker.setValue(1);
                // 允许NumberPicker循环滚动
                numberPicker.setWrapSelectorWheel(true);
                // Recolours the selection divider through reflection on each tap.
                setNumberPickerDividerColor(numberPicker);
                // Blocks focus on the picker's inner text field so values can only be scrolled,
                // not typed.
                numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            }
        });
        textView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming writes the selected amount into the label and into province and hides
                // the picker row; with value 2 of the example above, province becomes "200".
                r=5;
                textView.setText(numbers3[numberPicker.getValue()-1]);
                province=""+numbers3[numberPicker.getValue()-1];
                layout.setVisibility(View.GONE);

            }
        });

        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out first and the button is disabled right after; both
                // callbacks of initData4 enable it again.
                if (r == 5) {
                    initData4();
                    textView3.setClickable(false);
                } else {
                    MyToast.showToast("请选择购买金额");
                }




            }
        });

        // The digit boxes sit over the hidden input, so tapping them focuses the input and asks
        // the keyboard to show.
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取输入焦点
                input.requestFocus();

                // 弹出软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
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

            @Override
            public void afterTextChanged(Editable editable) {
                // 更新文字显示
                String text = editable.toString();
                for (TextView view : inputBoxes) {
                    view.setText("");
                }
                for (int i = 0; i < text.length(); i++) {
                    inputBoxes.get(i).setText("" + text.charAt(i));
                }
            }
        });

        Window window = dialog2.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams layoutParams =
                new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike getDialog, the height follows the content so the picker row can expand the
        // dialog.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // Same dimming as getDialog, undone in the dismiss listener.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;//这句就是设置窗口里面的内容不透明度的
        getActivity().getWindow().setAttributes(lp);
        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });


        dialog2.show();
    }
    /**
     * Finds NumberPicker's private "mSelectionDivider" field by name and replaces it with a solid
     * colorPrimary drawable; if no field has that name the loop ends without a change, and an
     * access failure is only printed.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 选择购买金额
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = list.get(options1);

                textView.setText(tx);


            }
        }).setTitleText("选择购买金额")
                .setDividerColor(ContextCompat.getColor(getActivity(), R.color.colorTheme))
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.colorTheme)) //设置选中项文字颜色
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.colorTheme))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.colorTheme))
                .setContentTextSize(16)
                .build();

        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's index.
        oneFragmentViewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selects the tab at the swiped page's index so the tab row follows swipes.
        fgClassOutTab.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; EventBus stays registered until onDestroy.
        unbinder.unbind();
    }
    //事件点击
    @OnClick({R.id.home_line, R.id.home_line2, R.id.home_line3, R.id.fragment_two_text7, R.id.fragment_two_line, R.id.home_line4, R.id.home_line5, R.id.fragment_two_xinxi,
            R.id.fragment_two_image})
    public void onViewClicked(View view) {
        // Most entries require a stored login: when both uid and token are empty the user gets a
        // toast and LoginActivity, otherwise the matching screen opens.
        switch (view.getId()) {
            case R.id.fragment_two_text7:
               if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                   // Logged-in users with mima 0 are sent to set a password first; any other value
                   // opens the payment dialog.
                   if (mima == 0) {
                       Toast.makeText(getActivity(), "请您先设置交易密码", Toast.LENGTH_LONG).show();
                       intent = new Intent(getActivity(), SetDengluMimaActivity.class);
                       startActivity(intent);
                   } else {
                       getDialog();
                   }


               }

                break;

            case R.id.fragment_two_line:
                // This entry opens its screen without the login check.
                intent = new Intent(getActivity(), ZhichiJifenActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_two_xinxi:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), InformationActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.home_line:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), RiChangYongPingActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.home_line2:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), HuaZhuangPingActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.home_line3:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), ShechiPingActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.home_line4:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MingBiaoActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.home_line5:
                if (StringUtil.isNull(uid) && StringUtil.isNull(token)) {
                    Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), TaoCanActivity.class);
                    startActivity(intent);
                }

                break;

        }
    }
}
