/*
 * Shows a points history as jifen_item rows. Every row gets the fixed dongtaijifen icon and the
 * fixed title DF积分, while the time, category and amount come from Javabean5, Javabean4 and
 * Javabean2 of the record at that position. A row tap is forwarded as its adapter position to the
 * OnRecyclerItemClickListener given to setRecyclerItemClickListener. That listener must be set
 * before any row can be tapped, because the click handler calls it directly.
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
 * 动态积分Fragment 的适配器
 */
public class DongtaiJifenFragmentAdapter extends RecyclerView.Adapter<DongtaiJifenFragmentAdapter.ViewHolder> {
    /**
     * Set only through setRecyclerItemClickListener; a later call replaces the earlier listener
     * for all rows, including rows already on screen.
     */
    private OnRecyclerItemClickListener monItemClickListener;//点击事件接口
    private  List<JavaBean> mDatas;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item, parent, false);
        return new DongtaiJifenFragmentAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DongtaiJifenFragmentAdapter.ViewHolder holder, int position) {

        final JavaBean book = mDatas.get(position);
        holder.time.setText(book.getJavabean5());
        // The icon and title are the same on every row, so only the three text values tell the
        // rows apart.
        holder.imageView.setImageResource(R.mipmap.dongtaijifen);
        // The Javabean4 text goes into the liebie view, whose id is jifen_item_riqi.
        holder.liebie.setText(book.getJavabean4());
        holder.title.setText("DF积分");
        holder.number.setText(book.getJavabean2());



    }
    /**
     * Receives the adapter position of the tapped row, which the caller uses as an index into its
     * own copy of the list.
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
     * Not static, so each holder's click handler reads the adapter's current listener field at tap
     * time.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView time;
        TextView number;
        TextView liebie;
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
                    // getAdapterPosition is read when the tap happens, not when the row was bound,
                    // and is RecyclerView.NO_POSITION (-1) while the row is being removed.
                    monItemClickListener.onRecyclerItemClick(getAdapterPosition());
                }
            });

        }
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes appear only after it notifies
     * the adapter.
     */
    public DongtaiJifenFragmentAdapter(List<JavaBean> datas, Context context){
        mDatas = datas;
        mContext = context;
    }

}
