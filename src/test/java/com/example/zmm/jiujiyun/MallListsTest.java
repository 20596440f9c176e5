/*
 * Drives the themed list screens of both malls, the product list screen and the search screen, and
 * compares what each RecyclerView shows with the products in the test server's store. Expected
 * lists are built from server.store().products, by themed for a flag column or by the inherited
 * titles for a category, so the checks follow whatever rows the store holds, in its order. A
 * typical test logs in, starts MainActivity, clicks an entry view and takes the screen that
 * starts, then waits for adapter counts. It then opens the first row and maps the detail intent's
 * id back through the store to the expected title. The search test keeps the intent it catches in
 * searchIntent, and search and every later restart reuse it.
 */
package com.example.zmm.jiujiyun;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.ChanPingLiebiaoActivity;
import com.example.zmm.jiujiyun.activity.SearchActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.BaoKuanActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.HaoWuActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.NvShengActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.activity.one_fragment.TuijieActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ZhichiJifenActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ZhuanGuiActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.HuaZhuangPingActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.MingBiaoActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.RiChangYongPingActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.ShechiPingActivity;
import com.example.zmm.jiujiyun.activity.two_fragment.TaoCanActivity;
import com.example.zmm.jiujiyun.ui.FragmentTwo;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J12 / J13 themed lists of both malls, ChanPingLiebiaoActivity, J14 search with history. */
public class MallListsTest extends MallAppTest {

    /** Titles of a mall's products in a themed list: bk 爆款, mrtj 每日推荐, zg 专柜, rqhw 人气好物. */
    private List<String> themed(String mall, String flag) {
        List<String> out = new ArrayList<>();
        for (Store.Product p : server.store().products) {
            // Any flag other than bk, mrtj or zg falls through to the rqhw column. For example,
            // flag "zg" reads p.zg for every product.
            String v = flag.equals("bk") ? p.bk : flag.equals("mrtj") ? p.mrtj : flag.equals("zg") ? p.zg : p.rqhw;
            // A product is kept only when its types equals the mall and the chosen column is
            // exactly "1". Comparing from the literal means a null column is skipped instead of
            // throwing.
            if (p.types.equals(mall) && "1".equals(v)) out.add(p.title);
        }
        // The list is in store order, so index 0 is the title the screens are expected to show in
        // their first row.
        return out;
    }

    /**
     * The list must already hold at least one row, because row asserts that the holder at position
     * 0 exists. The check goes through the id extra and the store, so it holds whatever ids the
     * store assigns.
     */
    private void opensItsProduct(RecyclerView list, String title) throws Exception {
        View first = row(list, 0);
        assertTrue(texts(first).contains(title));
        first.performClick();
        Intent detail = started(ProductDetailsActivity2.class);
        // The id carried to the detail screen must belong to the product whose title the row
        // showed.
        assertEquals(title, server.store().product(detail.getStringExtra("id")).title);
    }

    @Test
    public void pointsMallThemedListsRefreshLoadMoreAndOpenTheirProducts() throws Exception {
        // The session is set up before MainActivity starts, so the screens opened from it load as
        // this user.
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);

        // 每日推荐: three lists; loading more past the end says so, refreshing starts over
        main.findViewById(R.id.one_line4).performClick();
        final TuijieActivity tuijie = next(TuijieActivity.class);
        final RecyclerView recommended = tuijie.findViewById(R.id.tuijie_recycle);
        final List<String> mrtj = themed("0", "mrtj");
        // waitFor polls until the adapter count equals the number of mall "0" products flagged
        // mrtj.
        waitFor(() -> count(recommended) == mrtj.size());
        final RecyclerView counters = tuijie.findViewById(R.id.tuijie_recycle2);
        // The second list on this screen is filled from the zg column, not the mrtj column.
        waitFor(() -> count(counters) == themed("0", "zg").size());
        tuijie.findViewById(R.id.tuijie_number_upload).performClick();
        final TextView more = tuijie.findViewById(R.id.tuijie_baokuan_text);
        // Every recommended row is already shown, so pressing load more only changes this text.
        // The count stays as it was, which the next assertion checks.
        waitFor(() -> "没有更多数据了".equals(more.getText().toString()));
        assertEquals(mrtj.size(), count(recommended));
        tuijie.findViewById(R.id.tuijie_number_refresh).performClick();
        // The refresh empties the adapter at once: this is asserted right after the click, before
        // any wait, and the list then refills.
        assertEquals(0, count(recommended));
        waitFor(() -> count(recommended) == mrtj.size());
        opensItsProduct(recommended, mrtj.get(0));

