/*
 * Lists products with an image, name, sales count, current price and original price, inflating
 * chanping_liebiao_fragment_item for each row. Binding copies slots 1 to 5 of a JavaBean into the
 * row and attaches a click listener to the row container. The types string given at construction
 * decides whether a tap opens ProductDetailsActivity2 with slot 6 as the id. The list is held by
 * the caller's reference.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.List;

public class ChangpingLiebiaoFragmentAdapter extends RecyclerView.Adapter<ChangpingLiebiaoFragmentAdapter.ViewHolder> {
    // RecyclerView数据源：不为final
    private List<JavaBean> mDatas;
    private Context mContext;
    /**
     * Compared on each click: only "1" or "0", case ignored, opens the detail screen, any other
     * value makes the tap do nothing, and it must not be null by the time a row is tapped.
     */
    String types;

    //8.1、实现ViewHolder内部类
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tv_name; //名称
        TextView tv_sum; //销量
        TextView tv_original; //原价
        TextView tv_current; //现价
        TextView tv_more; //+更多
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.chanping_liebiao_fragment_image);
            tv_name = (TextView) view.findViewById(R.id.chanping_liebiao_fragment_name);
            tv_sum = (TextView) view.findViewById(R.id.chanping_liebiao_fragment_xiaoliang);
            tv_current = (TextView) view.findViewById(R.id.chanping_liebiao_fragment_xianjia);
            tv_original = (TextView) view.findViewById(R.id.chanping_liebiao_fragment_yuanjia);
            tv_more = (TextView) view.findViewById(R.id.chanping_liebiao_fragment_text);
            // The clickable container for the whole row.
            relativeLayout = (RelativeLayout) view.findViewById(R.id.chanping_liebiao_item);

        }
    }

    //创建一个Item布局，来实现ViewHolder内部类的实例化;创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chanping_liebiao_fragment_item, parent, false);
        return new ViewHolder(view);
    }

    //实现各个ViewHolder中控件的操作，为控件赋值（赋值RecyclerView的数据源）；(通过ViewHolder对RecyclerView的每一个条目数据进行绑定);获取数据并填充到子布局views上
    @Override
    public void onBindViewHolder(ChangpingLiebiaoFragmentAdapter.ViewHolder viewHolder, int position) {
        // Logs once per bind.
        Log.d(OkHttpUtil.TAG, "ddddd2 womeizou");
        final JavaBean book = mDatas.get(position);
        GlidLoad.SetImagView_book(mContext, book.getJavabean1(), viewHolder.imageView);
        viewHolder.tv_name.setText(book.getJavabean2());
        // Slot 3 is wrapped as sales text, e.g. a value of "12" is shown as 热销12tao.
        viewHolder.tv_sum.setText("热销" + book.getJavabean3() + "tao");
        // Slot 5 goes to the current price and slot 4 to the original price.
        viewHolder.tv_current.setText(book.getJavabean5());
        viewHolder.tv_original.setText(book.getJavabean4());
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实现item的的点击事件
                if (types.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(mContext, ProductDetailsActivity2.class);
                    intent.putExtra("id",book.getJavabean6());
                    // Plain startActivity, so no result comes back to the caller, unlike the two
                    // banner adapters.
                    mContext.startActivity(intent);
                } else if (types.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(mContext, ProductDetailsActivity2.class);
                    intent.putExtra("id",book.getJavabean6());
                    mContext.startActivity(intent);
                }

            }
        });
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //实现AdapterClass构造器
    public ChangpingLiebiaoFragmentAdapter(List<JavaBean> datas, Context context, String types_number2) {
        mDatas = datas;
        mContext = context;
        types = types_number2;
    }

}
