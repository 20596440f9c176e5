/*
 * Robolectric tests drive the paged lists of several screens and check their row counts against a
 * server-side store that each test seeds or extends by direct posts. A list is moved by a pull up
 * from its last row (load more) or a pull down from its top (refresh), or reloaded by an EventBus
 * string message. view, pullList and spinnersEnd find a fragment's root view, scroll the list to
 * the right end, drag its parent and run the main looper past the refresh spinner. Each pull must
 * come after spinnersEnd, or after pullTo's 2 s idle, because the refresh layout ignores a pull
 * while its spinner runs. Pages are checked at 20 rows each.
 */
package com.example.zmm.jiujiyun;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.zmm.jiujiyun.activity.CaiwuMingxiActivity;
import com.example.zmm.jiujiyun.activity.DongTaiJifenActivity;
import com.example.zmm.jiujiyun.activity.InformationActivity;
import com.example.zmm.jiujiyun.activity.QubuDingdanActivity;
import com.example.zmm.jiujiyun.fragment.DaijiaoyiFragment;
import com.example.zmm.jiujiyun.fragment.DongtaijifenFragment;
import com.example.zmm.jiujiyun.fragment.JiaoyiwanchengFragment;
import com.example.zmm.jiujiyun.fragment.KetijifenFragment;
import com.example.zmm.jiujiyun.fragment.KeyongXiaofeiFragment;
import com.example.zmm.jiujiyun.fragment.QuanBuDingdanFragment;
import com.example.zmm.jiujiyun.fragment.XiaofeijifenFragment;
import com.example.zmm.jiujiyun.fragment.XitongInformationFragment;
import com.example.zmm.jiujiyun.fragment.XitongInformationFragment2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paging of the order, ledger, DF and message lists: load more, refresh after it, reload events. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: in the legacy mode row texts "scroll", which stops a pull
public class PagedListsTest extends MallAppTest {

