package com.example.zmm.jiujiyun;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.JiFenTixianActivity;
import com.example.zmm.jiujiyun.activity.KeTiJifenActivity;
import com.example.zmm.jiujiyun.activity.ZhuanzhangChenggongActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** The points screens: amounts of only a decimal point, the transfer result. */
public class PointsFindsTest extends AppTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoneDecimalPointLeavesTheTotalsBlankAndAsksForTheAmount() throws Exception {
        login("zhangsan", "123456");
        final MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line4).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "张三".equals(text(main, R.id.name_denglu)));
        main.findViewById(R.id.me_relative_tf).performClick();
        final KeTiJifenActivity hub = next(KeTiJifenActivity.class);
        waitFor(() -> text(hub, R.id.jifen_zhuanzhang_number).contains("2%") && text(hub, R.id.jifen_tixian_number2).contains("5%"));
        type(hub, R.id.jifen_zhuanzhang_edit2, ".");
        assertEquals("", text(hub, R.id.jifen_zhuanzhang_number2));
        type(hub, R.id.jifentixian_USDT_edit, ".");
        assertEquals("", text(hub, R.id.jifen_tixian_number));

        Intent bank = new Intent(RuntimeEnvironment.getApplication(), JiFenTixianActivity.class)
                .putExtra("type", 2).putExtra("card_id", "1").putExtra("name", "中国工商银行")
                .putExtra("number", "6222021234567890123");
        final JiFenTixianActivity screen = start(JiFenTixianActivity.class, bank);
        waitFor(() -> "5000.00".equals(text(screen, R.id.jifen_tixian_number)));
        type(screen, R.id.jifen_tixian_editext, ".");
        click(screen, R.id.jifen_tixian_xingzeng);
        waitForToast("请输入提现的积分金额");
    }

    @Test
    public void theTransferResultShowsTheNumberAndTheName() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ZhuanzhangChenggongActivity.class)
                .putExtra("name", "李四").putExtra("number", "100").putExtra("pic", "");
        ZhuanzhangChenggongActivity transfer = start(ZhuanzhangChenggongActivity.class, i);
        assertEquals("100", text(transfer, R.id.zhuanzhang_chenggong_number));
        assertEquals("李四", text(transfer, R.id.zhuanzhang_chenggong_name));
    }
}