        // 支持积分: every product points can buy, 20 at a time
        main.findViewById(R.id.one_fragment_image).performClick();
        final ZhichiJifenActivity zhichi = next(ZhichiJifenActivity.class);
        final RecyclerView points = zhichi.findViewById(R.id.haowu_recycle4);
        // all counts every mall "0" product across all categories. The three waits below assume it
        // lies between 41 and 60. For example, with 45 products the count goes 20, then 40, then
        // 45, and the fourth press shows the no-more text.
        final int all = titles("0", null).size();
        waitFor(() -> count(points) == 20);
        zhichi.findViewById(R.id.haowu_number_upload2).performClick();
        waitFor(() -> count(points) == 40);
        zhichi.findViewById(R.id.haowu_number_upload2).performClick();
        waitFor(() -> count(points) == all);
        zhichi.findViewById(R.id.haowu_number_upload2).performClick();
        final TextView noMore = zhichi.findViewById(R.id.haowu_baokuan_text2);
        waitFor(() -> "没有更多数据了".equals(noMore.getText().toString()));
        // 刷新 starts over at the first page, and 加载更多 then brings the second
        zhichi.findViewById(R.id.haowu_number_refresh2).performClick();
        // The refresh brings the list back to the first 20 rows.
        waitFor(() -> count(points) == 20);
        zhichi.findViewById(R.id.haowu_number_upload2).performClick();
        // Reaching 40 again shows that load more resumed from the second page after the refresh.
        waitFor(() -> count(points) == 40);
        opensItsProduct(points, titles("0", null).get(0));