    /**
     * Returns the root view of the first attached fragment that is an instance of type, searching
     * in the fragment manager's order, so a subclass also matches.
     */
    private static View view(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Failing here names the missing fragment type, instead of failing later on a null view.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Pulls the list up (load more) from its end when dy < 0, down (refresh) from its top when dy > 0. */
    private static void pullList(RecyclerView list, int dy) {
        // For a load more (dy < 0) the list goes to its last row, and Math.max keeps an empty list
        // at position 0 instead of -1. With 20 rows the target is position 19.
        list.scrollToPosition(dy < 0 ? Math.max(0, count(list) - 1) : 0);
        // Running the queued layout first means the pull starts from the new scroll position.
        shadowOf(Looper.getMainLooper()).idle();
        // The drag goes to the list's parent, the refresh layout, not to the list itself.
        pull((View) list.getParent(), dy);
    }

    /** Lets the refresh layout's 2 s spinners run out, so that it takes the next pull. */
    private static void spinnersEnd() {
        // Three seconds is one more than the 2 s spinner, so the layout is idle again when the
        // next pull comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void allOrdersLoadEveryPageAndRefreshStartsOver() throws Exception {
        login("zhangsan", "123456");
        String token = server.store().tokenOf("1001");
        // The 41 orders load as pages of 20, 20 and 1, which the waits below check.
        for (int i = 0; i < 17; i++) { // 24 seeded orders + 17 = three pages
            assertTrue(post("act", "comorderone", "uid", "1001", "utoken", token, "addressid", "1", "shopid", "14",
                    "numm", "1", "paytype", "1", "types", "0").getBoolean("state"));
        }
        QubuDingdanActivity orders = start(QubuDingdanActivity.class, new Intent());
        final RecyclerView list = view(orders, QuanBuDingdanFragment.class).findViewById(R.id.dingdan_fragment);
        waitFor(() -> count(list) == 20);
        pullList(list, -200);
        waitFor(() -> count(list) == 40);
        spinnersEnd();
        pullList(list, -200); // the third page too
        // 41 rows means the third load more appended exactly one row.
        waitFor(() -> count(list) == 41);
        spinnersEnd();
        // scrolling on while the refresh is under way does not reach the rows it dropped
        pullList(list, 300);
        list.scrollBy(0, 3000);
        // The wait is for exactly 20 rows, so a refresh that kept old rows, or a load more set off
        // by the scroll, would show a different count.
        waitFor(() -> count(list) == 20);
    }

    @Test
    @Config(qualifiers = "w640dp-h800dp") // wide enough that a news row's two lines hold its text, which else "scrolls"
    public void messagesAndNewsRefreshFromTheFirstPageAfterLoadingMore() throws Exception {
        login("zhangsan", "123456");
        InformationActivity info = start(InformationActivity.class, new Intent());
        final RecyclerView messages = view(info, XitongInformationFragment.class).findViewById(R.id.fg_class_out_gridview4);
        // There are three messages, fewer than a page, so the load-more pull adds nothing and only
        // settle follows it.
        waitFor(() -> count(messages) == 3);
        pullList(messages, -200);
        settle();
        spinnersEnd();
        pullList(messages, 300);
        // The count is 3 again, not 6, so the refresh replaced the rows instead of appending the
        // first page.
        waitFor(() -> count(messages) == 3);

        ((TabLayout) info.findViewById(R.id.dongtai_jifen_tablayout)).getTabAt(1).select();
        // The second fragment is looked up only after tab 1 is selected, because view() needs it
        // attached.
        final RecyclerView news = view(info, XitongInformationFragment2.class).findViewById(R.id.fg_class_out_gridview4);
        waitFor(() -> count(news) == 2);
        pullList(news, -200);
        settle();
        spinnersEnd();
        pullList(news, 300);
        waitFor(() -> count(news) == 2);
    }

    @Test
    public void ledgerTabsReloadOnTheirSuccessEventsAndRefreshFromTheFirstPage() throws Exception {
        login("zhangsan", "123456");
        CaiwuMingxiActivity ledger = start(CaiwuMingxiActivity.class, new Intent());
        TabLayout tabs = ledger.findViewById(R.id.fg_out_tablayout);
        // The test relies on both the TF and XF fragments being attached once tab 3 is selected,
        // since it reads both lists.
        tabs.getTabAt(3).select();
        final RecyclerView tf = view(ledger, KetijifenFragment.class).findViewById(R.id.dongtai_invite_fragment_recycle);
        final RecyclerView xf = view(ledger, XiaofeijifenFragment.class).findViewById(R.id.dongtai_invite_fragment_recycle);
        waitFor(() -> count(tf) == 1 && count(xf) == 2);
        // XF after loading more: a refresh shows the first page again
        pullList(xf, -200);
        settle();
        spinnersEnd();
        pullList(xf, 300);
        // Two rows, not four, show that the refresh replaced the list.
        waitFor(() -> count(xf) == 2);

        // another screen makes TF and XF rows, then says so
        assertTrue(post("act", "019_2", "uid", "1001", "utoken", server.store().tokenOf("1001"), "p1", "20", "p2", "30",
                "p3", "123456").getBoolean("state"));
        EventBus.getDefault().post("Fragment_keti_success");
        EventBus.getDefault().post("Fragment_xiaofei_success");
        // Each event string reloads only its own tab, so both counts grow by one: TF from 1 to 2,
        // XF from 2 to 3.
        waitFor(() -> count(tf) == 2 && count(xf) == 3);

        tabs.getTabAt(5).select();
        final RecyclerView usable = view(ledger, KeyongXiaofeiFragment.class).findViewById(R.id.dongtai_invite_fragment_recycle);
        waitFor(() -> count(usable) == 1);
        // The store lock is held while the ledger table is read and extended, so the server side
        // does not see the list halfway through a change.
        synchronized (server.store()) { // one more row of this kind, as the shop's back office makes them
            Map<String, Object> row = null;
            // The loop copies the last row of kind "8" into a new map, so the original row is not
            // altered; the test relies on at least one such row existing.
            for (Map<String, Object> r : server.store().table("ledger")) if ("8".equals(r.get("p1"))) row = new LinkedHashMap<>(r);
            // The fresh id makes the copy a separate row for the usable-points tab.
            row.put("id", "99");
            server.store().table("ledger").add(row);
        }
        EventBus.getDefault().post("Fragment_dongtai_success");
        waitFor(() -> count(usable) == 2);
    }

    @Test
    public void dfFilledOrdersRefreshAndReloadFromTheFirstPage() throws Exception {
        login("zhangsan", "123456");
        DongTaiJifenActivity df = start(DongTaiJifenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DongTaiJifenActivity.class).putExtra("keyong", "1800.00"));
        final RecyclerView filled = view(df, JiaoyiwanchengFragment.class).findViewById(R.id.dongtai_invite_fragment_recycle);
        waitFor(() -> count(filled) == 1);
        pullList(filled, -200);
        settle();
        spinnersEnd();
        pullList(filled, 300);
        // One filled order stays one after refresh, so the refresh did not append a page.
        waitFor(() -> count(filled) == 1);
        spinnersEnd();

        // a buy filled at once (lisi's open sell) reloads the list from its first page, after loading more too
        pullList(filled, -200);
        settle();
        spinnersEnd();
        // These steps match PointsLedgerTest.trade with buy set to true.
        PointsTest.tap(df, R.id.dongtai_jifen_goumai);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.jifen_goumai_text)).setText("100");
        ((EditText) d.findViewById(R.id.jifen_goumai_text2)).setText("123456");
        d.findViewById(R.id.jifen_queren).performClick();
        // A buy filled at once adds a filled order, and the list reloads from its first page to 2
        // rows.
        waitFor(() -> count(filled) == 2);
    }

    /** zhangsan with 25 open DF sell orders, and 25 more DF ledger rows. */
    private void sellings() throws Exception {
        login("zhangsan", "123456");
        // Each post sells 1 point, so 25 open sell orders result: one page of 20 plus 5.
        for (int i = 0; i < 25; i++) {
            assertTrue(post("act", "006_5", "uid", "1001", "utoken", server.store().tokenOf("1001"), "p1", "1",
                    "p2", "123456").getBoolean("state"));
        }
    }

    /** Pulls the list and waits until it shows n rows and the layout has ended the pull (2s). */
    private void pullTo(final RecyclerView list, int dy, final int n) throws Exception {
        // Unlike the tests above, pullTo checks the adapter's item count directly.
        pullList(list, dy);
        waitFor(() -> list.getAdapter().getItemCount() == n);
        settle();
        // Asserting again after settle catches a late second response that changes the count after
        // the wait had passed.
        assertEquals(n, list.getAdapter().getItemCount());
        // Two seconds of looper time let the spinner end before the caller pulls again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void dfOrdersStartOverOnRefreshAndAfterASale() throws Exception {
        sellings();
        DongTaiJifenActivity df = start(DongTaiJifenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DongTaiJifenActivity.class).putExtra("keyong", "1800.00"));
        final RecyclerView open = PointsLedgerTest.list(df, DaijiaoyiFragment.class);
        waitFor(() -> open.getAdapter().getItemCount() == 20);
        // A load more shows 25 rows (20 + 5), a refresh goes back to 20, and a second load more
        // reaches 25 again, so paging started over from page 2.
        pullTo(open, -600, 25);
        pullTo(open, 600, 20);
        pullTo(open, -600, 25);

        // a sale made here reloads the list from its first page
        PointsTest.tap(df, R.id.dongtai_jifen_chushou);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.jifen_chushou_text)).setText("1");
        ((EditText) d.findViewById(R.id.jifen_chushou_text2)).setText("123456");
        d.findViewById(R.id.jifen_queren2).performClick();
        // After the sale there are 26 open orders, but the list reloads only its first page of 20.
        waitFor(() -> open.getAdapter().getItemCount() == 20);
        settle();
        assertEquals(20, open.getAdapter().getItemCount());
    }

    @Test
    public void dfLedgerStartsOverOnRefresh() throws Exception {
        sellings();
        CaiwuMingxiActivity ledger = start(CaiwuMingxiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaiwuMingxiActivity.class));
        final RecyclerView rows = PointsLedgerTest.list(ledger, DongtaijifenFragment.class);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // The DF ledger here holds 26 rows, so a load more adds 6 to the first 20.
        pullTo(rows, -600, 26);
        pullTo(rows, 600, 20);
    }

    @Test
    public void toBeShippedTabLoadsEveryPage() throws Exception {
        login("zhangsan", "123456");
        String token = server.store().tokenOf("1001");
        // The 41 new orders give 44 orders to be shipped, which load as pages of 20, 20 and 4.
        for (int i = 0; i < 41; i++) { // 44 paid orders to be shipped
            assertTrue(post("act", "comorderone", "uid", "1001", "utoken", token, "addressid", "1", "shopid", "14",
                    "numm", "1", "paytype", "1", "types", "0").getBoolean("state"));
        }
        QubuDingdanActivity orders = start(QubuDingdanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QubuDingdanActivity.class));
        ((TabLayout) orders.findViewById(R.id.quanbu_dingdan_tablayout)).getTabAt(2).select();
        ViewPager pager = orders.findViewById(R.id.quanbu_dingdan_viewpager);
        // The list is read through the pager adapter's item at position 2, the page shown by the
        // selected tab.
        final RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.dingdan_fragment);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        pullList(list, -200);
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        spinnersEnd();
        pullList(list, -200); // the second load more is not refused
        waitFor(() -> list.getAdapter().getItemCount() == 44);
    }
}
