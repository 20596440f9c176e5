package com.example.zmm.jiujiyun;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.UsdtTixianXinxiActivity;
import com.example.zmm.jiujiyun.activity.XuanZeYinghangKaActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.KaGuanLiActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.XuanZeUSDTActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.nio.file.Files;

import standin.Png;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The card screens: the bank card picker's pages, the USDT form's picture. */
public class CardFindsTest extends AppTest {

    private KaGuanLiActivity openCardManager() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line4).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.four_fragment_tixian).performClick();
        return next(KaGuanLiActivity.class);
    }

    /** Calls the listener a pull past the trigger calls (the stub sees the rows' wrapped texts as still scrollable here). */
    private static void pull(SmartRefreshLayout layout, boolean more) throws Exception {
        Field f = SmartRefreshLayout.class.getDeclaredField(more ? "onLoadMoreListener" : "onRefreshListener");
        f.setAccessible(true);
        if (more) ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        else ((OnRefreshListener) f.get(layout)).onRefresh(layout);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void bankCardsLoadTheNextPageAndRefreshStartsOver() throws Exception {
        KaGuanLiActivity manager = openCardManager();
        for (int i = 0; i < 21; i++) {
            post("act", "011_1", "uid", "1001", "utoken", server.store().tokenOf("1001"), "p1", "62258801122334" + (10 + i),
                    "p2", "张三", "p3", "招商银行", "p4", "深圳南山支行");
        }
        manager.findViewById(R.id.kaguanli_relative2).performClick();
        XuanZeYinghangKaActivity cards = next(XuanZeYinghangKaActivity.class);
        final RecyclerView list = cards.findViewById(R.id.xuan_yinghangka_recycle);
        waitFor(() -> count(list) == 20);
        SmartRefreshLayout layout = cards.findViewById(R.id.fg_class_out_refreshLayout3);
        pull(layout, true);
        waitFor(() -> count(list) == 21);
        settle();
        assertEquals(21, count(list));
        pull(layout, false);
        waitFor(() -> count(list) == 20);
        settle();
        assertEquals(20, count(list));
    }

    @Test
    public void aSecondUsdtPictureReplacesTheFirst() throws Exception {
        openCardManager().findViewById(R.id.kaguanli_relative).performClick();
        XuanZeUSDTActivity usdt = next(XuanZeUSDTActivity.class);
        final TextView add = usdt.findViewById(R.id.xuan_yinghangka_add3);
        waitFor(() -> "添加新卡".equals(add.getText().toString()));
        usdt.findViewById(R.id.xuan_yinghangka_add4).performClick();
        UsdtTixianXinxiActivity form = next(UsdtTixianXinxiActivity.class);
        settle();
        for (int rgb : new int[]{0x26A17B, 0xC62828}) {
            form.findViewById(R.id.usdt_image2).performClick();
            pickPicture(form, Shadows.shadowOf(form).getNextStartedActivityForResult().intent, rgb);
            settle();
        }
        type(form, R.id.usdt_activity_dizhi, "TGzz8a1Lq3Wm5ZbK9c2Yv7RtNp4Hs6DeFx");
        form.findViewById(R.id.usdt_text).performClick();
        waitForToast("提交成功");
        String qr = server.store().userById("1001").usdtQr;
        byte[] stored = Files.readAllBytes(server.store().uploaded(qr.substring(qr.lastIndexOf('/') + 1)).toPath());
        assertArrayEquals(Png.solid(60, 60, 0xC62828), stored);
    }
}
