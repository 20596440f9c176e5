/*
 * Shows the same kind of product rows as OneFragmentAdapter but inflates fg_class_out_item2 and
 * binds only the image, name, price, count and the "|"-separated text lines. No tag or category is
 * shown in the row; the tag label is worked out only when a row is tapped, from the same five
 * flags. The label and the product id are then sent to ProductDetailsActivity2, started for
 * result, which needs the context to be an AppCompatActivity.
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
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.List;

//class_out_item
public class OneFragmentAdapter2 extends RecyclerView.Adapter<OneFragmentAdapter2.ViewHolder> {
    private List<JavaBean> mDatas;
    private Context mContext;
    /**
     * Shared by every row: each click overwrites it before putting it in the intent, so it only
     * holds the label of the latest tap.
     */
    private String name="";
    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView tv_name;
        TextView goumai;
        TextView content_text;
        TextView content_text2;
        TextView content_text3;
        TextView biaoqian;
        TextView tv_price;
        TextView sum;
        /**
         * Caches the views that the bind step fills from fg_class_out_item2.
         */
        public ViewHolder(View view){
            super(view);
            imageView=view.findViewById(R.id.fg_class_out_item_img);
            tv_name=view.findViewById(R.id.fg_class_out_item_tv_name);
            tv_price=view.findViewById(R.id.fg_class_out_item_tv_price);
            sum=view.findViewById(R.id.fg_class_out_item_tv_product);
            content_text=view.findViewById(R.id.item_name_content);
            content_text2=view.findViewById(R.id.item_name_content2);
            content_text3=view.findViewById(R.id.item_name_content3);
        }
    }

    @Override
    public OneFragmentAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_class_out_item2,parent,false);
        final ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final OneFragmentAdapter2.ViewHolder holder, final int position) {
        Log.d(OkHttpUtil.TAG,"ddddd2 womeizou");
      final  JavaBean book=mDatas.get(position);
        GlidLoad.SetImagView_book(mContext,book.getJavabean2(),holder.imageView);
       holder.tv_name.setText(book.getJavabean1());
        Log.d(OkHttpUtil.TAG,"ddddd2 "+book.getJavabean1() );
       holder.tv_price.setText(book.getJavabean5());
      holder.sum.setText(book.getJavabean4());
          // The field is used as is here, so each bean needs a non-null value for the split below.
          String str=book.getJavabean7();
        Log.d(OkHttpUtil.TAG,"125844633 "+str );
          // The bar is escaped because split takes a regex; "x|y|z" yields three parts and all
          // three lines show, while "|" alone yields none and all three are hidden.
          String[] temp=str.split("\\|");
        Log.d(OkHttpUtil.TAG,"125844633 "+temp.length );
        // INVISIBLE rather than GONE keeps the space of hidden lines, so the row layout does not
        // shift with the count.
        if(temp.length<=0){
            holder.content_text.setVisibility(View.INVISIBLE);
            holder.content_text2.setVisibility(View.INVISIBLE);
            holder.content_text3.setVisibility(View.INVISIBLE);
        }else if(temp.length==1){
            holder.content_text.setVisibility(View.VISIBLE);
            holder.content_text2.setVisibility(View.INVISIBLE);
            holder.content_text3.setVisibility(View.INVISIBLE);
            holder.content_text.setText(temp[0]);
        }else if(temp.length==2){
            holder.content_text.setVisibility(View.VISIBLE);
            holder.content_text2.setVisibility(View.VISIBLE);
            holder.content_text3.setVisibility(View.INVISIBLE);
            holder.content_text.setText(temp[0]);
            holder.content_text2.setText(temp[1]);
        }else if(temp.length==3){
            holder.content_text.setVisibility(View.VISIBLE);
            holder.content_text2.setVisibility(View.VISIBLE);
            holder.content_text3.setVisibility(View.VISIBLE);
            holder.content_text.setText(temp[0]);
            holder.content_text2.setText(temp[1]);
            holder.content_text3.setText(temp[2]);
        }

       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {


                Intent intent=new Intent(mContext, ProductDetailsActivity2.class);
                intent.putExtra("id",book.getJavabean6());
               // Each flag is compared by calling equalsIgnoreCase on the flag itself, so every
               // flag reached in the chain must be non-null; the first one equal to "1" picks the
               // label.
               if(book.getJavabean12().equalsIgnoreCase("1")){
                   name="爆款";
               }else if(book.getJavabean13().equalsIgnoreCase("1")){
                   name="专柜";
               }else if(book.getJavabean14().equalsIgnoreCase("1")){
                   name="人气好物";
               }else if(book.getJavabean15().equalsIgnoreCase("1")){
                   name="每日推荐";
               }else if(book.getJavabean16().equalsIgnoreCase("1")){
                   name="女神必备";
               }else{
                   // With no flag set an empty label is sent.
                   name="";
               }

               intent.putExtra("name",name);
                ((AppCompatActivity)mContext).startActivityForResult(intent,1);




           }
       });
    }


    @Override
    public int getItemCount() {
        // Logs and returns the size of the constructor's list, which must be non-null.
        Log.d(OkHttpUtil.TAG,"fffff"+ mDatas.size());
        return mDatas.size();
    }

    /**
     * Stores the list reference, not a copy.
     */
    public OneFragmentAdapter2(List<JavaBean> datas,Context context){
        mDatas=datas;
        mContext=context;
    }

}
