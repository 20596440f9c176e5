/*
 * Shows a list of JavaBean records as RecyclerView rows, each with an image, a title and a number,
 * and opens ProductDetailsActivity2 when a row is tapped. RecyclerView calls onCreateViewHolder to
 * inflate huazhuanping_recycle_item3 and cache its views in a ViewHolder. It then calls
 * onBindViewHolder to fill those views from the record at a position, while getItemCount bounds
 * the positions it asks for.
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

public class HuaZhuangPingAdapter3 extends RecyclerView.Adapter<HuaZhuangPingAdapter3.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so rows follow the caller's changes once the
     * adapter is notified of them.
     */
    private List<JavaBean> mDatas;
    private Context mContext;
    private OnRecyclerItemClickListener monItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.huazhuanping_recycle_item3, parent, false);

        // 创建一个ViewHolder
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 绑定数据到ViewHolder上
        final JavaBean book = mDatas.get(position);
        // javabean2 goes to the title, javabean3 to the number text, and javabean1 is the image
        // source passed to GlidLoad.
        holder.title.setText(book.getJavabean2());
        holder.number.setText(book.getJavabean3());
        GlidLoad.SetImagView_book(mContext, book.getJavabean1(), holder.imageView);
        // Each bind installs a fresh listener on a recycled row, so a tap always uses the record
        // bound last to that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an AppCompatActivity or the cast below throws
                // ClassCastException; the result for request code 1 comes back to that activity.
                Intent intent = new Intent(mContext, ProductDetailsActivity2.class);
                intent.putExtra("id", book.getJavabean6());
                ((AppCompatActivity) mContext).startActivityForResult(intent, 1);
            }
        });

        holder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so the log line fires many times; a null list throws
        // NullPointerException here.
        Log.d(OkHttpUtil.TAG, "fffff" + mDatas.size());
        return mDatas.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView number;
        TextView time;
        TextView riqi;

        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.fg_class_out_item_img);//图片
            title = (TextView) view.findViewById(R.id.fg_class_out_item_tv_name);//标题
            time = (TextView) view.findViewById(R.id.fg_class_out_item_tv_price2);//时间
            number = (TextView) view.findViewById(R.id.fg_class_out_item_tv_price);
        }
    }

    public HuaZhuangPingAdapter3(List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }
}
