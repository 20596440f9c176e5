/*
 * Binds products into fg_class_out_item rows: the image URL from javabean2 is loaded through
 * GlidLoad, and the name, price and product text come from javabean1, javabean5 and javabean4.
 * Tapping the image passes the row's current adapter position and the adapter's MyLiveList list to
 * an OnItemClickListener, if one is set.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.MyLiveList;
import com.example.zmm.jiujiyun.utils.GlidLoad;

import java.util.ArrayList;
import java.util.List;

public class FragmenttwoRecycleAdapter extends RecyclerView.Adapter<FragmenttwoRecycleAdapter.ViewHolder> {

    /**
     * Null-checked before each click, so image taps do nothing while it is unset.
     */
    private OnItemClickListener mOnItemClickListener;

    private Context mContext;
    /**
     * Held by reference, so the caller's changes show up after a notify call.
     */
    private List<JavaBean> mDatas;
    private List<MyLiveList> mMyLiveList = new ArrayList<>();

    public FragmenttwoRecycleAdapter(List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_class_out_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

          // Final so the click listener created below can capture it.
          final JavaBean book = mDatas.get(position);
        GlidLoad.SetImagView_book(mContext, book.getJavabean2(), holder.imageView);
              holder.tv_name.setText(book.getJavabean1());
        holder.tv_price.setText(book.getJavabean5());

        holder.tv_sum.setText(book.getJavabean4());


        // getAdapterPosition is read at click time, so it reflects inserts and removals made since
        // binding. It returns RecyclerView.NO_POSITION (-1) if the item has been removed.
        holder.imageView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(),mMyLiveList);
                    }

                    }
        });


    }

    @Override
    public int getItemCount() {

        return mDatas.size(); //不能返回0，如果返回0的话，就检测不到有item

    }

    /**
     * Looks up the four child views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tv_name;
         TextView tv_price;
        TextView tv_sum;


        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.fg_class_out_item_img);
             tv_name = (TextView) view.findViewById(R.id.fg_class_out_item_tv_name);
              tv_price = (TextView) view.findViewById(R.id.fg_class_out_item_tv_price);
               tv_sum = (TextView) view.findViewById(R.id.fg_class_out_item_tv_product);

        }


    }

    /**
     * Receives the clicked position and the adapter's MyLiveList list.
     */
    public interface OnItemClickListener{
        void onItemClickListener(int position, List<MyLiveList> myLiveList);
    }

}
