/*
 * Checks paging on every themed list of the points-mall screens opened from the home tab, driven
 * by the SCREENS table of view ids. Each screen is first opened with the network off, and every
 * list must show its failure text. With the network on, 刷新 must give 20 rows and 加载更多 must give
 * 40. A 刷新 followed at once by a scroll must start over. A 加载更多 without network must keep 40 rows,
 * and one after the network returns must reach every matching product. The second test checks the
 * toast when a product detail opens without network.
 */
package com.example.zmm.jiujiyun;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.zmm.jiujiyun.activity.one_fragment.BaoKuanActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.HaoWuActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.NvShengActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.activity.one_fragment.TuijieActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ZhichiJifenActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ZhuanGuiActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

import static org.junit.Assert.assertTrue;

/** The points mall's themed screens page each of their lists by 刷新 and 加载更多, also when a request fails. */
public class ThemedListsPagingTest extends MallAppTest {

    /** Home entry, screen, then per list: the list, 刷新, 加载更多, the spinner by 刷新, the spinner by 加载更多. */
    private static final Object[][] SCREENS = {
            {R.id.one_line, BaoKuanActivity.class, new int[][]{
                    {R.id.baokuan_recycle, R.id.number_refresh, R.id.number_upload, R.id.loading_progress, R.id.loading_progress2},
                    {R.id.baokuan_recycle2, R.id.number_refresh2, R.id.number_upload2, R.id.loading_progress3, R.id.loading_progress4}}},
            {R.id.one_line2, ZhuanGuiActivity.class, new int[][]{
                    {R.id.zhuangui_recycle, R.id.zhuangui_number_refresh, R.id.zhuangui_number_upload, R.id.zhuangui_loading_progress, R.id.zhuangui_loading_progress2},
                    {R.id.zhuangui_recycle2, R.id.zhuangui_number_refresh2, R.id.zhuangui_number_upload2, R.id.zhuangui_loading_progress3, R.id.zhuangui_loading_progress4}}},
            {R.id.one_line3, HaoWuActivity.class, new int[][]{
                    {R.id.haowu_recycle, R.id.haowu_number_refresh, R.id.haowu_number_upload, R.id.haowu_loading_progress, R.id.haowu_loading_progress2},
                    {R.id.haowu_recycle2, R.id.haowu_number_refresh2, R.id.haowu_number_upload2, R.id.haowu_loading_progress3, R.id.haowu_loading_progress4}}},
            {R.id.one_line4, TuijieActivity.class, new int[][]{
                    {R.id.tuijie_recycle, R.id.tuijie_number_refresh, R.id.tuijie_number_upload, R.id.tuijie_loading_progress, R.id.tuijie_loading_progress2},
                    {R.id.tuijie_recycle2, R.id.tuijie_number_refresh2, R.id.tuijie_number_upload2, R.id.tuijie_loading_progress3, R.id.tuijie_loading_progress4},
                    {R.id.tuijie_recycle3, R.id.tuijie_number_refresh3, R.id.tuijie_number_upload3, R.id.tuijie_loading_progress5, R.id.tuijie_loading_progress6}}},
            {R.id.one_line5, NvShengActivity.class, new int[][]{
                    {R.id.nvsheng_recycle, R.id.nv_number_refresh, R.id.nv_number_upload, R.id.nv_loading_progress, R.id.nv_loading_progress2},
                    {R.id.nvsheng_ecycle2, R.id.nv_number_refresh2, R.id.nv_number_upload2, R.id.nv_loading_progress3, R.id.nv_loading_progress4}}},
            {R.id.one_fragment_image, ZhichiJifenActivity.class, new int[][]{
                    {R.id.haowu_recycle4, R.id.haowu_number_refresh2, R.id.haowu_number_upload2, R.id.haowu_loading_progress3, R.id.haowu_loading_progress4}}}};

    /**
     * Counts both INVISIBLE and GONE as hidden.
     */
    private static boolean hidden(Activity screen, int spinner) {
        return screen.findViewById(spinner).getVisibility() != View.VISIBLE;
    }

