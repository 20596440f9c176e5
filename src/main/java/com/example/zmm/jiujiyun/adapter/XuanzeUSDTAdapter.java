/*
 * Lists saved addresses from JavaBean items, each row showing a masked form of getJavabean1 in
 * xuanze_usdt_item. Taps on a row go to the OnItemClickListener set through
 * setOnItemClickListener, which must be set before any row is tapped. selectedPostion is only read
 * in this class, so it stays at -1.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;

import java.util.List;

public class XuanzeUSDTAdapter extends RecyclerView.Adapter<XuanzeUSDTAdapter.ViewHolder> {
    private Context mContext;
    private List<JavaBean> mDatas;

    String card_id;
    String dizhi;
    String uid;
    String token;
    String path_url;

    public interface OnItemClickListener {
        void onClick(int position, boolean isChecked);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            this.tv_name = (TextView) view.findViewById(R.id.me_content_text);
            this.constraintLayout = (ConstraintLayout) view.findViewById(R.id.usdt_layout);

        }
    }

    private OnItemClickListener onItemClickListener;
    private int selectedPostion = -1;

    public XuanzeUSDTAdapter(List<JavaBean> list, Context context) {
        this.mDatas = list;
        this.mContext = context;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xuanze_usdt_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        JavaBean javaBean = this.mDatas.get(position);
        // dizhi is a field, so after a bind pass it holds the address of the last row bound, not
        // of any particular row.
        dizhi = javaBean.getJavabean1();
        Log.d("dedededxedde", "onBindViewHolder: " + dizhi);

        // Show only the first and last six characters of the address
        String dizhi2 = dizhi.substring(0, 6) + "********" + dizhi.substring(dizhi.length() - 6, dizhi.length());
        // The address needs at least six characters or substring throws; a 14-character address
        // becomes its first 6, eight asterisks and its last 6, 20 characters in all.
        holder.tv_name.setText(dizhi2);
        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The tapped position is captured at bind time; since selectedPostion is never
                // changed in this class, isChecked is always false.
                XuanzeUSDTAdapter.this.onItemClickListener.onClick(position, XuanzeUSDTAdapter.this.selectedPostion != -1);
            }
        });
    }

    public int getItemCount() {
        Log.d("666663888888", "" + this.mDatas.size());
        return this.mDatas.size();
    }
}
