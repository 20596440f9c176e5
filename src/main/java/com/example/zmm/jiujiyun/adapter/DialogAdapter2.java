/*
 * Shows BankCart entries as a single-choice list: each row shows the entry's name and an image
 * marking whether it is the selected row. A click toggles selectedPostion, redraws all rows
 * through notifyDataSetChanged, then reports the clicked position and the new selection state to
 * the listener set with setRecyclerItemClickListener.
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
import com.example.zmm.jiujiyun.data.BankCart;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogAdapter2 extends RecyclerView.Adapter<DialogAdapter2.ViewHolder>{

    private List<BankCart>list=new ArrayList<>();
    private Context mContext;
    //当前选中的位置，-1表示未选中
    private int selectedPostion = -1;

    private OnRecyclerItemClickListener monItemClickListener;


    /**
     * Keeps the caller's list by reference rather than a copy; getItemCount reads its size, so it
     * must not be null.
     */
    public DialogAdapter2(List<BankCart>list, Context context){
        this.list=list;
        mContext=context;

    }
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_cart_dialog_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (list == null || list.size() == 0)
            return;

        // Example: with nothing selected, clicking row 2 sets selectedPostion to 2, clicking row 2
        // again resets it to -1, and clicking row 0 while row 2 is selected moves it to 0.
        holder.relativeLayout.setOnClickListener(view -> {
            //点击后刷新整个适配器，取消之前的选中
            if (selectedPostion == position) {
                //代表已经选中单击这个Item将会是取消选择
                selectedPostion = -1;
            } else {
                //代表选择
                selectedPostion = position;
            }

            // Rebinding every row is what switches the previously selected row back to the
            // unselected image.
            notifyDataSetChanged();

            // A listener must be registered before the first click. check is true when a row is
            // now selected and false when this click cleared the selection.
            monItemClickListener.onRecyclerItemClick(position, selectedPostion != -1);
        });

        if (position == selectedPostion) {
            holder.img.setImageResource(R.mipmap.topup_zfb_xz);

        } else {
            holder.img.setImageResource(R.mipmap.topup_wxz);
        }

        holder.name.setText(list.get(position).getName());

    }

    @Override
    public int getItemCount() {
        Log.d(OkHttpUtil.TAG, "getItemCount: "+list.size());
        return list.size();
    }
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView img;
        private TextView name;
        private RelativeLayout relativeLayout;



        public ViewHolder(View view) {
            super(view);
            img=view.findViewById(R.id.add_cart_image);
            name=view.findViewById(R.id.add_cart_name);
            relativeLayout=view.findViewById(R.id.add_cart_rela);

        }
    }
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position, boolean check);
    }



}
