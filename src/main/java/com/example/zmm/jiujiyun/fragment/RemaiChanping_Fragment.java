package com.example.zmm.jiujiyun.fragment;

import android.support.v4.app.Fragment;

//热卖产品
public class RemaiChanping_Fragment extends Fragment {
}
