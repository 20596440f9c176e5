/*
 * Lists entries with a name and a round image, each with a tap target that toggles whether that
 * entry is selected. The selected state lives on the JavaBean itself through setChoosed, so it
 * stays with the item when rows are recycled, and getSelectedProduct reads it back by walking the
 * whole list. Each toggle is reported to the listener set through setOnItemEventListener, which
 * must be set before the first tap.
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
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneNameAdapter extends RecyclerView.Adapter<PhoneNameAdapter.ViewHolder> {
    private List<JavaBean> mDatas;
    private Context mContext;
    private OnItemEventListener onItemEventListener;
    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView name;
        ImageView view2;

        public ViewHolder(View view){
            super(view);
            name=view.findViewById(R.id.phone_name_name);
            imageView=view.findViewById(R.id.phone_name_image);
            view2=view.findViewById(R.id.phone_name_image2);
        }
    }
    /**
     * Receives the adapter position of each entry whose selection was just toggled.
     */
    public interface OnItemEventListener
    {
        /**
         * 当列表中的某一项选中状态变化时回调
         *
         * @param pos
         *            变化的列表项
         */
        void onItemSelectedChange(int pos);


    }
    public void setOnItemEventListener(OnItemEventListener onItemEventListener)
    {
        this.onItemEventListener = onItemEventListener;
    }

    @Override
    public PhoneNameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_name_item,parent,false);
        final ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhoneNameAdapter.ViewHolder holder, final int position) {
       final JavaBean book=mDatas.get(position);
       // A null entry binds nothing and gets no click handler.
       if(book!=null){
      holder.name.setText(book.getJavabean2());
       GlidLoad.CircleImage(mContext,book.getJavabean3(),holder.imageView);
         holder.view2.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // Flips the bean's flag and swaps the icon to match, then reports the position to
                 // the listener; the bean and position are captured at bind time so the tap
                 // changes the item this row was bound to.
                 if(!book.isChoosed()){
                       holder.view2.setImageResource(R.mipmap.topup_zfb_xz);
                        book.setChoosed(true);
                 }else{
                        holder.view2.setImageResource(R.mipmap.topup_wxz);
                     book.setChoosed(false);

                 }

            // 切换状态
                 onItemEventListener.onItemSelectedChange(position);

             }
         });



       }

    }


    @Override
    public int getItemCount() {
        Log.d(OkHttpUtil.TAG,"fffff"+ mDatas.size());
        return mDatas.size();
    }

    /**
     * Stores the caller's list, so flags set by taps are visible to anyone holding that list.
     */
    public PhoneNameAdapter(List<JavaBean> datas, Context context){
        mDatas=datas;
        mContext=context;
    }
    /**
     * Returns a new list of the chosen beans in list order; it is empty when none is chosen, and
     * changing it does not change the adapter's data.
     */
    public List<JavaBean> getSelectedProduct()
    {
        List<JavaBean> selectedlist = new ArrayList<>();
        for (JavaBean javaBean: mDatas) {
            if(javaBean.isChoosed()){
                selectedlist.add(javaBean);
            }

        }
        return selectedlist;
    }

}
