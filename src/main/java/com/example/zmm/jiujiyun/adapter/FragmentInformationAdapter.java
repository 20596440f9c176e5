/*
 * Lists JavaBean records in information_item rows. A type code from getJavabean3 selects each
 * row's title and icon. getJavabean1 fills the content view and getJavabean2 the time view.
 * RecyclerView inflates rows and caches their views in onCreateViewHolder, then refills them in
 * onBindViewHolder. A tap on a row's inner layout reaches the listener set through
 * setRecyclerItemClickListener, carrying the position the row was bound at.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.List;

public class FragmentInformationAdapter extends RecyclerView.Adapter<FragmentInformationAdapter.ViewHolder> {
    private OnRecyclerItemClickListener monItemClickListener;
    private Context mContext;
    /**
     * Kept by reference; changes made by the caller reach the view only after a notify call.
     */
    private List<JavaBean> list;
    @Override
    public FragmentInformationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item, parent, false);
        return new FragmentInformationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FragmentInformationAdapter.ViewHolder holder, final int position) {
        JavaBean book = list.get(position);
        // Codes "1" to "5" each set one title and one icon; for example, "3" selects
        // R.mipmap.sjtb. Any other code sets neither, so a recycled row keeps the title and icon
        // from the item it showed before.
        if(book.getJavabean3().equalsIgnoreCase("1")){
            holder.name.setText("奖励");
            holder.img.setImageResource(R.mipmap.jltb);
        }else if(book.getJavabean3().equalsIgnoreCase("2")){
            holder.name.setText("释放");
            holder.img.setImageResource(R.mipmap.sftb);
        }else if(book.getJavabean3().equalsIgnoreCase("3")){
            holder.name.setText("升级");
            holder.img.setImageResource(R.mipmap.sjtb);
        }else if(book.getJavabean3().equalsIgnoreCase("4")){
            holder.name.setText("分享");
            holder.img.setImageResource(R.mipmap.fxtb5);
        }else if(book.getJavabean3().equalsIgnoreCase("5")){
            holder.name.setText("交易");
            holder.img.setImageResource(R.mipmap.jytb);
        }
        holder.content.setText(book.getJavabean1());
        holder.time.setText(book.getJavabean2());
        // A new click listener is created on every bind because it captures this bind's position.
        // That value is not updated if items move without being rebound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monItemClickListener.onRecyclerItemClick(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout and scrolling.
        Log.d(OkHttpUtil.TAG, "getItemCount: "+list.size());
        return list.size();

    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }

    public FragmentInformationAdapter(List<JavaBean> datas, Context context) {
        list = datas;

        mContext = context;
    }

    /**
     * Static, so a holder keeps no adapter reference, and clicks are wired in onBindViewHolder
     * instead.
     */
    static class  ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView time;
        private TextView content;
        private TextView shangcheng;
        private LinearLayout layout;

        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.information_image);

            name = (TextView) view.findViewById(R.id.information_name);
            time = (TextView) view.findViewById(R.id.information_time);
            content = (TextView) view.findViewById(R.id.information_content);

            layout = (LinearLayout) view.findViewById(R.id.information_line2);
        }
    }
}
