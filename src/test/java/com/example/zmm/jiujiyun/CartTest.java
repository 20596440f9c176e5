/*
 * Drives the cart tab and the order-confirmation screen under Robolectric against the test server,
 * checking both what the views show and what the server's Store holds after each action. openCart
 * logs in, opens the third tab and waits for five cart rows. row forces any pending layout so view
 * holders match adapter positions. The other static helpers are shared with other test classes.
 * The @Before hook records how many orders the Store holds, so each test can find the orders it
 * placed from that offset. Every Store read or write is done inside synchronized (store).
 */
package com.example.zmm.jiujiyun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.AdressActivity;
import com.example.zmm.jiujiyun.activity.DingdanQuerenActivity;
import com.example.zmm.jiujiyun.activity.SelectAddressActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J16 the cart tab and J17 confirming and paying a cart order. */
@Config(qualifiers = "h1600dp")
public class CartTest extends AppTest {
    /** The orders the stand-in is seeded with; the ones a test places come after them. */
    private int seeded;

    @Before
    public void countSeededOrders() {
        // Counted again before each test, so store.table("orders").get(seeded) is always the first
        // order the test itself creates.
        seeded = server.store().table("orders").size();
    }

    /** Logs in as zhangsan, opens the cart tab and waits for its five seeded rows. */
    private RecyclerView openCart(MainActivity[] main) throws Exception {
        // Logging in first means MainActivity starts with a session, so the cart tab loads this
        // user's cart rows.
        login("zhangsan", "123456");
        main[0] = start(MainActivity.class, null);
        main[0].findViewById(R.id.main_line3).performClick();
        // The lambda reads this final local. The caller gets the activity back through the
        // one-element array.
        final MainActivity shown = main[0];
        waitFor(() -> shown.findViewById(R.id.three_fragment_recycle) != null);
        final RecyclerView list = main[0].findViewById(R.id.three_fragment_recycle);
        // Both the adapter count and the attached children must reach five. An adapter that
        // reports rows before they are laid out would leave row() without view holders to find.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);
        return list;
    }

