/*
 * Builds product tiles from zhuangui_recycle_item2 for a list of JavaBean items: GlidLoad draws
 * the getJavabean1 image, and the title and number views take getJavabean2 and getJavabean3.
 * Tapping a tile launches ProductDetailsActivity2 for a result, passing getJavabean6 as the id
 * extra. The tap handler casts the constructor's context to AppCompatActivity, so the adapter must
 * be created with an activity of that kind.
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

public class ZhuanGuiAdapter2 extends RecyclerView.Adapter<ZhuanGuiAdapter2.ViewHolder> {
    private Context mContext;
    private OnRecyclerItemClickListener monItemClickListener;
    /**
     * The caller's list is kept as is; its size is the item count and its indexes map directly to
     * positions, so it must not be null.
     */
    private List<JavaBean> mDatas;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout relativeLayout;
        TextView title;
        TextView number;

        public ViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.zhuangui_image2);
            this.title = (TextView) view.findViewById(R.id.zhuangui_title3);
            // Only the image, title and number views are resolved; relativeLayout stays null.
            this.number = (TextView) view.findViewById(R.id.zhuangui_title8);

        }
    }


    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhuangui_recycle_item2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JavaBean book = mDatas.get(position);
        holder.title.setText(book.getJavabean2());
        holder.number.setText(book.getJavabean3());
        GlidLoad.SetImagView_book(mContext, book.getJavabean1(), holder.imageView);
        // A fresh listener per bind keeps a recycled tile pointing at the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductDetailsActivity2.class);
                // The id extra carries getJavabean6, and request code 1 marks the result for the
                // host activity.
                intent.putExtra("id", book.getJavabean6());
                ((AppCompatActivity) ZhuanGuiAdapter2.this.mContext).startActivityForResult(intent, 1);
            }
        });
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.monItemClickListener = onRecyclerItemClickListener;
    }

    public int getItemCount() {
        // Logs the count on each call before returning it.
        Log.d(OkHttpUtil.TAG, "fffff" + this.mDatas.size());
        return this.mDatas.size();
    }

    public ZhuanGuiAdapter2(List<JavaBean> list, Context context) {
        this.mDatas = list;
        this.mContext = context;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }
}
