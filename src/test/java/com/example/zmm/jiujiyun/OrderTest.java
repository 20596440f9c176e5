/*
 * Robolectric tests of the orders screen, messages' logistics tab and the return and exchange
 * screens, compared with the orders table of the test server's store. A test logs in, opens
 * QubuDingdanActivity from a Me tab button and selects tabs, each backed by a fragment with its
 * own RecyclerView. waitForRows waits for an adapter count and then lays the list out tall enough
 * that every row is a child view, since row() searches only child views. Actions are performed
 * through row buttons, and their effects are checked in the store and in the lists that reload.
 * Return and exchange tests add the reason dialog, a picture upload and an address result.
 */
package com.example.zmm.jiujiyun;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.InformationActivity;
import com.example.zmm.jiujiyun.activity.QubuDingdanActivity;
import com.example.zmm.jiujiyun.activity.SelectAddressActivity;
import com.example.zmm.jiujiyun.activity.WuliuXiangqingActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.TuiHuanhuoActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J20 the orders screen (tabs by state, paging, confirm receipt, logistics) and J21 return / exchange requests. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: in the legacy mode row texts are narrow and "scroll", which stops a pull
public class OrderTest extends AppTest {

    /** Tab order of QubuDingdanActivity and the state each tab lists ("" = all). */
    private static final String[] TAB_ZT = {"", "0", "1", "2", "11", "21", "12", "22", "3"};

