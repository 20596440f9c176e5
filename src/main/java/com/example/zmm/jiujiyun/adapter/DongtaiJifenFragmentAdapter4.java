/*
 * Shows a money flow list in jifen_item rows, with the time from Javabean1, the title from
 * Javabean4 and the amount from Javabean2. The icon alternates by position rather than coming from
 * the record: zhuanzhang on even rows and hecheng on odd rows. The list and Context from the
 * constructor are held by reference, so the caller notifies the adapter after changing the list.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.List;

/*
 * 金钱流水表的适配器
 * */
public class DongtaiJifenFragmentAdapter4 extends RecyclerView.Adapter<DongtaiJifenFragmentAdapter4.ViewHolder> {
    private OnRecyclerItemClickListener monItemClickListener;
    private List<JavaBean> mDatas;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item, parent, false);
        return new DongtaiJifenFragmentAdapter4.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DongtaiJifenFragmentAdapter4.ViewHolder holder, int position) {

        final JavaBean book = mDatas.get(position);
        book.getJavabean1();

        holder.time.setText(book.getJavabean1());
        // Javabean4 fills the title view with id jifen_item_name.
        holder.title.setText(book.getJavabean4());

        // Position 0 gives 0%2 = 0 and the zhuanzhang icon, and position 1 gives hecheng. Every
        // bound position hits exactly one branch, so a reused row always gets its icon reset.
        if(position%2==0){
            holder.imageView.setImageResource(R.mipmap.zhuanzhang);
        }
        if(position%2==1){
            holder.imageView.setImageResource(R.mipmap.hecheng);
        }
        // The amount is Javabean2, shown unchanged.
        holder.number.setText(book.getJavabean2());

    }
    public interface OnRecyclerItemClickListener{
        public void onRecyclerItemClick(int position);
    }


    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.monItemClickListener = listener;
    }



    @Override
    public int getItemCount() {
        // Logs the size under OkHttpUtil.TAG on each call, which RecyclerView makes repeatedly
        // during layout.
        Log.d(OkHttpUtil.TAG, "fffff"+mDatas.size());
        return mDatas.size();
    }


    /**
     * Finds the image, title, time, amount and container views of a jifen_item row once, when the
     * row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView time;
        TextView number;
        ImageView imageView;
        RelativeLayout relativeLayout;
        TextView riqi;
        public ViewHolder(View view){
            super(view);
            imageView = (ImageView) view.findViewById(R.id.jifen_item_image);
            title=(TextView) view.findViewById(R.id.jifen_item_name);
            time=(TextView) view.findViewById(R.id.jifen_item_time);
            number=(TextView)view.findViewById(R.id.jifen_item_number);
            relativeLayout=(RelativeLayout)view.findViewById(R.id.jifen_item_relative);
        }
    }

    /**
     * Stores the caller's list itself rather than a copy, so the row count always follows that
     * list.
     */
    public DongtaiJifenFragmentAdapter4(List<JavaBean> datas, Context context){
        mDatas = datas;
        mContext = context;
    }

}
