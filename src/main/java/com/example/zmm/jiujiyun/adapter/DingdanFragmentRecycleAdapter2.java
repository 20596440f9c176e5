/*
 * Renders the products of one order inside a card built by DingdanFragmentRecycleAdapter: each row
 * shows the product title, quantity, unit price with a 积分 suffix and a picture loaded through
 * GlidLoad. The type string given to the constructor picks the store label and icon for every row,
 * and the paid amount shown is quantity times unit price. The divider view2 is hidden on the last
 * row.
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

public class DingdanFragmentRecycleAdapter2 extends RecyclerView.Adapter<DingdanFragmentRecycleAdapter2.ViewHolder> {
     String type;
     String time;
    private Context mContext;
    private List<DingDan.DataBean.OrderlistBean.ProlistBean> mDatas;
      /**
       * Scratch values parsed during each bind and shared by all rows, so they hold only the
       * numbers of the row bound last.
       */
      Float price,number;
      Float num;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.dingdan_fragment_item_recycle,parent,false);
        final ViewHolder holder=new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

              for (int i=0;i<mDatas.size();i++){
               holder.Name.setText(mDatas.get(position).getTitle());
               // getNum and getPrice must be numeric strings, since Float.valueOf throws
               // otherwise. Example: num "2" and price "15.5" give number 31.0, shown as 实付:31.0.
               num=Float.valueOf(mDatas.get(position).getNum());
               holder.textView8.setText("X"+mDatas.get(position).getNum());
               GlidLoad.SetImagView_book(mContext,mDatas.get(position).getPic(),holder.bookImage);
              price= Float.valueOf(mDatas.get(position).getPrice());
               holder.textView7.setText(mDatas.get(position).getPrice()+"积分");
               // type is compared with equals, so it must not be null; a type other than "0" or
               // "1" sets neither label nor icon, leaving whatever a recycled holder last showed.
               if (type.equals("0")){
                    holder.textView9.setText("积分商城");
                    number=num*price;
                     holder.textView4.setText("实付:"+number);
                      holder.imageView.setImageResource(R.mipmap.onepage);
               }else if (type.equals("1")){
                    holder.imageView.setImageResource(R.mipmap.cart);
                   holder.textView9.setText("预付卡商城");
                   number=num*price;
                   holder.textView4.setText("实付:"+number);
                   holder.textView9.setTextColor(mContext.getResources().getColor(R.color.colorBg2));
               }
             // Only the final row drops its divider, comparing position with the last index
             // mDatas.size()-1.
             if (mDatas.size()-1==position){
                 holder.view2.setVisibility(View.GONE);
             }
         }
    }

    @Override
    public int getItemCount() {
        Log.d("36954122325441", "initView: "+mDatas.size());
        return mDatas.size();
    }
    public DingdanFragmentRecycleAdapter2(List<DingDan.DataBean.OrderlistBean.ProlistBean>datas, Context context,String type){
        this.type=type;
        mDatas=datas;
        mContext=context;
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView Name,textView7,textView4,textView8;
        TextView textView9;
        ImageView bookImage,imageView;
        View view2;

        public ViewHolder(View view) {
            super(view);
            bookImage=view.findViewById(R.id.dingdan_fragment_item_image);
            imageView=view.findViewById(R.id.dingdan_fragment_item_shangcheng_image);
            Name=view.findViewById(R.id.dingdan_fragment_item_name);
            textView4=view.findViewById(R.id.dingdan_fragment_item_jifen);
            textView7=view.findViewById(R.id.dingdan_fragment_item_jiage);
            textView8=view.findViewById(R.id.dingdan_fragment_item_number);
            textView9=view.findViewById(R.id.dingdan_fragment_item_shangcheng);
            view2=view.findViewById(R.id.dingdan_fragment_item_view);
        }
    }
}
