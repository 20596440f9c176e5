/*
 * Feeds a ViewPager fragments from a list while reporting Integer.MAX_VALUE pages, so paging can
 * go far past the list's end.
 */
package com.example.zmm.jiujiyun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.zmm.jiujiyun.fragment.FengXiangFragmentOne;
import com.example.zmm.jiujiyun.fragment.FengXiangFragmentThree;
import com.example.zmm.jiujiyun.fragment.FengXiangFragmentTwo;

import java.util.List;

public class MyDemoAdapter extends FragmentPagerAdapter {
    List<Fragment> mList;

    public MyDemoAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Inside the list this returns the stored fragment; past it, a new one chosen by position
        // % size. With size 3, position 4 gives 1, FengXiangFragmentTwo. An empty list makes the
        // modulo throw ArithmeticException.
        return mList.size() - 1 >= position ? mList.get(position) : (position % mList.size() == 0 ? new FengXiangFragmentOne() : (position % mList.size() == 1 ? new FengXiangFragmentTwo() : new FengXiangFragmentThree()));
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