    /** The row view at position, after laying out changes the adapter is waiting to show. */
    static View row(RecyclerView list, int position) {
        // Measures and lays out the list at its current size only when an adapter change or layout
        // request is waiting. findViewHolderForAdapterPosition then sees the new positions rather
        // than stale ones.
        if (list.hasPendingAdapterUpdates() || list.isLayoutRequested()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        // A position with no bound holder, such as one outside the window, gives a null holder and
        // a NullPointerException. The class's h1600dp qualifier keeps the window tall enough for
        // every row these tests use.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Store.CartRow cartRow(Store store, String id) {
        // Scans under the store's lock and returns the first row with that id. It returns null
        // once the row is deleted, which the tests use to assert deletion.
        synchronized (store) {
            for (Store.CartRow c : store.cart) {
                if (c.id.equals(id)) return c;
            }
        }
        return null;
    }

    /** Picks the second address (张小花) in the order screen's address book, which hands it back as a result. */
    static void pickSecondAddress(AppTest test, Activity queren) throws Exception {
        queren.findViewById(R.id.address_item2).performClick();
        // The Intent the order screen fired to open the address book. It is reused below so the
        // result pairs with the same request.
        Intent pick = test.started(SelectAddressActivity.class);
        SelectAddressActivity select = test.start(SelectAddressActivity.class, pick);
        final RecyclerView addresses = select.findViewById(R.id.select_address_recyckeview);
        // Two addresses are expected, so index 1 is the second one.
        test.waitFor(() -> addresses.getChildCount() == 2);
        row(addresses, 1).performClick();
        ShadowActivity shadowSelect = Shadows.shadowOf(select);
        // Tapping an address row finishes the picker with a result instead of leaving it open.
        assertTrue(select.isFinishing());
        // The result code and Intent set on the finished picker are handed to the order screen
        // through its shadow, which runs its result handling with that address.
        Shadows.shadowOf(queren).receiveResult(pick, shadowSelect.getResultCode(), shadowSelect.getResultIntent());
        assertEquals("张小花", text(queren.getWindow().getDecorView(), R.id.dingdan_queren_dizhi_name));
        assertEquals("浙江省杭州市西湖区", text(queren.getWindow().getDecorView(), R.id.address_item_text2));
    }

    /** The pay-type dialog's list, once the stand-in has filled it. */
    static RecyclerView payTypes(AppTest test, final int count) throws Exception {
        // The latest dialog is the pay-type dialog the caller has just opened by tapping settle.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView list = dialog.findViewById(R.id.dialog_custom_layout_recycle);
        // Waits for the adapter count and the attached children both to equal count, so row()
        // finds bound holders.
        test.waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    @Test
    public void cartTabCountsSelectsOneMallAndDeletes() throws Exception {
        // The one-element array lets openCart hand back the activity along with the list.
        MainActivity[] main = new MainActivity[1];
        final RecyclerView list = openCart(main);
        Store store = server.store();
        // rows of the points mall first (cart ids 1, 2, 3), then the prepaid mall (4, 5)
        assertEquals("玫瑰精华爽肤水", text(row(list, 0), R.id.fg_class_out_item_title));
        assertEquals("预付卡", text(row(list, 3), R.id.fg_class_out_item_text2));

        // plus, minus; minus stops at one
        row(list, 0).findViewById(R.id.fg_class_out_item_jia).performClick();
        // The new quantity only appears after the server answers, so this waits; the Store row for
        // cart id 1 then holds 2.
        waitFor(() -> "2".equals(text(row(list, 0), R.id.fg_class_out_item_number)));
        assertEquals(2, cartRow(store, "1").num);
        row(list, 0).findViewById(R.id.fg_class_out_item_jian).performClick();
        waitFor(() -> "1".equals(text(row(list, 0), R.id.fg_class_out_item_number)));
        // A minus at quantity 1 changes nothing. settle lets any reply land before both the label
        // and the Store are checked to still read 1.
        row(list, 0).findViewById(R.id.fg_class_out_item_jian).performClick();
        settle();
        assertEquals("1", text(row(list, 0), R.id.fg_class_out_item_number));
        assertEquals(1, cartRow(store, "1").num);

        // settling with nothing selected
        main[0].findViewById(R.id.fragment_three_jiesuan).performClick();
        // Read straight after the tap: the empty-selection check gives its toast without waiting
        // for a request.
        assertEquals("你还没有选择商品哦！", ShadowToast.getTextOfLatestToast());

        // selecting a points-mall row locks the prepaid rows; totals of the selected rows
        ((CheckBox) row(list, 0).findViewById(R.id.fg_class_out_item_img)).setChecked(true);
        ((CheckBox) row(list, 1).findViewById(R.id.fg_class_out_item_img)).setChecked(true);
        // Lets the adapter rebind so the locked and unlocked states below are on screen.
        settle();
        // Rows 3 and 4 belong to the other mall: their checkbox is disabled and their cover shown,
        // while row 2 of the same mall stays selectable.
        assertFalse(row(list, 3).findViewById(R.id.fg_class_out_item_img).isEnabled());
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.cover).getVisibility());
        assertTrue(row(list, 2).findViewById(R.id.fg_class_out_item_img).isEnabled());
        assertEquals("1566.0", ((TextView) main[0].findViewById(R.id.shopping_cart_tv_jifen)).getText().toString());
        // The label counts pieces, not rows: row 0 holds 1 after the minus steps, so the 3 means
        // row 1 holds 2.
        assertEquals("结算(3)", ((TextView) main[0].findViewById(R.id.fragment_three_jiesuan_text)).getText().toString());

        // delete a row: gone from the stand-in, the list reloads
        row(list, 2).findViewById(R.id.delete).performClick();
        waitForToast("删除成功");
        // The list reloads from the server and drops from five rows to four.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(null, cartRow(store, "3"));
    }

    @Test
    public void aCartOrderToAnotherAddressIsPaidWithPoints() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = openCart(main);
        ((CheckBox) row(list, 0).findViewById(R.id.fg_class_out_item_img)).setChecked(true);
        ((CheckBox) row(list, 1).findViewById(R.id.fg_class_out_item_img)).setChecked(true);
        main[0].findViewById(R.id.fragment_three_jiesuan).performClick();
        final DingdanQuerenActivity queren = next(DingdanQuerenActivity.class);
        final TextView name = queren.findViewById(R.id.dingdan_queren_dizhi_name);
        // The default address arrives asynchronously, so the test waits for the name before
        // reading the piece count.
        waitFor(() -> "张三".equals(name.getText().toString()));
        assertEquals("3件", ((TextView) queren.findViewById(R.id.shopping_cart_tv_jifen)).getText().toString());

        pickSecondAddress(this, queren);

