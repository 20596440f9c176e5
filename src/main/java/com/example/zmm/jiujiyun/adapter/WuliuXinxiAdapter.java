/*
 * Shows a list of JavaBean entries as a vertical timeline, one row per entry, inflated from
 * item_express_data. Each bind styles the row by its position. Row 0 gets the new dot, mainColor
 * text and a transparent top line; every other row gets the old dot, grey text and a lightgray
 * line. The entry's two text values are then placed in the text and time views, and the
 * constructor's context supplies the colour resources.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;

import java.util.List;

public class WuliuXinxiAdapter extends RecyclerView.Adapter<WuliuXinxiAdapter.ViewHolder> {
    private Context mContext;
    private List<JavaBean> mDatas;

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Line drawn above the dot; it is made transparent on the first row so the timeline starts
         * at that row.
         */
        public View viewTopLine;
        private ImageView ivExpresSpot;
        private TextView tvExpressText;
        private TextView tvExpressTime;

        public ViewHolder(View view) {
            super(view);
            this.viewTopLine = view.findViewById(R.id.view_top_line);
            this.ivExpresSpot = (ImageView) view.findViewById(R.id.iv_expres_spot);
            this.tvExpressText = (TextView) view.findViewById(R.id.tv_express_text);
            this.tvExpressTime = (TextView) view.findViewById(R.id.tv_express_time);
        }
    }



    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_data, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JavaBean book = mDatas.get(position);
        // The newest entry (first row) is highlighted and has no line above it
        if (position == 0) {
            holder.viewTopLine.setBackgroundColor(Color.TRANSPARENT);
            holder.ivExpresSpot.setBackgroundResource(R.drawable.express_point_new);
            holder.tvExpressText.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            holder.tvExpressTime.setTextColor(mContext.getResources().getColor(R.color.mainColor));
        } else {
            // Both branches set all four styles because holders are recycled; a holder that showed
            // row 0 and is reused for row 3 would otherwise keep its highlight.
            holder.viewTopLine.setBackgroundColor(mContext.getResources().getColor(R.color.lightgray));
            holder.ivExpresSpot.setBackgroundResource(R.drawable.express_point_old);
            holder.tvExpressText.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.tvExpressTime.setTextColor(mContext.getResources().getColor(R.color.lightgray));
        }
        holder.tvExpressText.setText(book.getJavabean1());
        holder.tvExpressTime.setText(book.getJavabean2());

    }

    public int getItemCount() {
        // Logs the current size on every call; the list must not be null.
        Log.d("8888888d56666dd", "" + this.mDatas.size());
        return this.mDatas.size();
    }

    public WuliuXinxiAdapter(List<JavaBean> list, Context context) {
        this.mDatas = list;
        this.mContext = context;
    }
}
