/*
 * Builds the exchange-goods request form for one order and submits it to the server. setData must
 * supply the product list and order id before the view is created, because onViewCreated hands the
 * list to the adapter and starts an order-detail request with that id to fill in the default
 * address, name and phone. The user then picks a reason in a bottom dialog, types a remark and
 * chooses a photo, which is uploaded at once so that its returned URL is kept. They may also pick
 * another address. The confirm button checks these fields in order and posts one of two exchange
 * requests, which differ only in whether an address id is sent.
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
import com.example.zmm.jiujiyun.activity.LiuyanActivity;
import com.example.zmm.jiujiyun.activity.SelectAddressActivity;
import com.example.zmm.jiujiyun.adapter.DialogAdapter2;
import com.example.zmm.jiujiyun.adapter.DingdanFragmentRecycleAdapter3;
import com.example.zmm.jiujiyun.data.BankCart;
import com.example.zmm.jiujiyun.data.DingDan;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.Image_url;
import com.example.zmm.jiujiyun.data.KuaidiXinxi;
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

public class HuanhuoFragment extends Fragment {
    @BindView(R.id.tuihuo_dizhi)
    TextView tuihuoDizhi;
    @BindView(R.id.tuihuo_name)
    TextView tuihuoName;
    @BindView(R.id.tuihuo_photo)
    TextView tuihuoPhoto;
    @BindView(R.id.tuihuanhuo_recycle2)
    RecyclerView tuihuanhuoRecycle;
    @BindView(R.id.huanhuo_fragment_text)
    TextView huanhuoFragmentText;
    @BindView(R.id.huanhuo_fragment_edit)
    EditText huanhuoFragmentEdit;
    @BindView(R.id.huanhuo_fragment_image)
    ImageView huanhuoFragmentImage;
    /**
     * Released in onDestroyView, so the bound views must not be touched after that.
     */
    Unbinder unbinder;
    DingdanFragmentRecycleAdapter3 adapter;
    DialogAdapter2 dialogAdapter;
    List<DingDan.DataBean.OrderlistBean.ProlistBean> list;
    /**
     * Holds at most one local file path, because onActivityResult clears it before adding the
     * picked image.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    String uid,token;
    /**
     * The plain fields hold the address fetched from the order detail, and the "2" fields hold the
     * one picked in the address screen. Both sets are also written to the same three text views,
     * so whichever arrived last is what the user sees.
     */
    String huanhuo_nbame,huanhuo_photo,huanhuo_dizhi,huanhuo_nbame2,huanhuo_photo2,huanhuo_dizhi2,name;
    /**
     * name is the chosen reason, editext_cause the remark, photo_url the URL returned by the
     * upload, and dizhi_id the id of a picked address. dizhi_id stays null until an address is
     * picked.
     */
    String editext_cause,photo_url,id,dizhi_id;
    /**
     * Options shown in the reason dialog, filled once in onViewCreated.
     */
    List<BankCart> datas = new ArrayList<>();

    /**
     * Must run before onViewCreated, since the adapter and the order-detail request read list and
     * id there.
     */
    public void setData(List<DingDan.DataBean.OrderlistBean.ProlistBean> list, String id) {
        this.list = list;
        this.id = id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.huanhuo_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the session uid and token first, because each request built later includes them as uid
     * and utoken.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tuihuanhuoRecycle.setLayoutManager(mLayoutManager);
        adapter = new DingdanFragmentRecycleAdapter3(list, getActivity());
        tuihuanhuoRecycle.setAdapter(adapter);
        // Adds the five fixed reasons shown by getDialog. The dialog adapter reports a position,
        // and the chosen text is read back from this list.
        BankCart bankCart = new BankCart("商品损坏");
        datas.add(bankCart);
         bankCart = new BankCart("缺少件");
        datas.add(bankCart);
         bankCart = new BankCart("发错货");
        datas.add(bankCart);
         bankCart = new BankCart("商品降价");
        datas.add(bankCart);
         bankCart = new BankCart("其他");
        datas.add(bankCart);

        // Starts last, so that the text views filled by its callback are already bound.
        initData2();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Used when no address was picked, so only p1 (reason), p2 (remark) and p3 (photo URL) are
     * sent with the order id.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "huanhuo");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id", id);
        map.put("p1", name);
        map.put("p2", editext_cause);
        map.put("p3", photo_url);
        Log.d("5241323652",uid+id+name+ editext_cause + photo_url+dizhi_id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                 MyToast.showToast("换货成功");
                // Tells any EventBus subscriber listening for the "tuihuo" string that the order
                // changed, before this screen's activity closes.
                EventBus.getDefault().post("tuihuo");
                getActivity().finish();
            }

            @Override
            public void onError(String msg) {
                Log.d("5241323652",msg+"");
            }
        });
    }
    /**
     * Same request as initData, but it also sends the picked address id as p4. onViewClicked
     * chooses this one when dizhi_id is not empty.
     */
    private void initData5() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "huanhuo");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id", id);
        map.put("p1", name);
        map.put("p2", editext_cause);
        map.put("p3", photo_url);
        map.put("p4", dizhi_id);
        Log.d("5241323652",uid+id+name+ editext_cause + photo_url+dizhi_id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                MyToast.showToast("换货成功");
                EventBus.getDefault().post("tuihuo");
                getActivity().finish();
            }

            @Override
            public void onError(String msg) {
                Log.d("5241323652",msg+"");
            }
        });
    }

    /**
     * Fetches the order detail with act orderdetail2 and shows the order's address, receiver name
     * and phone as the default return details.
     */
    private void initData2() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "orderdetail2");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id", id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("333333444222222222222", "" + data);
                Gson gson = new Gson();
                KuaidiXinxi orderINfo = gson.fromJson(data, KuaidiXinxi.class);
                // An absent or empty order list leaves the address views as they are in the
                // layout.
                if (orderINfo.getData().getOrderlist() == null || orderINfo.getData().getOrderlist().size() == 0) {
                    return;
                } else {
                    // Walks every inner list and overwrites the fields and views on each entry, so
                    // the last non-empty group's last entry is what remains. With groups [[a], [],
                    // [b, c]], the views end up showing c.
                    for (int i = 0; i < orderINfo.getData().getOrderlist().size(); i++) {
                        if (orderINfo.getData().getOrderlist().get(i) == null || orderINfo.getData().getOrderlist().get(i).size() == 0) {

                        } else {
                            for (int j = 0; j < orderINfo.getData().getOrderlist().get(i).size(); j++) {
                                huanhuo_dizhi=orderINfo.getData().getOrderlist().get(i).get(j).getAddress();
                                huanhuo_nbame=orderINfo.getData().getOrderlist().get(i).get(j).getRealname();
                                huanhuo_photo= orderINfo.getData().getOrderlist().get(i).get(j).getTel();
                                tuihuoDizhi .setText(orderINfo.getData().getOrderlist().get(i).get(j).getAddress());
                                tuihuoName.setText(orderINfo.getData().getOrderlist().get(i).get(j).getRealname());
                                tuihuoPhoto.setText(orderINfo.getData().getOrderlist().get(i).get(j).getTel());

                            }
                        }
                    }
                }

            }

            @Override
            public void onError(String msg) {
                // Expects the error text to be JSON that maps to ErrorData, and shows its message
                // in a long toast.
                Gson gson = new Gson();
                ErrorData error = gson.fromJson(msg, ErrorData.class);
                error.getMsg();
                Log.d("333333444222222222222", "" + msg);
                Toast.makeText(getActivity(), error.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick({R.id.huanhuo_fragment_text, R.id.relative3, R.id.huanhuo_fragment_image,R.id.relative4,R.id.huanhuo_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the gallery straight away unless Android reports that a rationale should be
            // shown for the camera or storage permission. In that case a toast asks the user to
            // grant it, and nothing is opened.
            case R.id.huanhuo_fragment_image:
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    Toast.makeText(getActivity(), "请开通相机权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), "请开通相册权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(Intent.ACTION_PICK);
                    intent2.setType("image/*");
                    // Request code 100 sends the result to the image branch of onActivityResult.
                    startActivityForResult(intent2, 100);
                }
                break;
            case R.id.huanhuo_fragment_text:
                getDialog();
                break;
            // Reads the remark at tap time. The checks run in order: reason, then remark, then
            // uploaded photo, and only the first missing one is reported.
            case R.id.huanhuo_queren:
                editext_cause=huanhuoFragmentEdit.getText().toString();
                if (StringUtil.isNull(name)) {
                    MyToast.showToast("请选择换货原因");
                }else if (StringUtil.isNull(editext_cause)) {
                    MyToast.showToast("请备注换货原因");
                }else if (StringUtil.isNull(photo_url)) {
                    MyToast.showToast("请上传图片");
                }else if (StringUtil.isNull(dizhi_id)) {
                  initData();
                }else{
                    initData5();
                }
                break;

            case R.id.relative3:
                Intent intent4 = new Intent(getActivity(), LiuyanActivity.class);
                startActivity(intent4);
                break;
            case R.id.relative4:
                Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
                intent.putExtra("int_id", 300);
                // Request code 200 sends the result to the address branch of onActivityResult.
                startActivityForResult(intent, 200);
                break;
        }
    }

    /**
     * Shows the reason list as a full-width bottom dialog and dims the activity while it is open.
     * Choosing an item or tapping the close image dismisses it.
     */
    private void getDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_bank_cart_dialog2, null);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.huanhuo_dialog_recycle);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为纵向布局
        recyclerView2.setLayoutManager(mLayoutManager);
        dialogAdapter = new DialogAdapter2(datas, getActivity());
        recyclerView2.setAdapter(dialogAdapter);
        ImageView image = (ImageView) view.findViewById(R.id.huanhuo_dialog_image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogAdapter.setRecyclerItemClickListener(new DialogAdapter2.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position,boolean isSelected) {
                 // A deselected item sets name to an empty string, which the confirm check then
                 // rejects like no choice at all.
                 name =isSelected ? datas.get(Position).getName() : "";
                huanhuoFragmentText.setText(name);
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//设置window背景
        WindowManager.LayoutParams windowparams = new WindowManager.LayoutParams();
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;//设置dialog宽
        windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置dialog高
        window.setAttributes(windowparams);
        window.setGravity(Gravity.BOTTOM);//设置dialog位于底部
        // Lowers the host window's alpha to 0.6 for as long as the dialog is open.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;
        getActivity().getWindow().setAttributes(lp);
        // Every dismissal, whether by close image, item choice or back press, passes through here
        // and restores full opacity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the list on every result, including the address result and a cancelled pick, so
        // an upload never sends an earlier photo.
        selectedPhotos.clear();
        if (requestCode == 100) {
            if (data != null) {
                // Turns the picked content URI into a file path by reading the MediaStore DATA
                // column of the first row, then uploads that path at once.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                selectedPhotos.add(picturePath);
                http_update();

            }
        }else if (requestCode == 200 && data != null) {
            // Keeps the picked address id for initData5. The displayed address joins the Area,
            // Area2, Area3 and Adress extras with no separator.
            dizhi_id=data.getStringExtra("Id");
             huanhuo_dizhi2=data.getStringExtra("Area")+data.getStringExtra("Area2")+data.getStringExtra("Area3")+data.getStringExtra("Adress");
            huanhuo_nbame2=data.getStringExtra("Realname");
            huanhuo_photo2=data.getStringExtra("Tel");
            tuihuoDizhi.setText(data.getStringExtra("Area")+data.getStringExtra("Area2")+data.getStringExtra("Area3")+data.getStringExtra("Adress"));
            tuihuoName.setText(data.getStringExtra("Realname"));
            tuihuoPhoto.setText(data.getStringExtra("Tel"));
        }
    }

    /**
     * Uploads the single path in selectedPhotos with act uppic. It must run only after a path was
     * added, since it logs element 0.
     */
    private void http_update() {
        Map map = new HashMap();
        map.put("act", "uppic");
        map.put("uid", uid);
        map.put("utoken", token);
        Log.e("上传照片返回1", "=======" + map.keySet());
        Log.e("123456786555", "=======" + selectedPhotos.get(0));
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.FileSend(selectedPhotos, map, "https://203.0.113.10/ajax/ajax.php", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("123456786555", "=======" + data);
                Gson gson = new Gson();
                Image_url image_url = gson.fromJson(data, Image_url.class);
                // A set photo_url is what lets the confirm check pass. The same URL is loaded into
                // the image view as a preview.
                photo_url=image_url.getData().getPic();
                GlidLoad.SetImagView(getActivity(), image_url.getData().getPic(), huanhuoFragmentImage);
            }

            @Override
            public void onError(String msg) {
                Log.d("333333444222222222222", "" + msg);
                Gson gson = new Gson();
                ErrorData error = gson.fromJson(msg, ErrorData.class);
                msg = error.getMsg();
                Toast.makeText(getActivity(), error.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
