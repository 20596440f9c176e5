/*
 * Drives the points screens end to end under Robolectric against the shared test server, then
 * checks both what the screens show and the balances and ledger rows the server's store holds
 * afterwards. Each test logs in first and reaches the points hub through the Me tab (fromMe,
 * openHub) or by starting it directly (openHub2), fills its fields, taps confirm and takes the
 * result screen with next. Balances are read from the store's users by id, and ledger rows are
 * filtered by user id and the kind kept in p1, with every store read or write holding the store's
 * lock. The assertions imply that user 1001 starts with 5000 TF, 800 XF, 3000 DF and 1800
 * available DF, and that user 1000 starts with 1200 TF.
 */
package com.example.zmm.jiujiyun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.EasyCaptureActivity;
import com.example.zmm.jiujiyun.activity.GoumaiChenggongActivity;
import com.example.zmm.jiujiyun.activity.JiFenTixianActivity;
import com.example.zmm.jiujiyun.activity.KeTiJifenActivity;
import com.example.zmm.jiujiyun.activity.KetiJifenXiangqingActivity;
import com.example.zmm.jiujiyun.activity.SetDengluMimaActivity;
import com.example.zmm.jiujiyun.activity.TixianChenggongActivity;
import com.example.zmm.jiujiyun.activity.ZhuanzhangChenggongActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.TiXianChenggongActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.TiXianShibaiActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 the TF hub, J30 withdrawing on JiFenTixianActivity, J41 the result screens. */
public class PointsTest extends AppTest {

    /** Clicks a view and lets the main looper run (ButterKnife drops a click that comes before the looper ran). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted, so callers can check the screen
        // as soon as tap returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // layout lacks the id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a row of the Me tab of MainActivity (logged in) and answers the screen it starts. */
    <T extends Activity> T fromMe(int row, Class<T> screen) throws Exception {
        final MainActivity main = start(MainActivity.class, null);
        tap(main, R.id.main_line4);
        // The row is clicked only after the Me tab shows the logged-in user's name, so the tab has
        // finished loading the profile.
        waitFor(() -> "张三".equals(text(main, R.id.name_denglu)));
        main.findViewById(row).performClick();
        return next(screen);
    }

    KeTiJifenActivity openHub() throws Exception {
        final KeTiJifenActivity hub = fromMe(R.id.me_relative_tf, KeTiJifenActivity.class);
        // The balance and both fee rates must be on screen before any field is typed, because the
        // totals the hub shows depend on them: a 100 transfer at 2% shows 102.0, and a 100
        // withdrawal shows 106.0.
        waitFor(() -> "5000.00".equals(text(hub, R.id.keti_jifen_number))
                && text(hub, R.id.jifen_zhuanzhang_number).contains("2%")
                && text(hub, R.id.jifen_tixian_number2).contains("5%"));
        settle();
        return hub;
    }

    Store.User user(String uid) {
        // Looks the user up in the server's store by id; the tests read balances from the returned
        // object's fields.
        return server.store().userById(uid);
    }

    List<Map<String, Object>> ledger(String uid, String kind) {
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        // Holding the store's lock keeps the server from changing the table while it is iterated;
        // the rows keep table order.
        synchronized (server.store()) {
            for (Map<String, Object> row : server.store().table("ledger")) {
                // The tests' amounts show kind 3 rows moving TF, kind 4 rows moving XF and kind 6
                // rows moving DF.
                if (uid.equals(row.get("uid")) && kind.equals(row.get("p1"))) out.add(row);
            }
        }
        return out;
    }

    Map<String, Object> lastRow(String uid, String kind) {
        List<Map<String, Object>> rows = ledger(uid, kind);
        // The newest matching row is the last one appended; with no match, rows.get(-1) throws
        // IndexOutOfBoundsException and the test fails.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void hubSynthesizesTfAndDfIntoXf() throws Exception {
        login("zhangsan", "123456");
        KeTiJifenActivity hub = openHub();
        // The synthesis form turns TF 100 plus DF 50 into 150 XF.
        tap(hub, R.id.keti_jifen_hecheng);
        type(hub, R.id.ketijifen_hecheng_edit, "100");
        type(hub, R.id.ketijifen_hecheng_edit2, "50");
        type(hub, R.id.ketijifen_hecheng_edit3, "123456");
        tap(hub, R.id.jifen_queren);
        GoumaiChenggongActivity done = next(GoumaiChenggongActivity.class);
        // The result screen shows the sum with two decimals: 100 + 50 = 150.00.
        assertEquals("150.00", text(done, R.id.chonggong_activity_text));
        assertEquals("合成成功", text(done, R.id.chonggong_activity_text2));
        assertEquals("TF积分", text(done, R.id.chonggong_activity_text3));
        Store.User u = user("1001");
        // TF 5000-100=4900, available DF 1800-50=1750, DF 3000-50=2950, XF 800+150=950.
        assertEquals(4900, u.tf, 0.001);
        assertEquals(1750, u.dfAvailable, 0.001);
        assertEquals(2950, u.df, 0.001);
        assertEquals(950, u.xf, 0.001);
        // Each balance touched gets its own signed ledger row with two decimals.
        assertEquals("-100.00", lastRow("1001", "3").get("money"));
        assertEquals("+150.00", lastRow("1001", "4").get("money"));
        assertEquals("-50.00", lastRow("1001", "6").get("money"));
    }

