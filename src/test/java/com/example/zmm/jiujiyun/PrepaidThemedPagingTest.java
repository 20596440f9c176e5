/*
 * Fills the mall with enough prepaid products to need two pages in each themed list, then goes
 * through every themed screen the second tab opens. For each list on a screen it checks load more
 * while the network is down, a retry, and a refresh followed by load more. The expected counts
 * come from the store: a first page of 20 rows and at most 40 after two pages. The screens table
 * pairs each tab with its screen class and lists, for each list, its view ids and its expected
 * total.
 */
package com.example.zmm.jiujiyun;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.zmm.jiujiyun.activity.two_fragment.HuaZhuangPingActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.MingBiaoActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.RiChangYongPingActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.ShechiPingActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.TaoCanActivity;
import com.example.zmm.jiujiyun.ui.FragmentTwo;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Test;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J13 the prepaid mall's themed lists, page by page: a failed page, refresh, then load more. */
public class PrepaidThemedPagingTest extends MallAppTest {

    /**
     * The text shown beside a list whose page failed to load.
     */
    private static final String ERROR = "加载失败，点击重试";

    @Test
    public void everyPrepaidListPagesOnAfterAFailedPageAndAfterRefresh() throws Exception {
        // more prepaid products than one page, in both themed lists (每日推荐 and 爆款)
        for (int i = 0; i < 25; i++) {
            // Each added product is prepaid (types 1) and flagged for both themed lists (mrtj and
            // bk), so both lists grow by 25; the picture is reused from an existing product.
            Store.Product more = new Store.Product();
            more.proid = String.valueOf(900 + i);
            more.title = "预付卡商品" + i;
            more.pic = server.store().products.get(0).pic;
            more.types = "1";
            more.procid = "4";
            more.mrtj = "1";
            more.bk = "1";
            server.store().products.add(more);
        }
        // Totals are counted from the store, so the expectations hold whatever products it held
        // before.
        int mrtj = 0;
        int bk = 0;
        for (Store.Product p : server.store().products) {
            if (p.types.equals("1") && "1".equals(p.mrtj)) mrtj++;
            if (p.types.equals("1") && "1".equals(p.bk)) bk++;
        }
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line2).performClick();
        View two = null;
        // The themed tabs live in FragmentTwo's view, which is found among the attached fragments
        // after its tab is clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentTwo) two = f.getView();

        // tab, screen, then per list: list, 刷新, 加载更多, its spinner, the refresh spinner, rows in all
        Object[][] screens = {
                {R.id.home_line, RiChangYongPingActivity.class, new int[][]{
                        {R.id.baokuan_recycle, R.id.ri_number_refresh, R.id.ri_number_upload, R.id.ri_loading_progress2, R.id.ri_loading_progress, mrtj},
                        {R.id.baokuan_recycle2, R.id.ri_number_refresh2, R.id.ri_number_upload2, R.id.ri_loading_progress4, R.id.ri_loading_progress3, bk}}},
                {R.id.home_line2, HuaZhuangPingActivity.class, new int[][]{
                        {R.id.baokuan_recycle, R.id.hua_number_refresh, R.id.hua_number_upload, R.id.hua_loading_progress2, R.id.hua_loading_progress, mrtj},
                        {R.id.baokuan_recycle2, R.id.hua_number_refresh2, R.id.hua_number_upload2, R.id.hua_loading_progress4, R.id.hua_loading_progress3, bk},
                        {R.id.baokuan_recycle3, R.id.hua_number_refresh3, R.id.hua_number_upload3, R.id.hua_loading_progress6, R.id.hua_loading_progress5, bk}}},
                {R.id.home_line3, ShechiPingActivity.class, new int[][]{
                        {R.id.baokuan_recycle, R.id.shechi_number_refresh, R.id.shechi_number_upload, R.id.shechi_loading_progress2, R.id.shechi_loading_progress, mrtj}}},
                {R.id.home_line4, MingBiaoActivity.class, new int[][]{
                        {R.id.baokuan_recycle, R.id.ming_number_refresh, R.id.ming_number_upload, R.id.ming_loading_progress2, R.id.ming_loading_progress, mrtj},
                        {R.id.baokuan_recycle2, R.id.ming_number_refresh2, R.id.ming_number_upload2, R.id.ming_loading_progress4, R.id.ming_loading_progress3, bk}}},
                {R.id.home_line5, TaoCanActivity.class, new int[][]{
                        {R.id.baokuan_recycle, R.id.shechi_number_refresh, R.id.shechi_number_upload, R.id.shechi_loading_progress2, R.id.shechi_loading_progress, mrtj}}}};
        for (Object[] s : screens) {
            tap(two.findViewById((Integer) s[0]));
            @SuppressWarnings("unchecked")
            final Activity screen = next((Class<Activity>) s[1]);
            for (int[] l : (int[][]) s[2]) {
                final RecyclerView list = screen.findViewById(l[0]);
                final View spinner = screen.findViewById(l[3]);
                final View refreshing = screen.findViewById(l[4]);
                // Two pages at most: with 30 matching products the second page brings the list to
                // 30, and with 50 it stops at 40.
                final int second = Math.min(40, l[5]);
                waitFor(() -> count(list) == 20);

                // 加载更多 while the network is down: the spinners stop and the list says it failed
                network(false);
                tap(screen.findViewById(l[2]));
                // The failure text is searched for in the list's parent, not in the list itself.
                waitFor(() -> texts((View) list.getParent()).contains(ERROR));
                // Both spinners must be off after the failure, not only the load-more one.
                assertFalse(spinner.isShown() || refreshing.isShown());
                network(true);

                // tapped again, it brings the page that failed, and its spinner stops
                tap(screen.findViewById(l[2]));
                // The retry fetches the page that failed, so the count reaches the two-page total
                // without skipping a page.
                waitFor(() -> count(list) == second && !spinner.isShown());
                assertTrue(list.isShown());

                // 刷新 empties the list at once (scrolling meanwhile is fine) and starts over: 加载更多 brings page two
                row(list, 0);
                tap(screen.findViewById(l[1]));
                list.scrollBy(300, 300);
                waitFor(() -> count(list) == 20);
                tap(screen.findViewById(l[2]));
                waitFor(() -> !spinner.isShown());
                // After a refresh, load more again brings page two, which shows paging restarted
                // from the first page.
                assertEquals(second, count(list));
            }
        }
    }
}
