/*
 * Runs a product search screen with two grids: a three-column grid of past search terms read from
 * a greenDAO SearchHistory table, and a two-column grid of results for the current query. Pressing
 * the keyboard's search action stores the typed text as a history row, shows the loading layout,
 * and posts the keyword to the server with the stored uid and token and the Intent's types extra.
 * The JSON reply is parsed into SeachData and copied into JavaBean rows that replace the previous
 * results. A delete image wipes the whole history table.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.OneFragmentAdapter;
import com.example.zmm.jiujiyun.adapter.SearchAdapter;
import com.example.zmm.jiujiyun.data.JavaBean;
import com.example.zmm.jiujiyun.data.SeachData;
import com.example.zmm.jiujiyun.data.SearchHistory;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.example.zmm.jiujiyun.view.LoadingLayout;
import com.google.gson.Gson;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.greendao.gen.SearchHistoryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SearchActivity extends AppCompatActivity {
    SearchAdapter adapter;
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    TextView textView;
    String token;
    String name;
    LoadingLayout loadingLayout;
    ImageView imageView;
    String uid;
    OneFragmentAdapter fragmentAdapter;
    /**
     * Result rows: each JavaBean carries title, picture, old price, snum, price and proid in slots
     * 1 to 6, filled in initData.
     */
    private List<JavaBean> datas = new ArrayList<JavaBean>();
    /**
     * History terms shown in the three-column grid, one name per SearchHistory row.
     */
    private List<String> datas2 = new ArrayList<String>();
    DaoSession daoSession;//自动生成，获取即可
    LinearLayout layout;
    String types;

    SearchHistoryDao studentDao; //SearchHistory这个表的操作类
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach);
        //创建数据库，表
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "demo.db");//demo.db 为数据库名字
        SQLiteDatabase db = helper.getWritableDatabase();//获得可写的数据库
        DaoMaster daoMaster = new DaoMaster(db);//获取DaoMaster 对象
        daoSession = daoMaster.newSession();//获取DaoSession对象
        studentDao = daoSession.getSearchHistoryDao();//每个表对应一个Dao，通过Dao对表进行增删查改等操作

        JiujiyunApplication.addActivity(this);

        // Missing login values fall back to empty strings, which are then sent unchanged in every
        // search request.
        uid = DefaultShared.getStringValue(this,"uid","");
        token = DefaultShared.getStringValue(this,"token","");
        // types is null when the launcher sets no such extra, and it is put into the request map
        // as is.
        types = getIntent().getStringExtra("types");


        search_editText = (EditText)findViewById(R.id.search_edit_frame);
        recyclerView = (RecyclerView) findViewById(R.id.search_content_recycle);
        recyclerView2 = (RecyclerView) findViewById(R.id.search_name_recycle);
        textView = (TextView) findViewById(R.id.search_text);
        loadingLayout = (LoadingLayout) findViewById(R.id.fg_class_out_loadinglayout2);

        imageView = (ImageView) findViewById(R.id.search_delete);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All history rows are removed first, so the re-query that follows returns an
                // empty list and datas2 ends up empty before the grid is redrawn.
                studentDao.deleteAll();

                datas2.clear();
                List<SearchHistory> list = studentDao.queryBuilder().list();

                Log.i("greendao", list.toString());
                //查询
                for (int i = 0; i < list.size(); i++) {
                    datas2.add(list.get(i).getName());
                }
                adapter.notifyDataSetChanged();
            }
        });

        //设置布局管理者
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager);

        adapter = new SearchAdapter(datas2,this);
        recyclerView2.setAdapter(adapter);


        //查询
        List<SearchHistory> list = studentDao.queryBuilder().list();
        Log.i("greendao", list.toString());
        // Only this load and the delete handler fill datas2; the insert in the search listener
        // does not add the new term to the grid.
        for (int i = 0; i < list.size(); i++) {
            datas2.add(list.get(i).getName());
        }


        //设置布局管理者
        GridLayoutManager layoutManager2 = new GridLayoutManager(this,2);
        //设置为垂直布局，这也是默认的
        layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager2);
        fragmentAdapter = new OneFragmentAdapter(datas,this);
        recyclerView.setAdapter(fragmentAdapter);





        search_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch(actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        // The term is saved before the request is sent, so it is kept even if the
                        // request fails, and an empty field is saved as well.
                        SearchHistory student2 = new SearchHistory(search_editText.getText().toString(),"01");
                        studentDao.insert(student2);

                        // The loading layout is made visible here and is switched to the empty or
                        // content state only by onSuccess; onError leaves it as it is.
                        loadingLayout.setVisibility(View.VISIBLE);
                        initData();

                        break;
                }
                // Returning false reports the action as unhandled, so the editor may still run its
                // default handling for it.
                return false;
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }



    private void initData() {
        // The keyword is read again from the field when the request is sent, which is the same
        // text just stored in history.
        name = search_editText.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", name);
        map.put("act", "prolist");
        map.put("uid", uid);
        map.put("utoken", token);
        map.put("types", types);
        new OkHttpUtil(this).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.d("33333333", data + "");
                Gson gson = new Gson();
                SeachData seachData = gson.fromJson(data, SeachData.class);

                // 每次搜索只显示本次结果
                datas.clear();
                // Each list item is copied field by field into a new JavaBean, in the slot order
                // noted at datas.
                for (int i = 0; i < seachData.getData().getList().size(); i++) {
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(seachData.getData().getList().get(i).getTitle());
                    Log.d(OkHttpUtil.TAG, "ddddd " + seachData.getData().getList().get(i).getTitle());
                    javaBean.setJavabean2(seachData.getData().getList().get(i).getPic());
                    javaBean.setJavabean3(seachData.getData().getList().get(i).getOldprice());
                    javaBean.setJavabean4(seachData.getData().getList().get(i).getSnum());
                    javaBean.setJavabean5(seachData.getData().getList().get(i).getPrice());
                    javaBean.setJavabean6(seachData.getData().getList().get(i).getProid());
                    datas.add(javaBean);
                }


                // An empty list, for example a keyword with no matches, still clears the previous
                // results above and then shows the empty state.
                if (seachData.getData().getList().size() == 0) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
                fragmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        });


    }


    /**
     * Declared here, but assigned in onCreate before any listener reads it.
     */
    private EditText search_editText;
    //隐藏键盘
    public static void closeInputMethod(Context context, EditText tv_works_name) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        boolean isOpen = imm.isActive();
        if (isOpen) {
            //关键语句：在这个状态下需要强制关闭键盘 隐藏键盘
            imm.hideSoftInputFromWindow(tv_works_name.getWindowToken(), 0);
        }
    }
}
