/*
 * Builds a return request for one order. The product list and order id come in through setData,
 * and the user's address details and the order detail are fetched when the view is created. The
 * user picks a reason from a bottom dialog, types a remark, and picks a gallery image; the image
 * is uploaded at once and its returned URL is kept. Confirm then posts reason, remark and URL
 * together. Shared state flows through fields: uid and token from preferences, name from the
 * dialog, photo_url from the upload, and editext_cause read at confirm. setData must run before
 * onViewCreated, because that is when the adapter and the order-detail request read list and id.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.DialogAdapter2;
import com.example.zmm.jiujiyun.adapter.DingdanFragmentRecycleAdapter3;
import com.example.zmm.jiujiyun.data.BankCart;
import com.example.zmm.jiujiyun.data.DingDan;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.Image_url;
import com.example.zmm.jiujiyun.data.KuaidiXinxi;
import com.example.zmm.jiujiyun.data.TuihuoData;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.GlidLoad;
import com.example.zmm.jiujiyun.utils.MyToast;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class TuihuoFragment extends Fragment {
    @BindView(R.id.tuihuo_fragment_edit)
    EditText huanhuoFragmentEdit;
    /**
     * Set from ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields live only as long as the view.
     */
    Unbinder unbinder;
    @BindView(R.id.tuihuo_fragment_image)
    ImageView huanhuoFragmentImage;
    @BindView(R.id.tuihuo_name)
    TextView tuihuoName;
    @BindView(R.id.tuihuo_photo)
    TextView tuihuoPhoto;
    @BindView(R.id.tuihuo_dizhi)
    TextView tuihuoDizhi;
    DingdanFragmentRecycleAdapter3 adapter;
    /**
     * Filled by setData; the adapter receives whatever reference this field holds when
     * onViewCreated runs, so a later setData with a new list does not reach the adapter.
     */
    List<DingDan.DataBean.OrderlistBean.ProlistBean> list;
    @BindView(R.id.tuihuanhuo_recycle)
    RecyclerView tuihuanhuoRecycle;
    //选择对话框
    List<BankCart> datas = new ArrayList<>();

    /**
     * Replaced with a new adapter each time the reason dialog opens, always over the same datas
     * list.
     */
    DialogAdapter2 dialogAdapter;
    String huanhuo_nbame2;
    String huanhuo_photo2;
    String huanhuo_dizhi2;
    @BindView(R.id.tuihuo_fragment_text)
    TextView huanhuoFragmentText;

    /**
     * Holds one picked file path at most: cleared on every activity result, then given the gallery
     * path before the upload reads index 0.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Server URL of the uploaded image, set only when the upload succeeds; confirm will not submit
     * while it is empty.
     */
    String photo_url;
    /**
     * uid and token are read in onViewCreated with an empty default and sent as "uid" and "utoken"
     * in every request here.
     */
    String uid;
    String token;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills the annotated fields and wires the click handler; the returned
        // Unbinder is kept for onDestroyView.
        View view = inflater.inflate(R.layout.tuihuo_fragment,null);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Credentials are loaded before initData2 and initData3 below, since both put them in
        // their request maps.
        uid = DefaultShared.getStringValue(getActivity(),"uid","");
        token = DefaultShared.getStringValue(getActivity(),"token","");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        tuihuanhuoRecycle.setLayoutManager(linearLayoutManager);
        // Shows the products passed to setData, so setData must already have run.
        adapter = new DingdanFragmentRecycleAdapter3(list,getActivity());
        tuihuanhuoRecycle.setAdapter(adapter);
        //选择的数据
        BankCart bankCart = new BankCart("商品损坏");
        // Five fixed reason choices shown by the dialog in getDialog; the chosen item's name
        // becomes the p1 field of the submission.
        datas.add(bankCart);
        BankCart bankCart2 = new BankCart("缺少件");
        datas.add(bankCart2);
        BankCart bankCart3 = new BankCart("发错货");
        datas.add(bankCart3);
        BankCart bankCart4 = new BankCart("商品降价");
        datas.add(bankCart4);
        BankCart bankCart5 = new BankCart("其他");
        datas.add(bankCart5);

        // Both requests start together and their callbacks arrive independently, in no fixed
        // order.
        initData2();
        initData3();
    }

    /**
     * Stores the order's products and its id; initData3 sends this id as soon as the view is
     * created, and initData sends it again on confirm.
     */
    public void setData(List<DingDan.DataBean.OrderlistBean.ProlistBean> list,String id)
    {
        this.list = list;
        this.id = id;
    }

    //添加退货
    private  void  initData()
    {
        // Submission map: p1 is the chosen reason, p2 the typed remark, p3 the uploaded image URL.
        // It is reached only after the three checks in onViewClicked pass.
        Map<String,Object> map = new HashMap<>();
        map.put("act","tuihuo");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("id",id);
        map.put("p1",name);
        map.put("p2",editext_cause);
        map.put("p3",photo_url);


        new OkHttpUtil(getActivity()).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // On success, posts the string "tuihuo" on the default EventBus for any
                // subscriber, then closes the host activity. onError only logs, so on failure the
                // screen stays open with no message.
                MyToast.showToast("退货成功");
                EventBus.getDefault().post("tuihuo");
                getActivity().finish();
            }

            @Override
            public void onError(String msg) {
                Log.d("5241323652",""+msg);
            }
        });
    }


    //地址
    private  void  initData2()
    {
        // Fetches the address shown on the form: txt1 goes to tuihuoName, txt2 to tuihuoPhoto and
        // txt3 to tuihuoDizhi.
        Map<String,Object> map = new HashMap<>();
        map.put("act","huanhuodizhi");
        map.put("uid",uid);
        map.put("utoken",token);

        new OkHttpUtil(getActivity()).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("4562215632232",""+data);

                Gson gson = new Gson();
                TuihuoData tuihuoData = gson.fromJson(data,TuihuoData.class);

                tuihuoDizhi.setText(tuihuoData.getData().getTxt3());
                tuihuoName.setText(tuihuoData.getData().getTxt1());
                tuihuoPhoto.setText(tuihuoData.getData().getTxt2());

            }

            @Override
            public void onError(String msg) {
                // The error body is parsed as JSON into ErrorData, and its msg is shown as a long
                // toast.
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg,ErrorData.class);
                errorData.getMsg();
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(getActivity(),errorData.getMsg(),Toast.LENGTH_LONG).show();
            }
        });

    }

    String id;
    String name;
    String editext_cause;

    //获得订单的信息
    String dizhi_id;
    private void initData3()
    {
        // Requests the order detail for id and walks every nested product, orderlist, then each
        // inner list, then prolist, to set dizhi_id.
        Map<String,Object> map = new HashMap<>();
        map.put("act","orderdetail2");
        map.put("uid",uid);
        map.put("utoken",token);
        map.put("id",id);

        new OkHttpUtil(getActivity()).post("https://203.0.113.1/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("333333444222222222222",""+data);

                Gson gson = new Gson();
                KuaidiXinxi kuaidiXinxi = gson.fromJson(data,KuaidiXinxi.class);
                // Each level is checked for null and emptiness, so a missing list is skipped
                // instead of indexed.
                if(kuaidiXinxi.getData().getOrderlist() != null && kuaidiXinxi.getData().getOrderlist().size()!=0) {
                    for (int i = 0; i < kuaidiXinxi.getData().getOrderlist().size(); i++) {
                        if (kuaidiXinxi.getData().getOrderlist().get(i) != null && kuaidiXinxi.getData().getOrderlist().get(i).size() != 0) {
                            for (int j = 0; j < kuaidiXinxi.getData().getOrderlist().get(i).size(); j++) {
                                if (kuaidiXinxi.getData().getOrderlist().get(i).get(j).getProlist() != null && kuaidiXinxi.getData().getOrderlist().get(i).get(j).getProlist().size() != 0) {
                                    for (int k = 0; k < kuaidiXinxi.getData().getOrderlist().get(i).get(j).getProlist().size(); k++) {
                                        // Overwritten on every pass, so only the last product
                                        // found is kept. For example, entries holding products A,
                                        // B and then C leave dizhi_id as C's proid.
                                        dizhi_id = kuaidiXinxi.getData().getOrderlist().get(i).get(j).getProlist().get(k).getProid();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222",""+msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg,ErrorData.class);
                errorData.getMsg();
                Toast.makeText(getActivity(),errorData.getMsg(),Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes their click listeners through the binding
        // object.
        unbinder.unbind();
    }
    /**
     * One handler for the reason label, the image view and the confirm button.
     */
    @OnClick({R.id.tuihuo_fragment_text,R.id.tuihuo_fragment_image,R.id.tuihuo_queren})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tuihuo_fragment_text:
                getDialog();
                break;
            case R.id.tuihuo_fragment_image:
                // shouldShowRequestPermissionRationale is true only when the user denied that
                // permission earlier. A past camera denial, checked first, or a storage denial
                // shows a toast instead of opening the picker.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CAMERA)){//用户已经拒绝过一次
                    Toast.makeText(getActivity(),"请开通相机权限，否则无法正常使用本应用！",Toast.LENGTH_SHORT).show();
                }else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)){//用户已经拒绝过一次
                    Toast.makeText(getActivity(),"请开通相册权限，否则无法正常使用本应用！",Toast.LENGTH_SHORT).show();
                }else {//打开相册选择图片
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Request code 100 is the one onActivityResult checks before reading the
                    // picked image.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.tuihuo_queren:
                // Checks run in order: reason, then remark, then uploaded image. The first one
                // that fails shows a toast and returns without submitting.
                editext_cause = huanhuoFragmentEdit.getText().toString();
                if (StringUtil.isNull(name)) {
                    MyToast.showToast("请选择换货原因");
                    return;
                }
                if (StringUtil.isNull(editext_cause)) {
                    MyToast.showToast("请备注换货原因");
                    return;
                }

                if (StringUtil.isNull(photo_url)) {
                    MyToast.showToast("请上传图片");
                    return;
                }
                initData();
                break;
        }
    }
    //换货弹窗
    private void getDialog()
    {
        // Shows the reason list in a dialog pinned to the bottom at full width, dimming the
        // activity window while it is open.
        View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.add_bank_cart_dialog2,null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(dialog_view);
        RecyclerView dialog_recycle = dialog_view.findViewById(R.id.huanhuo_dialog_recycle);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        dialog_recycle.setLayoutManager(llm);
        dialogAdapter = new DialogAdapter2(datas, getActivity());
        dialog_recycle.setAdapter(dialogAdapter);
        ImageView add = dialog_view.findViewById(R.id.huanhuo_dialog_image);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogAdapter.setRecyclerItemClickListener(new DialogAdapter2.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position, boolean isSelected) {
                // A deselected item sets name to an empty string and clears the label. Either way
                // the dialog closes after one click.
                name = isSelected ? datas.get(Position).getName() : "";
                huanhuoFragmentText.setText(name);
                dialog.dismiss();

            }
        });

        Window window = dialog.getWindow();
        // A fully transparent background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // A fresh LayoutParams replaces the dialog window's attributes, giving full width and
        // height sized to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Dims the host window to 0.6 alpha; the dismiss listener below restores 1, whether the
        // dialog was closed by the icon or by an item click.
        WindowManager.LayoutParams lp1 = getActivity().getWindow().getAttributes();
        lp1.alpha = 0.6f; //设置本身透明度
        getActivity().getWindow().setAttributes(lp1);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //dialog.dismiss时恢复原透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f; //0.0-1.0
                getActivity().getWindow().setAttributes(lp);
            }
        });
        dialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result, including other request codes and results with no data.
        selectedPhotos.clear();
        // data is null when nothing was returned; only a result for request 100 that carries data
        // is used.
        if (requestCode == 100 && data != null) {
            Uri uri = data.getData();
            // Asks the media store for the DATA column of the picked URI and takes the first row
            // as the file path that the upload sends.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getActivity().getContentResolver().query(uri,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            selectedPhotos.add(cursor.getString(columnIndex));

            // Uploads immediately, so picking a new image replaces photo_url once the new upload
            // succeeds.
            http_update();


        }
    }


    //图片上传
    private void http_update() {
        // Sends selectedPhotos as files along with act "uppic" and the credentials. It is called
        // only right after a path is added, so get(0) below has an element.
        Map map = new HashMap<>();
        map.put("act", "uppic");
        map.put("uid", uid);
        map.put("utoken", token);

        Log.e("上传照片返回1", "=======" + map.keySet());
        Log.e("123456786555", "=======" + selectedPhotos.get(0));
        new OkHttpUtil(getActivity()).FileSend(selectedPhotos, map, "https://203.0.113.1/ajax/ajax.php", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("123456786555", "=======" + data);
                Gson gson = new Gson();
                Image_url image_url = gson.fromJson(data, Image_url.class);
                // This URL is what confirm checks and sends as p3; the same URL is loaded into the
                // image view as a preview.
                photo_url = image_url.getData().getPic();
                GlidLoad.SetImagView(getActivity(),image_url.getData().getPic(),huanhuoFragmentImage);
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                errorData.getMsg();
                Toast.makeText(getActivity(), errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });

    }
}
