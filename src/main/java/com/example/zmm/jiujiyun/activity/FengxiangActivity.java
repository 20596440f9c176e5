/*
 * Shows three fragments in a ViewPager and advances one page every four seconds. A background
 * thread sleeps and posts message 1 to a Handler, and the Handler moves the pager on the main
 * thread by bumping mPagePoistion. When a scroll settles, mPagePoistion is reset to the pager's
 * real current item, so the next tick continues from the page the user reached. onDestroy clears
 * isruning to end the ticker loop.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.adapter.MyDemoAdapter;
import com.example.zmm.jiujiyun.fragment.FengXiangFragmentOne;
import com.example.zmm.jiujiyun.fragment.FengXiangFragmentThree;
import com.example.zmm.jiujiyun.fragment.FengXiangFragmentTwo;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.DefaultShared;

import java.util.ArrayList;
import java.util.List;

public class FengxiangActivity extends AppCompatActivity {

    ViewPager viewPager;
    List<Fragment> fragments =new ArrayList<>();
    MyDemoAdapter adapter;

    Thread thread;
    /**
     * Loop condition for the ticker thread: it stays true until onDestroy and is checked only once
     * per four-second sleep.
     */
    boolean isruning = true;
    boolean isLast=true;
    /**
     * Page index that the next tick advances from. It only grows, so it can run past the last
     * index (2); a settled scroll resets it.
     */
    int mPagePoistion;
    Handler mHandle;
    String uid;
    String token;
    FengXiangFragmentOne fengXiangFragmentOne = new FengXiangFragmentOne();
    FengXiangFragmentTwo fengXiangFragmentTwo=new FengXiangFragmentTwo();
    FengXiangFragmentThree fengXiangFragmentThree=new FengXiangFragmentThree();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fengxiang_activity);
        JiujiyunApplication.addActivity(FengxiangActivity.this);
        uid= DefaultShared.getStringValue(FengxiangActivity.this,"uid","");
        token=DefaultShared.getStringValue(FengxiangActivity.this,"token","");
        initView();
    }

    private void initView() {
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread, so the pager is only touched on the UI thread even though the ticker runs
        // elsewhere.
        mHandle = new Handler() {
            //实现Handler的handleMessage方法
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Each tick moves one page ahead, e.g. from page 0 to page 1 four seconds
                        // after start.
                        mPagePoistion++;
                        setFragmentWithIndex(mPagePoistion);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);  //默认执行父类的handleMessage方法
            }
        };
        viewPager=findViewById(R.id.fengxiang_viewpager);
        //创建适配器对象
        fragments=new ArrayList<>();
        fragments.add(fengXiangFragmentOne);
        fragments.add(fengXiangFragmentTwo);
        fragments.add(fengXiangFragmentThree);
        viewPager.setAdapter(new MyDemoAdapter(getSupportFragmentManager(),fragments));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int poistion) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling follows both a user drag and a page change made by setCurrentItem, so
                // the counter is resynced after every move.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    int currentIndex = viewPager.getCurrentItem();
                    mPagePoistion = currentIndex;

                    setFragmentWithIndex(currentIndex);
                    // The thread is started at the end of initView, so a second start throws
                    // IllegalThreadStateException, which this empty catch swallows.
                    try {
                        thread.start();
                    } catch (Exception e) {

                    }
                }
            }
        });
        // Ticker body: wait 4000 ms, then post message 1. An interrupt is printed and the loop
        // continues, so only isruning stops it.
        thread = new Thread() {
            @Override
            public void run() {
                while (isruning) {
                    try {
                        Thread.sleep(4000);  //4秒执行一次
                        mHandle.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        //启动线程
        thread.start();
    }
    /**
     * Shared by the Handler tick and the scroll listener to move the pager to a page index.
     */
    public void setFragmentWithIndex(int index){
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread sees the flag only after its current sleep, so one more message can still be
        // sent after the activity is destroyed.
        isruning=false;
    }


}
