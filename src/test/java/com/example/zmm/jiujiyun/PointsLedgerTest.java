/*
 * Robolectric tests of the DF points trading screen, the XF points screen and the finance ledger
 * tabs with their detail screens. Each test checks the text on screen and also the balances and
 * ledger rows kept in the server store. fromMe opens a screen through the main activity's profile
 * rows, trade fills and confirms the buy or sell dialog, and user and ledger read the store. The
 * static list and count helpers find a ledger fragment's RecyclerView, and PagedListsTest reuses
 * list.
 */
package com.example.zmm.jiujiyun;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.CaiwuMingxiActivity;
import com.example.zmm.jiujiyun.activity.CaiwuMingxiXiangqingActivity;
import com.example.zmm.jiujiyun.activity.DongTaiJifenActivity;
import com.example.zmm.jiujiyun.activity.GoumaiChenggongActivity;
import com.example.zmm.jiujiyun.activity.SetDengluMimaActivity;
import com.example.zmm.jiujiyun.activity.XiaoFeiJifenActivity;
import com.example.zmm.jiujiyun.activity.XiaoFeiJifenXioangqingActivity;
import com.example.zmm.jiujiyun.fragment.DaijiaoyiFragment;
import com.example.zmm.jiujiyun.fragment.DongTaijiedongFragment;
import com.example.zmm.jiujiyun.fragment.DongtaiShifangFragment;
import com.example.zmm.jiujiyun.fragment.DongtaijifenFragment;
import com.example.zmm.jiujiyun.fragment.JiaoyiwanchengFragment;
import com.example.zmm.jiujiyun.fragment.KetijifenFragment;
import com.example.zmm.jiujiyun.fragment.KeyongXiaofeiFragment;
import com.example.zmm.jiujiyun.fragment.XiaofeijifenFragment;
import com.example.zmm.jiujiyun.fragment.YuFuKamingxiFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.example.zmm.jiujiyun.PointsTest.tap;
import static com.example.zmm.jiujiyun.PointsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33 DF points, J34 XF points, J35 the finance ledger. */
public class PointsLedgerTest extends AppTest {

    <T extends android.app.Activity> T fromMe(int row, Class<T> screen) throws Exception {
        // Passing null starts the main activity without an extra intent.
        final com.example.zmm.jiujiyun.ui.MainActivity main = start(com.example.zmm.jiujiyun.ui.MainActivity.class, null);
        tap(main, R.id.main_line4);
        // Waiting for the profile name means the row is clicked only after the profile data has
        // loaded.
        waitFor(() -> "张三".equals(text(main, R.id.name_denglu)));
        main.findViewById(row).performClick();
        // Returns the activity that the row click started, cast to the requested type.
        return next(screen);
    }

    standin.Store.User user(String uid) {
        return server.store().userById(uid);
    }

    /**
     * Collects the rows of uid whose p1 equals kind, in table order, so the last element is the
     * most recently added row. It holds the store lock so no server write interleaves, and the
     * list holds the table's own row maps.
     */
    java.util.List<Map<String, Object>> ledger(String uid, String kind) {
        java.util.List<Map<String, Object>> out = new java.util.ArrayList<>();
        synchronized (server.store()) {
            for (Map<String, Object> row : server.store().table("ledger")) {
                if (uid.equals(row.get("uid")) && kind.equals(row.get("p1"))) out.add(row);
            }
        }
        return out;
    }

    /**
     * Works like view() in PagedListsTest, then descends to the recycler id shared by the ledger
     * and DF fragments.
     */
    static RecyclerView list(AppCompatActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.dongtai_invite_fragment_recycle);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int count(AppCompatActivity a, Class<? extends Fragment> type) {
        return list(a, type).getAdapter().getItemCount();
    }

    static String row(RecyclerView list, int position, int id) {
        // Measuring and laying out at 1080x1920 creates child views, so position is an index among
        // the rows laid out from the top.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Opens the buy (or sell) dialog of the DF screen, fills it and confirms. */
    Dialog trade(DongTaiJifenActivity df, boolean buy, String amount, String password) {
        // A single flag picks the button, the two fields and the confirm button, so buy and sell
        // share one path.
        tap(df, buy ? R.id.dongtai_jifen_goumai : R.id.dongtai_jifen_chushou);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(buy ? R.id.jifen_goumai_text : R.id.jifen_chushou_text)).setText(amount);
        ((EditText) d.findViewById(buy ? R.id.jifen_goumai_text2 : R.id.jifen_chushou_text2)).setText(password);
        d.findViewById(buy ? R.id.jifen_queren : R.id.jifen_queren2).performClick();
        // The dialog is returned so callers can read its fields after confirming.
        return d;
    }

