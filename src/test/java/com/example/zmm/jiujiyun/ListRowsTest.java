/*
 * Checks that rows of the home, prepaid, returns-tab, cart, address and order-confirmation lists
 * each show data from their own item, and that deleting two rows in quick succession empties a
 * list. Expected values are computed from the Store's products: each biaoqian field split on "|"
 * gives the tags, and label() turns the list flags into the label. deleteFirstTwo polls the Store
 * from the test thread, so the first delete's reply stays queued on the main looper while the
 * second row is tapped. Helpers such as homeList, count, titles, tap and post come from
 * MallAppTest or its base.
 */
package com.example.zmm.jiujiyun;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.example.zmm.jiujiyun.activity.DingdanQuerenActivity;
import com.example.zmm.jiujiyun.activity.QubuDingdanActivity;
import com.example.zmm.jiujiyun.activity.SelectAddressActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.IntPredicate;

import standin.Store;

import static com.example.zmm.jiujiyun.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rows of the app's lists: what each row shows for its own item, and removing rows while other requests are on their way. */
public class ListRowsTest extends MallAppTest {

    /**
     * The three tag views of a row, in display order; views beyond a product's tag count are
     * expected to be hidden.
     */
    private static final int[] PARTS = {R.id.item_name_content, R.id.item_name_content2, R.id.item_name_content3};

    /** The label a product row shows for the product's themed-list flags, "" for none. */
    private static String label(Store.Product p) {
        // Flags are tried in a fixed order and the first set to "1" wins; a product with both zg
        // and mrtj at "1" gets the zg label.
        return "1".equals(p.bk) ? "爆款" : "1".equals(p.zg) ? "专柜" : "1".equals(p.rqhw) ? "人气好物"
                : "1".equals(p.mrtj) ? "每日推荐" : "1".equals(p.nsbb) ? "女神必备" : "";
    }

    private Store.Product byTitle(String title) {
        // Matches the exact title. An unknown title throws, so a row showing another item's name
        // fails the test.
        for (Store.Product p : server.store().products) if (p.title.equals(title)) return p;
        throw new AssertionError("no product " + title);
    }

    /** Jumps about the list (7 rows at a time, round): each row, in a view other rows had, shows its own tags (and label). */
    private void eachRowShowsItsOwnTags(RecyclerView list, boolean withLabel) {
        for (int i = 0; i < count(list); i++) {
            // Position i*7 mod n visits every row once when n is not a multiple of 7. For 10 rows
            // the order is 0,7,4,1,8,5,2,9,6,3, so recycled views are rebound to rows far from
            // their last one.
            View row = row(list, i * 7 % count(list));
            Store.Product p = byTitle(text(row, R.id.fg_class_out_item_tv_name));
            List<String> shown = new ArrayList<>();
            // Only visible tag views count, kept in order, so a stale tag left showing makes the
            // lists differ.
            for (int id : PARTS) if (row.findViewById(id).getVisibility() == View.VISIBLE) shown.add(text(row, id));
            // The product title is the assertion message, so a failure names the row.
            assertEquals(p.title, Arrays.asList(p.biaoqian.split("\\|")), shown);
            if (withLabel) assertEquals(p.title, label(p), text(row, R.id.fg_class_out_item_tv_text));
        }
    }

    @Test
    public void homeAndPrepaidRowsShowTheirOwnTagsAndLabel() throws Exception {
        login("zhangsan", "123456");
        final MainActivity main = start(MainActivity.class, null);
        // Home rows also carry the label, so the label is checked there too.
        eachRowShowsItsOwnTags(homeList(main), true);

        main.findViewById(R.id.main_line2).performClick();
        waitFor(() -> main.findViewById(R.id.one_fragment_viewpager2) != null
                && main.findViewById(R.id.one_fragment_viewpager2).findViewById(R.id.fg_class_out_gridview2) != null);
        final RecyclerView prepaid = main.findViewById(R.id.one_fragment_viewpager2).findViewById(R.id.fg_class_out_gridview2);
        // Waits until the prepaid list holds every product titles("1", "4") lists.
        waitFor(() -> count(prepaid) == titles("1", "4").size());
        eachRowShowsItsOwnTags(prepaid, false);
        // a row of a product on no themed list opens it without the label of the row opened before
        tap(row(prepaid, titles("1", "4").indexOf("浓缩洗衣液4kg")));
        // This product is on a themed list, so the opened detail screen gets its label as the name
        // extra.
        assertEquals("爆款", started(ProductDetailsActivity2.class).getStringExtra("name"));
        tap(row(prepaid, titles("1", "4").indexOf("婴儿湿巾10包")));
        // The next row's extra must be empty rather than keep the label from the previous tap.
        assertEquals("", started(ProductDetailsActivity2.class).getStringExtra("name"));
    }

