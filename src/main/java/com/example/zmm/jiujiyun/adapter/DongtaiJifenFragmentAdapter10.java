/*
 * Shows an earnings detail list in the same jifen_item layout as DongtaiJifenFragmentAdapter. Each
 * row gets the fixed dongtaishifang icon and the title DF积分, with the time from Javabean5, the
 * category text from Javabean4 and the amount from Javabean2. A tap on a row passes its adapter
 * position to the listener set with setRecyclerItemClickListener. That listener has to be set
 * before rows can be tapped, because the click handler calls it directly.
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

/*
* 收益明细的Adapter
* */
public class DongtaiJifenFragmentAdapter10 extends RecyclerView.Adapter<DongtaiJifenFragmentAdapter10.ViewHolder> {
    /**
     * Replaced by each call to setRecyclerItemClickListener; only the most recent listener
     * receives taps.
     */
    private OnRecyclerItemClickListener monItemClickListener;//设置点击事件
    private  List<JavaBean> mDatas;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item, parent, false);
        return new DongtaiJifenFragmentAdapter10.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DongtaiJifenFragmentAdapter10.ViewHolder holder, int position) {
        final JavaBean book = mDatas.get(position);
        holder.time.setText(book.getJavabean5());
        // liebie is bound to the view with id jifen_item_riqi.
        holder.liebie.setText(book.getJavabean4());
        holder.title.setText("DF积分");
        // The icon is fixed, so it is the same on every row whatever the record holds.
        holder.imageView.setImageResource(R.mipmap.dongtaishifang);
        holder.number.setText(book.getJavabean2());
    }
    /**
     * Gets the adapter position of the tapped row.
     */
    public interface OnRecyclerItemClickListener{
        public void onRecyclerItemClick(int position);
    }


    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.monItemClickListener = listener;
    }



    @Override
    public int getItemCount() {

        return mDatas.size();
    }


    /**
     * Inner rather than static, so the click handler can reach monItemClickListener and picks up
     * whatever listener is current when the row is tapped.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView time,liebie;
        TextView number;
        ImageView imageView;
        RelativeLayout relativeLayout;

        public ViewHolder(View view){
            super(view);
            imageView = (ImageView) view.findViewById(R.id.jifen_item_image);
            title=(TextView) view.findViewById(R.id.jifen_item_name);
            time=(TextView) view.findViewById(R.id.jifen_item_time);
            number=(TextView)view.findViewById(R.id.jifen_item_number);
            liebie=(TextView)view.findViewById(R.id.jifen_item_riqi);

            relativeLayout=(RelativeLayout) view.findViewById(R.id.jifen_item_relative);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time; it is RecyclerView.NO_POSITION (-1) while
                    // the row is being removed from the adapter.
                    monItemClickListener.onRecyclerItemClick(getAdapterPosition());
                }
            });

        }
    }

    /**
     * Holds the caller's list by reference, so the caller must notify the adapter after changing
     * it.
     */
    public DongtaiJifenFragmentAdapter10(List<JavaBean> datas, Context context){
        mDatas = datas;
        mContext = context;
    }

}
