/*
 * Displays the details of a failed withdrawal in six bound text views, filled from the launching
 * Intent's number, error, card_name and address extras. A seventh view closes the screen. The
 * order in onCreate matters: the layout is set, then views are bound, then the texts are filled.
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

//提现失败界面

public class TiXianShibaiActivity extends AppCompatActivity {
    @BindView(R.id.shibai_activity_text)
    TextView shibaiActivityText;
    @BindView(R.id.shibai_activity_text2)
    TextView shibaiActivityText2;
    @BindView(R.id.shibai_activity_text3)
    TextView shibaiActivityText3;
    @BindView(R.id.shibai_activity_text4)
    TextView shibaiActivityText4;
    @BindView(R.id.shibai_activity_text5)
    TextView shibaiActivityText5;
    @BindView(R.id.shibai_activity_text6)
    TextView shibaiActivityText6;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_shibai_activity);
        // Must come after setContentView, because binding looks the ids up in the views that
        // setContentView inflated.
        ButterKnife.bind(this);
        JiujiyunApplication.addActivity(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // The same number extra fills both this view and shibaiActivityText4.
        shibaiActivityText.setText(getIntent().getStringExtra("number"));
        shibaiActivityText2.setText(getIntent().getStringExtra("error"));
        // card_name must be present, since equalsIgnoreCase is called on it. Any value other than
        // USDT, in any letter case, shows TF积分.
        if(getIntent().getStringExtra("card_name").equalsIgnoreCase("USDT")){
            shibaiActivityText3.setText("USDT");
        }else {
            shibaiActivityText3.setText("TF积分");
        }
        shibaiActivityText4.setText(getIntent().getStringExtra("number"));
        // Keeps the first and last six characters around eight asterisks; for example abcdefghij
        // becomes abcdef********efghij. The address extra must be at least six characters long, or
        // substring throws.
        String address= getIntent().getStringExtra("address").substring(0, 6)+"********"
                +getIntent().getStringExtra("address").substring(getIntent().getStringExtra("address").length()-6, getIntent().getStringExtra("address").length());
        shibaiActivityText5.setText(address);
        shibaiActivityText6.setText(getIntent().getStringExtra("card_name"));
    }

    @OnClick(R.id.shibai_activity_text7)
    public void onViewClicked() {
        // Closes only this screen, returning to whatever activity launched it.
        finish();
    }
}