    @Test
    public void theFinishedReturnsTabShowsTheReturnPanel() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line4).performClick();
        // Idles the main looper so the Me tab's fragment is attached before its view is searched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Finds the Me tab's fragment by simple class name and taps its orders entry.
            if (f.getClass().getSimpleName().equals("FragmentFour")) f.getView().findViewById(R.id.home_line3).performClick();
        }
        QubuDingdanActivity orders = next(QubuDingdanActivity.class);
        ((TabLayout) orders.findViewById(R.id.quanbu_dingdan_tablayout)).getTabAt(5).select(); // 退货已完成
        ViewPager pager = orders.findViewById(R.id.quanbu_dingdan_viewpager);
        // Takes page 5's fragment from the pager adapter and its order list.
        final RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(5).getView().findViewById(R.id.dingdan_fragment);
        // Two orders with finished returns are expected on this tab.
        waitFor(() -> count(list) == 2);
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            assertEquals("退货已完成", text(row, R.id.dingdan_fragment_item_fahuo));
            assertEquals(View.VISIBLE, row.findViewById(R.id.dingdan_fragment_yituihuo).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.dingdan_fragment_yiwancheng).getVisibility());
        }
    }

    /** Taps the delete buttons of the first two rows, the second while the first one's answer waits on the main thread. */
    private void deleteFirstTwo(RecyclerView list, int button, IntPredicate gone) throws Exception {
        // The second row's view is taken before the first delete, because the first delete can
        // shift positions.
        View second = row(list, 1);
        row(list, 0).findViewById(button).performClick();
        // gone.test(1) checks the Store no longer holds item 1; the main thread is not run
        // meanwhile.
        waitWithoutMainThread(() -> gone.test(1));
        second.findViewById(button).performClick();
        waitWithoutMainThread(() -> gone.test(2));
        // The existing pause keeps both replies queued on the main looper before the reload is
        // processed.
        Thread.sleep(300); // both answers are queued before the list's reload is asked for
    }

    private static void waitWithoutMainThread(Callable<Boolean> condition) throws Exception {
        // Gives the condition 15 seconds, polling every 20 ms, and fails with "timed out" after
        // that.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void deletingTwoCartRowsAndTwoAddressesInQuickSuccession() throws Exception {
        login("zhangsan", "123456");
        String token = DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "token", "");
        // Deleting cart ids 3, 4 and 5 through the server leaves ids 1 and 2, which
        // deleteFirstTwo's predicate checks.
        for (String id : new String[]{"3", "4", "5"}) post("act", "cartdel", "uid", "1001", "utoken", token, "id", id);
        final MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line3).performClick();
        waitFor(() -> main.findViewById(R.id.three_fragment_recycle) != null);
        final RecyclerView cart = main.findViewById(R.id.three_fragment_recycle);
        waitFor(() -> count(cart) == 2);
        final Store store = server.store();
        deleteFirstTwo(cart, R.id.delete, id -> CartTest.cartRow(store, String.valueOf(id)) == null);
        waitForToast("删除成功");
        settle();
        // After both deletes and the list's reload, no rows remain.
        assertEquals(0, count(cart));

        main.findViewById(R.id.main_line4).performClick();
        waitFor(() -> main.findViewById(R.id.home_relative2) != null);
        main.findViewById(R.id.home_relative2).performClick();
        SelectAddressActivity book = next(SelectAddressActivity.class);
        final RecyclerView addresses = book.findViewById(R.id.select_address_recyckeview);
        waitFor(() -> count(addresses) == 2);
        deleteFirstTwo(addresses, R.id.delete2, id -> {
            synchronized (store) {
                // Addresses hold their id as a string, so the number is turned into a string
                // before comparing.
                return store.table("addresses").stream().noneMatch(a -> String.valueOf(id).equals(a.get("id")));
            }
        });
        waitForToast("删除成功");
        settle();
        assertEquals(0, count(addresses));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theOrderScreenShowsEachRowsSubtotalInMoney() throws Exception {
        login("zhangsan", "123456");
        String token = DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "token", "");
        // Product 1 is set to 19.9, and two cartjia calls raise its cart quantity from 1 to 3.
        server.store().product("1").price = 19.9;
        post("act", "cartjia", "uid", "1001", "utoken", token, "id", "1");
        post("act", "cartjia", "uid", "1001", "utoken", token, "id", "1");
        final MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line3).performClick();
        waitFor(() -> main.findViewById(R.id.three_fragment_recycle) != null);
        final RecyclerView cart = main.findViewById(R.id.three_fragment_recycle);
        waitFor(() -> count(cart) == 5);
        ((CheckBox) row(cart, 0).findViewById(R.id.fg_class_out_item_img)).setChecked(true);
        main.findViewById(R.id.fragment_three_jiesuan).performClick();
        DingdanQuerenActivity queren = next(DingdanQuerenActivity.class);
        RecyclerView rows = queren.findViewById(R.id.three_fragment_recycle2);
        assertEquals("共3件", text(row(rows, 0), R.id.dingdan_queren_item_number));
        // 3 × 19.9 = 59.70, shown with two decimals.
        assertEquals("小计59.70", text(row(rows, 0), R.id.dingdan_queren_item_price));
    }
}
