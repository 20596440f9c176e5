/*
 * Covers the home tab, the prepaid tab and the product detail screen against the test server's
 * store, and also declares MallAppTest, the base shared by the mall test classes. MallAppTest adds
 * helpers on top of AppTest: row scrolls a RecyclerView and lays it out at a minimum size so its
 * rows exist as views, tap idles the main looper before clicking, count reads adapter sizes,
 * titles filters expected titles from the store, and pull sends a synthetic finger drag. Tests
 * start MainActivity, wait for server data to reach the views, then click rows or banner pages and
 * check the extras of the intent that starts the next screen.
 */
package com.example.zmm.jiujiyun;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.activity.DingdanQuerenActivity2;
import com.example.zmm.jiujiyun.activity.one_fragment.BaoKuanActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.fragment.ClassOutCoustomFragment2;
import com.example.zmm.jiujiyun.ui.FragmentOne;
import com.example.zmm.jiujiyun.ui.FragmentTwo;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J08 home tab, J09 prepaid tab, J15 product detail. */
public class MallTest extends MallAppTest {

    // ---------------------------------------------------------------- J08

    private ClassOutCoustomFragment2 categoryPage(MainActivity main, String procid) {
        // Only fragments held by FragmentOne's child fragment manager are searched, so a category
        // page is found only once the home tab has created it.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (!(home instanceof FragmentOne)) continue;
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // A page matches when its "id" argument equals procid.
                if (f instanceof ClassOutCoustomFragment2 && procid.equals(f.getArguments().getString("id"))) {
                    return (ClassOutCoustomFragment2) f;
                }
            }
        }
        // Failing with the category in the message shows which page was never created.
        throw new AssertionError("no page of category " + procid);
    }

    /** The page of the banner at position, as the user sees it after swiping there. */
    private View bannerPage(Banner banner, int position) throws Exception {
        // The Banner's first child is taken to be its ViewPager.
        final ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The move is not animated, so after the looper idles the pager is already at the
        // position.
        pager.setCurrentItem(position, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The pager is measured and laid out at 480 by 200, so its pages get real left edges that
        // can be compared with the scroll offset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scrollX. For
            // example, with scrollX at 960 that is the child laid out from 960.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        // Reaching this means no child sits at the current scroll offset.
        throw new AssertionError("banner page " + position + " not shown");
    }

    @Test
    public void homeTabBannerCategoryPagingAndActivityBlocks() throws Exception {
        // No login: the home tab's blocks, banner and category lists load for a guest.
        final MainActivity main = start(MainActivity.class, null);
        Store store = server.store();

        // activity texts (104) and pictures (102)
        final TextView text = main.findViewById(R.id.one_fragment_text);
        // Only the first text is waited for; the other three texts are then asserted at once,
        // since they are expected to be filled together.
        waitFor(() -> text.getText().length() > 0);
        assertEquals(store.conf("104.txt1"), text.getText().toString());
        assertEquals(store.conf("104.txt2"), ((TextView) main.findViewById(R.id.one_fragment_text2)).getText().toString());
        assertEquals(store.conf("104.txt3"), ((TextView) main.findViewById(R.id.one_fragment_text3)).getText().toString());
        assertEquals(store.conf("104.txt4"), ((TextView) main.findViewById(R.id.one_fragment_text4)).getText().toString());
        final int[] pictures = {R.id.one_fragment_image3, R.id.one_fragment_image4, R.id.one_fragment_image5};
        waitFor(() -> {
            // Every one of the three pictures must have a drawable before the wait ends.
            for (int id : pictures) if (((ImageView) main.findViewById(id)).getDrawable() == null) return false;
            return true;
        });

        // banner: one page per shop_ad row; "a" opens the 爆款 list, a product id opens that product
        final Banner banner = main.findViewById(R.id.fg_class_home_banner);
        // The wait covers the adapter not yet being set and the three pages not yet being present.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null
                && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);
        // The store's targets are asserted first, so the two clicks below cover both kinds of
        // target: "a" and a product id.
        assertEquals("a", store.banners.get(0).tourl);
        bannerPage(banner, 0).performClick();
        started(BaoKuanActivity.class);
        assertEquals("3", store.banners.get(2).tourl);
        bannerPage(banner, 2).performClick();
        assertEquals("3", started(ProductDetailsActivity2.class).getStringExtra("id"));

        // first category: 20 rows, pulling up at the end loads the other 4, pulling down starts over at the first page
        List<String> first = titles("0", "1");
        // 24 products in category 1 means one page of 20 rows plus a second load of 4.
        assertEquals(24, first.size());
        final RecyclerView list = (RecyclerView) categoryPage(main, "1").getRootView().findViewById(R.id.fg_class_out_gridview2);
        waitFor(() -> count(list) == 20);
        View refresh = categoryPage(main, "1").getRootView().findViewById(R.id.fg_class_out_refreshLayout);
        // Scrolling to row 19 puts the list at its end, so the upward pull below is taken as load
        // more.
        row(list, 19);
        // A negative dy pulls up, which is load more.
        pull(refresh, -200);
        waitFor(() -> count(list) == 24);
        assertTrue(texts(row(list, 23)).contains(first.get(23)));
        // Scrolling back to row 0 puts the list at its top, so the downward pull is taken as a
        // refresh.
        row(list, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the load more closes after 2 s
        pull(refresh, 200);
        // The refresh brings the list back to the first 20 rows.
        waitFor(() -> count(list) == 20);
        settle();
        // After settling, the count is asserted again, so a late load-more reply that added rows
        // would fail here.
        assertEquals(20, count(list));
        assertTrue(texts(row(list, 0)).contains(first.get(0)));

        // the second tab shows its own category; a row opens the product with its label
        TabLayout tabs = main.findViewById(R.id.fg_class_out_tab);
        // Selecting the second tab makes the home tab create the page for category 2, which
        // categoryPage then finds.
        tabs.getTabAt(1).select();
        final RecyclerView list2 = (RecyclerView) categoryPage(main, "2").getRootView().findViewById(R.id.fg_class_out_gridview2);
        waitFor(() -> count(list2) == titles("0", "2").size());
        View second = row(list2, 0);
        assertTrue(texts(second).contains(titles("0", "2").get(0)));
        second.performClick();
        Intent detail = started(ProductDetailsActivity2.class);
        // The row opens the detail screen with product id "25", and the name extra carries the
        // category's label.
        assertEquals("25", detail.getStringExtra("id"));
        assertEquals("专柜", detail.getStringExtra("name"));
    }

    // ---------------------------------------------------------------- J09

    private View two(MainActivity main) {
        // The view is looked up again on every call, so each MainActivity instance gets its own
        // prepaid tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentTwo) return f.getView();
        }
        throw new AssertionError("prepaid tab not shown");
    }

    @Test
    public void prepaidTabShowsCategoriesTextsAndTheBalanceOnlyWhenLoggedIn() throws Exception {
        MainActivity guest = start(MainActivity.class, null);
        // The guest taps the prepaid tab before any login.
        guest.findViewById(R.id.main_line2).performClick();
        // Both balance fields show "--" for a guest.
        assertEquals("--", ((TextView) two(guest).findViewById(R.id.fragment_two_text4)).getText().toString());
        assertEquals("--", ((TextView) two(guest).findViewById(R.id.fragment_two_text6)).getText().toString());
        // Pending guest work is settled before logging in, so it cannot write into the next
        // screen.
        settle();

        login("zhangsan", "123456");
        final MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line2).performClick();
        final View two = two(main);
        Store store = server.store();
        final TextView balance = two.findViewById(R.id.fragment_two_text6);
        // The balance arrives from the server, so it is waited for; text4 is then expected to
        // already show the same amount.
        waitFor(() -> "2000.00".equals(balance.getText().toString()));
        assertEquals("2000.00", ((TextView) two.findViewById(R.id.fragment_two_text4)).getText().toString());
        assertEquals(store.conf("015_1.p3"), ((TextView) two.findViewById(R.id.fragment_two_text7)).getText().toString());
        final TextView text10 = two.findViewById(R.id.fragment_two_text10);
        waitFor(() -> text10.getText().length() > 0);
        assertEquals(store.conf("104.txt5"), text10.getText().toString());
        assertEquals(store.conf("104.txt6"), ((TextView) two.findViewById(R.id.fragment_two_text11)).getText().toString());
        // The prepaid tab's picture must load too.
        waitFor(() -> ((ImageView) two.findViewById(R.id.fragment_two_image)).getDrawable() != null);

        // category tabs of the prepaid mall; the first one lists its products, a row opens the product
        final TabLayout tabs = two.findViewById(R.id.fg_class_out_tab2);
        // The category tabs come from the server, so their count is waited for before any tab is
        // read.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("日常用品", tabs.getTabAt(0).getText().toString());
        // findViewById on the pager returns the first matching list under it, which at this point
        // is the first tab's page.
        final RecyclerView list = ((ViewPager) two.findViewById(R.id.one_fragment_viewpager2)).findViewById(R.id.fg_class_out_gridview2);
        waitFor(() -> count(list) == titles("1", "4").size());
        View first = row(list, 0);
        assertTrue(texts(first).contains(titles("1", "4").get(0)));
        first.performClick();
        // The first row of the first prepaid category opens product "48".
        assertEquals("48", started(ProductDetailsActivity2.class).getStringExtra("id"));
    }

    // ---------------------------------------------------------------- J15

    @Test
    public void productDetailShowsTheProductAndBuyNowHandsItToTheOrder() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        // Product "1" is expected to be the first row of the home list.
        RecyclerView list = homeList(main);
        row(list, 0).performClick();
        final ProductDetailsActivity2 detail = next(ProductDetailsActivity2.class);
        Store.Product p = server.store().product("1");

        final TextView name = detail.findViewById(R.id.product_details_name);
        // The name is waited for because it arrives from the server; the other fields are then
        // asserted directly.
        waitFor(() -> p.title.equals(name.getText().toString()));
        assertEquals("168.00", ((TextView) detail.findViewById(R.id.product_details_original_price)).getText().toString());
        assertEquals("218.00", ((TextView) detail.findViewById(R.id.product_details_volume)).getText().toString());
        assertEquals("专柜", ((TextView) detail.findViewById(R.id.product_details_name2)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.product_details_text_content)).getText().toString()
                .contains("玫瑰精华爽肤水，正品保证"));
        Banner banner = detail.findViewById(R.id.fg_class_details_banner);
        // The detail banner has one page for this product.
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // Buying requires the login done at the start of this test.
        detail.findViewById(R.id.product_details_buy).performClick();
        Intent order = started(DingdanQuerenActivity2.class);
        // The order screen receives the product id, title, price, picture URL and a sum of "1".
        assertEquals("1", order.getStringExtra("proid"));
        assertEquals(p.title, order.getStringExtra("title"));
        assertEquals("168.00", order.getStringExtra("price"));
        // The picture extra must equal the URL the store serves for this product's image file.
        assertEquals(store().url("seed-14.png"), order.getStringExtra("pic"));
        assertEquals("1", order.getStringExtra("sum"));
    }

    @Test
    public void aGuestCannotBuyAndAnUnknownProductShowsTheStandInsMessage() throws Exception {
        // No login here, so the buy button is expected to turn the user away.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity2.class);
        intent.putExtra("id", "2");
        ProductDetailsActivity2 detail = start(ProductDetailsActivity2.class, intent);
        final TextView name = detail.findViewById(R.id.product_details_name);
        waitFor(() -> "玻尿酸保湿面膜10片".equals(name.getText().toString()));
        detail.findViewById(R.id.product_details_buy).performClick();
        waitForToast("请您先登录");
        // Besides the toast, the buy click starts LoginActivity.
        started(LoginActivity.class);

        // The same intent is reused with an id that has no product.
        intent.putExtra("id", "999");
        start(ProductDetailsActivity2.class, intent);
        waitForToast("商品不存在或已下架");
    }

    /**
     * Shorthand for server.store().
     */
    private Store store() {
        return server.store();
    }
}

