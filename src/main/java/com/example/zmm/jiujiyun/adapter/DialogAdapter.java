/*
 * Single-choice list for a dialog. Each row shows slot 1 as its name, slots 3 and 4 as two extra
 * texts, and a selected or unselected icon. selectedPostion holds the chosen index, or -1 for
 * none. A tap toggles it, redraws every row so at most the chosen one shows the selected icon, and
 * reports to the listener the tapped position and whether anything is now selected. uid and token
 * are read from stored preferences whenever a holder is created.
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
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder> {


    // RecyclerView数据源：不为final
    private List<JavaBean> list = new ArrayList<>();
    private String type = "-1";
    private int count = 0;
    boolean tack = false;
    /**
     * -1 means no row is selected; any other value is an adapter position.
     */
    private int selectedPostion = -1;
    String token;
    String uid;
    /**
     * Overwritten on each bind with that row's slot 1, so it ends up holding the most recently
     * bound row's value, not the selected row's.
     */
    String card_id;

    //设置Item点击事件的监听接口
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position, boolean selected);
    }

    //8.1、实现ViewHolder内部类
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView p1;
        private TextView p2;
        private ImageView img;
        private RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.jiesuan_dialog_relative5_image);
            p1 = view.findViewById(R.id.jiesuan_dialog_relative5_text2);
            p2 = view.findViewById(R.id.jiesuan_dialog_relative5_text3);
            name = view.findViewById(R.id.jiesuan_dialog_relative5_text);
            relativeLayout = view.findViewById(R.id.jiesuan_dialog_relative5);
        }
    }

    //8.2、实现AdapterClass构造器
    public DialogAdapter(List<JavaBean> datas, Context context) {
        list = datas;
        mContext = context;
    }

    private Context mContext;

    private void setCount(int count) {
        this.count = count;
    }


    /**
     * Redraws every row after storing the new type.
     */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    //8.3、创建一个Item布局，来实现ViewHolder内部类的实例化;创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Read again on every holder creation; missing keys give empty strings.
        uid = DefaultShared.getStringValue(mContext, "uid", "");
        token = DefaultShared.getStringValue(mContext, "token", "");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    //8.4、实现各个ViewHolder中控件的操作，为控件赋值（赋值RecyclerView的数据源）；(通过ViewHolder对RecyclerView的每一个条目数据进行绑定);获取数据并填充到子布局views上
    @Override
    public void onBindViewHolder(DialogAdapter.ViewHolder viewHolder, int position) {
        final JavaBean book = list.get(position);
        card_id = book.getJavabean1();
        if (book != null) {
            // The lambda captures position as of this bind. Every tap calls notifyDataSetChanged,
            // so all rows are rebound and their captured positions stay current.
            viewHolder.relativeLayout.setOnClickListener(view -> {

                // Tapping the selected row clears the choice, and tapping another row moves it.
                // With row 2 selected, tapping 2 gives -1 and reports (2, false); tapping 0 next
                // gives 0 and reports (0, true).
                if (selectedPostion == position) {
                    selectedPostion = -1;
                } else {
                    selectedPostion = position;
                }
                notifyDataSetChanged();
                // A listener must be set before the first tap, because it is called without a null
                // check.
                monItemClickListener.onRecyclerItemClick(position, selectedPostion != -1);

            });
            // Only the row whose position equals selectedPostion gets the selected icon; with -1
            // every row shows the unselected one.
            if (position == selectedPostion) {
                viewHolder.img.setImageResource(R.mipmap.topup_zfb_xz);
            } else {
                viewHolder.img.setImageResource(R.mipmap.topup_wxz);
            }
            viewHolder.name.setText(book.getJavabean1());
            viewHolder.p1.setText(book.getJavabean3());
            viewHolder.p2.setText(book.getJavabean4());
        }
    }

    //8.5、实现ItemOnClick：定义监听器（监听器调用接口，在接口内进行完善逻辑）【RecyclerView添加点击事件】
    private OnRecyclerItemClickListener monItemClickListener;

    //8.6、设置Item点击事件的监听接口
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    //8.7、获取数据的数量
    @Override
    public int getItemCount() {
        // Logs the size on every count query.
        Log.d(OkHttpUtil.TAG, "getItemCount: " + list.size());
        return list.size();
    }
}
