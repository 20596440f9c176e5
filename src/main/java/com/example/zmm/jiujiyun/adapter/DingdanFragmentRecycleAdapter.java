/*
 * Binds each JavaBean order to a card whose header shows its status text, order number, paid
 * amount and getJavabean10, with a nested RecyclerView that lists the order's products through
 * DingdanFragmentRecycleAdapter2. The status text from getJavabean14 decides which action panel is
 * visible. Panel buttons either open WuliuXiangqingActivity or TuiHuanhuoActivity with the order's
 * getJavabean9 value as the "id" extra, or POST an act=shouhuo request carrying the uid and token
 * given to the constructor and, on success, post the string "tuihuo" on the default EventBus.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.WuliuXiangqingActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.TuiHuanhuoActivity;
import com.example.zmm.jiujiyun.data.DingDan;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class DingdanFragmentRecycleAdapter extends RecyclerView.Adapter<DingdanFragmentRecycleAdapter.ViewHolder> {
    /**
     * uid and token come from the constructor and are sent as the uid and utoken fields of every
     * shouhuo request.
     */
    String token;
    String uid;
    /**
     * id and mDatas2 are overwritten on every bind, so they describe only the row bound last; the
     * click handlers read the captured book instead.
     */
    String id;

    private List<JavaBean> mDatas;
    private List<DingDan.DataBean.OrderlistBean.ProlistBean> mDatas2;
    private Context mContext;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row view
        // itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.dingdan_fragment_item,parent,false);
        final ViewHolder holder=new ViewHolder(view);

        return holder;
    }

    /**
     * Runs for each order as it scrolls into view and again whenever a holder is reused, so any
     * view state set for one order must be set for every order.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so each click handler below captures this row's order rather than a field
        // that later binds overwrite.
        final JavaBean book=mDatas.get(position);
       id=book.getJavabean9();
       mDatas2=book.getList3();
        Log.d("636351110588521", mDatas.get(0).getJavabean9());
        // getJavabean14 is shown as is and is the same text the status checks below search;
        // getJavabean8 and getJavabean6 get fixed Chinese prefixes.
        holder.textView2.setText(book.getJavabean14());
        holder.textView3.setText("定单编号："+book.getJavabean8());
        holder.textView4.setText("实付金额："+book.getJavabean6());
        holder.textView5.setText(book.getJavabean10());
        // A new layout manager and a new DingdanFragmentRecycleAdapter2 are made on every bind, so
        // a recycled holder never keeps the previous order's products; getJavabean11 becomes the
        // product adapter's type, which picks the store label and icon of its rows.
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.adapter=new DingdanFragmentRecycleAdapter2(mDatas2,mContext,book.getJavabean11());
        holder.recyclerView.setAdapter(holder.adapter);

         // The checks are substring tests taken in order and the first match wins, so their order
         // matters: "退货已完成" also contains "已完成", hence the extra exclusion here. Example: for
         // "退货已完成" this test fails, the next five fail, and the 退货已完成 branch shows
         // relativeLayout7. Each branch sets all eight toggled panels because a recycled holder
         // may still show another order's panel; a status matching no branch changes nothing, so
         // the holder keeps what its last bind set.
         if (book.getJavabean14().indexOf("已完成")!=-1&&book.getJavabean14().indexOf("退货已完成")==-1){
            holder.relativeLayout3.setVisibility(View.VISIBLE);
            holder.relativeLayout2.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout4.setVisibility(View.GONE);
            holder.relativeLayout5.setVisibility(View.GONE);
            holder.relativeLayout7.setVisibility(View.GONE);
            holder.relativeLayout8.setVisibility(View.GONE);
            holder.relativeLayout9.setVisibility(View.GONE);
            holder.relativeLayout6.setBackgroundResource(R.color.colorText3);
        }else if (book.getJavabean14().indexOf("待发货")!=-1){
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout2.setVisibility(View.GONE);
            holder.relativeLayout3.setVisibility(View.GONE);
            holder.relativeLayout4.setVisibility(View.GONE);
            holder.relativeLayout5.setVisibility(View.GONE);
            holder.relativeLayout7.setVisibility(View.GONE);
            holder.relativeLayout8.setVisibility(View.GONE);
            holder.relativeLayout9.setVisibility(View.GONE);
            holder.relativeLayout6.setBackgroundResource(R.drawable.xia_yuanjiao);

        }else if (book.getJavabean14().indexOf("待收货")!=-1){
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout2.setVisibility(View.VISIBLE);
            holder.relativeLayout3.setVisibility(View.GONE);
            holder.relativeLayout4.setVisibility(View.GONE);
            holder.relativeLayout5.setVisibility(View.GONE);
            holder.relativeLayout7.setVisibility(View.GONE);
            holder.relativeLayout8.setVisibility(View.GONE);
            holder.relativeLayout9.setVisibility(View.GONE);
            holder.relativeLayout6.setBackgroundResource(R.color.colorText3);
        }else if (book.getJavabean14().indexOf("待付款")!=-1){
             holder.relativeLayout4.setVisibility(View.VISIBLE);
            holder.relativeLayout2.setVisibility(View.GONE);
            holder.relativeLayout3.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout5.setVisibility(View.GONE);
            holder.relativeLayout7.setVisibility(View.GONE);
            holder.relativeLayout8.setVisibility(View.GONE);
             holder.relativeLayout9.setVisibility(View.GONE);
            holder.relativeLayout6.setBackgroundResource(R.color.colorText3);
        }
         else if (book.getJavabean14().indexOf("换货已发货")!=-1){
             holder.relativeLayout5.setVisibility(View.VISIBLE);
            holder.relativeLayout2.setVisibility(View.GONE);
            holder.relativeLayout3.setVisibility(View.GONE);
            holder.relativeLayout4.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout7.setVisibility(View.GONE);
             holder.relativeLayout8.setVisibility(View.GONE);
             holder.relativeLayout9.setVisibility(View.GONE);
            holder.relativeLayout6.setBackgroundResource(R.color.colorText3);
        } else if (book.getJavabean14().indexOf("退货已完成")!=-1){
             holder.relativeLayout7.setVisibility(View.VISIBLE);
            holder.relativeLayout5.setVisibility(View.GONE);
            holder.relativeLayout2.setVisibility(View.GONE);
            holder.relativeLayout3.setVisibility(View.GONE);
            holder.relativeLayout4.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.GONE);
             holder.relativeLayout8.setVisibility(View.GONE);
             holder.relativeLayout9.setVisibility(View.GONE);
            holder.relativeLayout6.setBackgroundResource(R.color.colorText3);
        }else if (book.getJavabean14().indexOf("申请换货")!=-1){
            holder.relativeLayout7.setVisibility(View.GONE);
            holder.relativeLayout5.setVisibility(View.GONE);
            holder.relativeLayout2.setVisibility(View.GONE);
            holder.relativeLayout3.setVisibility(View.GONE);
            holder.relativeLayout4.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout8.setVisibility(View.VISIBLE);
            holder.relativeLayout9.setVisibility(View.GONE);
            holder.relativeLayout6.setBackgroundResource(R.color.colorText3);
        }else if (book.getJavabean14().indexOf("申请退货")!=-1){
            holder.relativeLayout7.setVisibility(View.GONE);
            holder.relativeLayout5.setVisibility(View.GONE);
            holder.relativeLayout2.setVisibility(View.GONE);
            holder.relativeLayout3.setVisibility(View.GONE);
            holder.relativeLayout4.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout9.setVisibility(View.VISIBLE);
            holder.relativeLayout8.setVisibility(View.GONE);
            holder.relativeLayout6.setBackgroundResource(R.color.colorText3);
        }

        // Six buttons, textView12, 14, 17, 18, 19 and 20, each open WuliuXiangqingActivity with
        // this order's getJavabean9 as the "id" extra. They start it from mContext without
        // FLAG_ACTIVITY_NEW_TASK, so mContext is expected to be an Activity.
        holder.textView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,WuliuXiangqingActivity.class);
                intent.putExtra("id",book.getJavabean9());
                mContext.startActivity(intent);
            }
        });
        holder.textView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,WuliuXiangqingActivity.class);
                intent.putExtra("id",book.getJavabean9());
                mContext.startActivity(intent);
            }
        });
        holder.textView17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,WuliuXiangqingActivity.class);
                intent.putExtra("id",book.getJavabean9());
                mContext.startActivity(intent);
            }
        });
        holder.textView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,WuliuXiangqingActivity.class);
                intent.putExtra("id",book.getJavabean9());
                mContext.startActivity(intent);
            }
        });
        holder.textView19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,WuliuXiangqingActivity.class);
                intent.putExtra("id",book.getJavabean9());
                mContext.startActivity(intent);
            }
        });
        holder.textView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,WuliuXiangqingActivity.class);
                intent.putExtra("id",book.getJavabean9());
                mContext.startActivity(intent);
            }
        });

        // textView11 sends the shouhuo request for this order: act, uid, utoken and the captured
        // order's getJavabean9 as id, posted through a new OkHttpUtil created on each click.
        holder.textView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String,Object>map=new HashMap<>();
                map.put("act","shouhuo");
                map.put("uid",uid);
                map.put("utoken",token);
                map.put("id",book.getJavabean9());
                Log.d(OkHttpUtil.TAG, "dddddffffffff "+id);
                OkHttpUtil okHttpUtil=new OkHttpUtil(mContext);
                 okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
                     @Override
                     public void onStart() {

                     }

                     @Override
                     public void onSuccess(String data) throws JSONException {
                         // Nothing in the row is redrawn here; the only effect of success is the
                         // "tuihuo" string event on the default EventBus, left for its subscribers
                         // to act on.
                         EventBus.getDefault().post("tuihuo");
                         Log.d(OkHttpUtil.TAG, "dddddffffffff "+data);
                     }

                     @Override
                     public void onError(String msg) {
                         // msg is parsed with Gson as ErrorData and its getMsg text is toasted, so
                         // msg is expected to be that JSON body; text that is not JSON makes
                         // fromJson throw.
                         Log.d("333333444222222222222", "" + msg);
                         Gson gson=new Gson();
                         ErrorData data=gson.fromJson(msg,ErrorData.class);
                         Toast.makeText(mContext,data.getMsg(),Toast.LENGTH_LONG).show();


                     }
                 });
            }
        });
        // textView16 sends the same shouhuo request with the same callbacks as textView11.
        holder.textView16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String,Object>map=new HashMap<>();
                map.put("act","shouhuo");
                map.put("uid",uid);
                map.put("utoken",token);
                map.put("id",book.getJavabean9());
                Log.d(OkHttpUtil.TAG, "dddddffffffff "+id);
                OkHttpUtil okHttpUtil=new OkHttpUtil(mContext);
                okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        EventBus.getDefault().post("tuihuo");
                        Log.d(OkHttpUtil.TAG, "dddddffffffff "+data);
                    }

                    @Override
                    public void onError(String msg) {
                        Log.d("333333444222222222222", "" + msg);
                        Gson gson=new Gson();
                        ErrorData data=gson.fromJson(msg,ErrorData.class);
                        Toast.makeText(mContext,data.getMsg(),Toast.LENGTH_LONG).show();


                    }
                });
            }
        });


        // textView13 opens TuiHuanhuoActivity with the order's product list and its getJavabean9
        // id; getList3 must return a Serializable list or the cast fails at run time.
        // FLAG_ACTIVITY_NEW_TASK lets this start succeed even from a non-Activity context.
        holder.textView13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, TuiHuanhuoActivity.class);
                intent.putExtra("list", (Serializable) book.getList3());
                Log.d("636351110588521", "initView: "+book.getList3().size());
                intent.putExtra("id",book.getJavabean9());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // textView10 opens the same screen with the same extras but without the new-task flag.
        holder.textView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, TuiHuanhuoActivity.class);
                intent.putExtra("list", (Serializable) book.getList3());
                intent.putExtra("id",book.getJavabean9());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // mDatas must not be null; its size is the number of order cards.
        return mDatas.size();
    }
    /**
     * The order list is kept by reference, not copied, so after changing it the caller has to call
     * a notify method for the cards to update.
     */
    public DingdanFragmentRecycleAdapter(List<JavaBean>datas,Context context,String uid,String token){
        mDatas=datas;
        mContext=context;
        this.uid=uid;
        this.token=token;
    }

      public  void initData(){
    }
    /**
     * Holds the views of one order card, including its nested product adapter so that a rebind can
     * replace it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;
        TextView textView2,textView3,textView4,textView5;
        DingdanFragmentRecycleAdapter2 adapter;
        RelativeLayout relativeLayout,relativeLayout2,relativeLayout3,relativeLayout4,relativeLayout5,relativeLayout6,relativeLayout7
                ,relativeLayout8,relativeLayout9;
        /**
         * Despite their names these are RelativeLayout containers used as clickable buttons; only
         * their click listeners are set.
         */
        RelativeLayout textView10,textView11,textView12,textView13,textView14,textView15,textView16,textView17
                ,textView18,textView19,textView20;
        /**
         * Looks up each view once per inflated card, so later binds reuse the references instead
         * of searching the layout again.
         */
        public ViewHolder(View view) {
            super(view);
            recyclerView=view.findViewById(R.id.dingdan_fragment_item_recycle);
            textView2=view.findViewById(R.id.dingdan_fragment_item_fahuo);
            textView3=view.findViewById(R.id.dingdan_fragment_item_goumai);
            textView4=view.findViewById(R.id.dingdan_fragment_item_money);
            textView5=view.findViewById(R.id.dingdan_fragment_item_time);
            relativeLayout=view.findViewById(R.id.dingdan_fragment_daifahuo);
            relativeLayout2=view.findViewById(R.id.dingdan_fragment_daishouhuo);
            relativeLayout3=view.findViewById(R.id.dingdan_fragment_yiwancheng);
            relativeLayout4=view.findViewById(R.id.dingdan_fragment_daizhifu);
            relativeLayout5=view.findViewById(R.id.dingdan_fragment_yihuanhuo);
            relativeLayout6=view.findViewById(R.id.dingdan_fragment_item_relative);
            relativeLayout7=view.findViewById(R.id.dingdan_fragment_yituihuo);
            relativeLayout8=view.findViewById(R.id.dingdan_fragment_shengqing_huanhuo);
            relativeLayout9=view.findViewById(R.id.dingdan_fragment_shengqing_tuihuo);
            textView10=view.findViewById(R.id.dingdan_fragment_daifahuo_huanhuo);
            textView11=view.findViewById(R.id.dingdan_fragment_daishouhuo_shouhuo);
            textView12=view.findViewById(R.id.dingdan_fragment_daishouhuo_wuliu);
            textView13=view.findViewById(R.id.dingdan_fragment_daishouhuo_huanhuo);
            textView14=view.findViewById(R.id.dingdan_fragment_yiwancheng_wuliu);
            textView15=view.findViewById(R.id.dingdan_fragment_daizhifu_fukuan);
            textView16=view.findViewById(R.id.dingdan_fragment_yihuanhuo_shouhuo);
            textView17=view.findViewById(R.id.dingdan_fragment_yihuanhuo_wuliu);
            textView18=view.findViewById(R.id.dingdan_fragment_yituihuo_wuliu);
            textView19=view.findViewById(R.id.dingdan_fragment_shengqing_huanhuo_wuliu);
            textView20=view.findViewById(R.id.dingdan_fragment_shengqing_tuihuo_wuliu);
        }
    }

}