    @Test
    public void dfBuysAndSellsAndListsItsOrders() throws Exception {
        login("zhangsan", "123456");
        final DongTaiJifenActivity df = fromMe(R.id.me_relative_df, DongTaiJifenActivity.class);
        // The seeded totals add up: 1200.00 frozen plus 1800.00 free equals the 3000.00 total.
        // There is one filled order and no open ones.
        waitFor(() -> "3000.00".equals(text(df, R.id.dongtai_jifen_title_number))
                && "1200.00".equals(text(df, R.id.dongtai_jifen_dongjie))
                && "1800.00".equals(text(df, R.id.dongtai_jifen_jiedong))
                && "1800.00".equals(text(df, R.id.dongtai_jifen_keyong3))
                && count(df, JiaoyiwanchengFragment.class) == 1);
        assertEquals(0, count(df, DaijiaoyiFragment.class));

        // lisi's open sell order of 100 fills this buy at once
        Dialog buy = trade(df, true, "100", "123456");
        GoumaiChenggongActivity done = next(GoumaiChenggongActivity.class);
        assertEquals("购买成功", text(done, R.id.chonggong_activity_text2));
        assertEquals("DF积分", text(done, R.id.chonggong_activity_text3));
        // The dialog still shows 1800.00 available after the filled buy.
        assertEquals("1800.00", ((TextView) buy.findViewById(R.id.dongtai_jifen_keyong2)).getText().toString());
        waitFor(() -> count(df, JiaoyiwanchengFragment.class) == 2);
        assertEquals("挂买", row(list(df, JiaoyiwanchengFragment.class), 0, R.id.jifen_item_name));
        assertEquals(1900, user("1001").dfAvailable, 0.001);
        assertEquals(4900, user("1001").tf, 0.001);
        assertEquals(1300, user("1000").tf, 0.001);

        // nothing to match: the order waits
        trade(df, true, "30", "123456");
        next(GoumaiChenggongActivity.class);
        waitFor(() -> count(df, DaijiaoyiFragment.class) == 1);
        assertEquals("30.00", row(list(df, DaijiaoyiFragment.class), 0, R.id.jifen_item_number));
        assertEquals(4870, user("1001").tf, 0.001);

        // A sell of 50 takes 55 from available DF (1900 to 1845), matching the "-55.00" row. Total
        // DF goes from 3000 + 100 - 55 to 3045.
        final Dialog sell = trade(df, false, "50", "123456");
        waitFor(() -> "10.0".equals(((TextView) sell.findViewById(R.id.shouxufei)).getText().toString()));
        done = next(GoumaiChenggongActivity.class);
        assertEquals("出售成功", text(done, R.id.chonggong_activity_text2));
        waitFor(() -> count(df, DaijiaoyiFragment.class) == 2);
        assertEquals("挂卖", row(list(df, DaijiaoyiFragment.class), 0, R.id.jifen_item_name));
        assertEquals(1845, user("1001").dfAvailable, 0.001);
        assertEquals(3045, user("1001").df, 0.001);
        java.util.List<Map<String, Object>> available = ledger("1001", "6");
        assertEquals("-55.00", available.get(available.size() - 1).get("money"));
        // Rows of kind 6 are checked newest first: the sell's row is last, and the earlier buy's
        // "+100.00" row comes before it.
        assertEquals("+100.00", available.get(available.size() - 2).get("money"));
        java.util.List<Map<String, Object>> lisiTf = ledger("1000", "3");
        // The seller's newest kind-3 row records the 100 received for the filled buy.
        assertEquals("+100.00", lisiTf.get(lisiTf.size() - 1).get("money"));
    }

    @Test
    public void dfChecksAmountPasswordAndBalance() throws Exception {
        login("zhangsan", "123456");
        final DongTaiJifenActivity df = start(DongTaiJifenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DongTaiJifenActivity.class).putExtra("keyong", "1800.00"));
        waitFor(() -> "1800.00".equals(text(df, R.id.dongtai_jifen_keyong3)));
        settle();
        trade(df, true, "", "");
        waitForToast("请输入购买金额");
        trade(df, true, "10", "");
        waitForToast("请输入交易密码");
        trade(df, true, "10", "654321");
        waitForToast("安全密码错误");
        // 6000 is more than the 5000 TF balance.
        trade(df, true, "6000", "123456");
        waitForToast("TF积分不足");
        trade(df, false, "", "");
        waitForToast("请输入出售金额");
        trade(df, false, "1700", "123456");
        waitForToast("可出售DF积分不足");
        assertEquals(1800, user("1001").dfAvailable, 0.001);
        assertEquals(5000, user("1001").tf, 0.001);

