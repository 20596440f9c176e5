/*
 * Shows the signed-in user's shopping cart as a swipeable list, lets the user pick items, and
 * keeps a running total and item count for checkout. initData posts a cart-list request, flattens
 * the grouped items in the reply into the shared datas list, and switches the loading layout
 * between content and empty. The adapter reports selection and quantity changes back through the
 * listener methods, which recompute the total and the count. The select-all image toggles every
 * item, and the checkout bar sends the selected items as JSON to the order confirmation screen. An
 * EventBus string event reloads the cart from outside.
 */
package com.example.zmm.jiujiyun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.DingdanQuerenActivity;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.adapter.FragmentThreeRecycleAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.ShoppingCart;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.example.zmm.jiujiyun.view.SwipeItemLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
 * 购物车界面
 */

public class FragmentThree extends Fragment implements FragmentThreeRecycleAdapter.OnItemEventListener {
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so each change must
     * be followed by adapter.notifyDataSetChanged.
     */
    private List<JavaBean> datas=new ArrayList<>();
    private FragmentThreeRecycleAdapter adapter;
    String uid,token;
    /**
     * Only written to the log; no paging is done with it.
     */
    int page=0;
    /**
     * Select-all toggle state: 1 means the next tap on the image selects everything, 2 means it
     * clears the selection.
     */
    int r=1;
    SmartRefreshLayout refreshLayout;
    TextView textView,textView2;
    LinearLayout layout;
    JavaBean javaBean;
    @BindView(R.id.three_fragment_image)
    ImageView threeFragmentImage;
    Unbinder unbinder;
    String title,pirce,num,pic,types;
    String card_id;
    int number;
    LoadingLayout Loadinglayout;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so cart reload events are received for
        // the whole fragment lifetime, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=View.inflate(getActivity(),R.layout.fragment_three,null);
        // Credentials are read only when the view is created; later reloads, including ones
        // triggered by events, reuse these values.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        recyclerView=view.findViewById(R.id.three_fragment_recycle);
        Loadinglayout=view.findViewById(R.id.fragment_three_loadinglayout);
        refreshLayout=view.findViewById(R.id.fragment_three_refreshLayout);
        layout=view.findViewById(R.id.fragment_three_jiesuan);
        textView=view.findViewById(R.id.shopping_cart_tv_jifen);
        textView2=view.findViewById(R.id.fragment_three_jiesuan_text);
        // Empties the list kept from an earlier view before a new adapter is built on it, so a
        // recreated view starts with no stale rows.
        datas.clear();
        initView();
        initData();
        // Binding happens after initView, so the ButterKnife-bound image and click handler are not
        // available inside initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {

        Map<String, Object> map = new HashMap<>();
        map.put("act", "cartlist");              //接口名
        map.put("uid", uid);
        map.put("utoken", token);
        Log.d(OkHttpUtil.TAG, "getItemCount33333: " + page);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                // Clears the list at the start of every successful reply, so overlapping reloads
                // (refresh, retry, event) do not add rows twice.
                datas.clear();
                adapter.notifyDataSetChanged();


                Log.d(OkHttpUtil.TAG, "getItemCount: " + data);

