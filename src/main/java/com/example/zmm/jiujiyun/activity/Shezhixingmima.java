/*
 * Activity whose creation only runs the base AppCompatActivity setup; it sets no layout and reads
 * no extras.
 */
package com.example.zmm.jiujiyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class Shezhixingmima extends AppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }
}
