/*
 * Builds each cell as a plain ImageView in code, with no layout file, and fills it through
 * GlidLoad from the bean at the same position. The item count follows the size of the list passed
 * in.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.GlidLoad;

import java.util.List;

/*留言里的图片：横向一排，每张图片的地址在javabean3*/
public class LiuYanItemAdapter extends RecyclerView.Adapter<LiuYanItemAdapter.ViewHolder> {
    private List<JavaBean> mDatas;
    private Context mContext;

    /**
     * The list is held, not copied, so the owner must call a notify method after changing it.
     */
    public LiuYanItemAdapter(List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 80 dp to pixels for the device. For example, at density 2.0 this gives 160 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, mContext.getResources().getDisplayMetrics());
        // The margin is one sixteenth of the size on every side: 160 / 16 = 10 px, so each cell
        // takes 180 px in the row.
        int margin = size / 16;
        ImageView imageView = new ImageView(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        // CENTER_CROP fills the square cell by cropping whatever overflows, so images of any shape
        // show without letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlidLoad.SetImagView(mContext, mDatas.get(position).getJavabean3(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
