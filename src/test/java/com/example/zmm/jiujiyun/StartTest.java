/*
 * Starts MainActivity under Robolectric with native drawing and checks the first screen and the
 * bottom tabs. The home test waits for the category tabs and checks their count against the
 * server's categories. It then prints the visible texts and writes a PNG screenshot of the whole
 * window. The tab test clicks each bottom tab, first as a guest and then as a logged-in member.
 */
package com.example.zmm.jiujiyun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.example.zmm.jiujiyun.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: MainActivity opens on the home tab, filled from the stand-in. Also the README's start command. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void homeTabShowsTheSeededCategoriesAndProducts() throws Exception {
        final MainActivity main = start(MainActivity.class, null);
        final TabLayout tabs = main.findViewById(R.id.fg_class_out_tab);
        waitFor(() -> tabs.getTabCount() > 0);
        // Only categories whose types is "0" become tabs; for example, five such categories must
        // give five tabs.
        assertEquals(server.store().categories.stream().filter(c -> "0".equals(c.types)).count(), tabs.getTabCount());
        homeList(main);
        settle();

        View screen = main.getWindow().getDecorView();
        List<String> shown = texts(screen);
        System.out.println("The first screen shows: " + shown);
        assertTrue(shown.contains(tabs.getTabAt(0).getText().toString()));
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The screenshot goes to target/start.png relative to the working directory. That folder
        // must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void theFourTabsSwitchLoggedOutAndLoggedIn() throws Exception {
        // The null pass runs as a guest, before any login. In each pass the tab order ends back on
        // main_line.
        for (String user : new String[]{null, "zhangsan"}) {
            if (user != null) login(user, "123456");
            MainActivity main = start(MainActivity.class, null);
            for (int tab : new int[]{R.id.main_line2, R.id.main_line3, R.id.main_line4, R.id.main_line}) {
                main.findViewById(tab).performClick();
                settle();
                assertTrue(main.findViewById(tab).isSelected());
            }
        }
    }
}
