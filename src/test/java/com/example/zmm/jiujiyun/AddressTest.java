/*
 * Covers buying one product straight from its detail page, paid with TF points or a prepaid card
 * and sent to a picked address, keeping the address book from the Me tab, and the buttons of the
 * payment success screen. Tests set balances and check the orders and addresses tables directly in
 * the server's Store, mostly under synchronized(store). Orders a test places are found by index
 * after the count kept in seeded. Row, text and payment-type helpers come from CartTest, and
 * NextFrame lays the address list out after a refresh event.
 */
package com.example.zmm.jiujiyun;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.AdressActivity;
import com.example.zmm.jiujiyun.activity.DingdanQuerenActivity2;
import com.example.zmm.jiujiyun.activity.PaySuccessActivity;
import com.example.zmm.jiujiyun.activity.QubuDingdanActivity;
import com.example.zmm.jiujiyun.activity.SelectAddressActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.Store;

import static com.example.zmm.jiujiyun.CartTest.clickText;
import static com.example.zmm.jiujiyun.CartTest.row;
import static com.example.zmm.jiujiyun.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J18 buying one product now (points or prepaid) to a picked address, J19 the address book, PaySuccessActivity's buttons. */
@Config(qualifiers = "h1600dp")
public class AddressTest extends AppTest {
    /** The orders the stand-in is seeded with; the ones a test places come after them. */
    private int seeded;

    @Before
    public void countSeededOrders() {
        seeded = server.store().table("orders").size();
    }

    /** Types the editor's fields and picks the first province, city and district (北京市北京市东城区). */
    static void fill(AppTest test, AdressActivity editor, String name, String tel, String address) throws Exception {
        type(editor, R.id.bianji_dizhi_name, name);
        type(editor, R.id.bianji_dizhi_photo, tel);
        type(editor, R.id.bianji_dizhi_xiangxi, address);
        // The area field opens a picker dialog; clicking its "确定" button keeps the first entries,
        // and assertTrue fails the test if no such button is found.
        editor.findViewById(R.id.bianji_dizhi_sheng).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("北京市北京市东城区", ((TextView) editor.findViewById(R.id.bianji_dizhi_adress)).getText().toString());
    }

    /**
     * A linear scan by id string; null means the address is gone, which the delete checks rely on.
     */
    private static Map<String, Object> address(Store store, String id) {
        synchronized (store) {
            for (Map<String, Object> a : store.table("addresses")) {
                if (id.equals(a.get("id"))) return a;
            }
        }
        return null;
    }

