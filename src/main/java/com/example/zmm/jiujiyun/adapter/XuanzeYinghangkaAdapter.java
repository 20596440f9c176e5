/*
 * Lists bank cards from JavaBean items in swipeable rows from xuanze_yinghangka_item, each showing
 * the bank name, a masked card number and a logo picked from the name. Row taps toggle a single
 * selected position and report it to the OnItemClickListener. The delete button posts a delete
 * request to the server with the session uid and token, and the edit button opens
 * YingHangKaBianjiActivity; getJavabean4 is the card id used by both buttons. uid and token are
 * read in onCreateViewHolder, so they are set before any row can be bound or tapped.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.XuanZeYinghangKaActivity;
import com.example.zmm.jiujiyun.activity.YingHangKaBianjiActivity;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.view.SwipeItemLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class XuanzeYinghangkaAdapter extends RecyclerView.Adapter<XuanzeYinghangkaAdapter.ViewHolder> {
    private Context mContext;
    private List<JavaBean> mDatas;

    /**
     * Overwritten on every bind, so it holds the id of the last row bound; the buttons read the id
     * from their own captured item instead.
     */
    String card_id;
    String uid;
    String token;

    public interface OnItemClickListener {
        void onClick(int position, boolean isChecked);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Button button;
        private Button button2;
        ImageView imageView;
        ImageView imageView2;
        SwipeItemLayout deleteLayout;
        RelativeLayout relativeLayout;
        TextView tv_name;
        TextView tv_number;

        public ViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.me_content_item_dizhi_image);
            this.tv_name = (TextView) view.findViewById(R.id.me_content_item_dizhi_text);
            this.tv_number = (TextView) view.findViewById(R.id.me_content_item_dizhi_text2);
            this.relativeLayout = (RelativeLayout) view.findViewById(R.id.yinghangka_address);
            this.deleteLayout = (SwipeItemLayout) view.findViewById(R.id.line_tk);
            this.button = (Button) view.findViewById(R.id.delete);
            this.button2 = (Button) view.findViewById(R.id.bianji);
        }
    }

    /**
     * Must be set before a row is tapped, since the row click calls it without a null check.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no row is selected; any other value is the index of the selected row.
     */
    private int selectedPostion = -1;

    public XuanzeYinghangkaAdapter(List<JavaBean> list, Context context) {
        this.mDatas = list;
        this.mContext = context;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Session values are re-read from shared preferences each time a holder is created; a
        // missing key yields an empty string.
        this.uid = DefaultShared.getStringValue(this.mContext, "uid", "");
        this.token = DefaultShared.getStringValue(this.mContext, "token", "");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xuanze_yinghangka_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JavaBean javaBean = this.mDatas.get(position);
        this.card_id = javaBean.getJavabean4();
        // Show only the first four and last three digits of the card number
        String dizhi = javaBean.getJavabean1().substring(0, 4) + "********" + javaBean.getJavabean1().substring(javaBean.getJavabean1().length() - 3, javaBean.getJavabean1().length());
        // getJavabean1 must have at least four characters; a 16-digit number shows as its first 4
        // digits, eight asterisks and its last 3, 15 characters in all.
        holder.tv_number.setText(dizhi);
        holder.tv_name.setText(javaBean.getJavabean3());

        // Pick the bank logo from the bank name
        if (javaBean.getJavabean3().indexOf("中国") != -1) {
            holder.imageView.setImageResource(R.mipmap.zgyh);
        }

        // Each check is a separate if, so when a name contains several keys, the last match in
        // this order sets the logo.
        if (javaBean.getJavabean3().indexOf("招商") != -1) {
            holder.imageView.setImageResource(R.mipmap.zslogo2);
        }
        if (javaBean.getJavabean3().indexOf("建设") != -1) {
            holder.imageView.setImageResource(R.mipmap.jsyh);
        }
        if (javaBean.getJavabean3().indexOf("交通") != -1) {

            holder.imageView.setImageResource(R.mipmap.jiaotong);
        }
        if (javaBean.getJavabean3().indexOf("农业") != -1) {

            holder.imageView.setImageResource(R.mipmap.nyyh);
        }

        if (javaBean.getJavabean3().indexOf("工商") != -1) {

            holder.imageView.setImageResource(R.mipmap.gsyh);
        }
        if (javaBean.getJavabean3().indexOf("广发") != -1) {
            holder.imageView.setImageResource(R.mipmap.gfyh);
        }


        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping the selected row clears the selection, and tapping any other row selects
                // it: with 2 selected, tapping 2 gives -1 and isChecked false, while tapping 5
                // gives 5 and true.
                if (XuanzeYinghangkaAdapter.this.selectedPostion == position) {
                    XuanzeYinghangkaAdapter.this.selectedPostion = -1;
                } else {
                    XuanzeYinghangkaAdapter.this.selectedPostion = position;
                }
                // Rebinds every visible row; the listener then gets whether a row is now selected.
                XuanzeYinghangkaAdapter.this.notifyDataSetChanged();
                XuanzeYinghangkaAdapter.this.onItemClickListener.onClick(position, XuanzeYinghangkaAdapter.this.selectedPostion != -1);
            }
        });
        holder.button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Form for the delete request: act 011_5 with the session uid, utoken and the card
                // id from this row's captured item.
                Map<String, Object> map = new HashMap<>();
                map.put("act", "011_5");
                map.put("uid", XuanzeYinghangkaAdapter.this.uid);
                map.put("utoken", XuanzeYinghangkaAdapter.this.token);
                map.put("id", javaBean.getJavabean4());
                new OkHttpUtil(XuanzeYinghangkaAdapter.this.mContext).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
                    public void onSuccess(String data) throws JSONException {

                        // On success it starts XuanZeYinghangKaActivity, posts the string event
                        // yinghangka_success on the default EventBus for subscribers to react to,
                        // then shows a long toast.
                        Intent intent3 = new Intent(XuanzeYinghangkaAdapter.this.mContext, XuanZeYinghangKaActivity.class);
                        XuanzeYinghangkaAdapter.this.mContext.startActivity(intent3);
                        EventBus.getDefault().post("yinghangka_success");
                        Toast.makeText(XuanzeYinghangkaAdapter.this.mContext, "删除成功", Toast.LENGTH_LONG).show();
                    }

                    public void onError(String msg) {
                        Log.d("333333444222222222222", "" + msg);
                        Gson gson = new Gson();
                        // The error message is parsed as JSON into ErrorData and its msg is shown;
                        // a message Gson cannot parse throws here instead.
                        ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                        Toast.makeText(XuanzeYinghangkaAdapter.this.mContext, errorData.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    public void onStart() {
                    }
                });

            }
        });
        holder.button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent2 = new Intent(XuanzeYinghangkaAdapter.this.mContext, YingHangKaBianjiActivity.class);
                // Passes this row's card id as the card_id extra; the edit screen is started
                // without waiting for a result.
                intent2.putExtra("card_id", javaBean.getJavabean4());
                XuanzeYinghangkaAdapter.this.mContext.startActivity(intent2);

            }
        });

    }

    public int getItemCount() {
        // Logs the size on each call; the list must not be null.
        Log.d("666663888888", "" + this.mDatas.size());
        return this.mDatas.size();
    }


}
