/*
 * Shows JavaBean records in rows from three_fragment_item. Each row sets three text fields:
 * getJavabean1 as the name, getJavabean5 as the price and getJavabean4 as the sum. Rows have no
 * click handling, and the list passed to the constructor is read directly on every bind and count.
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

public class ThreeFragmentAdapter extends RecyclerView.Adapter<ThreeFragmentAdapter.ViewHolder> {
    private List<JavaBean> mDatas;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.three_fragment_item, parent, false);
        ViewHolder holder = new ViewHolder (view);
        return holder;
    }

    @Override
    public void onBindViewHolder (ViewHolder holder, int position) {
        Log.d (OkHttpUtil.TAG, "ddddd2 womeizou");
        // The getters are not used in order: 1, 5 and 4 feed the name, price and sum views.
        JavaBean book = mDatas.get (position);
        holder.tv_name.setText (book.getJavabean1());
        // Logs each bound name, one line per bind, including rebinds while scrolling.
        Log.d (OkHttpUtil.TAG, "ddddd2 " +  book.getJavabean1());
        holder.tv_price.setText (book.getJavabean5());
        holder.tv_sum.setText (book.getJavabean4());
    }

    @Override
    public int getItemCount () {
        // Logged on every call, and RecyclerView calls this often during layout.
        Log.d (OkHttpUtil.TAG, "fffff" + mDatas.size ());
        return mDatas.size ();
    }

    /**
     * The list is kept by reference, so the caller must notify this adapter after changing it.
     */
    public  ThreeFragmentAdapter (List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext=context;
    }
    /**
     * Being static, the holder cannot reach the adapter's fields. It only caches the four views
     * found in the row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tv_name, tv_price, tv_sum;


        public ViewHolder (View view) {
            super (view);
            imageView = view.findViewById (R.id.fg_class_out_item_img);
            tv_name = view.findViewById (R.id.fg_class_out_item_tv_name);
            tv_price = view.findViewById (R.id.fg_class_out_item_tv_price);
            tv_sum = view.findViewById (R.id.fg_class_out_item_tv_product);

        }
    }




}
