/*
 * Covers MainActivity's tab handling under Robolectric. The cases are the fragmentIndex extra
 * choosing the first tab, recreating the activity, destroying it while tab requests are in flight,
 * and running with the network off. They also cover the TF amount picker dialog and scrolling the
 * cart right after a pull to refresh. shown() lists the visible fragments from the app's ui
 * package. tabReceivers() counts the receivers registered for the "fragmentSelect" action, and the
 * assertions expect one per live MainActivity. Several tests pass simply by not throwing, with
 * settle() letting pending work run first.
 */
package com.example.zmm.jiujiyun;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.zmm.jiujiyun.ui.FragmentFour;
import com.example.zmm.jiujiyun.ui.FragmentOne;
import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MainActivity's four tabs: the tab an Intent asks for, rotation, leaving early, no network, the TF amount picker, the cart's refresh. */
public class MainTabsTest extends AppTest {

    /** The app's tab fragments that are added and not hidden. */
    private static List<Class<?>> shown(MainActivity main) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The ".ui" package suffix keeps library fragments out, so only the tab fragments are
            // listed.
            if (f.getClass().getPackage().getName().endsWith(".ui") && f.isAdded() && !f.isHidden()) out.add(f.getClass());
        }
        return out;
    }

    private static int tabReceivers() {
        // Counts the receivers Robolectric has registered that match a "fragmentSelect" Intent.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("fragmentSelect")).size();
    }

    @Test
    public void theAskedTabOpensAndARotationKeepsOneHomeTab() throws Exception {
        login("zhangsan", "123456");
        // fragmentIndex 3 asks for the fourth tab, so FragmentFour must be the only visible tab
        // fragment.
        Intent me = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentIndex", 3);
        MainActivity main = start(MainActivity.class, me);
        assertEquals(Collections.singletonList(FragmentFour.class), shown(main));
        assertTrue(main.findViewById(R.id.main_line4).isSelected());
        assertFalse(main.findViewById(R.id.main_line).isSelected());
        settle();

        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        homeList(rotated.get());
        // A second MainActivity adds its own receiver alongside the first one's.
        assertEquals(2, tabReceivers()); // the first MainActivity is still open
        rotated.recreate();
        settle();
        // After recreate there must be exactly one FragmentOne, not a restored one plus a new one.
        assertEquals(1, rotated.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentOne).count());
        assertEquals(2, tabReceivers());
        rotated.pause().stop().destroy();
        // Destroying the second activity unregisters its receiver, leaving the first one's.
        assertEquals(1, tabReceivers());
    }

    @Test
    public void leavingRightAfterATabOpensDoesNotCrash() throws Exception {
        login("zhangsan", "123456");
        // the home tab's replies come back after the user left, before its first frame
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        settle();
        for (int tab : new int[]{R.id.main_line2, R.id.main_line4}) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            main.get().findViewById(tab).performClick();
            // The activity is destroyed right after the tap, while that tab's requests may still
            // be pending.
            main.pause().stop().destroy();
            settle();
        }
    }

    @Test
    public void withoutANetworkEveryTabOpensAndHomeSaysWhy() throws Exception {
        login("zhangsan", "123456");
        // With the network off, the home tab's failure shows a toast starting with "Failed to
        // connect".
        network(false);
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to connect"));
        for (int tab : new int[]{R.id.main_line2, R.id.main_line3, R.id.main_line4}) {
            main.findViewById(tab).performClick();
            // settle after each tap lets the failed requests finish, so any crash surfaces here.
            settle();
        }
    }

    @Test
    public void theTfAmountPickerWaitsForItsAmountsAndTakesASingleOne() throws Exception {
        login("zhangsan", "123456");
        // A single configured amount of 500, so the picker offers just one choice.
        server.store().conf.put("cards.tfAmounts", "500");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line2).performClick();
        settle();
        main.findViewById(R.id.fragment_two_text7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set_denglu_dialog_text3).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        TextView amount = buy.findViewById(R.id.keti_goumi_yufuka_text);
        amount.performClick(); // before 010_4 came back
        // Before the amounts arrive, tapping the amount field leaves the picker hidden.
        assertEquals(View.GONE, buy.findViewById(R.id.number_picker_line).getVisibility());

        final TextView tf = buy.findViewById(R.id.keti_goumi_yufuka_text2);
        // The TF balance appearing shows the request has come back.
        waitFor(() -> "5000.00".equals(tf.getText().toString()));
        amount.performClick();
        assertEquals(View.VISIBLE, buy.findViewById(R.id.number_picker_line).getVisibility());
        buy.findViewById(R.id.number_picker_text).performClick();
        // Picking the picker's only item puts 500 in the amount field.
        assertEquals("500", amount.getText().toString());
    }

    @Test
    public void aCartScrolledRightAfterAPullToRefresh() throws Exception {
        login("zhangsan", "123456");
        Store store = server.store();
        synchronized (store) {
            // Ten more rows, ids 100 to 109 for product 1, bring the cart to 15 rows.
            for (int i = 0; i < 10; i++) {
                Store.CartRow row = new Store.CartRow();
                row.id = "10" + i;
                row.uid = "1001";
                row.proid = "1";
                row.num = 1;
                store.cart.add(row);
            }
        }
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line3).performClick();
        final RecyclerView list = main.findViewById(R.id.three_fragment_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 15 && list.getChildCount() > 0);
        // Fewer children than items, so the list has rows outside the window to scroll to.
        assertTrue(list.getChildCount() < 15);

        // The pull starts a reload, and the scroll of 3000 below runs while that reload is still
        // outstanding.
        MallAppTest.pull(main.findViewById(R.id.fragment_three_refreshLayout), 400);
        list.scrollBy(0, 3000); // before cartlist came back
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // Idling the main looper runs the layout and reply handling left after the reload, where a
        // crash would show.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
