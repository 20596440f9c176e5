package com.example.zmm.jiujiyun;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.example.zmm.jiujiyun.activity.CaiwuMingxiActivity;
import com.example.zmm.jiujiyun.activity.DongTaiJifenActivity;
import com.example.zmm.jiujiyun.fragment.DaijiaoyiFragment;
import com.example.zmm.jiujiyun.fragment.DongtaijifenFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.example.zmm.jiujiyun.OrderListsPagingTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DF order list and the DF ledger start over at their first page when they reload. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: in the legacy mode row texts are narrow and "scroll", which stops a pull
public class PointsListsPagingTest extends AppTest {

    /** zhangsan with 25 open DF sell orders, and 25 more DF ledger rows. */
    private void sellings() throws Exception {
        login("zhangsan", "123456");
        for (int i = 0; i < 25; i++) {
            assertTrue(post("act", "006_5", "uid", "1001", "utoken", server.store().tokenOf("1001"), "p1", "1",
                    "p2", "123456").getBoolean("state"));
        }
    }

    /** Pulls the list and waits until it shows n rows and the layout has ended the pull (2s). */
    private void pullTo(final RecyclerView list, int dy, final int n) throws Exception {
        pull(list, dy);
        waitFor(() -> list.getAdapter().getItemCount() == n);
        settle();
        assertEquals(n, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void dfOrdersStartOverOnRefreshAndAfterASale() throws Exception {
        sellings();
        DongTaiJifenActivity df = start(DongTaiJifenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DongTaiJifenActivity.class).putExtra("keyong", "1800.00"));
        final RecyclerView open = PointsLedgerTest.list(df, DaijiaoyiFragment.class);
        waitFor(() -> open.getAdapter().getItemCount() == 20);
        pullTo(open, -600, 25);
        pullTo(open, 600, 20);
        pullTo(open, -600, 25);

        // a sale made here reloads the list from its first page
        PointsTest.tap(df, R.id.dongtai_jifen_chushou);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.jifen_chushou_text)).setText("1");
        ((EditText) d.findViewById(R.id.jifen_chushou_text2)).setText("123456");
        d.findViewById(R.id.jifen_queren2).performClick();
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
        pullTo(rows, -600, 26);
        pullTo(rows, 600, 20);
    }
}
