/*
 * Declares an empty support-library Fragment with no view or behaviour of its own.
 */
package com.example.zmm.jiujiyun.fragment;

import android.support.v4.app.Fragment;

public class xingRentehui_Fragment extends Fragment {
}
