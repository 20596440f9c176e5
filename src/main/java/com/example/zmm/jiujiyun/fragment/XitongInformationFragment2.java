/*
 * Shows a paged list of announcement items fetched from the server, and opens a dialog that
 * renders the chosen item's HTML content. onViewCreated reads the stored uid and token, binds the
 * RecyclerView to the shared datas list, and calls initData, which posts a "newslist" request with
 * offset s1 and appends each returned item as a JavaBean. Pull-to-refresh and the retry button
 * clear the list and reset the offset to 0, while load-more adds 20 to it. A row click copies that
 * item's id, title and content into fields that getDialog2 then renders. Inline images are fetched
 * in the background by NetworkImageGetter and LoadImage and swapped into placeholder drawables,
 * after which the dialog text is set again so it redraws.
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
import com.example.zmm.jiujiyun.adapter.FragmentInformationAdapter2;
import com.example.zmm.jiujiyun.data.AnnouncementData;
import com.example.zmm.jiujiyun.data.ErrorData;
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

public class XitongInformationFragment2 extends Fragment {
    /**
     * Content view of the most recently opened dialog, assigned in getDialog2;
     * LoadImage.onPostExecute re-sets its text once an image has loaded.
     */
    TextView textView18;
    RecyclerView recyclerView,fgClassOutGridview;
    String uid;
    String token;
    /**
     * Backing list shared with the adapter, so every change must be followed by
     * notifyDataSetChanged. Per bean, javabean1 holds the id, javabean2 the riqi field, javabean3
     * the title and javabean4 the content.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private FragmentInformationAdapter2 adapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xitong_information_fragment,null);

        return view;
    }
    SmartRefreshLayout fgClassOutRefreshLayout;
    LoadingLayout fgClassOutLoadinglayout;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both default to an empty string when nothing is stored; they are sent as uid and utoken
        // with every request.
        uid = DefaultShared.getStringValue(getActivity(), "uid", "");
        token = DefaultShared.getStringValue(getActivity(), "token", "");
        fgClassOutGridview=view.findViewById(R.id.fg_class_out_gridview2);
        fgClassOutRefreshLayout=view.findViewById(R.id.fg_class_out_refreshLayout);
        fgClassOutLoadinglayout=view.findViewById(R.id.fg_class_out_loadinglayout2);
        recyclerView = (RecyclerView) view.findViewById(R.id.fg_class_out_gridview4);
        // 设置recyclerView的管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FragmentInformationAdapter2(datas,getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerItemClickListener(new FragmentInformationAdapter2.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int Position) {
                // Position comes from the adapter. The id, title and content2 fields must be
                // filled before getDialog2 runs, because the dialog reads them rather than taking
                // parameters.
                id=datas.get(Position).getJavabean1();
                title=datas.get(Position).getJavabean3();
                // When StringUtil.isNull reports the content as missing, a fixed placeholder
                // string is shown in its place.
                if(StringUtil.isNull(datas.get(Position).getJavabean4())){
                    content2="\u6682\u65e0\u5185\u5bb9";
                }else {
                    content2=datas.get(Position).getJavabean4();
                }
                getDialog2();
                Log.d("23655412236554", "onSuccess: "+id);
            }
        });
        // First load at offset 0, since page starts at 0 when the fragment is created.
        initData(page);
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//设置下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before the reload so the new first page is not appended
                // after the old rows. finishRefresh runs straight away, before the request
                // returns; rows appear later, when onSuccess adds them.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
                fgClassOutRefreshLayout.finishRefresh();
            }
        });
        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//设置上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // s1 is an item offset that grows by 20 per load-more: 0 on the first load, then
                // 20, 40 and so on.
                page+=20;
                initData(page);
                fgClassOutRefreshLayout.finishLoadMore();
            }
        });
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the spinner and reloads from offset 0. showContent or showEmpty in
                // onSuccess later replaces the spinner.
                fgClassOutLoadinglayout.showLoading();
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                initData(page);
            }
        });

    }
    /**
     * Current offset sent as s1. initData takes it as a parameter of the same name, which hides
     * this field inside the method.
     */
    int page=0;
    int type=0;
    /**
     * Values of the item selected for the dialog, written by the click listener and read by
     * getDialog2.
     */
    String content2;
    String title;
    String id;
    /**
     * Builds the form map and posts it. The callback parses the reply and either ends paging or
     * appends rows to datas.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "newslist");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("s1",page);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("23655412236554", uid+"/////");
                Gson gson=new Gson();
                // Gson maps the JSON reply onto AnnouncementData. A null list and an empty list
                // are handled the same way, as the end of the data.
                AnnouncementData informationData=gson.fromJson(data,AnnouncementData.class);
                if (informationData.getData().getList()==null){
                    // Further load-more is stopped. The empty view is shown only when nothing has
                    // been loaded yet, so reaching the end on a later page keeps the existing
                    // rows.
                    fgClassOutRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    if (datas.size()==0){
                        fgClassOutLoadinglayout.showEmpty();
                    }
                }else if (informationData.getData().getList().size()==0) {
                    fgClassOutRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    if (datas.size()==0){
                        fgClassOutLoadinglayout.showEmpty();
                    }
                }else {
                    // Items are appended in the order the server returns them. Each item becomes
                    // one JavaBean, using the field mapping described for datas.
                    for (int i = 0; i <informationData.getData().getList().size(); i++) {
                        JavaBean javaBean=new JavaBean();
                        id=informationData.getData().getList().get(i).getId();
                        javaBean.setJavabean1(informationData.getData().getList().get(i).getId());
                        javaBean.setJavabean2(informationData.getData().getList().get(i).getRiqi());
                        javaBean.setJavabean3(informationData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean4(informationData.getData().getList().get(i).getContent());
                        datas.add(javaBean);
                    }
                        if (informationData.getData().getList().size()==0){
                            if (page==0){
                                fgClassOutLoadinglayout.showEmpty();
                            }
                        }else {
                            fgClassOutLoadinglayout.showContent();
                        }
                        // One notify after the whole page is added, rather than once per item.
                        adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(String msg) {
                // The error text is parsed as JSON into ErrorData, and its msg field is shown in a
                // long toast.
                Gson gson = new Gson();
                ErrorData errorData = gson.fromJson(msg, ErrorData.class);
                Log.d("333333444222222222222",""+msg);
                Toast.makeText(getActivity(), errorData.getMsg(), Toast.LENGTH_LONG).show();
            }
        });

    }
    private void initData2() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "newsview");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("id",id);
        new OkHttpUtil(getActivity()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("23655412236554", "onSuccess: "+data);
                Gson gson=new Gson();
                AnnouncementData informationData=gson.fromJson(data,AnnouncementData.class);
                if (informationData.getData().getList()==null){
                }else if (informationData.getData().getList().size()==0) {
                }else {
                    for (int i = 0; i <informationData.getData().getList().size(); i++) {
                        JavaBean javaBean=new JavaBean();
                        id=informationData.getData().getList().get(i).getId();
                        javaBean.setJavabean1(informationData.getData().getList().get(i).getId());
                        javaBean.setJavabean2(informationData.getData().getList().get(i).getRiqi());
                        javaBean.setJavabean3(informationData.getData().getList().get(i).getTitle());
                        javaBean.setJavabean4(informationData.getData().getList().get(i).getContent());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Log.d("23655412236554", "onSuccess: "+msg);

            }
        });
    }
    /**
     * Returns an empty LevelListDrawable at once so Html.fromHtml can finish without waiting.
     * LoadImage fills that drawable in later, one task per img source.
     */
    private final class NetworkImageGetter implements Html.ImageGetter {
        public Drawable getDrawable(String source) {
            LevelListDrawable d = new LevelListDrawable();
            new LoadImage().execute(source, d);
            return d;
        }
    }
    /**
     * params[0] must be the image URL string and params[1] the placeholder drawable, matching the
     * argument order of the execute call in getDrawable.
     */
    private final class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;
        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            try {
                InputStream is = new URL(source).openStream();
                // decodeStream gives null for data it cannot decode. The caught exceptions are
                // printed and also lead to null, which leaves the placeholder empty.
                return BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, possibly after the fragment has left its activity; with no
            // activity there is no display to size against.
            if (getActivity() == null) return;//界面已关闭
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);
                // The image is scaled to the display width, keeping its aspect ratio. For example,
                // a 1080-wide display and a 540x300 bitmap give scale 2.0 and bounds of 1080x600.
                float scale = (float) width / (float) bitmap.getWidth();
                mDrawable.setBounds(0, 0, width, (int)(bitmap.getHeight() * scale));
                // Level 1 selects the bitmap just added for range 1 to 1. Before this call no
                // level range matched, so the placeholder drew nothing.
                mDrawable.setLevel(1);
                // Setting the same text again makes the TextView lay out again using the
                // placeholder's new bounds.
                CharSequence t = textView18.getText();
                textView18.setText(t);
            }
        }
    }

    /**
     * Builds and shows the detail dialog from the title and content2 fields, and stores its
     * content TextView in textView18 for the image tasks.
     */
    private void getDialog2() {
        final View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.particulars_update,null);
        final Dialog dialog2 = new Dialog(getActivity());
        dialog2.setContentView(view2);
        textView18 = (TextView) view2.findViewById(R.id.tv_context);
        TextView textView17 = (TextView) view2.findViewById(R.id.tv_context2);
        TextView textView19 = (TextView) view2.findViewById(R.id.dialog_negativebutton2);
        NetworkImageGetter imageGetter = new NetworkImageGetter();
        // Html.fromHtml calls imageGetter once for each img tag; no tag handler is given.
        Spanned spanned = Html.fromHtml(content2, imageGetter, null);
        textView18.setGravity(Gravity.CENTER);
        textView18.setText(spanned);
        textView17.setText(title);
        textView19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        Window window = dialog2.getWindow();
        // Fully transparent window background, so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // The activity window is set to 0.6 alpha while the dialog is open; the dismiss listener
        // restores it to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;
        getActivity().getWindow().setAttributes(lp);
        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        dialog2.show();
    }
}
