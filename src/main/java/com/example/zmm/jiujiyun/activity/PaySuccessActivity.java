/*
 * Shows a payment-success screen with a back button and a link to the order list. After
 * setContentView, ButterKnife binds the views, then initView reads the "type" extra. For "topup"
 * the order link is hidden; for any other value, including a missing extra, it is shown. In
 * onViewClicked, back finishes the screen, and the order link opens QubuDingdanActivity and
 * finishes.
 */
package com.example.zmm.jiujiyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmm.jiujiyun.R;
import com.example.zmm.jiujiyun.ui.JiujiyunApplication;
import com.example.zmm.jiujiyun.utils.StatusBarCompat;

public class PaySuccessActivity extends AppCompatActivity {


    @BindView(R.id.paysuccess_ll_back)
    LinearLayout paysuccessLlBack;
    @BindView(R.id.paysuccess_tv_order)
    TextView paysuccessTvOrder;
    @BindView(R.id.paysuccess_tv_shop)
    TextView paysuccessTvShop;
    private String type = "";
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        JiujiyunApplication.addActivity(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // bind must follow setContentView so the ids can be found, and must precede initView,
        // which uses a bound view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        // Calling equals on the constant means a null type, from an absent extra, falls to the
        // else branch instead of throwing.
        if ("topup".equals(type)) {
            paysuccessTvOrder.setVisibility(View.GONE);
        } else {
            paysuccessTvOrder.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.paysuccess_ll_back, R.id.paysuccess_tv_order, R.id.paysuccess_tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.paysuccess_ll_back:
                finish();
                break;
            case R.id.paysuccess_tv_order:
                intent = new Intent(this, QubuDingdanActivity.class);
                startActivity(intent);
                // Finishing after the start removes this screen, so pressing back from the order
                // list does not return here.
                finish();
                break;
            default:
                break;
        }
    }

}
