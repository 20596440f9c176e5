/*
 * Lists saved addresses, one JavaBean per row, and lets each row be edited, deleted or picked.
 * Binding fills the name from getJavabean8, the phone from getJavabean6 and the address from
 * getJavabean2, 3, 4 and 1. It also switches the icon and the riqi label on getJavabean7. Edit
 * opens AdressActivity with every field as an extra and posts "refresh_address_compile" on
 * EventBus. Delete posts an "addressdel" request with the uid and token loaded in
 * onCreateViewHolder, then removes the row and posts "refresh_address". Row taps go to the
 * listener given to setOnItemClickListener.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.AdressActivity;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.MyLiveList;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.ViewHolder> {
    private List<JavaBean> mDatas;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * This adapter never adds to this list. It is passed by reference to the item listener on
     * every row tap.
     */
    private List<MyLiveList> mMyLiveList = new ArrayList<> ();
    private String uid;
    private String token;
    private int int_id;

    public SelectAddressAdapter (List<JavaBean> datas, Context context, int id) {
        this.mDatas = datas;
        this.mContext = context;
        this.int_id = id;
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.dizhi_item, parent, false);
        // uid and token are re-read each time a row view is inflated, and the delete handler uses
        // the last values read.
        uid = DefaultShared.getStringValue (mContext, "uid", "");
        token = DefaultShared.getStringValue (mContext, "token", "");
        ViewHolder holder = new ViewHolder (view);
        return holder;
    }

    @Override
    public void onBindViewHolder (final ViewHolder holder, final int  position) {
        Log.d (OkHttpUtil.TAG, "ddddd2 womeizou");
        final JavaBean book = mDatas.get (position);
        holder.tv_name.setText (book.getJavabean8 ());
        holder.tv_phone.setText (book.getJavabean6 ());
        // The parts are joined with no separator. For example, "A", "B", "C" and "D" from
        // getJavabean2, 3, 4 and 1 give "ABCD".
        holder.tv_adress.setText (book.getJavabean2() + book.getJavabean3() + book.getJavabean4() + book.getJavabean1());

        // Only the exact string "0" takes the first branch, and a null getJavabean7 throws
        // NullPointerException here. Both branches set both the icon and the visibility, so a
        // recycled row never keeps the previous record's state.
        if (book.getJavabean7().equals ("0")) {
            holder.imageView.setImageResource (R.mipmap.jtb);
            holder.riqi.setVisibility (View.VISIBLE);
        } else {
            holder.riqi.setVisibility (View.GONE);
            holder.imageView.setImageResource (R.mipmap.asjtb);
        }
        holder.textView.setOnClickListener (new View.OnClickListener () {//编辑
            @Override
            public void onClick (View v) {
                Intent intent = new Intent (mContext, AdressActivity.class);
                intent.putExtra ("type", 2);
                intent.putExtra ("Adress", book.getJavabean1 ());
                intent.putExtra ("Area", book.getJavabean2 ());
                intent.putExtra ("Area2", book.getJavabean3 ());
                intent.putExtra ("Area3", book.getJavabean4 ());
                intent.putExtra ("Id", book.getJavabean5 ());
                intent.putExtra ("Tel", book.getJavabean6 ());
                intent.putExtra ("Moren", book.getJavabean7 ());
                intent.putExtra ("Realname", book.getJavabean8 ());
                mContext.startActivity (intent);
                // The event is posted as soon as startActivity returns, before AdressActivity has
                // run.
                EventBus.getDefault ().post ("refresh_address_compile");
            }
        });
        holder.button.setOnClickListener (new View.OnClickListener () {//删除地址
            @Override
            public void onClick (View v) {
                // The request carries act "addressdel", the uid and utoken fields, and the
                // record's getJavabean5 as id.
                Map<String, Object> map = new HashMap<> ();
                map.put ("act", "addressdel");
                map.put ("uid", uid);
                map.put ("utoken", token);
                map.put ("id", book.getJavabean5 ());
                new OkHttpUtil (mContext).post ("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback () {
                    @Override
                    public void onStart () {

                    }

                    @Override
                    public void onSuccess (String data) throws JSONException {
                        // When the record is no longer found (-1), nothing is removed, but the
                        // event and toast below still run.
                        int index = mDatas.indexOf (book);//删除前列表可能已变，按地址找当前位置
                        if (index != -1) {
                            mDatas.remove (index);
                            notifyItemRemoved (index);
                            // Rows from index onward are rebound so their contents follow the
                            // shift caused by the removal.
                            notifyItemRangeChanged (index, getItemCount());
                        }
                        // onSuccess never inspects data, so any response that reaches this
                        // callback is treated as a completed deletion.
                        EventBus.getDefault ().post ("refresh_address");
                        Toast.makeText (mContext, "删除成功", Toast.LENGTH_LONG).show ();
                    }

                    @Override
                    public void onError (String msg) {
                        // On error the list and screen are left unchanged; only a log line is
                        // written.
                        Log.d (OkHttpUtil.TAG, "onError: wozoule" + msg);
                    }
                });

            }

        });
        holder.itemView.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                // getAdapterPosition gives the row's current position, which may differ from the
                // bound position after removals. It returns RecyclerView.NO_POSITION (-1) while
                // the row is being removed. A tap before setOnItemClickListener is called throws
                // NullPointerException.
                mOnItemClickListener.onItemClickListener (holder.getAdapterPosition (), mMyLiveList);
            }
        });

    }


    public void setOnItemClickListener (OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener (int position, List<MyLiveList> mliveList);
    }

    @Override
    public int getItemCount () {
        Log.d (OkHttpUtil.TAG, "fffff" + mDatas.size ());
        return mDatas.size ();
    }


    /**
     * The holder is static, so it keeps no reference to the adapter. It caches the row's views
     * once per inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView riqi;
        Button button;
        TextView tv_name, textView, tv_phone, tv_adress;
        SwipeItemLayout deleteLayout;

        public ViewHolder (View view) {
            super (view);
            imageView = (ImageView) view.findViewById (R.id.image);
            tv_name = (TextView) view.findViewById (R.id.address_item_name);
            tv_phone = (TextView) view.findViewById (R.id.address_item_phone);
            tv_adress = (TextView) view.findViewById (R.id.address_item_site);
            riqi = (TextView) view.findViewById (R.id.riqi) ;
            textView = (TextView) view.findViewById (R.id.adress_item_xuanzhong);
            button = (Button) view.findViewById (R.id.delete2);
            deleteLayout = view.findViewById (R.id.line_tk2);

        }
    }


}
