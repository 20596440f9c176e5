/*
 * Shows the product lines of one order as rows of the tuihuanhuo_recycle layout, each with a
 * title, a price, a quantity and a picture loaded through GlidLoad. The caller passes the list and
 * a Context to the constructor. RecyclerView then calls getItemCount for the row count,
 * onCreateViewHolder to inflate a row and look up its four views once, and onBindViewHolder to
 * fill a row from the list item at that position. The list is held by reference rather than
 * copied, so the caller's later changes show once the adapter is notified.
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
import com.example.zmm.jiujiyun.data.DingDan;
import com.example.zmm.jiujiyun.utils.GlidLoad;

import java.util.List;

/*
 * 终审订单的适配器
 * */
public class DingdanFragmentRecycleAdapter3 extends RecyclerView.Adapter<DingdanFragmentRecycleAdapter3.ViewHolder> {
    Float num;
    Float number;
    Float price;
    String time;
    String type;
    /*定义适配器里面的数据*/
    private List<DingDan.DataBean.OrderlistBean.ProlistBean> mDatas;
    /**
     * Only used as the Context handed to GlidLoad when a row's picture is loaded.
     */
    private Context mContext;


    @Override
    public DingdanFragmentRecycleAdapter3.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tuihuanhuo_recycle,parent,false);
        return new DingdanFragmentRecycleAdapter3.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DingdanFragmentRecycleAdapter3.ViewHolder holder,final int position) {
        Log.d("126368522252555212", "onBindViewHolder: "+mDatas);
        for(int i=0;i<mDatas.size();i++){
            holder.Name.setText(mDatas.get(position).getTitle());
            // textView4 is the view with id tuihuo_fragment_number and gets the price; textView7,
            // id tuihuo_fragment_number2, gets the quantity.
            holder.textView4.setText(mDatas.get(position).getPrice());
            holder.textView7.setText(mDatas.get(position).getNum());
            //物品图片加载
            GlidLoad.SetImagView_book(mContext, mDatas.get(position).getPic(), holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        Log.d("126368522252555212", "getItemCount: "+mDatas.size());
        return mDatas.size();
    }

    /**
     * Holds the four child views found by id in one inflated row, so binding a reused row does not
     * search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView Name;
        TextView textView4,textView7;
        public ViewHolder(View view){
            super(view);
            imageView = (ImageView) view.findViewById(R.id.tuihuo_fragment_pic);
            Name=(TextView) view.findViewById(R.id.tuihuo_fragment_title);
            textView4=(TextView) view.findViewById(R.id.tuihuo_fragment_number);
            textView7=(TextView)view.findViewById(R.id.tuihuo_fragment_number2);

        }
    }


    public DingdanFragmentRecycleAdapter3(List<DingDan.DataBean.OrderlistBean.ProlistBean> datas, Context context){
        mDatas = datas;
        mContext = context;
    }

}