    private SelectAddressActivity openAddressBook() throws Exception {
        login("zhangsan", "123456");
        final MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line4).performClick();
        waitFor(() -> main.findViewById(R.id.home_relative2) != null);
        // home_relative2 on the Me tab opens the address book; it is waited for because the tab's
        // views appear only after the click.
        main.findViewById(R.id.home_relative2).performClick();
        SelectAddressActivity select = next(SelectAddressActivity.class);
        final RecyclerView list = select.findViewById(R.id.select_address_recyckeview);
        // Two rows are awaited: the list shows the two seeded addresses.
        waitFor(() -> list.getChildCount() == 2);
        return select;
    }

    @Test
    public void buyOneProductNowFromItsDetail() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        RecyclerView products = homeList(main);
        row(products, 0).performClick();
        ProductDetailsActivity2 detail = next(ProductDetailsActivity2.class);
        detail.findViewById(R.id.product_details_buy).performClick();
        DingdanQuerenActivity2 queren = next(DingdanQuerenActivity2.class);
        final TextView name = queren.findViewById(R.id.dingdan_queren_dizhi_name);
        waitFor(() -> "张三".equals(name.getText().toString()));
        // The second address has id "2", which the placed order must record as addressid.
        CartTest.pickSecondAddress(this, queren);

        Store store = server.store();
        synchronized (store) {
            // 100 points is below the 168.00 price shown, so the first attempt must fail with an
            // insufficient-balance toast and place no order.
            store.userById("1001").tf = 100;
        }
        queren.findViewById(R.id.fragment_three_jiesuan).performClick();
        RecyclerView types = CartTest.payTypes(this, 1);
        assertEquals("TF积分", text(row(types, 0), R.id.jiesuan_dialog_relative5_text));
        assertEquals("168.00", text(row(types, 0), R.id.jiesuan_dialog_relative5_text2));
        row(types, 0).findViewById(R.id.jiesuan_dialog_relative5).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jiesuan_dialog_relative6).performClick();
        waitForToast("TF积分余额不足");
        synchronized (store) {
            assertEquals(0, store.table("orders").size() - seeded);
            // The same pay dialog is still showing, so the retry clicks its confirm button again
            // after the balance is raised.
            store.userById("1001").tf = 5000;
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.jiesuan_dialog_relative6).performClick();
        waitForToast("购买成功");
        next(MainActivity.class);
        synchronized (store) {
            // The price is deducted once: 5000 - 168 = 4832.
            assertEquals(5000 - 168, store.userById("1001").tf, 0.001);
            // Index seeded is the first order this test placed.
            Map<String, Object> order = store.table("orders").get(seeded);
            assertEquals("2", order.get("addressid"));
            List<?> prolist = (List<?>) order.get("prolist");
            assertEquals("1", ((Map<?, ?>) prolist.get(0)).get("proid"));
            assertEquals("1", ((Map<?, ?>) prolist.get(0)).get("num"));
        }
    }

    @Test
    public void buyAPrepaidProductNowWithThePrepaidCard() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        // main_line2 opens the class tab, whose pager grid holds the prepaid product.
        main.findViewById(R.id.main_line2).performClick();
        final ViewPager pager = main.findViewById(R.id.one_fragment_viewpager2);
        waitFor(() -> pager.findViewById(R.id.fg_class_out_gridview2) != null
                && ((RecyclerView) pager.findViewById(R.id.fg_class_out_gridview2)).getChildCount() > 0);
        row((RecyclerView) pager.findViewById(R.id.fg_class_out_gridview2), 0).performClick();
        final ProductDetailsActivity2 detail = next(ProductDetailsActivity2.class);
        waitFor(() -> "浓缩洗衣液4kg".equals(((TextView) detail.findViewById(R.id.product_details_name)).getText().toString()));
        detail.findViewById(R.id.product_details_buy).performClick();
        DingdanQuerenActivity2 queren = next(DingdanQuerenActivity2.class);
        final TextView name = queren.findViewById(R.id.dingdan_queren_dizhi_name);
        waitFor(() -> "张三".equals(name.getText().toString()));
        queren.findViewById(R.id.fragment_three_jiesuan).performClick();
        RecyclerView types = CartTest.payTypes(this, 1);
        assertEquals("预付卡", text(row(types, 0), R.id.jiesuan_dialog_relative5_text));
        row(types, 0).findViewById(R.id.jiesuan_dialog_relative5).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jiesuan_dialog_relative6).performClick();
        waitForToast("购买成功");
        Store store = server.store();
        synchronized (store) {
            // The prepaid card pays 176 here, 2000 - 176 = 1824, and the order records types "1".
            assertEquals(2000 - 176, store.userById("1001").card, 0.001);
            assertEquals("1", store.table("orders").get(seeded).get("types"));
        }
    }

    @Test
    public void editMakeDefaultAndDeleteAddressesFromTheMeTab() throws Exception {
        SelectAddressActivity select = openAddressBook();
        final RecyclerView list = select.findViewById(R.id.select_address_recyckeview);
        assertEquals("广东省深圳市南山区科技园路18号", text(row(list, 0), R.id.address_item_site));

        // edit the second address: a new name, made the default one; its area stays
        row(list, 1).findViewById(R.id.adress_item_xuanzhong).performClick();
        AdressActivity editor = next(AdressActivity.class);
        assertEquals("浙江省杭州市西湖区", ((TextView) editor.findViewById(R.id.bianji_dizhi_adress)).getText().toString());
        type(editor, R.id.bianji_dizhi_name, "李小花");
        editor.findViewById(R.id.bianji_dizhi_qu).performClick();
        editor.findViewById(R.id.bianji_dizhi_add).performClick();
        waitForToast("修改成功");
        Store store = server.store();
        Map<String, Object> second = address(store, "2");
        assertEquals("李小花", second.get("realname"));
        assertEquals("浙江省", second.get("area"));
        // After bianji_dizhi_qu is clicked the store holds moren "0" for address 2 and "1" for
        // address 1.
        assertEquals("0", second.get("moren"));
        assertEquals("1", address(store, "1").get("moren"));

        // the list again: delete the second address by its swipe button
        SelectAddressActivity again = next(SelectAddressActivity.class);
        final RecyclerView list2 = again.findViewById(R.id.select_address_recyckeview);
        waitFor(() -> list2.getChildCount() == 2);
        assertEquals("李小花", text(row(list2, 1), R.id.address_item_name));
        NextFrame frame = new NextFrame(list2);
        // NextFrame is registered before the delete so its low-priority subscriber lays the list
        // out after the address book has handled the refresh event.
        EventBus.getDefault().register(frame);
        row(list2, 1).findViewById(R.id.delete2).performClick();
        waitForToast("删除成功");
        // Exceptions thrown during that layout are kept in failure, so they fail the test here
        // rather than being swallowed while EventBus delivers the event.
        assertNull(frame.failure);
        // The server row goes first, then the list shrinks to the remaining row.
        waitFor(() -> address(store, "2") == null);
        waitFor(() -> list2.getChildCount() == 1);
        assertEquals("张三", text(row(list2, 0), R.id.address_item_name));
    }

    /** Lays the list out right after the address book has handled "refresh_address", as the next frame does. */
    public static class NextFrame {
        final RecyclerView list;
        RuntimeException failure;

        NextFrame(RecyclerView list) {
            this.list = list;
        }

        /**
         * With priority -1, EventBus delivers to this subscriber after subscribers of the default
         * priority 0 in the same thread mode.
         */
        @Subscribe(priority = -1)
        public void onEvent(String event) {
            try {
                if ("refresh_address".equals(event)) MallAppTest.layOut(list);
            } catch (RuntimeException e) {
                failure = e;
            }
        }
    }

    @Test
    public void aNewAddressNeedsItsFieldsAndCanBeDeletedInTheEditor() throws Exception {
        SelectAddressActivity select = openAddressBook();
        select.findViewById(R.id.select_address_xingzeng).performClick();
        AdressActivity editor = next(AdressActivity.class);
        editor.findViewById(R.id.bianji_dizhi_add).performClick();
        // With every field empty the first toast concerns the address; each click then reports the
        // next missing or wrong field: phone, its format, area, detail.
        waitForToast("请填写收货地址");
        type(editor, R.id.bianji_dizhi_name, "王五");
        editor.findViewById(R.id.bianji_dizhi_add).performClick();
        waitForToast("请输入手机号码");
        type(editor, R.id.bianji_dizhi_photo, "12345");
        editor.findViewById(R.id.bianji_dizhi_add).performClick();
        waitForToast("手机号码格式不正确");
        type(editor, R.id.bianji_dizhi_photo, "13700000003");
        editor.findViewById(R.id.bianji_dizhi_add).performClick();
        waitForToast("请选择所在地区");
        // fill with an empty detail sets the area, leaving only the detail address to fail.
        fill(this, editor, "王五", "13700000003", "");
        editor.findViewById(R.id.bianji_dizhi_add).performClick();
        waitForToast("请输入详细地址");
        type(editor, R.id.bianji_dizhi_xiangxi, "人民路1号");
        editor.findViewById(R.id.bianji_dizhi_add).performClick();
        waitForToast("修改成功");
        Store store = server.store();
        // The new address gets id "100001", the area from the picker and moren "1".
        Map<String, Object> added = address(store, "100001");
        assertEquals("王五", added.get("realname"));
        assertEquals("东城区", added.get("area3"));
        assertEquals("1", added.get("moren"));

        // open it from the list and delete it in the editor
        SelectAddressActivity again = next(SelectAddressActivity.class);
        final RecyclerView list = again.findViewById(R.id.select_address_recyckeview);
        // The list now has three rows, the new address at index 2.
        waitFor(() -> list.getChildCount() == 3);
        row(list, 2).findViewById(R.id.adress_item_xuanzhong).performClick();
        AdressActivity editor2 = next(AdressActivity.class);
        editor2.findViewById(R.id.bianji_dizhi_dele).performClick();
        waitForToast("删除成功");
        assertEquals(null, address(store, "100001"));
    }

    @Test
    public void paySuccessButtons() throws Exception {
        // With type "order" the order button opens the full order list and finishes this screen.
        PaySuccessActivity pay = start(PaySuccessActivity.class, new Intent().putExtra("type", "order"));
        pay.findViewById(R.id.paysuccess_tv_order).performClick();
        next(QubuDingdanActivity.class);
        assertTrue(pay.isFinishing());

        PaySuccessActivity topup = start(PaySuccessActivity.class, new Intent().putExtra("type", "topup"));
        // With type "topup" the order button is hidden and only the back button remains, which
        // finishes the screen.
        assertEquals(android.view.View.GONE, topup.findViewById(R.id.paysuccess_tv_order).getVisibility());
        topup.findViewById(R.id.paysuccess_ll_back).performClick();
        assertTrue(topup.isFinishing());
    }
}
