/*
 * Shows cart rows in a RecyclerView, each with a checkbox, an image, a name, a points text, a
 * quantity, plus and minus controls, and a delete button inside a swipe layout. Each JavaBean
 * holds its own checked flag. The shared `type` string limits selection: once any item is checked,
 * only rows whose javabean7 matches stay checkable and swipeable, and the other rows show a cover.
 * The plus, minus and delete handlers post a form with the shared uid and token, and they change
 * local state only in the success callback. The host must call setOnItemEventListener before the
 * user can check rows or change counts.
 */
package com.example.zmm.jiujiyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class FragmentThreeRecycleAdapter extends RecyclerView.Adapter<FragmentThreeRecycleAdapter.ViewHolder>  {

    /**
     * Gets told when a checkbox or a quantity changes. It is called without a null check, so it
     * must be set before any row is interacted with.
     */
    private OnItemEventListener onItemEventListener;


    private List<JavaBean> list = new ArrayList<>();
    /**
     * "-1" means no row is checked and every row is enabled. Any other value is the javabean7 of a
     * checked item, and only rows with an equal javabean7 (case-insensitive) stay enabled.
     */
    private String type = "-1";
    private int count = 0;
    private Context mContext;
    /**
     * Filled in onCreateViewHolder. Click handlers read these shared fields when the click
     * happens, not when the row was bound.
     */
    String token;
    /**
     * Overwritten on every bind with the bound item's javabean1, so it holds the id of whichever
     * row was bound last.
     */
    String card_id;
    String uid;


    /**
     * Keeps the caller's list by reference, so the removal in the delete callback also changes the
     * caller's list.
     */
    public FragmentThreeRecycleAdapter(List<JavaBean> datas, Context context) {
        this.list = datas;
        this.mContext = context;

    }

    /**
     * Rebinds every row so the enabled state, cover and swipe permission are recomputed from the
     * new value.
     */
    public void setType(String type) {

        this.type = type;
        notifyDataSetChanged();


    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          // Each new holder refreshes the shared uid and token from DefaultShared. If no value is
          // stored, an empty string is used.
          uid = DefaultShared.getStringValue(mContext,"uid","");
        token = DefaultShared.getStringValue(mContext,"token","");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclevie, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

         // Final so the checkbox and click listeners act on this exact item even if the list
         // changes later.
         final JavaBean book = list.get(position);
        card_id = book.getJavabean1();




        if (book != null) {
            // Detaching first stops setChecked on a recycled checkbox from firing the previous
            // item's listener and overwriting that item's flag.
            holder.checkone.setOnCheckedChangeListener(null);
            //设置状态
            holder.checkone.setChecked(book.isChoosed());

            // On a user toggle, the flag is stored on the item and the listener is told. The whole
            // list is then scanned, so type ends as the javabean7 of the last checked item in list
            // order, or "-1" if none is checked. Example: with javabean7 values "0","1","0" and
            // only the first checked, type becomes "0", and the second row gets disabled and
            // covered.
            holder.checkone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    book.setChoosed(isChecked);
                    holder.checkone.setChecked(isChecked);

                    onItemEventListener.onItemSelectedChange();

                    //设置标记
                    boolean isSelectedOne = false;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isChoosed()) {
                            isSelectedOne = true;
                            setType(list.get(i).getJavabean7());
                        }
                    }
                    if (!isSelectedOne) {
                        setType("-1");
                    }
                }
            });



            // With nothing checked, every row is checkable and swipeable and the cover is hidden.
            if ("-1".equalsIgnoreCase(type)) {
                holder.deleteLayout.setSwipEnable(true);
                holder.checkone.setEnabled(true);
                holder.cover.setVisibility(View.GONE);
            } else {
                // A row of a different type than the checked one cannot be checked or swiped open,
                // so only one type can be selected at a time.
                if (type.equalsIgnoreCase(list.get(position).getJavabean7())) {

                    holder.checkone.setEnabled(true);
                    holder.cover.setVisibility(View.GONE);

                    //设置是否允许侧滑
                    holder.deleteLayout.setSwipEnable(true);

                } else {
                    //如果点击的类型ID与当前item的id不匹配，则checkone设置为不可点击。
                    holder.checkone.setEnabled(false);
                    holder.cover.setVisibility(View.VISIBLE);
                    //设置不允许侧滑
                    holder.deleteLayout.setSwipEnable(false);

                }
            }


             holder.name.setText(list.get(position).getJavabean6());
              holder.jifen.setText(list.get(position).getJavabean4());
            holder.num.setText(""+book.getJavabean2());
              GlidLoad.SetImagView_book(mContext, list.get(position).getJavabean3(), holder.img);



            // Only javabean7 values "0" and "1" set the label and icon, and only "1" sets a text
            // color. getJavabean7 must not be null because equals is called on it.
            if(list.get(position).getJavabean7().equals("0")){
                  holder.shangcheng.setText("积分商城");
                holder.imageView.setImageResource(R.mipmap.onepage);

               }
            if(list.get(position).getJavabean7().equals("1")){
                holder.shangcheng.setTextColor(mContext.getResources().getColor(R.color.colorBg2));
                 holder.shangcheng.setText("预付卡");
                 holder.imageView.setImageResource(R.mipmap.cart);

              }

           // Plus sends act "cartjia" with the item id. The local quantity changes only after the
           // server reports success; onStart and onError do nothing.
           holder.jia.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                                                                  Map<String,Object> huoparam = new HashMap<>();
                                                                    huoparam.put("act","cartjia");
                                                                  huoparam.put("uid",uid);
                                                                 huoparam.put("utoken",token);
                                                                huoparam.put("id",book.getJavabean1());
                                                                  new OkHttpUtil(mContext).post("https://203.0.113.10/ajax/ajax.php",huoparam, new OkHttpUtil.HttpCallback() {

                                                                    @Override
                                                                      public void onStart() {

                                                                     }
                                                                    @Override
                                                                       public void onSuccess(String result) throws JSONException {
                                                                       // javabean2 must parse as an integer. Example: "3"
                                                                       // becomes 4, is stored back as "4" and shown. The
                                                                       // row at the bind-time position is then rebound, and
                                                                       // the listener is told so totals can be recomputed.
                                                                       int count = (Integer.valueOf(book.getJavabean2()))+1;
                                                                        book.setJavabean2(""+count);
                                                                        holder.num.setText(""+count);
                                                                        notifyItemChanged(position);
                                                                        onItemEventListener.onItemCountChange();
                                                                   }

                                                                   @Override
                                                                   public void onError(String msg) {

                                                                    }
                                               });


                                            }
                                    });


                   // Minus sends act "cartjian" and, like plus, updates nothing locally until
                   // success.
                   holder.jian.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {

                                                             Map<String,Object> huoparam = new HashMap<>();
                                                         huoparam.put("act","cartjian");
                                                            huoparam.put("uid",uid);
                              huoparam.put("utoken",token);
                                                                huoparam.put("id",book.getJavabean1());
                                                             new OkHttpUtil(mContext).post("https://203.0.113.10/ajax/ajax.php",huoparam, new OkHttpUtil.HttpCallback() {

                                                            @Override
                                                               public void onStart() {

                                                              }

                                                            @Override
                                                             public void onSuccess(String result) throws JSONException {
                                                                // Example: "2" gives 1, which is stored and shown.
                                                                // From "1" the result is 0, so nothing local changes
                                                                // and the displayed quantity never goes below 1.
                                                                int count = Integer.valueOf(book.getJavabean2())-1;


                                                                if(count>0){


                                                                  book.setJavabean2(""+count);
                                                                    holder.num.setText(""+(count));
                                                                   notifyItemChanged(position);
                                                                   onItemEventListener.onItemCountChange();




                                                                }




                                                            }
                                                           @Override
                                                              public void onError(String msg) {

                                                            }
                                                      });


                                                   }
                                          });


                                                // Delete sends act "cartdel" for this item and
                                                // removes it locally only when the request succeeds.
                                                holder.button.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                    public void onClick(View view) {
                                                    Map<String,Object> huoparam = new HashMap<>();
                                                    huoparam.put("act","cartdel");
                                                     huoparam.put("uid",uid);
                                                      huoparam.put("utoken",token);
                                                     huoparam.put("id",book.getJavabean1());
                                                       new OkHttpUtil(mContext).post("https://203.0.113.10/ajax/ajax.php",huoparam, new OkHttpUtil.HttpCallback() {

                                                           @Override
                                                             public void onStart() {

                                                               }

                                                             @Override
                                                          public void onSuccess(String result) throws JSONException {
                                                              int index = list.indexOf(book);//删除前列表可能已变，按商品找当前位置
                                                              if (index != -1) {
                                                              list.remove(index);
                                                            notifyItemRemoved(index);
                                                            // Rebinding the rows from index onward refreshes the
                                                            // bind-time positions captured by their click
                                                            // handlers, which would otherwise point one past the
                                                            // item after the removal.
                                                            notifyItemRangeChanged(index, getItemCount());
                                                              }
                                                             // Subscribers registered for this string event are
                                                             // notified, whether or not the item was still in the
                                                             // list.
                                                             EventBus.getDefault().post("Fragment_three_success");
                                                              Toast.makeText(mContext,"删除成功", Toast.LENGTH_LONG).show();
                                                           }
                                                             @Override
                                                             public void onError(String msg) {

                                               }
                                           });


                                         }
                                 });






        }
    }



    /**
     * Caches the child views of item_recyclevie so binding does not repeat the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView cover;
        private ImageView img;
        private ImageView imageView;
        private RelativeLayout jia;
        private RelativeLayout jian;
        private TextView name;
        private TextView jifen;
        private TextView num;
        private TextView shangcheng;
        private CheckBox checkone;
        private LinearLayout layout;
         SwipeItemLayout deleteLayout;
         private Button button;



        public ViewHolder(View view) {
            super(view);

            deleteLayout = (SwipeItemLayout) view.findViewById(R.id.line_tk);
            cover = (TextView) view.findViewById(R.id.cover);
            img = (ImageView)view.findViewById(R.id.fg_class_out_item_img2);
            imageView = (ImageView) view.findViewById(R.id.fg_class_out_item_image);
              jia = (RelativeLayout)view.findViewById(R.id.fg_class_out_item_jia);
              jian = (RelativeLayout)view.findViewById(R.id.fg_class_out_item_jian);
             name = (TextView)view.findViewById(R.id.fg_class_out_item_title);
             jifen = (TextView)view.findViewById(R.id.fg_class_out_item_text3);
            num = (TextView)view.findViewById(R.id.fg_class_out_item_number);
             shangcheng = (TextView)view.findViewById(R.id.fg_class_out_item_text2);
             checkone = (CheckBox) view.findViewById(R.id.fg_class_out_item_img);
              layout = (LinearLayout)view.findViewById(R.id.item_layout);
              button = (Button)view.findViewById(R.id.delete);


        }
    }



    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often.
        Log.d(OkHttpUtil.TAG, "getItemCount: "+ list.size());
        return list.size();
    }

     /**
      * Returns a new list of checked items in list order. It is empty when nothing is checked.
      */
     public List<JavaBean> getSelectedProduct() {
        List<JavaBean> selectedlist = new ArrayList<>();
        for (JavaBean javaBean : list) {
            if (javaBean.isChoosed()) {
                selectedlist.add(javaBean);
            }
        }
        return selectedlist;
    }




    /**
     * Stops at the first unchecked item. An empty list counts as all selected.
     */
    public boolean isAllSelected(){
        boolean isAllSelected = true;
        for (JavaBean javaBean : list) {
            if (!javaBean.isChoosed()) {
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    /**
     * Sets every item's flag and rebinds all rows. type is not touched here.
     */
    public void setAllSelected(boolean isSelected){
        for (JavaBean javaBean : list) {
            javaBean.setChoosed(isSelected);
        }
        notifyDataSetChanged();
    }




    /**
     * Implemented by the host to react to selection changes and quantity changes, for example to
     * recompute totals.
     */
    public interface OnItemEventListener{
        void onItemSelectedChange();
        void onItemCountChange();
    }


    private void setCount(int count) {
        this.count = count;
    }





}