    @Test
    public void hubExchangesTfIntoDf() throws Exception {
        login("zhangsan", "123456");
        KeTiJifenActivity hub = openHub();
        // TF converts one to one into available DF: 300 takes TF from 5000 to 4700 and available
        // DF from 1800 to 2100.
        tap(hub, R.id.keti_jifen_dihuan);
        type(hub, R.id.ketijifen_duihun_edit, "300");
        type(hub, R.id.ketijifen_duihuan_edit2, "123456");
        tap(hub, R.id.jifen_queren2);
        GoumaiChenggongActivity done = next(GoumaiChenggongActivity.class);
        // Unlike synthesis, the exchanged amount is shown as typed, without decimals.
        assertEquals("300", text(done, R.id.chonggong_activity_text));
        assertEquals("兑换成功", text(done, R.id.chonggong_activity_text2));
        assertEquals(4700, user("1001").tf, 0.001);
        assertEquals(2100, user("1001").dfAvailable, 0.001);
        assertEquals("+300.00", lastRow("1001", "6").get("money"));
    }

    /** A scanned QR code opens the transfer form with the account filled in; the fee is paid on top. */
    @Test
    public void scannedAccountGetsATransfer() throws Exception {
        login("zhangsan", "123456");
        // The scanner's result string is type,content,subtype; type 3 carries the account, and the
        // callback opens the hub on its transfer form with that account filled in.
        start(EasyCaptureActivity.class, null).onResultCallback("3,lisi,0");
        final KeTiJifenActivity hub = next(KeTiJifenActivity.class);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ketijifen_zhuanzhang_relative).getVisibility());
        assertEquals("lisi", text(hub, R.id.jifen_zhuanzhang_edit));
        waitFor(() -> text(hub, R.id.jifen_zhuanzhang_number).contains("2%"));
        type(hub, R.id.jifen_zhuanzhang_edit2, "100");
        // The total is shown before anything is sent: 100 plus the 2% fee, 100 * 1.02 = 102.0.
        assertEquals("102.0", text(hub, R.id.jifen_zhuanzhang_number2));
        type(hub, R.id.jifen_zhuanzhang_edit3, "123456");
        tap(hub, R.id.jifen_queren3);
        GoumaiChenggongActivity done = next(GoumaiChenggongActivity.class);
        assertEquals("转账成功", text(done, R.id.chonggong_activity_text2));
        // The sender pays the fee too (5000-102=4898), while user 1000 receives only the 100
        // (1200+100=1300).
        assertEquals(4898, user("1001").tf, 0.001);
        assertEquals(1300, user("1000").tf, 0.001);
        assertEquals("-102.00", lastRow("1001", "3").get("money"));
        assertEquals("+100.00", lastRow("1000", "3").get("money"));
    }

    /** Bank card and USDT picked through their screens' results; each withdrawal takes fee and fund on top. */
    @Test
    public void hubWithdrawsToABankCardAndToUsdt() throws Exception {
        login("zhangsan", "123456");
        // Puts card 1 of user 1001 in the cards table; the picker result faked below refers to it
        // by card_id.
        addCard();
        KeTiJifenActivity hub = openHub();
        tap(hub, R.id.keti_jifen_tixian);
        tap(hub, R.id.jifen_tixian_relative);
        // The row starts a picker for a result, and its type extra differs between card picking
        // (2000) and USDT picking (3000).
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals("2000", pick.getStringExtra("type"));
        Intent card = new Intent().putExtra("card_id", "1").putExtra("name", "中国工商银行")
                .putExtra("number", "6222021234567890123");
        // Feeds back the card's id, bank name and number with result code 100, as the card screen
        // returns them.
        shadowOf(hub).receiveResult(pick, 100, card);
        // The hub keeps only the card's first four and last four digits.
        assertEquals("6222********0123", text(hub, R.id.jifentixian_USDT));
        type(hub, R.id.jifentixian_USDT_edit, "100");
        // 100 with fee and fund added comes to 106.0, the TF taken: 5000-106=4894.
        assertEquals("106.0", text(hub, R.id.jifen_tixian_number));
        type(hub, R.id.jifentixian_USDT_edit2, "123456");
        tap(hub, R.id.jifen_queren4);
        TixianChenggongActivity done = next(TixianChenggongActivity.class);
        assertEquals("提现成功", text(done, R.id.chonggong_activity_text2));
        assertEquals("中国工商银行", text(done, R.id.chonggong_activity_text3));
        // The result screen masks differently, keeping the first six and last six characters.
        assertEquals("622202********890123", text(done, R.id.chonggong_activity_text5));
        assertEquals(4894, user("1001").tf, 0.001);
        // The ledger text names the bank and the last four digits of the card.
        assertTrue(String.valueOf(lastRow("1001", "3").get("txt")).contains("中国工商银行(尾号0123)"));

        synchronized (server.store()) {
            // User 1001 gets an address equal to the dizhi the picker returns below; the write
            // holds the store's lock like every other store access.
            user("1001").usdtAddress = "TXa1b2c3d4e5f6g7h8i9j0";
        }
        // The second round starts the hub directly instead of going through the Me tab.
        hub = openHub2();
        tap(hub, R.id.keti_jifen_tixian);
        // jifen_tixian_text2 switches the form to USDT, so the same row now opens the address
        // picker with type 3000.
        tap(hub, R.id.jifen_tixian_text2);
        tap(hub, R.id.jifen_tixian_relative);
        pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals("3000", pick.getStringExtra("type"));
        shadowOf(hub).receiveResult(pick, 100, new Intent().putExtra("dizhi", "TXa1b2c3d4e5f6g7h8i9j0")
                .putExtra("image", "http://127.0.0.1/qr.png"));
        type(hub, R.id.jifentixian_USDT_edit, "200");
        type(hub, R.id.jifentixian_USDT_edit2, "123456");
        tap(hub, R.id.jifen_queren4);
        done = next(TixianChenggongActivity.class);
        assertEquals("USDT", text(done, R.id.chonggong_activity_text3));
        assertEquals("TXa1b2********h8i9j0", text(done, R.id.chonggong_activity_text5));
        // 200 * 1.06 = 212 more is taken: 4894-212=4682.
        assertEquals(4894 - 212, user("1001").tf, 0.001);
        // The QR image passed along with the address ends up in the ledger row's p4.
        assertEquals("http://127.0.0.1/qr.png", lastRow("1001", "3").get("p4"));
    }

    private KeTiJifenActivity openHub2() throws Exception {
        final KeTiJifenActivity hub = start(KeTiJifenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KeTiJifenActivity.class));
        // Only the withdrawal rate is awaited, because that is the rate this round uses.
        waitFor(() -> text(hub, R.id.jifen_tixian_number2).contains("5%"));
        settle();
        return hub;
    }

    /** The hub's checks: empty fields, a wrong trade password, a missing account, no trade password yet. */
    @Test
    public void hubChecksItsFieldsAndTheTradePassword() throws Exception {
        login("zhangsan", "123456");
        KeTiJifenActivity hub = openHub();
        tap(hub, R.id.keti_jifen_hecheng);
        // The checks fire in field order: TF first, then DF, then the trade password.
        tap(hub, R.id.jifen_queren);
        waitForToast("请输入TF数量");
        type(hub, R.id.ketijifen_hecheng_edit, "100");
        tap(hub, R.id.jifen_queren);
        waitForToast("请输入DF数量");
        type(hub, R.id.ketijifen_hecheng_edit2, "100");
        tap(hub, R.id.jifen_queren);
        waitForToast("请输入交易密码");
        type(hub, R.id.ketijifen_hecheng_edit3, "000000");
        // A wrong trade password is refused before the balance is checked.
        tap(hub, R.id.jifen_queren);
        waitForToast("安全密码错误");
        // With the right password, 6000 TF exceeds the 5000 held.
        type(hub, R.id.ketijifen_hecheng_edit, "6000");
        type(hub, R.id.ketijifen_hecheng_edit3, "123456");
        tap(hub, R.id.jifen_queren);
        waitForToast("TF积分不足");

        tap(hub, R.id.keti_jifen_zhuanzhang);
        type(hub, R.id.jifen_zhuanzhang_edit2, "."); // a lone decimal point leaves the total blank
        assertEquals("", text(hub, R.id.jifen_zhuanzhang_number2));
        tap(hub, R.id.jifen_queren3);
        // With the account empty, the account check comes first, ahead of the amount and the
        // password.
        waitForToast("请输入转入的对方账户");
        type(hub, R.id.jifen_zhuanzhang_edit, "nobody");
        type(hub, R.id.jifen_zhuanzhang_edit2, "10");
        type(hub, R.id.jifen_zhuanzhang_edit3, "123456");
        tap(hub, R.id.jifen_queren3);
        waitForToast("对方账户不存在");

        tap(hub, R.id.keti_jifen_tixian);
        // As with the transfer, a lone decimal point leaves the withdrawal total blank.
        type(hub, R.id.jifentixian_USDT_edit, ".");
        assertEquals("", text(hub, R.id.jifen_tixian_number));
        type(hub, R.id.jifentixian_USDT_edit, "10");
        tap(hub, R.id.jifen_queren4);
        // Bank card mode needs a picked card; after jifen_tixian_text2 switches to USDT, it needs
        // a picked address instead.
        waitForToast("请选择银行卡");
        tap(hub, R.id.jifen_tixian_text2);
        tap(hub, R.id.jifen_queren4);
        waitForToast("请选择USDT地址");
        // None of the refused attempts changed TF or XF.
        assertEquals(5000, user("1001").tf, 0.001);
        assertEquals(800, user("1001").xf, 0.001);

        // User 1000 has no trade password yet; the DF exchange checks for one, shows a toast and
        // opens SetDengluMimaActivity, and TF stays at 1200.
        login("lisi", "654321");
        hub = start(KeTiJifenActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeTiJifenActivity.class));
        final KeTiJifenActivity lisi = hub;
        // The hub is started directly and waits for this user's 1200.00 balance.
        waitFor(() -> "1200.00".equals(text(lisi, R.id.keti_jifen_number)));
        settle();
        tap(hub, R.id.keti_jifen_dihuan);
        type(hub, R.id.ketijifen_duihun_edit, "10");
        tap(hub, R.id.jifen_queren2);
        waitForToast("请您先设置交易密码");
        next(SetDengluMimaActivity.class);
        assertEquals(1200, user("1000").tf, 0.001);
    }

    /**
     * Sets the amount, taps withdraw and checks that the first dialog repeats the amount;
     * tixian_text6 confirms it, and the dialog shown next, the password entry, is returned.
     */
    Dialog confirmWithdraw(JiFenTixianActivity screen, String amount) throws Exception {
        ((EditText) screen.findViewById(R.id.jifen_tixian_editext)).setText(amount);
        tap(screen, R.id.jifen_tixian_xingzeng);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(amount, ((TextView) confirm.findViewById(R.id.tixian_text)).getText().toString());
        confirm.findViewById(R.id.tixian_text6).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** zhangsan's bank card 1, as the card screens add it. */
    private void addCard() {
        Map<String, Object> card = new HashMap<>();
        card.put("id", "1");
        card.put("uid", "1001");
        // p1 holds the card number and p3 the bank name, matching the picker result the hub test
        // feeds back.
        card.put("p1", "6222021234567890123");
        card.put("p2", "张三");
        card.put("p3", "中国工商银行");
        card.put("p4", "北京朝阳支行");
        synchronized (server.store()) {
            server.store().table("cards").add(card);
        }
    }

    /** J30: the stand-alone withdraw screen as the card picker opens it (type 2) and the USDT picker (type 1). */
    @Test
    public void withdrawScreenTakesTheAmountThroughBothDialogs() throws Exception {
        login("zhangsan", "123456");
        addCard();
        // type 2 with card_id, name and number are the extras the card picker passes; the screen
        // names the card by its last four digits.
        Intent bank = new Intent(RuntimeEnvironment.getApplication(), JiFenTixianActivity.class)
                .putExtra("type", 2).putExtra("card_id", "1").putExtra("name", "中国工商银行")
                .putExtra("number", "6222021234567890123");
        final JiFenTixianActivity screen = start(JiFenTixianActivity.class, bank);
        assertEquals("尾号0123的银行卡", text(screen, R.id.me_content_item_dizhi_text2));
        // The 5000.00 balance, fee 5 and fund 1 are loaded before any amount is checked.
        waitFor(() -> "5000.00".equals(text(screen, R.id.jifen_tixian_number))
                && "5".equals(text(screen, R.id.jifen_tixian_text3)) && "1".equals(text(screen, R.id.jifen_tixian_text4)));
        settle();
        tap(screen, R.id.jifen_tixian_xingzeng);
        waitForToast("请输入提现的积分金额");
        ((EditText) screen.findViewById(R.id.jifen_tixian_editext)).setText(".");
        tap(screen, R.id.jifen_tixian_xingzeng);
        waitForToast("请输入提现的积分金额");
        ((EditText) screen.findViewById(R.id.jifen_tixian_editext)).setText("5000.01");
        tap(screen, R.id.jifen_tixian_xingzeng);
        waitForToast("提现金额大于可用积分额度");

        final Dialog pass = confirmWithdraw(screen, "1000");
        ((EditText) pass.findViewById(R.id.input)).setText("111111");
        waitFor(() -> pass.findViewById(R.id.dialog2_text).getVisibility() == View.VISIBLE);
        assertEquals(5000, user("1001").tf, 0.001);
        ((EditText) pass.findViewById(R.id.input)).setText("123456");
        TixianChenggongActivity done = next(TixianChenggongActivity.class);
        assertEquals("1000", text(done, R.id.chonggong_activity_text));
        assertEquals("中国工商银行", text(done, R.id.chonggong_activity_text6));
        // 1000 plus the 5% fee and 1% fund gives 1000 * 1.06 = 1060, so 5000-1060=3940.
        assertEquals(3940, user("1001").tf, 0.001);
        assertEquals("-1060.00", lastRow("1001", "3").get("money"));

        // USDT: a failure goes to TiXianShibaiActivity with the stand-in's msg
        synchronized (server.store()) {
            user("1001").usdtAddress = "TXa1b2c3d4e5f6g7h8i9j0";
        }
        // type 1 with dizhi and image are the extras the USDT picker passes.
        Intent usdt = new Intent(RuntimeEnvironment.getApplication(), JiFenTixianActivity.class)
                .putExtra("type", 1).putExtra("dizhi", "TXa1b2c3d4e5f6g7h8i9j0").putExtra("image", "http://127.0.0.1/qr.png");
        final JiFenTixianActivity second = start(JiFenTixianActivity.class, usdt);
        waitFor(() -> "3940.00".equals(text(second, R.id.jifen_tixian_number)));
        settle();
        ((EditText) confirmWithdraw(second, "3900").findViewById(R.id.input)).setText("123456");
        TiXianShibaiActivity failed = next(TiXianShibaiActivity.class);
        assertEquals("TF积分不足", text(failed, R.id.shibai_activity_text2));
        assertEquals("USDT", text(failed, R.id.shibai_activity_text3));
        assertEquals("TXa1b2********h8i9j0", text(failed, R.id.shibai_activity_text5));
        assertEquals(3940, user("1001").tf, 0.001);
    }

    /** J41: the result screens nothing in the code opens, started with the extras their code reads. */
    @Test
    public void orphanResultScreensShowTheirExtras() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TiXianChenggongActivity.class)
                .putExtra("number", "88").putExtra("card_name", "中国银行").putExtra("address", "6222021234567890123");
        TiXianChenggongActivity ok = start(TiXianChenggongActivity.class, i);
        assertEquals("提现成功", text(ok, R.id.chonggong_activity_text2));
        assertEquals("XT积分", text(ok, R.id.chonggong_activity_text3));
        // The address is masked to its first six and last six characters, and the label above it
        // is fixed rather than read from an extra.
        assertEquals("622202********890123", text(ok, R.id.chonggong_activity_text5));
        tap(ok, R.id.cheogngogng_image_finish);
        assertTrue(ok.isFinishing());

        i = new Intent(RuntimeEnvironment.getApplication(), ZhuanzhangChenggongActivity.class)
                .putExtra("name", "李四").putExtra("number", "100").putExtra("pic", "");
        ZhuanzhangChenggongActivity transfer = start(ZhuanzhangChenggongActivity.class, i);
        assertEquals("100", text(transfer, R.id.zhuanzhang_chenggong_number));
        assertEquals("李四", text(transfer, R.id.zhuanzhang_chenggong_name));
        tap(transfer, R.id.zhuanzhang_chenggong_xingzeng);
        assertTrue(transfer.isFinishing());

        i = new Intent(RuntimeEnvironment.getApplication(), KetiJifenXiangqingActivity.class)
                .putExtra("money", "-102.00").putExtra("title", "转账给lisi").putExtra("time", "2024-01-02 03:04:05");
        KetiJifenXiangqingActivity detail = start(KetiJifenXiangqingActivity.class, i);
        // Money, title and time are shown exactly as passed, with no reformatting.
        assertEquals("-102.00", text(detail, R.id.zhuanzhang_chenggong_number));
        assertEquals("转账给lisi", text(detail, R.id.zhuanzhang_chenggong_name));
        assertEquals("2024-01-02 03:04:05", text(detail, R.id.zhuanzhang_chenggong_shijian));
    }
}
