package com.example.zmm.jiujiyun;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.zmm.jiujiyun.activity.QubuDingdanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order tabs load page after page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: in the legacy mode row texts are narrow and "scroll", which stops a pull
public class OrderListsPagingTest extends AppTest {

    /** A finger pull on the list's SmartRefreshLayout, all rows laid out: up (load more) when dy < 0, down (refresh) when dy > 0. */
    static void pull(RecyclerView list, int dy) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float y = dy < 0 ? 1500 : 100;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10f, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    @Test
    public void toBeShippedTabLoadsEveryPage() throws Exception {
        login("zhangsan", "123456");
        String token = server.store().tokenOf("1001");
        for (int i = 0; i < 41; i++) { // 44 paid orders to be shipped
            assertTrue(post("act", "comorderone", "uid", "1001", "utoken", token, "addressid", "1", "shopid", "14",
                    "numm", "1", "paytype", "1", "types", "0").getBoolean("state"));
        }
        QubuDingdanActivity orders = start(QubuDingdanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QubuDingdanActivity.class));
        ((TabLayout) orders.findViewById(R.id.quanbu_dingdan_tablayout)).getTabAt(2).select();
        ViewPager pager = orders.findViewById(R.id.quanbu_dingdan_viewpager);
        final RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.dingdan_fragment);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        pull(list, -600);
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the layout ends the load after 2s
        pull(list, -600); // the second load more is not refused
        waitFor(() -> list.getAdapter().getItemCount() == 44);
    }
}
