/*
 * Declares an empty support-library Fragment subclass that adds no layout or behavior.
 */
package com.example.zmm.jiujiyun.fragment;

import android.support.v4.app.Fragment;

public class Fragment_one_viewpager extends Fragment {
}
