/*
 * Drives the prepaid tab of MainActivity end to end against the test server. openPrepaidTab logs
 * in and waits for the balance, and buyButton opens the purchase-method dialog. Each test then
 * checks toasts, screen text and the server's Store. The tests write Store.User fields directly,
 * such as paypass and tf, to set up cases the UI cannot reach, and they read results back through
 * ledger and the usdtbuys table.
 */
package com.example.zmm.jiujiyun;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.SetDengluMimaActivity;
import com.example.zmm.jiujiyun.activity.UsdtGoumaiActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The prepaid tab's purchase-method dialog and its trade-password check (018), J10 buying with USDT, J11 with TF. */
public class CardBuyTest extends AppTest {

    /**
     * Set by openPrepaidTab, and read by buyButton and the balance checks, so every test opens the
     * tab before anything else.
     */
    private MainActivity main;

    /** Logs in, opens the prepaid tab and waits for its balance. */
    private void openPrepaidTab(String user, String password) throws Exception {
        login(user, password);
        main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line2).performClick();
        final TextView balance = main.findViewById(R.id.fragment_two_text6);
        // The balance text gains a decimal point, as in "2000.00", only once the server's figure
        // is shown, so this waits for that first load.
        waitFor(() -> balance.getText().toString().contains("."));
        settle(); // 018 too
    }

    /** Opens the purchase-method dialog with the prepaid tab's buy button. */
    private Dialog buyButton() throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper ran
        main.findViewById(R.id.fragment_two_text7).performClick();
        // Answers the newest dialog, which is an earlier one if the click opened none; the
        // trade-password test relies on that to see that no dialog appeared.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Collects the server's ledger rows for one member whose p1 equals kind, in table order. The
     * tests read the last element as the entry just made, and they pass "3" for TF rows and "2"
     * for prepaid-card rows, as the money values they check show.
     */
    private List<Map<String, Object>> ledger(String uid, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : server.store().table("ledger")) {
            if (uid.equals(row.get("uid")) && kind.equals(row.get("p1"))) out.add(row);
        }
        return out;
    }

    /**
     * Depth-first search that checks the root before its children, in child order, and answers the
     * first match or null. A null text matches any view of the type, but a non-null text casts to
     * TextView, so text may only be given together with a TextView type.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * lisi has no trade password yet, so the buy button must open no dialog, show the prompt toast
     * and start SetDengluMimaActivity. getNextStartedActivity is null if nothing was started, and
     * the chained call would then throw.
     */
    @Test
    public void thePurchaseDialogAsksForATradePasswordFirst() throws Exception {
        openPrepaidTab("lisi", "654321");
        Dialog before = ShadowDialog.getLatestDialog();
        // The same dialog object before and after the click proves that the click opened none.
        assertEquals(before, buyButton());
        waitForToast("请您先设置交易密码");
        assertEquals(SetDengluMimaActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // once set (as the password screen does), the dialog opens; option 2 is not open yet, 取消 closes it
        server.store().userById("1000").paypass = "246810";
        // Posts the event the password screen would send so the tab can reload, and settle lets
        // that reload finish before the next click.
        org.greenrobot.eventbus.EventBus.getDefault().post("Refresh the password");
        settle();
        Dialog dialog = buyButton();
        assertNotNull(dialog.findViewById(R.id.set_denglu_dialog_text));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.set_denglu_dialog_text2).performClick();
        waitForToast("暂未开通");
        dialog.findViewById(R.id.set_denglu_dialog_text4).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buyAPrepaidCardWithTfPoints() throws Exception {
        openPrepaidTab("zhangsan", "123456");
        // zhangsan is uid 1001 and starts with 5000 TF and 2000 on the prepaid card. A purchase of
        // 1000 must move exactly that sum: 5000 − 1000 = 4000 TF and 2000 + 1000 = 3000 card.
        Store.User u = server.store().userById("1001");
        buyButton().findViewById(R.id.set_denglu_dialog_text3).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        final TextView tf = buy.findViewById(R.id.keti_goumi_yufuka_text2);
        // Waits for the dialog's TF balance to arrive from the server before any click.
        waitFor(() -> "5000.00".equals(tf.getText().toString()));
        View confirm = buy.findViewById(R.id.keti_goumi_yufuka_text3);
        confirm.performClick();
        waitForToast("请选择购买金额");

        buy.findViewById(R.id.keti_goumi_yufuka_text).performClick();
        NumberPicker amounts = buy.findViewById(R.id.number_picker);
        // Index 2 of the amount picker maps to 1000, as the label check below shows;
        // number_picker_text copies the choice into keti_goumi_yufuka_text.
        amounts.setValue(2);
        buy.findViewById(R.id.number_picker_text).performClick();
        assertEquals("1000", ((TextView) buy.findViewById(R.id.keti_goumi_yufuka_text)).getText().toString());

        EditText password = buy.findViewById(R.id.input);
        password.setText("111111");
        // The sixth password cell reads "1", which shows that all six typed digits reached the
        // cells.
        assertEquals("1", ((TextView) buy.findViewById(R.id.edit_six)).getText().toString());
        confirm.performClick();
        waitForToast("安全密码错误");
        // A wrong password must leave both balances untouched.
        assertEquals(5000, u.tf, 0.001);
        assertEquals(2000, u.card, 0.001);

        password.setText("123456");
        confirm.performClick();
        waitForToast("购买成功");
        assertFalse(buy.isShowing());
        assertEquals(4000, u.tf, 0.001);
        assertEquals(3000, u.card, 0.001);
        final TextView balance = main.findViewById(R.id.fragment_two_text6);
        waitFor(() -> "3000.00".equals(balance.getText().toString()));
        // The newest TF row records the debit, and the newest prepaid row records the credit
        // together with the card balance after it.
        List<Map<String, Object>> tfRows = ledger("1001", "3");
        assertEquals("-1000.00", tfRows.get(tfRows.size() - 1).get("money"));
        List<Map<String, Object>> cardRows = ledger("1001", "2");
        assertEquals("+1000.00", cardRows.get(cardRows.size() - 1).get("money"));
        assertEquals("3000.00", cardRows.get(cardRows.size() - 1).get("after"));

        // more than the TF balance
        u.tf = 600;
        // With u.tf at 600, the same 1000 purchase exceeds the balance. The dialog must show
        // 600.00, and the purchase must be refused with the TF shortage toast while both balances
        // stay unchanged.
        buyButton().findViewById(R.id.set_denglu_dialog_text3).performClick();
        buy = ShadowDialog.getLatestDialog();
        final TextView tf2 = buy.findViewById(R.id.keti_goumi_yufuka_text2);
        waitFor(() -> "600.00".equals(tf2.getText().toString()));
        buy.findViewById(R.id.keti_goumi_yufuka_text).performClick();
        ((NumberPicker) buy.findViewById(R.id.number_picker)).setValue(2);
        buy.findViewById(R.id.number_picker_text).performClick();
        ((EditText) buy.findViewById(R.id.input)).setText("123456");
        buy.findViewById(R.id.keti_goumi_yufuka_text3).performClick();
        waitForToast("TF积分不足");
        assertEquals(600, u.tf, 0.001);
        assertEquals(3000, u.card, 0.001);
    }

    @Test
    public void buyAPrepaidCardWithUsdtAndItWaitsForTheShop() throws Exception {
        openPrepaidTab("zhangsan", "123456");
        // A USDT purchase only files an order in usdtbuys, with state "0". The prepaid balance
        // stays at 2000 because the shop's confirmation never happens in this test.
        Store.User u = server.store().userById("1001");
        buyButton().findViewById(R.id.set_denglu_dialog_text).performClick();
        final UsdtGoumaiActivity usdt = next(UsdtGoumaiActivity.class);
        final TextView address = usdt.findViewById(R.id.usdt_content);
        // The address shown must match the server's cards.usdtAddress setting exactly.
        waitFor(() -> server.store().conf("cards.usdtAddress").equals(address.getText().toString()));
        settle(); // 015_3 too
        View buy = usdt.findViewById(R.id.usdt_text);
        buy.performClick();
        // The amount is checked first, and the uploaded proof only after it.
        waitForToast("请选择金额");

        usdt.findViewById(R.id.usdt_rela).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The amount dialog's views are found by type and by the 确定 text in the window's view
        // tree. Index 1 selects 1000.
        find(picker.getWindow().getDecorView(), NumberPicker.class, null).setValue(1);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        // The label must read exactly this string, which pins both the picked amount and its USDT
        // value.
        assertEquals("购买数量：1000折合142.86USDT", ((TextView) usdt.findViewById(R.id.usdt_number)).getText().toString());
        buy.performClick();
        waitForToast("请上传凭证");

        usdt.findViewById(R.id.usdt_activity_image).performClick();
        // The image click starts a gallery pick for a result. Its Intent is answered with a new
        // 60×60 picture, and settle lets the upload finish before the next click.
        pickPicture(usdt, Shadows.shadowOf(usdt).getNextStartedActivityForResult().intent, 0x26A17B);
        settle();
        buy.performClick();
        waitForToast("购买成功");
        assertTrue(usdt.isFinishing());
        List<Map<String, Object>> orders = server.store().table("usdtbuys");
        assertEquals(1, orders.size());
        Map<String, Object> order = orders.get(0);
        assertEquals("1001", order.get("uid"));
        assertEquals("1000.00", order.get("money"));
        assertEquals("142.86", order.get("usdt"));
        assertEquals("0", order.get("state"));
        // The saved pic is the URL of a file uploaded to the test server.
        assertTrue(((String) order.get("pic")).startsWith(server.base() + "/uploads/up-"));
        // pending: the balance waits for the shop, the prepaid ledger shows it as 待确认
        assertEquals(2000, u.card, 0.001);
        List<Map<String, Object>> cardRows = ledger("1001", "2");
        assertEquals("待确认", cardRows.get(cardRows.size() - 1).get("types"));
        assertEquals("+1000.00", cardRows.get(cardRows.size() - 1).get("money"));

        // a proof that was never uploaded, an amount not on sale
        String token = server.store().tokenOf("1001");
        assertEquals("请上传凭证", post("act", "015_2", "uid", "1001", "utoken", token, "p1", "1000", "p2", "usdt充值",
                "p3", server.base() + "/uploads/none.png").getString("msg"));
        assertEquals("请选择金额", post("act", "015_2", "uid", "1001", "utoken", token, "p1", "999", "p2", "usdt充值",
                "p3", (String) order.get("pic")).getString("msg"));
        assertEquals(1, orders.size());
    }
}
