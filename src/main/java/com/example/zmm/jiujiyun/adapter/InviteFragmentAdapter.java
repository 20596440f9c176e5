/*
 * Shows each JavaBean as a row with a round avatar, a name, a date text, a badge area chosen from
 * two counter strings, and one more text field. onCreateViewHolder inflates wodeshichang_item and
 * caches its views. onBindViewHolder fills them and picks which of three layouts to show by
 * comparing javabean3 and javabean4 with "0".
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

import com.bumptech.glide.Glide;
import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class InviteFragmentAdapter extends RecyclerView.Adapter<InviteFragmentAdapter.ViewHolder> {
    private List<JavaBean> mDatas;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.wodeshichang_item, parent, false);

        // 创建一个ViewHolder
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(InviteFragmentAdapter.ViewHolder holder, int position) {
        // 绑定数据到ViewHolder上
        JavaBean book = mDatas.get(position);

        // Glide is asked for an image only when StringUtil.isNull does not flag javabean1, and
        // CropCircleTransformation crops that image to a circle.
        if (!StringUtil.isNull(book.getJavabean1())) {
            Glide.with(mContext)
                    .load(book.getJavabean1())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into(holder.imageView);
        }
        holder.tv_name.setText(book.getJavabean2());//名字
        holder.textView.setText(book.getJavabean6());

        // Every branch sets all three layouts because holders are recycled, and a layout left
        // unset would keep the visibility it had for an earlier record. The checks call equals on
        // the bean values, so a null javabean3 or javabean4 throws NullPointerException.
        if (book.getJavabean3().equals("0") && book.getJavabean4().equals("0")) {
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.relativeLayout2.setVisibility(View.GONE);
            holder.relativeLayout3.setVisibility(View.GONE);
        } else if (!book.getJavabean3().equals("0") && book.getJavabean4().equals("0")) {
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout2.setVisibility(View.VISIBLE);
            holder.relativeLayout3.setVisibility(View.INVISIBLE);
            holder.textView2.setText("L" + book.getJavabean3());
        } else if (!book.getJavabean4().equals("0") && book.getJavabean3().equals("0")) {
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout2.setVisibility(View.INVISIBLE);
            holder.relativeLayout3.setVisibility(View.VISIBLE);
            holder.textView3.setText("S" + book.getJavabean4());
        } else {
            holder.relativeLayout.setVisibility(View.GONE);
            holder.relativeLayout2.setVisibility(View.VISIBLE);
            holder.relativeLayout3.setVisibility(View.VISIBLE);
            holder.textView2.setText("L" + book.getJavabean3());
            holder.textView3.setText("S" + book.getJavabean4());
        }
        // Concatenating with "" turns a null javabean5 into the visible text "null".
        holder.textView4.setText("" + book.getJavabean5());


    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // Called often by RecyclerView, so this logs repeatedly; a null list throws
        // NullPointerException.
        Log.d(OkHttpUtil.TAG, "fffff" + mDatas.size());
        return mDatas.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tv_name;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView;
        RelativeLayout relativeLayout;
        RelativeLayout relativeLayout2;
        RelativeLayout relativeLayout3;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.fg_me_cv_photo34);//头像
            tv_name = (TextView) view.findViewById(R.id.shichang_item_name_denglu);//名称
            textView = (TextView) view.findViewById(R.id.shichang_item_riqi);//日期
            textView2 = (TextView) view.findViewById(R.id.shichang_item_lv3);
            textView3 = (TextView) view.findViewById(R.id.shichang_item_s2);
            textView4 = (TextView) view.findViewById(R.id.shichang_item_text);

            relativeLayout = (RelativeLayout) view.findViewById(R.id.shichang_item_jihuo_relative);
            relativeLayout2 = (RelativeLayout) view.findViewById(R.id.shichang_item_lv3_relative);
            relativeLayout3 = (RelativeLayout) view.findViewById(R.id.shichang_item_s2_relative);

        }
    }

    /**
     * Keeps the caller's list itself, and the Context is used for each Glide request.
     */
    public InviteFragmentAdapter(List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

}