        // This account has no trade password, so a sell sends the user to the password setup
        // screen instead of trading.
        login("lisi", "654321");
        final DongTaiJifenActivity lisi = start(DongTaiJifenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DongTaiJifenActivity.class));
        waitFor(() -> "400.00".equals(text(lisi, R.id.dongtai_jifen_keyong3)));
        settle();
        trade(lisi, false, "10", "");
        waitForToast("请您先设置交易密码");
        next(SetDengluMimaActivity.class);
    }

    @Test
    public void xfShowsBalanceAndARowsDetail() throws Exception {
        login("zhangsan", "123456");
        // The post's result is not checked here; the balances below reflect it.
        post("act", "019_2", "uid", "1001", "utoken", server.store().tokenOf("1001"), "p1", "20", "p2", "30",
                "p3", "123456");
        final XiaoFeiJifenActivity xf = fromMe(R.id.me_relative_xf, XiaoFeiJifenActivity.class);
        waitFor(() -> "850.00".equals(text(xf, R.id.xiaofei_jifen_title_number))
                && "1050.00".equals(text(xf, R.id.xiaofei_jifen_text_number)));

        // The detail screen is opened directly with row id 9 instead of through a list.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), XiaoFeiJifenXioangqingActivity.class).putExtra("id", "9");
        final XiaoFeiJifenXioangqingActivity detail = start(XiaoFeiJifenXioangqingActivity.class, i);
        waitFor(() -> "-200.00".equals(text(detail, R.id.xiaofei_jifen_xiangqing_text)));
        assertEquals("支出", text(detail, R.id.xiaofei_jifen_xiangqing_text2));
        assertEquals("消费", text(detail, R.id.xiaofei_jifen_xiangqing_text3));
        assertEquals("2023-06-04 10:00:00", text(detail, R.id.xiaofei_jifen_xiangqing_text4));
        assertEquals("800.00", text(detail, R.id.xiaofei_jifen_xiangqing_text5));
    }

    /** Movements made by the jobs show under their tabs; a row opens its detail; another member's row is refused. */
    @Test
    public void ledgerTabsListEveryMovementAndOpenItsDetail() throws Exception {
        login("zhangsan", "123456");
        String token = server.store().tokenOf("1001");
        assertTrue(post("act", "019_2", "uid", "1001", "utoken", token, "p1", "20", "p2", "30", "p3", "123456")
                .getBoolean("state"));
        // The transfer of 100 adds the "-102.00" TF row checked below; the detail text credits the
        // 2.00 to its fee.
        assertTrue(post("act", "010_3", "uid", "1001", "utoken", token, "p1", "13900000002", "p2", "100", "p3", "123456")
                .getBoolean("state"));

        final CaiwuMingxiActivity ledger = fromMe(R.id.me_relative_text2, CaiwuMingxiActivity.class);
        // A LinkedHashMap keeps insertion order, so the entries line up with tab indices 0 to 6
        // and each maps a tab's fragment to the ledger kind it lists.
        Map<Class<? extends Fragment>, String> tabs = new LinkedHashMap<>();
        tabs.put(DongtaijifenFragment.class, "1");
        tabs.put(YuFuKamingxiFragment.class, "2");
        tabs.put(KetijifenFragment.class, "3");
        tabs.put(XiaofeijifenFragment.class, "4");
        tabs.put(DongTaijiedongFragment.class, "6");
        tabs.put(KeyongXiaofeiFragment.class, "8");
        tabs.put(DongtaiShifangFragment.class, "9");
        TabLayout tabLayout = ledger.findViewById(R.id.fg_out_tablayout);
        int tab = 0;
        for (Map.Entry<Class<? extends Fragment>, String> e : tabs.entrySet()) {
            tabLayout.getTabAt(tab++).select();
            shadowOf(Looper.getMainLooper()).idle();
            final Class<? extends Fragment> type = e.getKey();
            // The expected count per tab comes from the store, so the test follows whatever rows
            // the posts created.
            final int rows = ledger("1001", e.getValue()).size();
            waitFor(() -> count(ledger, type) == rows);
        }
        tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 2 is TF, which holds 3 rows after the two posts.
        waitFor(() -> count(ledger, KetijifenFragment.class) == 3);
        RecyclerView tf = list(ledger, KetijifenFragment.class);
        // Rows are newest first: the transfer's -102.00 comes before the earlier -20.00.
        assertEquals("-102.00", row(tf, 0, R.id.jifen_item_number));
        assertEquals("转出", row(tf, 0, R.id.jifen_item_riqi));
        assertEquals("-20.00", row(tf, 1, R.id.jifen_item_number));
        assertEquals("+50.00", row(list(ledger, XiaofeijifenFragment.class), 0, R.id.jifen_item_number));

        tf.getChildAt(0).performClick();
        final CaiwuMingxiXiangqingActivity detail = next(CaiwuMingxiXiangqingActivity.class);
        waitFor(() -> "-102.00".equals(text(detail, R.id.xiaofei_jifen_xiangqing_text)));
        assertEquals("转账给lisi（含手续费2.00）", text(detail, R.id.xiaofei_jifen_xiangqing_text2));
        assertEquals("转出", text(detail, R.id.xiaofei_jifen_xiangqing_text3));
        assertEquals("4878.00", text(detail, R.id.xiaofei_jifen_xiangqing_text5));
        // The detail shows the same text in fields 4 and 6.
        assertEquals(text(detail, R.id.xiaofei_jifen_xiangqing_text4), text(detail, R.id.xiaofei_jifen_xiangqing_text6));

        // Row 8 of type 3 belongs to another member, so the detail screen must refuse it with a
        // toast.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), CaiwuMingxiXiangqingActivity.class)
                .putExtra("id", "8").putExtra("type", "3");
        start(CaiwuMingxiXiangqingActivity.class, other);
        waitForToast("记录不存在");
    }
}
