/*
 * Shows each JavaBean as a message row with an optional reply part and a nested horizontal list.
 * onBindViewHolder first fills the reply from javabean7 and javabean8. It then shows or hides the
 * message block by javabean5 and javabean4. When the block is shown, the row's inner RecyclerView
 * gets a new horizontal LinearLayoutManager and a LiuYanItemAdapter over getList1.
 * getSecondToString turns a seconds or milliseconds string into formatted text, and
 * HorizontalItemDecoration spaces items in a horizontal list.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class LiuYanAdapter extends RecyclerView.Adapter<LiuYanAdapter.ViewHolder> {
    private List<JavaBean> mDatas;
    private Context mContext;
    private OnRecyclerItemClickListener monItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.liuyan_recycle_item, parent, false);

        // 创建一个ViewHolder
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据到ViewHolder上
        final JavaBean book = mDatas.get(position);

        // The reply views are written only when javabean7 or javabean8 has a value; otherwise this
        // block leaves time2 and content2 as they are.
        if (!StringUtil.isNull(book.getJavabean7()) || !StringUtil.isNull(book.getJavabean8())) {
            // When javabean8 is "0", the row shows the message's own time javabean5 with a fixed
            // thank-you text. Any other value is read as a timestamp and paired with javabean7.
            if ("0".equalsIgnoreCase(book.getJavabean8())) {
                holder.time2.setText(book.getJavabean5());
                holder.content2.setText(" 非常感谢您的反馈,您的问题我们会尽快解决。");
            } else {
                // "hh" in this pattern prints the hour on a 12-hour clock.
                holder.time2.setText(getSecondToString(book.getJavabean8(), "yyyy-MM-dd hh:mm:ss"));
                holder.content2.setText(book.getJavabean7());
            }
        }

        // The message block is hidden with GONE only when StringUtil.isNull flags both javabean5
        // and javabean4; one value is enough to show it.
        if (StringUtil.isNull(book.getJavabean5()) && StringUtil.isNull(book.getJavabean4())) {
            holder.relativeLayout.setVisibility(View.GONE);
        } else {
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.time.setText(book.getJavabean5());//日期
            holder.content.setText(book.getJavabean4());//内容
            GlidLoad.CircleImage(mContext, book.getJavabean6(), holder.imageView);
            // A new layout manager and adapter are built on every bind, so the inner list always
            // shows the current record's getList1. The log line below calls size on that list, so
            // a null list throws NullPointerException.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            //设置为水平滚动
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.adapter = new LiuYanItemAdapter(book.getList1(), mContext);
            Log.d(OkHttpUtil.TAG, "onBindViewHolder: " + book.getList1().size());
            holder.recyclerView.setAdapter(holder.adapter);
            holder.photo.setText(book.getJavabean1());
        }

    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        Log.d(OkHttpUtil.TAG, "fffff" + mDatas.size());
        return mDatas.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView time;

        TextView content2;
        TextView time2;
        TextView photo;
        LiuYanItemAdapter adapter;
        RecyclerView recyclerView;
        RelativeLayout relativeLayout2;
        LinearLayout relativeLayout;
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;
        ImageView imageView4;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.liuyan_name);//图片
            content = (TextView) view.findViewById(R.id.liuyan_recycle_item_content);//内容
            photo = (TextView) view.findViewById(R.id.liuyan_recycle_item_photo);//名称
            content2 = (TextView) view.findViewById(R.id.liuyan_recycle_item_content2);//内容
            time = (TextView) view.findViewById(R.id.liuyan_recycle_item_time);//时间
            time2 = (TextView) view.findViewById(R.id.liuyan_recycle_item_time2);//时间
            relativeLayout = (LinearLayout) view.findViewById(R.id.liuyan_recycle_item_layout);
            relativeLayout2 = (RelativeLayout) view.findViewById(R.id.liuyan_recycle_item_layout2);
            recyclerView = (RecyclerView) view.findViewById(R.id.lliuyan_item_recycle);
        }
    }

    public LiuYanAdapter(List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public static String getSecondToString(String time, String type) {

        // An empty pattern falls back to the date-only form yyyy-MM-dd.
        if (TextUtils.isEmpty(type)) {
            type = "yyyy-MM-dd";
        }
        String result = "";
        if (TextUtils.isEmpty(time)) {
            return result;
        } else {
            long longTime = 0;
            // 10位为秒，13位为毫秒
            if (time.length() == 10) {
                longTime = Long.valueOf(time) * 1000;
            } else if (time.length() == 13) {
                longTime = Long.valueOf(time);
            }
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            // Output always uses the America/Chicago zone, whatever the device zone is.
            sdf.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
            return result + sdf.format(new Date(longTime));
        }
    }


    //自定义HorizontalItemDecoration
    public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
        //设置Item之间的间隔
        private int space;

        //构造方法
        public HorizontalItemDecoration(int space, Context mContext) {
            // space is kept in pixels, converted from the dp value by dip2px.
            this.space = dip2px(space, mContext);
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Splits space so two neighbours share one full gap and the outer edges get none. With
            // space 20px the first item gets 0 left and 10 right, middle items 10 and 10, and the
            // last item 10 and 0. A lone item is position 0 and takes the first branch.
            int position = parent.getChildAdapterPosition(view);
            int totalCount = parent.getAdapter().getItemCount();
            if (position == 0) {
                //第0个
                outRect.left = 0;
                outRect.right = space / 2;
            } else if (position == totalCount - 1) {
                //最后一个
                outRect.left = space / 2;
                outRect.right = 0;
            } else {
                outRect.left = space / 2;
                outRect.right = space / 2;
            }

        }

        //dp dip
        public int dip2px(float dpValue, Context context) {
            // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives
            // 4.5 + 0.5 = 5.0, which is 5px.
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }
}
