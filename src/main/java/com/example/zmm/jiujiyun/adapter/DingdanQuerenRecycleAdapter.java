/*
 * Lists the products of an order awaiting confirmation, one dingdan_queren_item row each, with a
 * title, a count shown as 共N件, a subtotal shown as 小计 plus the price, and a picture that GlidLoad
 * loads from the product's getUtl value. The constructor stores the caller's list and Context by
 * reference. RecyclerView asks getItemCount for the size, inflates rows in onCreateViewHolder and
 * fills them by position in onBindViewHolder.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.ProductsData;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import java.util.List;

/*
* 订单确认的适配器
* */
public class DingdanQuerenRecycleAdapter extends RecyclerView.Adapter<DingdanQuerenRecycleAdapter.ViewHolder> {
    private List<ProductsData> list;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dingdan_queren_item, parent, false);
        return new DingdanQuerenRecycleAdapter.ViewHolder(inflate);    }

    @Override
    public void onBindViewHolder(DingdanQuerenRecycleAdapter.ViewHolder holder, int position) {
        final ProductsData product = list.get(position);
        holder.name.setText(product.getTitle());
        // The count is wrapped in fixed text, so a product whose getNumber is 3 shows 共3件.
        holder.number.setText("共"+product.getNumber()+"件");
        // The text after 小计 is getPrice exactly as the product holds it; nothing is computed from
        // the count here.
        holder.pirce.setText("小计"+product.getPrice());

        //加载物品图片
        GlidLoad.SetImagView_book(mContext,product.getUtl(),holder.img);



}

    @Override
    public int getItemCount() {
        // Logs the size under OkHttpUtil.TAG each time RecyclerView asks, which can happen many
        // times during one layout pass.
        Log.d(OkHttpUtil.TAG, "getItemCount: "+list.size());
        return list.size();
    }

    /**
     * Holds the image, title, count and price views of one row, looked up once when the row is
     * created.
     */
    static class ViewHolder  extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView number;
        private TextView pirce;


        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.dingdan_queren_item_img);
            name = itemView.findViewById(R.id.dingdan_queren_item_title);
            number = itemView.findViewById(R.id.dingdan_queren_item_number);
            pirce = itemView.findViewById(R.id.dingdan_queren_item_price);

        }
    }

    public DingdanQuerenRecycleAdapter(List<ProductsData> list, Context context){
        this.list = list;
        this.mContext = context;
    }


}