                Gson gson = new Gson();
                ShoppingCart shoppingCart = gson.fromJson(data, ShoppingCart.class);
                // The reply holds a list of groups, each a list of items; the loops flatten them
                // in order, e.g. groups [[a,b],[c]] become rows a, b, c.
                if(shoppingCart.getData().getList()!=null&&shoppingCart.getData().getList().size()!=0){
                for (int i = 0; i < shoppingCart.getData().getList().size(); i++) {

                    if (shoppingCart.getData().getList().get(i)!=null
                            && shoppingCart.getData().getList().get(i).size() != 0) {

                        for (int j = 0; j < shoppingCart.getData().getList().get(i).size(); j++) {

                            // Field mapping for each row: javabean1 id, 2 quantity, 3 picture, 4
                            // price, 5 product id, 6 title, 7 types; doSum and Number read fields
                            // 2 and 4 as numbers.
                            javaBean = new JavaBean();
                            javaBean.setJavabean1(shoppingCart.getData().getList().get(i).get(j).getId());
                            javaBean.setJavabean2(shoppingCart.getData().getList().get(i).get(j).getNum());
                            javaBean.setJavabean3(shoppingCart.getData().getList().get(i).get(j).getPic());
                            javaBean.setJavabean4(shoppingCart.getData().getList().get(i).get(j).getPrice());
                            javaBean.setJavabean5(shoppingCart.getData().getList().get(i).get(j).getProid());
                            javaBean.setJavabean6(shoppingCart.getData().getList().get(i).get(j).getTitle());
                            javaBean.setJavabean7(shoppingCart.getData().getList().get(i).get(j).getTypes());
                            // Overwritten for every item, so it ends up holding the types of the
                            // last item parsed.
                            types=shoppingCart.getData().getList().get(i).get(j).getTypes();
                            datas.add(javaBean);
                        }
                        if (shoppingCart.getData().getList().size()==0){
                                Loadinglayout.showEmpty();

                        }else{
                            Loadinglayout.showContent();
                        }
                            adapter.notifyDataSetChanged();

                    }else if(datas.size()==0){
                            Loadinglayout.showEmpty();

                    }
                }

                    }else{
                        if(datas.size()==0){
                            Loadinglayout.showEmpty();
                        }

                } }

            @Override
            public void onError(String msg) {
                if (getView() == null) return;//界面已关闭
                // Error text that is not a JSON object is ignored here, so the loading layout
                // stays as it was.
                if(msg.startsWith("{")){//超时、Not Found等不是JSON
                    Log.d("333333444222222222222",""+msg);
                    Gson gson = new Gson();
                    ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                    Loadinglayout.showEmpty();
                    // This server message is treated as a lost session: stored preferences and
                    // open activities are cleared and the login screen is opened.
                    if (errorData.getMsg().equalsIgnoreCase("会员信息获取失败")) {
                        DefaultShared.clear(getActivity());
                        JiujiyunApplication.clearActivity();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(), "此账号在别的设备登陆，请检查是否是本人操作", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), errorData.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event){
        // Any other string posted on the bus is ignored; the reload is also skipped when
        // StringUtil.isNull reports the uid or the token as null.
        if ("Fragment_three_success".equalsIgnoreCase(event)){
            if (StringUtil.isNull(uid)||StringUtil.isNull(token)){

            }else{
            initData();
            }
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        adapter = new FragmentThreeRecycleAdapter(datas, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemEventListener(this);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A total of 0 counts as nothing chosen, which includes a selection whose prices
                // are all zero.
                if (doSum()==0){
                    Toast.makeText(getActivity(),"你还没有选择商品哦！",Toast.LENGTH_LONG).show();
                }else {
                Intent intent=new Intent(getActivity(), DingdanQuerenActivity.class);
                Gson gson=new Gson();
                // Sends the adapter's selected rows as a JSON array in the "products" extra.
                intent.putExtra("products",gson.toJson(adapter.getSelectedProduct()));
                startActivity(intent);
            }}
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                initData();
                textView.setText("0");
                // Closes the pull-to-refresh header after a 2000 ms delay, whether or not the
                // request has finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        Loadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous, and onSuccess clears the list again before
                // refilling it, so clearing here after starting the request still leaves only
                // fresh rows.
                initData();
                datas.clear();
                adapter.notifyDataSetChanged();
                Loadinglayout.showLoading();
            }
        });
    }


    @Override
    public void onItemSelectedChange() {
        // Keeps the select-all image in step with manual selection, then refreshes the count label
        // and the total.
        if (adapter.isAllSelected()){
            threeFragmentImage.setImageResource(R.mipmap.tbdjzt1);
        }else {
            threeFragmentImage.setImageResource(R.mipmap.wxzzt);
        }
        textView2.setText("结算("+Number()+")");
        ((TextView) this.getView().findViewById(R.id.shopping_cart_tv_jifen)).setText(doSum()+"");
    }

    @Override
    public void onItemCountChange() {
        textView2.setText("结算("+Number()+")");
        ((TextView) this.getView().findViewById(R.id.shopping_cart_tv_jifen)).setText(doSum()+"");
    }
    /**
     * Returns the sum of price times quantity over the selected rows, e.g. (2.5 × 2) + (10 × 1) =
     * 15.0; it throws NumberFormatException if a price or quantity string is not numeric.
     */
    private float doSum(){
        List<JavaBean> selectedlist =adapter.getSelectedProduct();
        float sum=0;
        for (JavaBean javaBean:selectedlist){
            // Adds the quantities into the field number on every call, so that field keeps
            // growing; the checkout label uses Number() instead.
            number+=Integer.valueOf(javaBean.getJavabean2());
            sum+=Float.valueOf(javaBean.getJavabean4())*Integer.valueOf(javaBean.getJavabean2());
        }
        return sum;
    }
    /**
     * Adds up the quantities of the selected rows, e.g. 2 + 1 = 3 gives the label "结算(3)".
     */
    private int Number(){
        int number=0;
        List<JavaBean> selectedlist =adapter.getSelectedProduct();
        for (JavaBean javaBean:selectedlist){
            number+=Integer.valueOf(javaBean.getJavabean2());}
        return number;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings, because the fragment can outlive its view.
        unbinder.unbind();
    }
    @OnClick(R.id.three_fragment_image)
    public void onViewClicked() {
        // Only r decides which branch runs, not the adapter's actual selection, so after manual
        // selection changes one tap may only bring the toggle back in step.
        if (r==1){
            adapter.setAllSelected(true);
            textView.setText(""+doSum());
            textView2.setText("结算("+Number()+")");
            threeFragmentImage.setImageResource(R.mipmap.tbdjzt1);
            r=2;
        }else {
            adapter.setAllSelected(false);
            threeFragmentImage.setImageResource(R.mipmap.wxzzt);
            // On deselect the total is cleared to an empty string rather than "0".
            textView.setText("");
            textView2.setText("结算(0)");
            r=1;
        }
    }
}
