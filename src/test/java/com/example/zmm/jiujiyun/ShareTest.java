/*
 * Drives the app's share and invite-poster screens under Robolectric with native drawing, both as
 * a logged-in member and as a guest. The tests that save grant storage before they open a screen.
 * They then wait until the screen's texts and images have loaded, tap a save button and check that
 * a decodable picture was written to external storage. checkPosterDialog holds the checks shared
 * by the home-tab poster and the me-tab poster. ShadowToast is reset before a save toast is
 * awaited, so that an older toast cannot satisfy the wait.
 */
package com.example.zmm.jiujiyun;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.FengxiangActivity;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.activity.YaoQingmaActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import android.content.Intent;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37 share / invite posters and J15's share dialog on the product detail (014_1, 014_2, 014_3). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTest {

    /** A device with a mounted sdcard the app may write to. */
    private void grantStorage() {
        // Grants both storage permissions on the shadow application and reports the sdcard as
        // mounted, so app code that checks either one before writing goes on to save. The tests
        // that save call this before starting their screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Deletes the file first, so a later successful decode proves that this save wrote it.
     * Deleting a file that is not there just returns false, which is ignored.
     */
    private static File sdcard(String name) {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.delete();
        return f;
    }

    /**
     * An ImageView with no drawable counts as not yet loaded. So does one whose drawable has no
     * positive intrinsic width, such as a ColorDrawable placeholder, which reports -1.
     */
    private static boolean hasPicture(ImageView view) {
        return view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() > 0;
    }

    /**
     * The condition holds only once every given view has a picture. The first view still without
     * one makes the loop return false, and the wait goes on.
     */
    private void waitForPictures(final ImageView... views) throws Exception {
        waitFor(() -> {
            for (ImageView v : views) if (!hasPicture(v)) return false;
            return true;
        });
    }

    /** Clicks "save" and waits for the picture file and the code's toast. */
    private void save(android.view.View button, File file) throws Exception {
        // Reset before the click, so a 保存成功 toast left over from an earlier save cannot be the one
        // the wait finds.
        ShadowToast.reset();
        button.performClick();
        waitForToast("保存成功");
        // decodeFile gives null for a missing or unreadable file, so this proves that a real image
        // was written.
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
    }

    /** The share dialog's poster pages: the member's name and invite code, the QR, the avatar; "save" writes nb.JPEG. */
    private void checkPosterDialog(Dialog dialog) throws Exception {
        ViewPager pages = dialog.findViewById(R.id.dialog_recommend_vp);
        settle();
        // The dialog must show one pager page for each poster held by the server's store.
        assertEquals(server.store().posters.size(), pages.getAdapter().getCount());
        // Only the first page is checked: its texts, in layout order, must be exactly the member's
        // name, the invite code and the save button's label.
        List<String> shown = texts(pages.getChildAt(0));
        assertEquals(Arrays.asList("张三", "A3F8X1", "保存图片"), shown);
        waitForPictures((ImageView) pages.getChildAt(0).findViewById(R.id.share_fragment_er),
                (ImageView) pages.getChildAt(0).findViewById(R.id.share_fragment_photo),
                (ImageView) pages.getChildAt(0).findViewById(R.id.share_fragment_image));
        File file = sdcard("nb.JPEG");
        save(pages.getChildAt(0).findViewById(R.id.dialog_recommend_diss), file);
        // the picture is the poster of the page whose button was tapped (backgrounds differ from page to page)
        View background = pages.getChildAt(0).findViewById(R.id.share_fragment_image);
        // Draws the on-screen background view into an ARGB bitmap of its own size. createBitmap
        // throws on a zero width or height, so the view must already be laid out here.
        Bitmap onScreen = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(onScreen));
        int want = onScreen.getPixel(2, 2);
        int got = BitmapFactory.decodeFile(file.getPath()).getPixel(2, 2);
        // Compares blue, green and red (shifts 0, 8 and 16) but not alpha, each within 24 levels,
        // to allow for colour drift between the drawn view and the decoded file. Example: want
        // 0xFF336699 and got 0xFF3A6090 differ by 9, 6 and 7, so they pass.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(want) + " vs " + Integer.toHexString(got),
                    Math.abs(((want >> shift) & 0xFF) - ((got >> shift) & 0xFF)) < 24);
        }
    }

    @Test
    public void theHomeAndMeTabPostersShowTheMemberAndSaveAsAPicture() throws Exception {
        login("zhangsan", "123456");
        grantStorage();
        MainActivity main = start(MainActivity.class, null);
        settle();
        // The home tab's poster entry opens the share dialog, which is taken as the newest dialog
        // Robolectric has seen.
        main.findViewById(R.id.one_fragment_image3).performClick();
        Dialog home = ShadowDialog.getLatestDialog();
        checkPosterDialog(home);
        home.dismiss();
        // the category tabs still turn the home list's pages, not the poster's
        ((TabLayout) main.findViewById(R.id.fg_class_out_tab)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.one_fragment_viewpager)).getCurrentItem());

        // Switches bottom tab, then opens that tab's poster entry. It must yield a new dialog
        // rather than the dismissed home one, and that dialog must pass the same checks.
        main.findViewById(R.id.main_line4).performClick();
        settle();
        main.findViewById(R.id.home_line4).performClick();
        Dialog me = ShadowDialog.getLatestDialog();
        assertTrue(me != home);
        checkPosterDialog(me);
    }

    @Test
    public void aGuestIsSentToLogInInsteadOfThePosterOrTheShareDialog() throws Exception {
        // No login here, so the user is a guest. Both the home poster entry and the product
        // detail's share button must toast 请您先登录 and open LoginActivity instead.
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.one_fragment_image3).performClick();
        waitForToast("请您先登录");
        next(LoginActivity.class);
        // Reset so the second wait needs a toast raised by the detail screen's tap.
        ShadowToast.reset();
        ProductDetailsActivity2 detail = start(ProductDetailsActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity2.class).putExtra("id", "1"));
        detail.findViewById(R.id.fanhui_image2).performClick();
        waitForToast("请您先登录");
        next(LoginActivity.class);
    }

    @Test
    public void theProductDetailSharesToWeChatAndSavesItsPoster() throws Exception {
        login("zhangsan", "123456");
        grantStorage();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = homeList(main);
        // Opens the first row of the home list. The product record is then read by the id in the
        // started intent, so every value below is compared with that same product.
        list.getChildAt(0).performClick();
        ProductDetailsActivity2 detail = next(ProductDetailsActivity2.class);
        Store.Product p = server.store().product(detail.getIntent().getStringExtra("id"));

        detail.findViewById(R.id.fanhui_image2).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // no WeChat app here: both shares return and the dialog stays
        share.findViewById(R.id.share_dialog_hy).performClick();
        waitForToast("您还未安装微信客户端");
        ShadowToast.reset();
        share.findViewById(R.id.share_dialog_ot).performClick();
        waitForToast("您还未安装微信客户端");
        assertTrue(share.isShowing());

        share.findViewById(R.id.share_dialog_hb).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        final TextView title = poster.findViewById(R.id.share_hb_dialog_title);
        // Waits until the poster's title matches the product's. After that, the member's name, the
        // price as Store.money formats it, and 月销 followed by the sales count must already be set.
        waitFor(() -> p.title.equals(title.getText().toString()));
        assertEquals("张三", ((TextView) poster.findViewById(R.id.share_hb_dialog_name)).getText().toString());
        assertEquals(Store.money(p.price), ((TextView) poster.findViewById(R.id.share_hb_dialog_number2)).getText().toString());
        assertEquals("月销" + p.snum, ((TextView) poster.findViewById(R.id.share_hb_dialog_number)).getText().toString());
        waitForPictures((ImageView) poster.findViewById(R.id.share_hb_dialog_image),
                (ImageView) poster.findViewById(R.id.share_hb_dialog_content_image),
                (ImageView) poster.findViewById(R.id.share_hb_dialog_content_image2));

        // Empties the sdcard directory because the saved file's name is not fixed. After the save
        // exactly one file must be present, and that file is the one checked.
        File dir = Environment.getExternalStorageDirectory();
        for (File f : dir.listFiles()) f.delete();
        ShadowToast.reset();
        poster.findViewById(R.id.share_hb_dialog_baocun).performClick();
        waitForToast("保存成功");
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // The name is fourteen digits followed by .JPEG. The code read from the picture must be
        // "2," + proid + "," + types, for example "2,48,0" for product 48 of type 0.
        assertTrue(saved[0].getName().matches("\\d{14}\\.JPEG"));
        // the poster's code is the product as the app's own scanner reads it
        assertEquals("2," + p.proid + "," + p.types, CodeUtils.parseCode(saved[0].getPath()));
    }

    @Test
    public void theInvitePosterScreenShowsThreePagesAndSavesThem() throws Exception {
        login("zhangsan", "123456");
        grantStorage();
        // setup() takes the activity through its start-up lifecycle to resumed and visible before
        // the pager is read. The last line of the test pauses, stops and destroys it.
        ActivityController<FengxiangActivity> screen = Robolectric.buildActivity(FengxiangActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.fengxiang_viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // The file written by each page's save. Pages 1 and 2 both write kiujiyun.JPEG, which
        // still proves each save because sdcard deletes the file before every save.
        String[] files = {"jiujiyun.JPEG", "kiujiyun.JPEG", "kiujiyun.JPEG"};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            settle();
            Fragment page = adapter.getItem(i);
            final TextView hi = page.getView().findViewById(R.id.yao_qing_ma_name);
            // Each page must greet the member and show the invite code before its save is tapped.
            waitFor(() -> "Hi 我是张三".equals(hi.getText().toString()));
            assertEquals("我的邀请码:A3F8X1", ((TextView) page.getView().findViewById(R.id.textView2)).getText().toString());
            waitForPictures((ImageView) page.getView().findViewById(R.id.yaoqingma_beijing),
                    (ImageView) page.getView().findViewById(R.id.image9),
                    (ImageView) page.getView().findViewById(R.id.fg_set_message_photo2));
            save(page.getView().findViewById(R.id.fengxiang_baocun), sdcard(files[i]));
        }
        screen.pause().stop().destroy();
    }

    @Test
    public void theProductInviteScreenShowsTheProductPosterAndSavesIt() throws Exception {
        login("zhangsan", "123456");
        grantStorage();
        // Product 48 from the server's store; its proid is the only extra given to the screen.
        Store.Product p = server.store().product("48");
        YaoQingmaActivity screen = start(YaoQingmaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YaoQingmaActivity.class).putExtra("proid", p.proid));
        final TextView title = screen.findViewById(R.id.yao_qing_ma_text2);
        waitFor(() -> p.title.equals(title.getText().toString()));
        assertEquals("张三", ((TextView) screen.findViewById(R.id.yao_qing_ma_name)).getText().toString());
        assertEquals(Store.money(p.price), ((TextView) screen.findViewById(R.id.yao_qing_ma_pic)).getText().toString());
        // Here the sales count is shown bare, without the 月销 prefix used on the detail poster.
        assertEquals(String.valueOf(p.snum), ((TextView) screen.findViewById(R.id.yao_qing_ma_num)).getText().toString());
        waitForPictures((ImageView) screen.findViewById(R.id.yao_qing_ma_image2),
                (ImageView) screen.findViewById(R.id.yao_qing_ma_image3),
                (ImageView) screen.findViewById(R.id.fg_me_cv_photo));
        save(screen.findViewById(R.id.yao_qing_ma_xingzeng), sdcard("jiujiyun.JPEG"));
        // After a save the same button reads 关闭, and a second tap on it finishes the screen.
        assertEquals("关闭", ((TextView) screen.findViewById(R.id.text_content)).getText().toString());
        screen.findViewById(R.id.yao_qing_ma_xingzeng).performClick();
        assertTrue(screen.isFinishing());
    }
}
