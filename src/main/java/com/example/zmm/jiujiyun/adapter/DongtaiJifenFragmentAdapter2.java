/*
 * Shows a money detail list using the jifen_item2 layout. Each row shows the time from Javabean1
 * and the amount from Javabean3, with a title and icon chosen by the type code in Javabean4. The
 * list and Context come from the constructor and are kept by reference. getItemCount logs the size
 * under OkHttpUtil.TAG on each call.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.List;

/*
 * 金钱明细的适配器
 * */
public class DongtaiJifenFragmentAdapter2 extends RecyclerView.Adapter<DongtaiJifenFragmentAdapter2.ViewHolder> {
    private OnRecyclerItemClickListener monItemClickListener;
    private List<JavaBean> mDatas;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item2, parent, false);
        return new DongtaiJifenFragmentAdapter2.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DongtaiJifenFragmentAdapter2.ViewHolder holder, int position) {

        final JavaBean book = mDatas.get(position);
        holder.time.setText(book.getJavabean1());
        // Type code "0" picks 挂卖 with the tixian icon and "1" picks 挂买 with the xiaofei icon; the
        // two ifs cannot both match. Any other code sets neither, so the title and icon stay as
        // the reused row view already had them, and a null code throws NullPointerException.
        if(book.getJavabean4().equals("0")){
            holder.title.setText("挂卖");
            holder.imageView.setImageResource(R.mipmap.tixian);
        }
        if(book.getJavabean4().equals("1")){
            holder.title.setText("挂买");
            holder.imageView.setImageResource(R.mipmap.xiaofei);
        }
        // The amount here comes from Javabean3, while the jifen_item adapters take it from
        // Javabean2.
        holder.number.setText(book.getJavabean3());
    }
    /**
     * Takes the adapter position of a row.
     */
    public interface OnRecyclerItemClickListener{
        public void onRecyclerItemClick(int position);
    }


    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.monItemClickListener = listener;
    }



    @Override
    public int getItemCount() {
        Log.d(OkHttpUtil.TAG, "fffff"+mDatas.size());
        return mDatas.size();
    }


    /**
     * Finds the title, time, amount and icon views of a jifen_item2 row once, when the row is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView time;
        TextView number;
        ImageView imageView;

        public ViewHolder(View view){
            super(view);
            title=(TextView) view.findViewById(R.id.jifen_item_name);
            time=(TextView) view.findViewById(R.id.jifen_item_time);
            number=(TextView)view.findViewById(R.id.jifen_item_number);
            imageView=(ImageView)view.findViewById(R.id.jifen_item_image);
        }
    }

    public DongtaiJifenFragmentAdapter2(List<JavaBean> datas, Context context){
        mDatas = datas;
        mContext = context;
    }

}