        // the other themed screens show their own lists
        Object[][] screens = {
                {R.id.one_line, BaoKuanActivity.class, R.id.baokuan_recycle, "bk", R.id.baokuan_recycle2, "mrtj"},
                {R.id.one_line2, ZhuanGuiActivity.class, R.id.zhuangui_recycle, "zg", R.id.zhuangui_recycle2, "zg"},
                {R.id.one_line3, HaoWuActivity.class, R.id.haowu_recycle, "zg", R.id.haowu_recycle2, "rqhw"},
                {R.id.one_line5, NvShengActivity.class, R.id.nvsheng_recycle, "bk", R.id.nvsheng_ecycle2, "mrtj"}};
        // Each row holds the entry view on the home tab, the screen class, the first list id and
        // its flag, and the second list id and its flag. The pairs differ per screen; for example,
        // BaoKuanActivity pairs bk with mrtj, and ZhuanGuiActivity uses zg for both lists.
        for (Object[] s : screens) {
            main.findViewById((Integer) s[0]).performClick();
            // The class comes out of an Object array, so the cast to Class of Activity is
            // unchecked.
            @SuppressWarnings("unchecked")
            final android.app.Activity screen = next((Class<android.app.Activity>) s[1]);
            final RecyclerView one = screen.findViewById((Integer) s[2]);
            final RecyclerView two = screen.findViewById((Integer) s[4]);
            final List<String> a = themed("0", (String) s[3]);
            final List<String> b = themed("0", (String) s[5]);
            // Both lists are waited for in one condition, so neither is read while the other is
            // still loading.
            waitFor(() -> count(one) == a.size() && count(two) == b.size());
            // The product is opened from the second list, whose first row must be the first
            // product of the second flag.
            opensItsProduct(two, b.get(0));
        }
    }

    @Test
    public void prepaidMallThemedListsShowTheirProducts() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        // This click switches MainActivity to the prepaid tab. Its entry views are looked up under
        // FragmentTwo's view.
        main.findViewById(R.id.main_line2).performClick();
        View two = null;
        // two stays null when no FragmentTwo is attached, and the first lookup in the loop then
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentTwo) two = f.getView();
        final List<String> mrtj = themed("1", "mrtj");
        final List<String> bk = themed("1", "bk");

        // ShechiPingActivity and TaoCanActivity have a single list, so their second id and
        // expected list are null.
        Object[][] screens = {
                {R.id.home_line, RiChangYongPingActivity.class, R.id.baokuan_recycle, mrtj, R.id.baokuan_recycle2, bk},
                {R.id.home_line2, HuaZhuangPingActivity.class, R.id.baokuan_recycle, mrtj, R.id.baokuan_recycle3, bk},
                {R.id.home_line3, ShechiPingActivity.class, R.id.baokuan_recycle, mrtj, null, null},
                {R.id.home_line4, MingBiaoActivity.class, R.id.baokuan_recycle, mrtj, R.id.baokuan_recycle2, bk},
                {R.id.home_line5, TaoCanActivity.class, R.id.baokuan_recycle, mrtj, null, null}};
        for (Object[] s : screens) {
            // tap idles the main looper before clicking, so consecutive clicks on FragmentTwo's
            // entry views in this loop are not ignored.
            tap(two.findViewById((Integer) s[0]));
            @SuppressWarnings("unchecked")
            final android.app.Activity screen = next((Class<android.app.Activity>) s[1]);
            final RecyclerView one = screen.findViewById((Integer) s[2]);
            // The second list is only looked up when the row names one.
            final RecyclerView other = s[4] == null ? null : (RecyclerView) screen.findViewById((Integer) s[4]);
            final List<?> a = (List<?>) s[3];
            final List<?> b = (List<?>) s[5];
            // The null check short-circuits, so b, which is null exactly when other is, is never
            // read.
            waitFor(() -> count(one) == a.size() && (other == null || count(other) == b.size()));
            // Every prepaid screen's first list is expected to begin with the first mall "1" mrtj
            // product.
            opensItsProduct(one, mrtj.get(0));
        }

        // 套餐: loading more past the end says so
        final TaoCanActivity taocan = next0(TaoCanActivity.class, two, R.id.home_line5);
        final RecyclerView list = taocan.findViewById(R.id.baokuan_recycle);
        waitFor(() -> count(list) == mrtj.size());
        taocan.findViewById(R.id.shechi_number_upload).performClick();
        final TextView more = taocan.findViewById(R.id.shechi_baokuan_text);
        // With every row shown, load more only sets this text. The assertion below checks that the
        // count did not change.
        waitFor(() -> "没有更多数据了".equals(more.getText().toString()));
        assertEquals(mrtj.size(), count(list));
    }

    /**
     * The tap and next are bundled so the screen taken is the one this tap started.
     */
    private <T extends android.app.Activity> T next0(Class<T> type, View root, int id) throws Exception {
        tap(root.findViewById(id));
        return next(type);
    }

    @Test
    public void productListScreenListsTheActOfItsIntentOnEveryTab() throws Exception {
        // The screen is started directly with its extras, with no login and no MainActivity. With
        // act prolist3, types "1" and types_number "2", its rows are expected to be the mall "1"
        // mrtj products.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChanPingLiebiaoActivity.class);
        intent.putExtra("act", "prolist3");
        intent.putExtra("types", "1");
        intent.putExtra("types_number", "2");
        ChanPingLiebiaoActivity screen = start(ChanPingLiebiaoActivity.class, intent);
        final List<String> mrtj = themed("1", "mrtj");
        final RecyclerView list = screen.findViewById(R.id.invite_fragment_recycle);
        waitFor(() -> count(list) == mrtj.size());
        View first = row(list, 0);
        assertTrue(texts(first).contains(mrtj.get(0)));
        // The click goes to the chanping_liebiao_item view inside the row, and the started detail
        // intent is then checked.
        first.findViewById(R.id.chanping_liebiao_item).performClick();
        assertEquals(mrtj.get(0), server.store().product(started(ProductDetailsActivity2.class).getStringExtra("id")).title);
    }

    // ---------------------------------------------------------------- J14

    private SearchActivity search(String keyword) {
        // searchIntent must already hold the intent caught in the search test; each call starts a
        // new SearchActivity with it.
        SearchActivity s = start(SearchActivity.class, searchIntent);
        ((EditText) s.findViewById(R.id.search_edit_frame)).setText(keyword);
        ((EditText) s.findViewById(R.id.search_edit_frame)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword is submitted through the IME search action on the edit field, the same way
        // the keyboard's search key submits it.
        return s;
    }

    /**
     * This is set only inside searchShowsHitsKeepsTheHistoryAcrossRestartsAndClearsIt, after
     * MainActivity's search button starts SearchActivity.
     */
    private Intent searchIntent;

    private static List<String> history(SearchActivity s) {
        RecyclerView names = s.findViewById(R.id.search_name_recycle);
        List<String> out = new ArrayList<>();
        // Every text of every history row is appended in row order, so a row with several texts
        // adds several entries.
        for (int i = 0; i < count(names); i++) out.addAll(texts(row(names, i)));
        return out;
    }

    @Test
    public void aFailedListShowsTheRetryState() throws Exception {
        login("zhangsan", "123456");
        // The retry state is expected even though a user is logged in.
        post("act", "login2", "username", "zhangsan", "password", "123456"); // another device: this session goes stale
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChanPingLiebiaoActivity.class);
        intent.putExtra("act", "prolist3");
        intent.putExtra("types", "1");
        intent.putExtra("types_number", "2");
        final View screen = start(ChanPingLiebiaoActivity.class, intent).findViewById(R.id.chanping_liebiao_viewPage);
        // The retry text is searched for anywhere under the view pager, so the test does not
        // depend on which page or view shows it.
        waitFor(() -> texts(screen).contains("加载失败，点击重试"));
    }

    @Test
    public void searchShowsHitsKeepsTheHistoryAcrossRestartsAndClearsIt() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.search).performClick();
        // The intent MainActivity built is kept, so every later SearchActivity gets the same
        // extras.
        searchIntent = started(SearchActivity.class);
        // Mall "0" is the mall being searched, which the "牙" search below relies on.
        assertEquals("0", searchIntent.getStringExtra("types"));

        SearchActivity s = search("面膜");
        final RecyclerView hits = s.findViewById(R.id.search_content_recycle);
        // Exactly one product matches this keyword.
        waitFor(() -> count(hits) == 1);
        View hit = row(hits, 0);
        assertTrue(texts(hit).contains("玻尿酸保湿面膜10片"));
        hit.performClick();
        // The hit opens the detail screen with id "2", the product whose title the row showed.
        assertEquals("2", started(ProductDetailsActivity2.class).getStringExtra("id"));

        // only the points mall is searched: the prepaid 牙线棒 is not a hit
        SearchActivity s2 = search("牙");
        final RecyclerView hits2 = s2.findViewById(R.id.search_content_recycle);
        // Two hits are expected; a product in the other mall with the same character is not
        // counted.
        waitFor(() -> count(hits2) == 2);

        SearchActivity s3 = search("没有这种商品");
        // findText returns null when the text is not under this layout, and the wait below would
        // then throw instead of timing out.
        final TextView empty = findText(s3.findViewById(R.id.fg_class_out_loadinglayout2), "暂无数据");
        // The text view may exist while hidden, so the wait is on isShown rather than on finding
        // it.
        waitFor(() -> empty.isShown());

        SearchActivity again = start(SearchActivity.class, searchIntent);
        // A new SearchActivity instance still lists the three keywords, in the order they were
        // searched, so the history is persisted rather than held by one screen.
        assertEquals(Arrays.asList("面膜", "牙", "没有这种商品"), history(again));
        again.findViewById(R.id.search_delete).performClick();
        // The history list empties at once after the delete click.
        assertEquals(0, count((RecyclerView) again.findViewById(R.id.search_name_recycle)));
        // A further fresh start shows no history, so the clear reached the persisted history as
        // well.
        assertEquals(0, history(start(SearchActivity.class, searchIntent)).size());
    }

    private static TextView findText(View root, String text) {
        // This is a depth-first search that returns the first TextView whose whole text equals the
        // argument, hidden views included.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        // null means no TextView under root has exactly this text.
        return null;
    }
}
