package com.example.zmm.jiujiyun;

import android.content.Intent;
import android.view.View;

import com.example.zmm.jiujiyun.activity.ChanPingLiebiaoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** ChanPingLiebiaoActivity's list says when it could not be loaded. */
public class ProductListErrorTest extends AppTest {

    @Test
    public void aFailedListShowsTheRetryState() throws Exception {
        login("zhangsan", "123456");
        post("act", "login2", "username", "zhangsan", "password", "123456"); // another device: this session goes stale
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChanPingLiebiaoActivity.class);
        intent.putExtra("act", "prolist3");
        intent.putExtra("types", "1");
        intent.putExtra("types_number", "2");
        final View screen = start(ChanPingLiebiaoActivity.class, intent).findViewById(R.id.chanping_liebiao_viewPage);
        waitFor(() -> texts(screen).contains("加载失败，点击重试"));
    }
}