    /**
     * meButton chooses which Me tab button opens the orders screen, and so which tab it starts on.
     */
    private QubuDingdanActivity openOrders(int meButton) throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line4).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per looper turn
        // fragment() finds the Me tab by its class's simple name among the activity's fragments.
        fragment(main, "FragmentFour").getView().findViewById(meButton).performClick();
        return next(QubuDingdanActivity.class);
    }

    /** Selects a tab of the orders screen and answers the list of that tab. */
    private RecyclerView tab(QubuDingdanActivity orders, int index) {
        ((TabLayout) orders.findViewById(R.id.quanbu_dingdan_tablayout)).getTabAt(index).select();
        // The test relies on the adapter's getItem answering the fragment already shown, since its
        // view is read at once.
        ViewPager pager = orders.findViewById(R.id.quanbu_dingdan_viewpager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return f.getView().findViewById(R.id.dingdan_fragment);
    }

    /** The user's orders in the store in one state, "" = all. */
    private List<Map<String, Object>> stored(String uid, String zt) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : server.store().table("orders")) {
            // A blank state matches every order of the user, which is what the 全部 tab lists.
            if (uid.equals(o.get("uid")) && (zt.isEmpty() || zt.equals(o.get("zt")))) out.add(o);
        }
        return out;
    }

    private Map<String, Object> order(String id) {
        for (Map<String, Object> o : server.store().table("orders")) {
            if (id.equals(o.get("orderid"))) return o;
        }
        throw new AssertionError("no order " + id);
    }

    /** Waits until the list shows n rows and lays them out. */
    private void waitForRows(final RecyclerView list, final int n) throws Exception {
        // The count is awaited first; then a 1080 by 100000 layout makes every loaded row a
        // laid-out child, so row() can find rows that would lie below a real screen.
        waitFor(() -> list.getAdapter().getItemCount() == n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    /** The row view of the order with that number (定单编号). */
    private View row(RecyclerView list, String bianhao) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by the full label, the 定单编号： prefix plus the number.
            if (("定单编号：" + bianhao).equals(((TextView) row.findViewById(R.id.dingdan_fragment_item_goumai)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + bianhao);
    }

    private static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        // Depth-first; TextViews are leaves here, and other non-group views add nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Pulls the list up past its end, as the user does to load the next page. */
    private void pullUp(RecyclerView list) {
        // The list is scrolled to its last item so the pull counts as a pull past its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The touch goes to the list's parent, the refresh layout that loads the next page.
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1500, 0));
        // Down at y 1500, twelve moves from 1450 to 900 in 50-pixel steps, then up at 900: a
        // 600-pixel upward drag, all stamped with the same time.
        for (int y = 1450; y >= 900; y -= 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    @Test
    public void theTabsListOrdersByStateAndReceiptMovesAnOrderToDone() throws Exception {
        QubuDingdanActivity orders = openOrders(R.id.home_line3);
        TabLayout tabs = orders.findViewById(R.id.quanbu_dingdan_tablayout);
        // home_line3 opens the orders screen on tab 3, state "2".
        assertEquals(3, tabs.getSelectedTabPosition());

        // each tab shows the user's orders in its state, with products and totals; 全部 pages 20 at a time
        RecyclerView all = null;
        for (int i = 0; i < TAB_ZT.length; i++) {
            RecyclerView list = tab(orders, i);
            if (i == 0) all = list;
            List<Map<String, Object>> want = stored("1001", TAB_ZT[i]);
            // The first page holds at most 20 rows; with 25 stored orders a tab would first show
            // 20, and only 全部 is pulled for the rest.
            waitForRows(list, Math.min(20, want.size()));
            if (i == 0) {
                pullUp(list);
                waitForRows(list, want.size());
            }
            for (Map<String, Object> o : want) {
                View row = row(list, (String) o.get("orderbianhao"));
                List<String> shown = allTexts(row);
                // Each row must show its state name and the total after 实付金额：, plus the first
                // product's title and X with its quantity.
                assertTrue(shown.toString(), shown.contains(o.get("ztname")) && shown.contains("实付金额：" + o.get("allprice")));
                Map<?, ?> p = (Map<?, ?>) ((List<?>) o.get("prolist")).get(0);
                assertTrue(shown.toString(), shown.contains(p.get("title")) && shown.contains("X" + p.get("num")));
            }
        }

        // confirm receipt of order 19 (待收货): it is done and moves from 待收货 to 已完成
        RecyclerView waiting = tab(orders, 3);
        // Three of the member's orders are in state "2" in the test data.
        waitForRows(waiting, 3);
        row(waiting, "JJY202403270019").findViewById(R.id.dingdan_fragment_daishouhuo_shouhuo).performClick();
        waitForRows(waiting, 2);
        // Confirming receipt sets the order to state "3" in the store.
        assertEquals("3", order("19").get("zt"));
        final RecyclerView reloaded = all; // the lists reload from their first page, 全部 too after its second page
        // After the receipt the 全部 list is back to its first page of 20 rows.
        waitFor(() -> reloaded.getAdapter().getItemCount() == 20);
        assertTrue(((String) order("19").get("shouhuotime")).length() > 0);
        RecyclerView done = tab(orders, 8);
        // Tab 8 lists state "3"; it shows 11 orders now and 12 after the exchange below.
        waitForRows(done, 11);
        assertEquals("已完成", ((TextView) row(done, "JJY202403270019").findViewById(R.id.dingdan_fragment_item_fahuo)).getText().toString());
        // an exchange received on 换货已发货 reloads the 已完成 list beside it too
        RecyclerView exchanged = tab(orders, 7);
        waitForRows(exchanged, 2);
        row(exchanged, "JJY202403090013").findViewById(R.id.dingdan_fragment_yihuanhuo_shouhuo).performClick();
        waitForRows(exchanged, 1);
        waitForRows(done, 12);

        // the logistics button opens that order's logistics rows
        row(waiting, "JJY202403240018").findViewById(R.id.dingdan_fragment_daishouhuo_wuliu).performClick();
        WuliuXiangqingActivity wuliu = next(WuliuXiangqingActivity.class);
        RecyclerView steps = wuliu.findViewById(R.id.wuliu_xiangqing_recycle);
        List<?> want = (List<?>) order("18").get("wuliu");
        waitForRows(steps, want.size());
        List<String> shown = allTexts(steps);
        for (Object w : want) {
            // Every stored logistics step must show both its text and its time.
            assertTrue(shown.toString(), shown.contains(((Map<?, ?>) w).get("txt")) && shown.contains(((Map<?, ?>) w).get("addtime")));
        }
    }

    @Test
    public void theLogisticsTabOfMessagesListsOrdersOnTheirWay() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        // FragmentOne's message button opens InformationActivity; its tab 2 is the courier
        // fragment.
        fragment(main, "FragmentOne").getView().findViewById(R.id.fragment_one_xinxi).performClick();
        InformationActivity info = next(InformationActivity.class);
        ((TabLayout) info.findViewById(R.id.dongtai_jifen_tablayout)).getTabAt(2).select();
        RecyclerView list = fragment(info, "KuaidiXinxiFragment").getView().findViewById(R.id.fg_class_out_gridview4);
        // The courier list shows exactly the member's orders in state "2".
        waitForRows(list, stored("1001", "2").size());
        row(list, "JJY202403210017").findViewById(R.id.dingdan_fragment_daishouhuo_wuliu).performClick();
        WuliuXiangqingActivity wuliu = next(WuliuXiangqingActivity.class);
        waitForRows((RecyclerView) wuliu.findViewById(R.id.wuliu_xiangqing_recycle), ((List<?>) order("17").get("wuliu")).size());
    }

    @Test
    public void receiptOfAnOrderNoLongerOnItsWayAndAStaleSessionShowTheStandInsMessage() throws Exception {
        QubuDingdanActivity orders = openOrders(R.id.home_line3);
        RecyclerView waiting = tab(orders, 3);
        waitForRows(waiting, 3);
        // the order is confirmed on another device; this list still offers the button
        String token = DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "token", "");
        // The receipt is confirmed straight at the server with the app's saved token, so the row
        // in the open list goes stale.
        assertTrue(post("act", "shouhuo", "uid", "1001", "utoken", token, "id", "17").getBoolean("state"));
        row(waiting, "JJY202403210017").findViewById(R.id.dingdan_fragment_daishouhuo_shouhuo).performClick();
        waitForToast("该订单当前不能确认收货");
        // a log-in elsewhere makes this session stale
        post("act", "login2", "username", "zhangsan", "password", "123456");
        row(waiting, "JJY202403240018").findViewById(R.id.dingdan_fragment_daishouhuo_shouhuo).performClick();
        waitForToast("会员信息获取失败");
        // The refused receipt leaves order 18 in state "2".
        assertEquals("2", order("18").get("zt"));
    }

    private int uploads() {
        // Counts uploaded files by their up- prefix; listFiles answers null if the directory is
        // missing or unreadable, which counts as zero.
        File[] files = server.store().uploads.listFiles((dir, name) -> name.startsWith("up-"));
        return files == null ? 0 : files.length;
    }

    private Fragment fragment(FragmentActivity activity, String simpleName) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) return f;
        }
        // Fails instead of answering null when no fragment of that simple name is attached.
        throw new AssertionError("no " + simpleName);
    }

    /** Chooses a reason in the reasons dialog the reason field opens. */
    private void chooseReason(View reasonField, String reason) throws Exception {
        reasonField.performClick();
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.huanhuo_dialog_recycle);
        // The reasons dialog lists five reasons in the test data; they are waited for and laid out
        // before searching.
        waitForRows(reasons, 5);
        for (int i = 0; i < reasons.getChildCount(); i++) {
            View item = reasons.getChildAt(i);
            if (reason.equals(((TextView) item.findViewById(R.id.add_cart_name)).getText().toString())) {
                // The click goes to the row's container, not its label; if no label matches,
                // nothing is clicked and the caller's later checks fail.
                item.findViewById(R.id.add_cart_rela).performClick();
            }
        }
    }

    @Test
    public void anExchangeWithAPhotoAndAnotherAddressPutsTheOrderUnderAppliedForExchange() throws Exception {
        QubuDingdanActivity orders = openOrders(R.id.home_line3);
        RecyclerView waiting = tab(orders, 3);
        waitForRows(waiting, 3);
        row(waiting, "JJY202403270019").findViewById(R.id.dingdan_fragment_daishouhuo_huanhuo).performClick();
        FragmentActivity screen = next(TuiHuanhuoActivity.class);
        View huanhuo = fragment(screen, "HuanhuoFragment").getView();
        // the order's products and the address it went to
        final TextView dizhi = huanhuo.findViewById(R.id.tuihuo_dizhi);
        waitFor(() -> "广东省深圳市南山区科技园路18号".equals(dizhi.getText().toString()));
        assertEquals("张三", ((TextView) huanhuo.findViewById(R.id.tuihuo_name)).getText().toString());
        assertTrue(allTexts(huanhuo.findViewById(R.id.tuihuanhuo_recycle2)).contains("玻尿酸保湿面膜10片"));

        // the checks, in order: reason, remark, photo
        View queren = huanhuo.findViewById(R.id.huanhuo_queren);
        queren.performClick();
        waitForToast("请选择换货原因");
        chooseReason(huanhuo.findViewById(R.id.huanhuo_fragment_text), "发错货");
        assertEquals("发错货", ((TextView) huanhuo.findViewById(R.id.huanhuo_fragment_text)).getText().toString());
        queren.performClick();
        waitForToast("请备注换货原因");
        ((TextView) huanhuo.findViewById(R.id.huanhuo_fragment_edit)).setText("收到的是白色，下单的是黑色");
        queren.performClick();
        waitForToast("请上传图片");

        huanhuo.findViewById(R.id.huanhuo_fragment_image).performClick();
        // pickPicture answers the picture chooser the image button started, with a picture of that
        // colour.
        pickPicture(screen, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0x3366CC);
        // One uploaded file shows the picture reached the server; settle lets the screen take the
        // returned URL.
        waitFor(() -> uploads() == 1);
        settle();

        // another address, picked in the address book (SelectAddressActivity answers with the address's fields)
        huanhuo.findViewById(R.id.relative4).performClick();
        // Idling delivers the click before the started intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent select = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectAddressActivity.class.getName(), select.getComponent().getClassName());
        // The address book is opened with int_id 300, and answers with result code 200 and the
        // address fields as extras.
        assertEquals(300, select.getIntExtra("int_id", 0));
        Shadows.shadowOf(screen).receiveResult(select, 200, new Intent().putExtra("Id", "7").putExtra("Area", "北京市")
                .putExtra("Area2", "北京市").putExtra("Area3", "朝阳区").putExtra("Adress", "建国路88号")
                .putExtra("Realname", "王五").putExtra("Tel", "13700000003"));
        // The shown address joins Area, Area2, Area3 and Adress: 北京市 + 北京市 + 朝阳区 + 建国路88号.
        assertEquals("北京市北京市朝阳区建国路88号", dizhi.getText().toString());

        queren.performClick();
        waitForToast("换货成功");
        Map<String, Object> o = order("19");
        // State "12" is listed under 申请换货, tab 6.
        assertEquals("12", o.get("zt"));
        assertEquals("发错货", o.get("thyuanyin"));
        assertEquals("收到的是白色，下单的是黑色", o.get("thbeizhu"));
        assertTrue(((String) o.get("thpic")).startsWith(server.base() + "/uploads/up-"));
        // The store keeps the chosen address's Id, "7", not its text.
        assertEquals("7", o.get("thdizhi"));
        assertTrue(screen.isFinishing());

        // the order list reloads: it left 待收货 and shows under 申请换货
        waitForRows(waiting, 2);
        RecyclerView applied = tab(orders, 6);
        waitForRows(applied, 2);
        assertEquals("申请换货", ((TextView) row(applied, "JJY202403270019").findViewById(R.id.dingdan_fragment_item_fahuo)).getText().toString());
    }

    @Test
    public void aReturnShowsTheShopsAddressAndPutsTheOrderUnderAppliedForReturn() throws Exception {
        QubuDingdanActivity orders = openOrders(R.id.home_line3);
        RecyclerView waiting = tab(orders, 3);
        waitForRows(waiting, 3);
        row(waiting, "JJY202403240018").findViewById(R.id.dingdan_fragment_daishouhuo_huanhuo).performClick();
        FragmentActivity screen = next(TuiHuanhuoActivity.class);
        ((TabLayout) screen.findViewById(R.id.tuihuanhuo_tablayout)).getTabAt(1).select();
        View tuihuo = fragment(screen, "TuihuoFragment").getView();
        final TextView dizhi = tuihuo.findViewById(R.id.tuihuo_dizhi);
        // The return form shows the shop's address from the store's conf values instead of the
        // order's address.
        waitFor(() -> server.store().conf("huanhuodizhi.txt3").equals(dizhi.getText().toString()));
        assertEquals(server.store().conf("huanhuodizhi.txt1"), ((TextView) tuihuo.findViewById(R.id.tuihuo_name)).getText().toString());
        assertEquals(server.store().conf("huanhuodizhi.txt2"), ((TextView) tuihuo.findViewById(R.id.tuihuo_photo)).getText().toString());

        View queren = tuihuo.findViewById(R.id.tuihuo_queren);
        chooseReason(tuihuo.findViewById(R.id.tuihuo_fragment_text), "商品损坏");
        ((TextView) tuihuo.findViewById(R.id.tuihuo_fragment_edit)).setText("外包装破损，瓶身有裂痕");
        queren.performClick();
        waitForToast("请上传图片");
        tuihuo.findViewById(R.id.tuihuo_fragment_image).performClick();
        pickPicture(screen, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0x3366CC);
        waitFor(() -> uploads() == 1);
        settle();
        queren.performClick();
        waitForToast("退货成功");
        // State "11" is listed under 申请退货, tab 4.
        assertEquals("11", order("18").get("zt"));
        assertEquals("商品损坏", order("18").get("thyuanyin"));

        RecyclerView applied = tab(orders, 4);
        waitForRows(applied, 2);
        assertEquals("申请退货", ((TextView) row(applied, "JJY202403240018").findViewById(R.id.dingdan_fragment_item_fahuo)).getText().toString());
    }
}
