/*
 * Shows a card-management menu whose two entries open the USDT selection screen or the bank-card
 * selection screen. Each entry closes this menu after starting the next screen, and the back image
 * simply closes it.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.activity.XuanZeYinghangKaActivity;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

public class KaGuanLiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaguanli_activity);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);  //tatusBar字体黑色
        StatusBarUtils.setStatusBarTextColor(this);
    }

    /**
     * Going back from either opened screen skips this menu, because finish runs right after
     * startActivity. XuanZeUSDTActivity is resolved from this same package.
     */
    @OnClick({R.id.fanhui_image, R.id.kaguanli_relative, R.id.kaguanli_relative2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhui_image:
                finish();
                break;
            case R.id.kaguanli_relative:
                Intent  intent = new Intent(this, XuanZeUSDTActivity.class);
                startActivity(intent);
                finish();

                break;
            case R.id.kaguanli_relative2:
                 intent = new Intent(this, XuanZeYinghangKaActivity.class);
                startActivity(intent);
                finish();

                break;
        }
    }
}
