package com.example.zmm.jiujiyun.fragment;

import android.support.v4.app.Fragment;

//每日上新
public class Meirishangxing_Fragment extends Fragment{
}
