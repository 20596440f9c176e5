/*
 * Displays JavaBean records as jifen_item rows, each with a fixed title string and the
 * dongtaijiedong icon. onCreateViewHolder inflates a row and finds its views once.
 * onBindViewHolder copies getJavabean5, getJavabean4 and getJavabean2 into the time,
 * jifen_item_riqi and number views. getItemCount returns the list size, which bounds every
 * position RecyclerView binds. A tap on any row calls the listener stored by
 * setRecyclerItemClickListener with that row's adapter position at the moment of the tap.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;

import java.util.List;

public class DongtaiJifenFragmentAdapter8 extends RecyclerView.Adapter<DongtaiJifenFragmentAdapter8.ViewHolder> {
    /**
     * Set once by the owner and read by every holder's click handler.
     */
    private OnRecyclerItemClickListener monItemClickListener;
    private List<JavaBean> mDatas;
    private Context mContext;
    @Override
    public DongtaiJifenFragmentAdapter8.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item, parent, false);
        return new DongtaiJifenFragmentAdapter8.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DongtaiJifenFragmentAdapter8.ViewHolder holder, int position) {
        // The list is read directly at position; RecyclerView only asks for positions below
        // getItemCount().
        JavaBean book = mDatas.get(position);
        holder.time.setText(book.getJavabean5());
        holder.liebie.setText(book.getJavabean4());
        holder.title.setText("DF积分");
        holder.imageView.setImageResource(R.mipmap.dongtaijiedong);
        holder.number.setText(book.getJavabean2());
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public DongtaiJifenFragmentAdapter8(List<JavaBean> datas, Context context) {
        mDatas=datas;
        mContext = context;
    }

    /**
     * Inner class so its click handler can reach monItemClickListener on the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView number;
        TextView time;
        TextView liebie;
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.jifen_item_image);
            title = (TextView) view.findViewById(R.id.jifen_item_name);
            time = (TextView) view.findViewById(R.id.jifen_item_time);
            number = (TextView) view.findViewById(R.id.jifen_item_number);
            liebie = (TextView) view.findViewById(R.id.jifen_item_riqi);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.jifen_item_relative);
            // Bound once per holder rather than per bind. The position comes from
            // getAdapterPosition(), so after recycling it is the item now displayed, or -1 during
            // a pending removal.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    monItemClickListener.onRecyclerItemClick(getAdapterPosition());
                }
            });
        }
    }
}