    @Test
    public void everyListPagesOnAfterRefreshAndAfterFailedRequests() throws Exception {
        // every points product is on every themed list, so that each list has three pages
        for (Store.Product p : server.store().products) {
            if (p.types.equals("0")) p.bk = p.zg = p.rqhw = p.mrtj = "1";
        }
        // all is the final row count. With pages of 20, for example, 55 points products give 20
        // rows, then 40, then 55 after the third page.
        final int all = titles("0", null).size();
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        homeList(main);

        for (Object[] s : SCREENS) {
            // opened without network: each list stops its spinner and shows that loading failed
            network(false);
            // Home entries are tapped in table order from the same MainActivity, and next gives
            // the screen that each tap started.
            tap(main.findViewById((Integer) s[0]));
            @SuppressWarnings("unchecked")
            final Activity screen = next((Class<Activity>) s[1]);
            int[][] lists = (int[][]) s[2];
            for (final int[] l : lists) {
                // The failure text is searched for in the list's parent layout, around the list
                // itself.
                final View layout = (View) screen.findViewById(l[0]).getParent();
                waitFor(() -> hidden(screen, l[3]) && texts(layout).contains("加载失败，点击重试"));
            }
            network(true);
            // Every list is tapped before any is awaited, so their requests run together. Each
            // list must then hold its first 20 rows with its 刷新 spinner off.
            for (int[] l : lists) tap(screen.findViewById(l[1]));
            for (int[] l : lists) pages(screen, l, 20);
            // 加载更多 brings the second page and stops its spinner
            for (int[] l : lists) tap(screen.findViewById(l[2]));
            for (int[] l : lists) {
                pages(screen, l, 40);
                // Once the second page is in, the 加载更多 spinner must be hidden as well.
                assertTrue(hidden(screen, l[4]));
            }
            // 刷新 (a row strip swiped before the reply) starts over, and 加载更多 then brings the second page again
            for (int[] l : lists) {
                RecyclerView list = screen.findViewById(l[0]);
                // Laid out first, so the horizontal scrollBy right after the tap acts on measured
                // rows.
                layOut(list);
                tap(screen.findViewById(l[1]));
                list.scrollBy(2000, 0);
            }
            // A fresh first page of 20 rows replaces the 40, and the next 加载更多 again gives 40.
            for (int[] l : lists) pages(screen, l, 20);
            for (int[] l : lists) tap(screen.findViewById(l[2]));
            for (int[] l : lists) pages(screen, l, 40);
            // 加载更多 without network stops its spinner; with network back it brings the page that failed
            network(false);
            for (int[] l : lists) tap(screen.findViewById(l[2]));
            for (final int[] l : lists) {
                // Waits on the 加载更多 spinner alone. The count must then still be 40, because the
                // failed page adds nothing.
                waitFor(() -> hidden(screen, l[4]));
                pages(screen, l, 40);
            }
            network(true);
            for (int[] l : lists) tap(screen.findViewById(l[2]));
            // With the network back, the page that failed is fetched, bringing each list to all
            // rows.
            for (int[] l : lists) pages(screen, l, all);
        }
    }

    @Test
    public void productOpenedWithoutNetworkSaysSo() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        homeList(main);
        tap(main.findViewById(R.id.one_fragment_image));
        final RecyclerView points = next(ZhichiJifenActivity.class).findViewById(R.id.haowu_recycle4);
        // Waits for the points list's first page before opening its first row. The intent that
        // opened the detail is kept and started again with the network off.
        waitFor(() -> count(points) == 20);
        row(points, 0).performClick();
        Intent detail = started(ProductDetailsActivity2.class);
        network(false);
        ShadowToast.reset();
        start(ProductDetailsActivity2.class, detail);
        // Exactly one toast is expected, and only the start of its text is checked.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    /** Waits until the list holds the given number of rows and its 刷新 spinner is off. */
    private void pages(final Activity screen, final int[] l, final int rows) throws Exception {
        final RecyclerView list = screen.findViewById(l[0]);
        // Both the 刷新 spinner and the count are checked, so a count read while a refresh is
        // pending does not pass. Example: after 加载更多 a list holds 40 rows, so a pending 刷新 still
        // shows 40 but with its spinner on.
        waitFor(() -> hidden(screen, l[3]) && count(list) == rows);
    }
}