        // pay: the pay types of both rows, TF points
        queren.findViewById(R.id.fragment_three_jiesuan).performClick();
        // Both selected rows come from the points mall, so exactly one pay type is offered.
        RecyclerView types = payTypes(this, 1);
        assertEquals("TF积分", text(row(types, 0), R.id.jiesuan_dialog_relative5_text));
        assertEquals("1566.00", text(row(types, 0), R.id.jiesuan_dialog_relative5_text2));
        assertEquals("5000.00", text(row(types, 0), R.id.jiesuan_dialog_relative5_text3)); // the TF balance
        // The first click picks the pay type, and the dialog's relative6 button then confirms the
        // payment.
        row(types, 0).findViewById(R.id.jiesuan_dialog_relative5).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jiesuan_dialog_relative6).performClick();
        waitForToast("购买成功");
        // After a successful payment the app goes back to MainActivity.
        next(MainActivity.class);

        Store store = server.store();
        synchronized (store) {
            // 5000 − 1566 = 3434 points left. The 0.001 delta allows for the double comparison.
            assertEquals(5000 - 1566, store.userById("1001").tf, 0.001);
            assertEquals(null, cartRow(store, "1"));
            assertEquals(null, cartRow(store, "2"));
            // Exactly one new order, which sits at index seeded.
            assertEquals(1, store.table("orders").size() - seeded);
            Map<String, Object> order = store.table("orders").get(seeded);
            assertEquals("1001", order.get("uid"));
            assertEquals("1", order.get("zt"));
            assertEquals("0", order.get("types"));
            assertEquals("1566.00", order.get("allprice"));
            // Address id "2" is the second address chosen in pickSecondAddress.
            assertEquals("2", order.get("addressid"));
            // One product entry for each of the two cart rows paid.
            assertEquals(2, ((List<?>) order.get("prolist")).size());
        }
    }

    @Test
    public void withoutAnAddressOneIsAddedThenPaymentsNeedAPayTypeAndEnoughBalance() throws Exception {
        final Store store = server.store();
        synchronized (store) {
            // Removes every address of user 1001 so the order screen shows its add-address entry.
            // It also sets the card to 1000, below the 1370 the two prepaid rows cost.
            store.table("addresses").removeIf(a -> "1001".equals(a.get("uid")));
            store.userById("1001").card = 1000;
        }
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = openCart(main);
        // the prepaid rows: 176 + 3 x 398 = 1370 > card 1000
        ((CheckBox) row(list, 3).findViewById(R.id.fg_class_out_item_img)).setChecked(true);
        ((CheckBox) row(list, 4).findViewById(R.id.fg_class_out_item_img)).setChecked(true);
        main[0].findViewById(R.id.fragment_three_jiesuan).performClick();
        final DingdanQuerenActivity queren = next(DingdanQuerenActivity.class);
        final View add = queren.findViewById(R.id.address_item);
        // The add entry only becomes visible once the empty address list has come back.
        waitFor(() -> add.getVisibility() == View.VISIBLE);
        queren.findViewById(R.id.fragment_three_jiesuan).performClick();
        // Tapping pay with no address is refused straight away with a toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // add an address from the order screen
        add.performClick();
        AdressActivity editor = next(AdressActivity.class);
        // AddressTest.fill types the name, phone and street into the editor.
        AddressTest.fill(this, editor, "王五", "13700000003", "人民路1号");
        editor.findViewById(R.id.bianji_dizhi_add).performClick();
        final TextView name = queren.findViewById(R.id.dingdan_queren_dizhi_name);
        // Saving returns to the order screen, which then shows the new address's name.
        waitFor(() -> "王五".equals(name.getText().toString()));

        // prepaid: no pay type picked
        queren.findViewById(R.id.fragment_three_jiesuan).performClick();
        // Only prepaid rows are selected, so the one pay type is the prepaid card.
        RecyclerView types = payTypes(this, 1);
        assertEquals("预付卡", text(row(types, 0), R.id.jiesuan_dialog_relative5_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.jiesuan_dialog_relative6).performClick();
        // Confirming before a pay type is picked is refused.
        waitForToast("请选择支付方式");
        // the card can't cover it
        row(types, 0).findViewById(R.id.jiesuan_dialog_relative5).performClick();
        // Same dialog: with the type now picked, confirming reaches the balance check, 1370
        // against 1000.
        ShadowDialog.getLatestDialog().findViewById(R.id.jiesuan_dialog_relative6).performClick();
        waitForToast("预付卡余额不足");
        synchronized (store) {
            // A refused payment leaves the card balance, cart row 4 and the order table as they
            // were.
            assertEquals(1000, store.userById("1001").card, 0.001);
            assertNotNull(cartRow(store, "4"));
            assertEquals(0, store.table("orders").size() - seeded);
        }
        // with enough on the card
        synchronized (store) {
            store.userById("1001").card = 2000;
        }
        // The dialog is still open with its pay type picked, so confirming again retries against
        // the new balance.
        ShadowDialog.getLatestDialog().findViewById(R.id.jiesuan_dialog_relative6).performClick();
        waitForToast("购买成功");
        synchronized (store) {
            // 2000 − 1370 = 630 left on the card.
            assertEquals(630, store.userById("1001").card, 0.001);
            // Prepaid orders carry types "1", where the points order in the test above carries
            // "0".
            assertEquals("1", store.table("orders").get(seeded).get("types"));
            // The stored address joins the editor's region with the street typed in fill.
            assertEquals("北京市北京市东城区人民路1号", store.table("orders").get(seeded).get("address"));
        }
    }

    /**
     * Depth-first over the view tree: clicks the first TextView whose text equals the given text
     * and reports whether one was found.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
