/*
 * Adds no behaviour: the constructor passes the fragment manager and page list unchanged to
 * ViewPagerAdapter.
 */
package com.example.zmm.jiujiyun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/*首页、预付卡页的分类页面，与 ViewPagerAdapter 相同*/
public class ViewPageAdapter extends ViewPagerAdapter {

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
