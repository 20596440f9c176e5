/*
 * Shows a paged list of messages fetched from a server for the stored user, and opens a dialog
 * with a message's HTML body when a row is tapped. onViewCreated reads uid and token, binds the
 * adapter to the shared datas list and calls initData, which posts the request and appends the
 * parsed rows to datas. Pull-to-refresh and the retry button clear datas and reset page to 0,
 * while load-more moves page forward by 20 before fetching again. A row click fills title and
 * content2, which getDialog2 then reads. Images inside the HTML load in the background through
 * NetworkImageGetter and LoadImage, which re-set the dialog text once a bitmap arrives.
 */
package com.example.zmm.jiujiyun.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.FragmentInformationAdapter;
import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.data.InformationData;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.utils.StringUtil;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class XitongInformationFragment extends Fragment  {
    private FragmentInformationAdapter adapter;
    RecyclerView fgClassOutGridview;
    SmartRefreshLayout fgClassOutRefreshLayout;
    LoadingLayout fgClassOutLoadinglayout;
    String uid;
    String token;
    /**
     * The adapter is built over this same list, so rows are added and cleared in place and each
     * change must be followed by notifyDataSetChanged.
     */
    private List<JavaBean> datas=new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * Holds the body view of the most recently opened dialog; LoadImage.onPostExecute refreshes
     * this view when an image finishes loading.
     */
    TextView contentTextView ;
    /**
     * content2 and title are written by the row click listener just before getDialog2 reads them.
     */
    String content2;
    String title;
    /**
     * Offset sent as s1: it starts at 0 and grows by 20 on each load-more, giving 0, 20, 40 and so
     * on.
     */
    int page=0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.xitong_information_fragment,null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both values fall back to an empty string when nothing is stored; initData sends them as
        // uid and utoken.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");//读取用户信息

        token = DefaultShared.getStringValue(getActivity(), "token", "");//读取用户信息
        fgClassOutGridview = view.findViewById(R.id.fg_class_out_gridview2);
        fgClassOutRefreshLayout = view.findViewById(R.id.fg_class_out_refreshLayout);
        fgClassOutLoadinglayout = view.findViewById(R.id.fg_class_out_loadinglayout2);
        recyclerView = view.findViewById(R.id.fg_class_out_gridview4);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter=new FragmentInformationAdapter(datas,getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerItemClickListener(new FragmentInformationAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position) {
                // Maps the type code in Javabean3 to a fixed dialog title; a code outside 1 to 5
                // leaves title as the previous click set it, which is null before any click.
                if(datas.get(Position).getJavabean3().equalsIgnoreCase("1")){
                    title = "奖励";
                }else if(datas.get(Position).getJavabean3().equalsIgnoreCase("2")) {
                    title = "释放";
                }else if(datas.get(Position).getJavabean3().equalsIgnoreCase("3")) {
                    title = "升级";
                }else if(datas.get(Position).getJavabean3().equalsIgnoreCase("4")) {
                    title = "分享";
                }else if(datas.get(Position).getJavabean3().equalsIgnoreCase("5")) {
                    title = "交易";
                }

                // When StringUtil.isNull reports the body as missing, a fixed placeholder text is
                // shown instead.
                if (StringUtil.isNull(datas.get(Position).getJavabean1())) {
                    content2 = "暂无内容";
                } else {
                    content2 = datas.get(Position).getJavabean1();
                }
                getDialog2();
            }
        });
        //获取数据
        initData(page);

        //下拉刷新
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified before fetching, so the view never
                // shows stale rows; finishRefresh is called right after initData returns, not from
                // the request callback.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                fgClassOutRefreshLayout.finishRefresh();
            }
        });
        //上拉加载
        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Rows from the next offset are appended to datas rather than replacing them.
                page=page+20;
                initData(page);
                fgClassOutRefreshLayout.finishLoadMore();
            }
        });
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and restarts from offset 0 with an empty list, the
                // same as a refresh.
                fgClassOutLoadinglayout.showLoading();
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
            }
        });

    }
    /**
     * The page parameter shadows the field and is sent as s1; on success each entry's p1, p2 and
     * p3 become javabean1, javabean2 and javabean3 of a new JavaBean.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "017");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("s1",page);

        OkHttpUtil util = new OkHttpUtil(getActivity());
        util.post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Gson gson=new Gson();
                InformationData  informationData  =gson.fromJson(data, InformationData.class);

                // A null or empty list marks the end of paging; the empty view appears only when
                // nothing has been loaded at all, so an empty later page keeps the rows already
                // shown.
                if (informationData.getData().getList() == null || informationData.getData().getList().size() == 0) {
                    fgClassOutRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (datas.size() == 0) {
                        fgClassOutLoadinglayout.showEmpty();
                    }
                } else {
                    for(int i=0;i<informationData.getData().getList().size();i++){//datas是自封装类，可以根据自己两需求重新封装
                            JavaBean javaBean=new JavaBean();
                            javaBean.setJavabean1(informationData.getData().getList().get(i).getP1());
                            javaBean.setJavabean2(informationData.getData().getList().get(i).getP2());
                            javaBean.setJavabean3(informationData.getData().getList().get(i).getP3());
                        datas.add(javaBean);
                    }
                    if(informationData.getData().getList().size()==0){
                        if (page == 0) {
                            fgClassOutLoadinglayout.showEmpty();
                        }
                    }else{
                        // A non-empty page switches the loading layout from its loading or empty
                        // state to the list.
                        fgClassOutLoadinglayout.showContent();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                Gson gson=new Gson();
                // The error text is parsed as JSON into ErrorData, and its msg field becomes the
                // toast text.
                ErrorData  errorData = gson.fromJson(msg, ErrorData.class);
                Log.d("333333444222222222222", msg + "");
                Toast toast = Toast.makeText(getActivity(), errorData.getMsg(), Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }
    /**
     * Builds a dialog from particulars_update with title as heading and content2 rendered as HTML,
     * dims the host activity window while it is open and restores it on dismiss.
     */
    private void getDialog2() {
        View v2 = LayoutInflater.from(getActivity()).inflate(R.layout.particulars_update, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(v2);
        contentTextView=v2.findViewById(R.id.tv_context) ;
        TextView textView=v2.findViewById(R.id.tv_context2) ;
        TextView button = (TextView) v2.findViewById(R.id.dialog_negativebutton2);


        // Each img tag in content2 gets a placeholder drawable from NetworkImageGetter that
        // LoadImage fills in later.
        NetworkImageGetter imgGetter = new NetworkImageGetter();
        Spanned span = Html.fromHtml(content2, imgGetter, null);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setText(span);
        textView.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//透明背景
        // A fresh LayoutParams replaces the window attributes so the dialog wraps its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);//设置居中
        // Alpha 0.6 dims the activity window behind the dialog; the dismiss listener sets it back
        // to 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;         //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        //关闭时恢复透明度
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
    /**
     * Returns an empty LevelListDrawable at once so Html.fromHtml can finish synchronously;
     * LoadImage later adds the bitmap to that same drawable object.
     */
    private  final class NetworkImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable d = new LevelListDrawable();
            LoadImage loadImage = new LoadImage();
            loadImage.execute(source, d);
            return d;
        }
    }

    private final class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;
        @Override
        protected Bitmap doInBackground(Object... params) {
            // Parameters arrive as the image URL string followed by the target LevelListDrawable,
            // matching the execute call in NetworkImageGetter.
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            try {
                InputStream is = new URL(source).openStream();
                return BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any failure to open or decode the stream yields null, which onPostExecute ignores,
            // leaving the placeholder empty.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (getActivity() == null) return;//界面已关闭
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int dw = display.getWidth(), dh = display.getHeight();
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);
                // The image is scaled to the full display width with its aspect ratio kept: a
                // 540x300 bitmap on a 1080-wide display gives scaleWidth 2.0 and bounds of
                // 1080x600.
                float scaleWidth = (float) dw / bitmap.getWidth();
                int w = dw;
                int h = (int) (bitmap.getHeight() * scaleWidth);
                mDrawable.setBounds(0, 0, w, h);
                // The bitmap was added for level 1 only, so switching from the initial level 0 to
                // 1 makes it the drawn image.
                mDrawable.setLevel(1);

                //重新设置文本以显示加载好的图片
                CharSequence t = contentTextView.getText();
                contentTextView.setText(t);
            }
        }
    }
}
