/*
 * Works the same way as HuaZhuangPingAdapter but inflates huazhuanping_recycle_item2: title from
 * javabean2, number from javabean3, and the image URL from javabean1 loaded through GlidLoad.
 * Tapping a row opens ProductDetailsActivity2 with javabean6 as the "id" extra, started for a
 * result with request code 1. The Context given to the constructor must be an AppCompatActivity
 * because the click handler casts it. Binding and item counting both run on the list passed in,
 * held by reference.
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

public class HuaZhuangPingAdapter2 extends RecyclerView.Adapter<HuaZhuangPingAdapter2.ViewHolder> {


    private Context mContext;
    private List<JavaBean> mDatas;
    private OnRecyclerItemClickListener monItemClickListener;

    public HuaZhuangPingAdapter2(List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.huazhuanping_recycle_item2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Final so the click listener reads this item's id when the row is tapped.
        final JavaBean book = mDatas.get(position);
                      holder.title.setText(book.getJavabean2());
                      holder.number.setText(book.getJavabean3());
                       GlidLoad.SetImagView_book(mContext,book.getJavabean1(),holder.imageView);


            // A new listener is set on every bind, so a recycled row opens the item it currently
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The request code 1 lets the hosting activity's onActivityResult tell this
                    // launch apart.
                    Intent intent = new Intent(mContext, ProductDetailsActivity2.class);
                        intent.putExtra("id",book.getJavabean6());
                       ((AppCompatActivity)mContext).startActivityForResult(intent,1);

                 }
         });


    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }



    @Override
    public int getItemCount() {
        // Logs the size on every call.
        Log.d(OkHttpUtil.TAG, "fffff"+mDatas.size());
        return mDatas.size();
    }


      /**
       * An inner class rather than a nested static one, so each holder keeps a reference to the
       * adapter.
       */
      class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView number;
        TextView time;
        TextView riqi;
        RelativeLayout relativeLayout;


        /**
         * Looks up the image, title and number views from huazhuanping_recycle_item2.
         */
        public ViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.fg_class_out_item_img);
            title = (TextView) view.findViewById(R.id.fg_class_out_item_tv_name);
          number = (TextView) view.findViewById(R.id.fg_class_out_item_tv_price);


        }


    }
}
