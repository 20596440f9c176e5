/*
 * Shows a withdrawal-success summary built from the Intent extras number, card_name and address,
 * and closes when the finish image is tapped. The number fills two views, and card_name picks the
 * label that names the withdrawn asset.
 */
package com.example.zmm.jiujiyun.activity.four_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarUtils;

public class TiXianChenggongActivity extends AppCompatActivity {

    @BindView(R.id.chonggong_activity_text)
    TextView shibaiActivityText;
    @BindView(R.id.chonggong_activity_text2)
    TextView shibaiActivityText2;
    @BindView(R.id.chonggong_activity_text3)
    TextView shibaiActivityText3;
    @BindView(R.id.chonggong_activity_text4)
    TextView shibaiActivityText4;
    @BindView(R.id.chonggong_activity_text5)
    TextView shibaiActivityText5;
    @BindView(R.id.chonggong_activity_text6)
    TextView shibaiActivityText6;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_chenggong_activity);
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);  //tatusBar字体黑色
        StatusBarUtils.setStatusBarTextColor(this);
        shibaiActivityText.setText(getIntent().getStringExtra("number"));
        shibaiActivityText2.setText("提现成功");
        // card_name must be present. Any case of "usdt" shows USDT, and any other value shows the
        // points label, while the raw value still goes into the last view.
        if (getIntent().getStringExtra("card_name").equalsIgnoreCase("USDT")){
            shibaiActivityText3.setText("USDT");
        }else{
            shibaiActivityText3.setText("XT积分");
        }
        shibaiActivityText4.setText(getIntent().getStringExtra("number"));
        // Masks the address by keeping its first six and last six characters around eight
        // asterisks. A 20-character address keeps indexes 0–5 and 14–19, so the address must be at
        // least six characters long.
        String num = getIntent().getStringExtra("address").substring(0,6)+"********"+getIntent().getStringExtra("address").substring(getIntent().getStringExtra("address").length()-6,getIntent().getStringExtra("address").length());
        shibaiActivityText5.setText(num);
        shibaiActivityText6.setText(getIntent().getStringExtra("card_name"));

    }

    @OnClick(R.id.cheogngogng_image_finish)
    public void onViewClicked() {
        finish();
    }
}