/** What the mall tests share: following the app to a started screen, rows of lists, pulls on refresh layouts. */
abstract class MallAppTest extends AppTest {


    /** Lays the list out as it stands (the test thread is the UI thread) so its rows exist as views. */
    protected static void layOut(RecyclerView list) {
        // The list is measured at its current size but at least 480 by 800, so a list that was
        // never laid out still gets room for rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 800), View.MeasureSpec.EXACTLY));
        // The list keeps its current left and top and takes its new measured size.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(),
                list.getTop() + list.getMeasuredHeight());
    }

    /** The row view at position (scrolled to and laid out). */
    protected static View row(RecyclerView list, int position) {
        // Scrolling first and then laying out makes the adapter bind the row at position, so the
        // holder exists.
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder fails the test with the position, rather than with a null pointer.
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /** A tap as the user makes it: ButterKnife's click listeners ignore a click until the frame after the last one. */
    protected static void tap(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled just before the click.
        view.performClick();
    }

    protected static int count(RecyclerView list) {
        // 0 is returned while no adapter is set, so waitFor conditions can poll a screen that is
        // still loading.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Titles of products of a mall: the rows the stand-in holds, in its order. */
    protected List<String> titles(String mall, String procid) {
        List<String> out = new ArrayList<>();
        for (Store.Product p : server.store().products) {
            // A null procid keeps every category of the mall; otherwise a product must also match
            // the category id.
            if (p.types.equals(mall) && (procid == null || p.procid.equals(procid))) out.add(p.title);
        }
        return out;
    }

    /** A finger pull on a SmartRefreshLayout: up (load more) when dy < 0, down (refresh) when dy > 0. */
    protected static void pull(View refreshLayout, int dy) {
        // All events share one down time, and each later event is 10 ms after the one before.
        long t = SystemClock.uptimeMillis();
        // The drag runs down the horizontal centre of the layout; a layout not yet measured has
        // width 0 and gives x 0.
        float x = refreshLayout.getWidth() / 2f;
        // An upward pull starts low, at y 300, and a downward pull starts near the top, at y 20.
        float y = dy < 0 ? 300 : 20;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // The finger moves in five equal steps. For dy -200 it passes y 260, 220, 180, 140 and
            // 100.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5f, 0));
        }
        // The finger lifts at the end point, y plus dy, 60 ms after the down event.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
