/*
 * Exercises the card-manager screens reached from MainActivity's fourth tab. openCardManager logs
 * in as zhangsan and opens KaGuanLiActivity. Each test then walks through the bank-card or USDT
 * screens with next, which waits for the app to start a screen and then creates it. Results are
 * checked both on screen and in the server's Store, and direct posts either set up cards or prove
 * server-side checks the UI cannot reach. row waits for RecyclerView rows to be laid out, and pull
 * fires the refresh-layout listeners through reflection.
 */
package com.example.zmm.jiujiyun;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.JiFenTixianActivity;
import com.example.zmm.jiujiyun.activity.TianjiaYinghangkaActivity;
import com.example.zmm.jiujiyun.activity.UsdtTixianXinxiActivity;
import com.example.zmm.jiujiyun.activity.XuanZeYinghangKaActivity;
import com.example.zmm.jiujiyun.activity.YingHangKaBianjiActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.KaGuanLiActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.XuanZeUSDTActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.Png;
import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31 bank cards (list, add, edit, delete, pick for a withdrawal) and J32 the USDT withdrawal address. */
public class CardTest extends AppTest {

    /** The row view at pos once the list has laid it out. */
    static View row(AppTest test, final RecyclerView list, final int pos) throws Exception {
        // Polls until the layout manager holds a view at pos, idling the main looper 20 ms each
        // round so posted layout passes run. The view stays null while no layout manager is set or
        // the row is not yet laid out. The method is static and takes the test as a parameter, so
        // any AppTest can call it.
        final View[] v = new View[1];
        test.waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            v[0] = list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(pos);
            return v[0] != null;
        });
        return v[0];
    }

    /**
     * The Store's cards rows for one uid, in table order. The add test shows that p1 to p4 hold
     * the number, the holder, the bank and the branch.
     */
    private List<Map<String, Object>> cardsOf(String uid) {
        List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Map<String, Object> c : server.store().table("cards")) {
            if (uid.equals(c.get("uid"))) out.add(c);
        }
        return out;
    }

    private KaGuanLiActivity openCardManager() throws Exception {
        // zhangsan is uid 1001, the uid the tests then query in the Store.
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line4).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper ran
        main.findViewById(R.id.four_fragment_tixian).performClick();
        return next(KaGuanLiActivity.class);
    }

    /** Picks the bank at pos from the add screen's bank dialog. */
    private void pickBank(TianjiaYinghangkaActivity add, int pos) throws Exception {
        // The bank dialog is the newest dialog after this click, and pos indexes its list; for
        // example, 6 gives 工商银行.
        add.findViewById(R.id.rela_yinghangka).performClick();
        Dialog banks = ShadowDialog.getLatestDialog();
        RecyclerView list = banks.findViewById(R.id.add_bank_cart_dialog_recycle);
        row(this, list, pos).findViewById(R.id.add_cart_rela).performClick();
    }

    /**
     * Adds one card through the UI, then checks the stored row and the masked list row, edits the
     * branch, and picks the card to check the Intent it starts.
     */
    @Test
    public void addEditAndPickABankCardForAWithdrawal() throws Exception {
        openCardManager().findViewById(R.id.kaguanli_relative2).performClick();
        XuanZeYinghangKaActivity cards = next(XuanZeYinghangKaActivity.class);
        cards.findViewById(R.id.xuan_yinghangka_add).performClick();
        TianjiaYinghangkaActivity add = next(TianjiaYinghangkaActivity.class);

        pickBank(add, 6);
        assertEquals("工商银行", ((TextView) add.findViewById(R.id.add_yinghangka_name)).getText().toString());
        type(add, R.id.add_yinghangka_number, "6222020200112233445");
        type(add, R.id.add_yinghangka_yonghu_name, "张三");
        type(add, R.id.add_yinghangka_address, "北京朝阳支行");
        add.findViewById(R.id.add_yinghangka_xingzeng).performClick();
        waitForToast("添加成功");
        // The save must store exactly one row for 1001, with each typed field in p1 to p4.
        assertEquals(1, cardsOf("1001").size());
        Map<String, Object> card = cardsOf("1001").get(0);
        assertEquals("6222020200112233445", card.get("p1"));
        assertEquals("张三", card.get("p2"));
        assertEquals("工商银行", card.get("p3"));
        assertEquals("北京朝阳支行", card.get("p4"));

        // After a save the app starts the card list again, so next waits for that start.
        cards = next(XuanZeYinghangKaActivity.class);
        View row = row(this, (RecyclerView) cards.findViewById(R.id.xuan_yinghangka_recycle), 0);
        // The number is masked as its first 4 and last 3 digits around a fixed 8 stars.
        // 6222020200112233445 hides 12 digits yet still shows 6222********445.
        assertEquals("6222********445", ((TextView) row.findViewById(R.id.me_content_item_dizhi_text2)).getText().toString());
        assertEquals("工商银行", ((TextView) row.findViewById(R.id.me_content_item_dizhi_text)).getText().toString());

        // edit: the screen shows the card, the new branch is saved
        row.findViewById(R.id.bianji).performClick();
        final YingHangKaBianjiActivity edit = next(YingHangKaBianjiActivity.class);
        final EditText number = edit.findViewById(R.id.bianji_dizhi_xiangxi);
        // The edit screen loads the card from the server, so its fields fill only once the reply
        // arrives.
        waitFor(() -> number.getText().length() > 0);
        assertEquals("6222020200112233445", number.getText().toString());
        assertEquals("工商银行", ((EditText) edit.findViewById(R.id.bianji_dizhi_name)).getText().toString());
        assertEquals("张三", ((EditText) edit.findViewById(R.id.bianji_dizhi_photo)).getText().toString());
        type(edit, R.id.bianji_dizhi_adress, "上海浦东支行");
        edit.findViewById(R.id.bianji_dizhi_add).performClick();
        waitForToast("修改成功");
        // The row fetched from the Store earlier now reads the new branch, so the edit changed the
        // existing card and did not add one.
        assertEquals("上海浦东支行", card.get("p4"));

        // pick: the row opens the withdrawal with this card
        cards = next(XuanZeYinghangKaActivity.class);
        row(this, (RecyclerView) cards.findViewById(R.id.xuan_yinghangka_recycle), 0)
                .findViewById(R.id.yinghangka_address).performClick();
        Intent withdraw = started(JiFenTixianActivity.class);
        // type 2 marks a bank-card withdrawal; the USDT pick passes 1 with dizhi and image extras
        // instead.
        assertEquals(card.get("id"), withdraw.getStringExtra("card_id"));
        assertEquals(2, withdraw.getIntExtra("type", 0));
        assertEquals("工商银行", withdraw.getStringExtra("name"));
        assertEquals("6222020200112233445", withdraw.getStringExtra("number"));
    }

    @Test
    public void deleteACardAndTheAddChecks() throws Exception {
        KaGuanLiActivity manager = openCardManager();
        String uid = "1001";
        // The card is posted before the list opens, so the list's first load includes it.
        post("act", "011_1", "uid", uid, "utoken", server.store().tokenOf(uid), "p1", "6225880112233445",
                "p2", "张三", "p3", "招商银行", "p4", "深圳南山支行");
        manager.findViewById(R.id.kaguanli_relative2).performClick();
        XuanZeYinghangKaActivity cards = next(XuanZeYinghangKaActivity.class);
        row(this, (RecyclerView) cards.findViewById(R.id.xuan_yinghangka_recycle), 0)
                .findViewById(R.id.delete).performClick();
        waitForToast("删除成功");
        assertEquals(0, cardsOf(uid).size());

        // the add screen's checks, in the order the code makes them
        cards = next(XuanZeYinghangKaActivity.class);
        cards.findViewById(R.id.xuan_yinghangka_add).performClick();
        TianjiaYinghangkaActivity add = next(TianjiaYinghangkaActivity.class);
        View save = add.findViewById(R.id.add_yinghangka_xingzeng);
        type(add, R.id.add_yinghangka_number, "6225880112233445");
        type(add, R.id.add_yinghangka_yonghu_name, "张三");
        type(add, R.id.add_yinghangka_address, "深圳南山支行");
        save.performClick();
        // The bank name is checked first, even while the other three fields are filled.
        waitForToast("请输入银行名称");
        pickBank(add, 1);
        type(add, R.id.add_yinghangka_number, "");
        save.performClick();
        waitForToast("请输入银行卡号");
        type(add, R.id.add_yinghangka_number, "6225880112233445");
        type(add, R.id.add_yinghangka_yonghu_name, "");
        save.performClick();
        waitForToast("请输入开户人姓名");
        type(add, R.id.add_yinghangka_yonghu_name, "张三");
        type(add, R.id.add_yinghangka_address, "");
        save.performClick();
        waitForToast("请输入银行所属分行");
        type(add, R.id.add_yinghangka_address, "深圳南山支行");
        // A number with a dash passes the empty check and fails only the format check, which comes
        // last.
        type(add, R.id.add_yinghangka_number, "6225-88");
        save.performClick();
        waitForToast("银行卡号不正确");
        assertEquals(0, cardsOf(uid).size());
        // another member's card is not this one's to delete
        post("act", "011_1", "uid", uid, "utoken", server.store().tokenOf(uid), "p1", "6225880112233445",
                "p2", "张三", "p3", "招商银行", "p4", "深圳南山支行");
        String id = (String) cardsOf(uid).get(0).get("id");
        // Even with lisi (uid 1000) logged in and posting with that member's token, deleting
        // 1001's card id is answered as if the card did not exist, and the card survives.
        login("lisi", "654321");
        assertEquals("银行卡不存在", post("act", "011_5", "uid", "1000", "utoken", server.store().tokenOf("1000"),
                "id", id).getString("msg"));
        assertEquals(1, cardsOf(uid).size());
    }

    /** Calls the listener a pull past the trigger calls (the stub sees the rows' wrapped texts as still scrollable here). */
    private static void pull(SmartRefreshLayout layout, boolean more) throws Exception {
        // The field name depends on more. If the screen has set no listener, the value read is
        // null and the call throws NullPointerException.
        Field f = SmartRefreshLayout.class.getDeclaredField(more ? "onLoadMoreListener" : "onRefreshListener");
        f.setAccessible(true);
        if (more) ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        else ((OnRefreshListener) f.get(layout)).onRefresh(layout);
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's items rather than the laid-out children, so rows off screen are
        // included.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void bankCardsLoadTheNextPageAndRefreshStartsOver() throws Exception {
        KaGuanLiActivity manager = openCardManager();
        // Posts 21 cards, one more than a page. The suffixes 10 to 30 keep every number 16 digits
        // long and distinct; for example, i = 0 gives 6225880112233410.
        for (int i = 0; i < 21; i++) {
            post("act", "011_1", "uid", "1001", "utoken", server.store().tokenOf("1001"), "p1", "62258801122334" + (10 + i),
                    "p2", "张三", "p3", "招商银行", "p4", "深圳南山支行");
        }
        manager.findViewById(R.id.kaguanli_relative2).performClick();
        XuanZeYinghangKaActivity cards = next(XuanZeYinghangKaActivity.class);
        final RecyclerView list = cards.findViewById(R.id.xuan_yinghangka_recycle);
        // The first load shows 20 rows, so the list pages by 20. A load-more adds the 21st row,
        // and a refresh must start over at one page instead of keeping 21. The settle after each
        // wait checks that no later reply changes the count.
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

    /**
     * The USDT form checks the address for empty, then the QR picture, then the address format,
     * and then saves both.
     */
    @Test
    public void addTheUsdtAddressWithItsQrAndPickItForAWithdrawal() throws Exception {
        openCardManager().findViewById(R.id.kaguanli_relative).performClick();
        XuanZeUSDTActivity usdt = next(XuanZeUSDTActivity.class);
        final TextView add = usdt.findViewById(R.id.xuan_yinghangka_add3);
        // The button reads 添加新卡 while 1001 has no address saved, and 编辑 once one is saved.
        waitFor(() -> "添加新卡".equals(add.getText().toString()));
        usdt.findViewById(R.id.xuan_yinghangka_add4).performClick();
        UsdtTixianXinxiActivity form = next(UsdtTixianXinxiActivity.class);
        settle();
        View submit = form.findViewById(R.id.usdt_text);
        submit.performClick();
        waitForToast("请输入USDT收款地址");
        // TX8a1 only gets past the empty check; its format is rejected later, once a picture is
        // present.
        type(form, R.id.usdt_activity_dizhi, "TX8a1");
        submit.performClick();
        waitForToast("请上传USDT收款码");

        // a second picture replaces the first
        for (int rgb : new int[]{0x26A17B, 0xC62828}) {
            form.findViewById(R.id.usdt_image2).performClick();
            pickPicture(form, Shadows.shadowOf(form).getNextStartedActivityForResult().intent, rgb);
            settle();
        }
        Store.User u = server.store().userById("1001");
        submit.performClick();
        waitForToast("USDT收款地址不正确");
        // The refused submit saves nothing, so usdtAddress stays empty.
        assertEquals("", u.usdtAddress);

        String address = "TGzz8a1Lq3Wm5ZbK9c2Yv7RtNp4Hs6DeFx";
        type(form, R.id.usdt_activity_dizhi, address);
        submit.performClick();
        waitForToast("提交成功");
        assertEquals(address, u.usdtAddress);
        assertTrue(u.usdtQr, u.usdtQr.startsWith(server.base() + "/uploads/up-"));
        // The saved file's bytes must equal the second, red picture, which shows that the later
        // pick replaced the first upload. uploaded maps the URL's last path segment to the
        // server's file.
        assertArrayEquals(Png.solid(60, 60, 0xC62828),
                Files.readAllBytes(server.store().uploaded(u.usdtQr.substring(u.usdtQr.lastIndexOf('/') + 1)).toPath()));

        usdt = next(XuanZeUSDTActivity.class);
        final TextView edit = usdt.findViewById(R.id.xuan_yinghangka_add3);
        waitFor(() -> "编辑".equals(edit.getText().toString()));
        View row = row(this, (RecyclerView) usdt.findViewById(R.id.xuan_yinghangka_recycle2), 0);
        // The address is masked as its first 6 and last 6 characters around 8 stars. The
        // 34-character address hides 22 characters yet shows only 8 stars.
        assertEquals("TGzz8a********s6DeFx", ((TextView) row.findViewById(R.id.me_content_text)).getText().toString());
        row.findViewById(R.id.usdt_layout).performClick();
        Intent withdraw = started(JiFenTixianActivity.class);
        // type 1 marks a USDT withdrawal, which carries the address and the QR URL.
        assertEquals(1, withdraw.getIntExtra("type", 0));
        assertEquals(address, withdraw.getStringExtra("dizhi"));
        assertEquals(u.usdtQr, withdraw.getStringExtra("image"));

        // editing shows what is saved
        usdt.findViewById(R.id.xuan_yinghangka_add4).performClick();
        final UsdtTixianXinxiActivity again = next(UsdtTixianXinxiActivity.class);
        // Reopening the form must fill the address field with what was saved.
        waitFor(() -> address.equals(((EditText) again.findViewById(R.id.usdt_activity_dizhi)).getText().toString()));
    }
}
