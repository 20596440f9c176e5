/*
 * Shows each JavaBean as a row with an image, a title and a second text, inflating
 * baokuan_recycle_item for every holder. onBindViewHolder uses slot 2 as the title, slot 3 as the
 * second text and slot 1 as the image source. It also makes the image open ProductDetailsActivity2
 * with slot 6 as the id extra. The list is kept by the caller's reference, so the caller adds rows
 * to it and then calls a notify method to refresh.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.List;

public class BaoKuanAdapter extends RecyclerView.Adapter<BaoKuanAdapter.ViewHolder> {
    // RecyclerView数据源：不为final
    private List<JavaBean> mDatas;
    //设置Item点击事件的监听接口
    private OnRecyclerItemClickListener monItemClickListener;
    /**
     * Used for image loading and for starting the detail screen; it must be an AppCompatActivity,
     * because the click handler casts it.
     */
    private Context mContext;

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }

    //8.1、实现ViewHolder内部类
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title, number;
        TextView time;
        TextView riqi;

        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            // Only the image, title and number views are looked up; time, riqi and relativeLayout
            // stay null.
            imageView = (ImageView) view.findViewById(R.id.fragment_one_item__baokuan_image);
            title = (TextView) view.findViewById(R.id.fragment_one_item__baokuan_title3);
            number = (TextView) view.findViewById(R.id.fragment_one_item__baokuan_title8);
        }
    }

    //8.2、实现AdapterClass构造器
    public BaoKuanAdapter(List<JavaBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    //8.3、创建一个Item布局，来实现ViewHolder内部类的实例化;创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baokuan_recycle_item, parent, false);
        return new ViewHolder(view);
    }

    //8.4、实现各个ViewHolder中控件的操作，为控件赋值（赋值RecyclerView的数据源）；(通过ViewHolder对RecyclerView的每一个条目数据进行绑定);获取数据并填充到子布局views上
    @Override
    public void onBindViewHolder(BaoKuanAdapter.ViewHolder viewHolder, int position) {
        // book is final so the click listener keeps the row bound here; rebinding the holder
        // replaces that listener with one for its new row.
        final JavaBean book = mDatas.get(position);
        viewHolder.title.setText(book.getJavabean2());
        viewHolder.number.setText(book.getJavabean3());
        GlidLoad.SetImagView_book(mContext, book.getJavabean1(), viewHolder.imageView);
        //实现item的的点击事件
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(mContext, ProductDetailsActivity2.class);
                                                        intent.putExtra("id",book.getJavabean6());
                                                        AppCompatActivity activity = (AppCompatActivity) mContext;
                                                        // Request code 1 lets the hosting activity recognise
                                                        // the returning result in onActivityResult.
                                                        activity.startActivityForResult(intent, 1);
                                                    }
                                                }
        );
    }

    //8.6、设置Item点击事件的监听接口
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    //8.7、获取数据的数量
    @Override
    public int getItemCount() {
        // Logs the size each time RecyclerView asks for the count, which happens on every layout
        // pass.
        Log.d(OkHttpUtil.TAG, "fffff" + mDatas.size());
        return mDatas.size();
    }
}
