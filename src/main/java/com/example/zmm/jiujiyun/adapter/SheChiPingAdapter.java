/*
 * Binds JavaBean records to rows from shechiping_recycle_item. getJavabean2 and getJavabean3
 * become the two text lines, and GlidLoad loads getJavabean1 into the image. Tapping a row starts
 * ProductDetailsActivity2 for a result with request code 1, passing getJavabean6 as "id" and
 * casting the stored context to AppCompatActivity. The caller's list object is read directly on
 * each bind and count, so it must not be null, and changes need a notify call to appear.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.List;

public class SheChiPingAdapter extends RecyclerView.Adapter<SheChiPingAdapter.ViewHolder> {
    private List<JavaBean> mDatas;
    private OnRecyclerItemClickListener monItemClickListener;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.shechiping_recycle_item, parent, false);
        ViewHolder holder = new ViewHolder (view);
        return holder;
    }

    @Override
    public void onBindViewHolder (ViewHolder holder, int position) {
        // The record is final so the listener below can reach it when the tap arrives after this
        // method has returned.
        final JavaBean book = mDatas.get (position);
        holder.title.setText (book.getJavabean2());
        holder.number.setText (book.getJavabean3());
        GlidLoad.SetImagView_book (mContext,book.getJavabean1 (), holder.imageView);
        // Setting the listener on every bind keeps a recycled row from opening the product of its
        // previous record.
        holder.itemView.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                // The cast on the line after the extra throws ClassCastException if the adapter
                // was built with a non-activity context. Request code 1 is what the host sees in
                // onActivityResult.
                Intent intent=new Intent (mContext, ProductDetailsActivity2.class);
                intent.putExtra ("id",book.getJavabean6());
                ((AppCompatActivity) mContext).startActivityForResult (intent,1);
            }
        });
    }

    public void setRecyclerItemClickListener (OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick (int position);
    }

    @Override
    public int getItemCount () {
        // The size is logged on every call, and RecyclerView queries it repeatedly during layout.
        Log.d (OkHttpUtil.TAG, "fffff" + mDatas.size ());
        return mDatas.size ();
    }

    /**
     * One context serves for Glide loading and for starting the details activity, so it must be an
     * AppCompatActivity.
     */
    public  SheChiPingAdapter (List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext=context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, number, time,riqi;
        ImageView imageView;
        RelativeLayout relativeLayout;

        public ViewHolder (View view) {
            super (view);
            // These ids match the ones TuijieAdapter uses, here resolved inside
            // shechiping_recycle_item.
            imageView=view.findViewById (R.id.fragment_one_item__tuijie_constrain_image);
            title = view.findViewById (R.id.fragment_one_item__tuijie_constrain_text2);
            number = view.findViewById (R.id.fragment_one_item__baokuan_title8);
        }
    }
}
