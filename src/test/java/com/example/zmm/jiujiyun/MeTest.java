/*
 * Robolectric tests of the Me tab (FragmentFour inside MainActivity) and the screens it opens, run
 * against the test server and store inherited from AppTest. Each test drives views through click,
 * which idles the main looper after every click. Started screens are read from the application's
 * queue of started intents, and each read consumes one entry, so tests drain the queue before a
 * check that must see only the next start. The avatar test registers Media as the media store: the
 * path the profile screen hands it is where the test writes the camera's picture. The crop result
 * then triggers an upload whose stored bytes are compared with the written file.
 */
package com.example.zmm.jiujiyun;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.CaiwuMingxiActivity;
import com.example.zmm.jiujiyun.activity.GuanyuWomenActivity;
import com.example.zmm.jiujiyun.activity.InformationActivity;
import com.example.zmm.jiujiyun.activity.KeTiJifenActivity;
import com.example.zmm.jiujiyun.activity.LiuyanActivity;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.activity.QubuDingdanActivity;
import com.example.zmm.jiujiyun.activity.SelectAddressActivity;
import com.example.zmm.jiujiyun.activity.SetActivity;
import com.example.zmm.jiujiyun.activity.SetMessageActivity;
import com.example.zmm.jiujiyun.activity.ShichangActivity;
import com.example.zmm.jiujiyun.activity.XiaoFeiJifenActivity;
import com.example.zmm.jiujiyun.activity.XieyiActivity;
import com.example.zmm.jiujiyun.activity.XingyonghuzhuceActivity;
import com.example.zmm.jiujiyun.activity.YinsiXieyiActivity;
import com.example.zmm.jiujiyun.activity.four_fragment.KaGuanLiActivity;
import com.example.zmm.jiujiyun.ui.FragmentFour;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import standin.Png;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24 the Me tab, J25 profile and avatar, J39 about us, privacy and the agreement screens. */
public class MeTest extends AppTest {

    /**
     * Clicks and lets the main looper run: ButterKnife's click listeners ignore a click until the reset that the
     * click before posted has run.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Me tab of a fresh MainActivity; answers FragmentFour's view. */
    private View meTab() {
        MainActivity main = start(MainActivity.class, null);
        // main_line4 switches MainActivity to the Me tab; the fragment is looked up afterwards
        // because it is only attached once that tab is shown.
        click(main.findViewById(R.id.main_line4));
        // The first FragmentFour attached to the support fragment manager is the tab; if none is
        // attached the helper fails with an AssertionError rather than handing back null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentFour) return f.getView();
        }
        throw new AssertionError("no Me tab");
    }

    /** Logs in as zhangsan and opens the Me tab once 001 has filled it. */
    private View zhangsansMeTab() throws Exception {
        login("zhangsan", "123456");
        View four = meTab();
        final TextView name = four.findViewById(R.id.name_denglu);
        // waitFor polls until the name label shows the member's name, which happens only once the
        // member request has answered and filled the tab.
        waitFor(() -> "张三".equals(name.getText().toString()));
        return four;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity the app started (any type). */
    private static Intent started() {
        // getNextStartedActivity removes the head of the queue, so two calls in a row see two
        // different starts; the assertion turns an empty queue into a readable failure instead of
        // a null intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing was started", intent != null);
        return intent;
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        // Compares fully qualified class names, so an activity of the same simple name in another
        // package would not match.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static View withText(View root, String text) {
        // Depth-first search that answers the first TextView whose text matches exactly; with no
        // match it answers null and the caller's click then fails on that null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theMeTabShowsTheMemberCopiesTheInviteCodeAndOpensEachEntry() throws Exception {
        View four = zhangsansMeTab();
        assertEquals(View.VISIBLE, four.findViewById(R.id.home_title_line).getVisibility());
        assertEquals("L1", text(four, R.id.home_title_line_text));
        // INVISIBLE, not GONE: the badge keeps its space in the layout while hidden.
        assertEquals(View.INVISIBLE, four.findViewById(R.id.home_title_line2).getVisibility()); // no star badge
        assertEquals("A3F8X1", text(four, R.id.fragment_me_yaoqingma));
        assertEquals("5000.00", text(four, R.id.me_relative_text6));
        assertEquals("800.00", text(four, R.id.me_relative_text7));
        assertEquals("1800.00", text(four, R.id.me_relative_text11));
        assertEquals("2000.00", text(four, R.id.me_relative_text10));

        // While logged in, a click on the name copies the invite code to the clipboard and toasts
        // it instead of opening login.
        click(four.findViewById(R.id.name));
        assertEquals("A3F8X1 已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A3F8X1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The empty loop just before drains every start left by earlier clicks, so started() below
        // sees only the profile screen opened by the avatar.
        click(four.findViewById(R.id.image));
        Intent profile = started();
        assertOpens(SetMessageActivity.class, profile);
        assertEquals("张三", profile.getStringExtra("name"));
        // The avatar extra must be the URL the store holds for member 1001, not a value cached by
        // the app.
        assertEquals(server.store().userById("1001").avatar, profile.getStringExtra("pic_url"));
        // The full number goes in the extra; the profile screen masks it only on display.
        assertEquals("13800000001", profile.getStringExtra("photo"));
        click(four.findViewById(R.id.me_relative_df));
        // keyong carries the available amount, the same figure the tab shows in
        // me_relative_text11.
        assertEquals("1800.00", started().getStringExtra("keyong"));
        click(four.findViewById(R.id.home_line));
        assertEquals(1, started().getIntExtra("daifukuan", 0));
        // Pairs of view id and expected activity; three ids open QubuDingdanActivity with
        // different extras, checked elsewhere. Each click consumes exactly its own start, so the
        // order of pairs does not matter.
        Object[][] entries = {
                {R.id.four_fragment_tixian, KaGuanLiActivity.class}, {R.id.fragment_one_set, SetActivity.class},
                {R.id.fragment_one_xinxi, InformationActivity.class}, {R.id.home_line2, QubuDingdanActivity.class},
                {R.id.home_line3, QubuDingdanActivity.class}, {R.id.home_line5, QubuDingdanActivity.class},
                {R.id.home_relative, ShichangActivity.class}, {R.id.home_relative2, SelectAddressActivity.class},
                {R.id.home_relative3, LiuyanActivity.class}, {R.id.home_relative4, GuanyuWomenActivity.class},
                {R.id.home_relative6, YinsiXieyiActivity.class}, {R.id.me_relative_tf, KeTiJifenActivity.class},
                {R.id.me_relative_xf, XiaoFeiJifenActivity.class}, {R.id.me_relative_text2, CaiwuMingxiActivity.class}};
        for (Object[] entry : entries) {
            // The id comes back boxed from the Object array, hence the Integer cast.
            click(four.findViewById((Integer) entry[0]));
            assertOpens((Class<?>) entry[1], started());
        }
    }

    @Test
    public void loggedOutAndKickedOutUsersAreSentToLogin() throws Exception {
        // No login happens first, so the tab is in its logged-out state.
        View four = meTab();
        assertEquals(View.INVISIBLE, four.findViewById(R.id.four_fragment_line).getVisibility());
        click(four.findViewById(R.id.name));
        assertOpens(LoginActivity.class, started());
        click(four.findViewById(R.id.image));
        assertOpens(LoginActivity.class, started());
        // Guarded entries show a login toast and open the login screen in the same click.
        click(four.findViewById(R.id.home_relative3));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertOpens(LoginActivity.class, started());
        click(four.findViewById(R.id.home_relative4)); // about us needs no login
        assertOpens(GuanyuWomenActivity.class, started());

        // the same member logs in on another device: this one's session goes stale and 001 logs it out
        login("zhangsan", "123456");
        // A second login sent straight to the server gives the member a new session, so the token
        // the app saved from the first login no longer matches.
        post("act", "login2", "username", "zhangsan", "password", "123456");
        // A fresh Me tab requests member data with the stale token; the reply leads to the toast,
        // the login screen and a cleared uid.
        meTab();
        waitForToast("此账号在别的设备登陆，请检查是否是本人操作");
        assertOpens(LoginActivity.class, started());
        // The empty default makes this pass both when uid was removed and when it was set to an
        // empty string.
        assertEquals("", DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "uid", ""));
    }

    /**
     * The device's media store: Android hands the camera a content Uri for the file the app names (it scans the
     * file first); the camera then writes the picture to that file.
     */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance; the test reads the last
         * argument from here after the app's call, and the value carries over to later calls until
         * overwritten.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records the file path the app passes in, then answers a fixed content Uri under
            // EXTRA_STREAM, which the app can hand to the camera.
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // true reports the provider as loaded so setupContentProvider can register it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The remaining operations do nothing: query and insert answer null, delete and update
            // answer zero, and getType always answers image/jpeg.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes a small picture as the camera or the crop screen would. */
    private static byte[] writePicture(String path, int rgb) throws Exception {
        // Png.solid builds the picture bytes from width, height and colour; the same bytes are
        // returned so callers can compare them with what the server stored.
        byte[] png = Png.solid(60, 60, rgb);
        File file = new File(path);
        // The camera and crop targets may sit in directories that do not exist yet in the test
        // file system.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream, so the file is complete before the screen reads
        // it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        return png;
    }

    /** Picks an entry of the avatar action sheet and answers the screen's next request. */
    private ShadowActivity.IntentForResult sheet(SetMessageActivity set, String item) {
        // fg_set_photo opens the action sheet as a dialog; the entry is found by its label in the
        // dialog's view tree.
        click(set.findViewById(R.id.fg_set_photo));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(withText(sheet.getWindow().getDecorView(), item));
        // Answers null if the chosen entry started nothing for a result.
        return shadowOf(set).getNextStartedActivityForResult();
    }

    /** Answers the crop screen with a cropped picture; answers its bytes. */
    private byte[] crop(SetMessageActivity set, int rgb) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(set).getNextStartedActivityForResult();
        // A picked or taken picture is followed by a crop request; the test plays the crop screen.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop output extra names the file the screen will upload, so the picture is written
        // to that Uri's path.
        byte[] png = writePicture(((Uri) crop.intent.getParcelableExtra("output")).getPath(), rgb);
        // Clearing toasts keeps a toast from an earlier upload from satisfying the success check
        // that follows.
        ShadowToast.reset();
        // The result carries an empty Intent: the screen must take the picture from the output
        // file, not from the result data.
        shadowOf(set).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return png;
    }

    private void assertAvatarIs(byte[] png) throws Exception {
        String avatar = server.store().userById("1001").avatar;
        // Uploaded files are served under the server's base plus /uploads/ with an up- prefix.
        assertTrue(avatar, avatar.startsWith(server.base() + "/uploads/up-"));
        // The file name is the part after the last slash, looked up in the store's upload
        // directory.
        File stored = server.store().uploaded(avatar.substring(avatar.lastIndexOf('/') + 1));
        assertArrayEquals(png, Files.readAllBytes(stored.toPath()));
    }

    @Test
    public void aPickedOrTakenPictureBecomesTheAvatarOnTheMeTab() throws Exception {
        // Granted up front so no permission request interrupts the camera and gallery flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers Media under the MediaStore authority so the app's media store calls reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        View four = zhangsansMeTab();
        // Recorded so the cancelled crop can be shown to leave the avatar unchanged.
        String before = server.store().userById("1001").avatar;
        click(four.findViewById(R.id.image));
        SetMessageActivity set = next(SetMessageActivity.class);
        assertEquals("张三", text(set.getWindow().getDecorView(), R.id.me_content_text));
        // The profile shows the number masked: 13800000001 becomes 138****0001, the first three
        // and last four digits kept.
        assertEquals("138****0001", text(set.getWindow().getDecorView(), R.id.me_content_text2));
        assertEquals("A3F8X1", text(set.getWindow().getDecorView(), R.id.me_content_text3));

        // from the gallery; a cancelled crop uploads nothing
        for (int round = 0; round < 2; round++) {
            ShadowActivity.IntentForResult pick = sheet(set, "从相册选择");
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            if (round == 0) {
                ShadowActivity.IntentForResult cancelled = shadowOf(set).getNextStartedActivityForResult();
                shadowOf(set).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
                // settle lets any work queued by the cancel run before the store is checked.
                settle();
                assertEquals(before, server.store().userById("1001").avatar);
            }
        }
        // Each upload uses its own colour, so stored bytes can be told apart.
        byte[] picked = crop(set, 0x2E7D32);
        waitForToast("修改成功");
        assertAvatarIs(picked);
        settle(); // the Me tab reloads 001 on "Fragment_four_success"
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The start queue is drained first, as before, so the reloaded tab's avatar URL is read
        // from the next start only.
        click(four.findViewById(R.id.image));
        assertEquals(server.store().userById("1001").avatar, started().getStringExtra("pic_url"));

        // a cancelled camera opens no crop
        ShadowActivity.IntentForResult cancelled = sheet(set, "拍照");
        shadowOf(set).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        for (ShadowActivity.IntentForResult next; (next = shadowOf(set).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("com.android.camera.action.CROP", next.intent.getAction());
        }

        // from the camera: it writes the picture to the file the screen names, then the crop follows
        ShadowActivity.IntentForResult take = sheet(set, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The camera result carries no data, so the picture must already be in the file named to
        // the media store, which Media recorded.
        writePicture(Media.scanned, 0xC62828);
        shadowOf(set).receiveResult(take.intent, Activity.RESULT_OK, null);
        // The crop writes a different colour, so the upload is proved to be the crop's output, not
        // the camera's file.
        byte[] taken = crop(set, 0x6A1B9A);
        waitForToast("修改成功");
        assertAvatarIs(taken);
        // Byte arrays compare by identity, so their string forms are compared to check contents.
        assertNotEquals(Arrays.toString(picked), Arrays.toString(taken));
        settle();
        click(four.findViewById(R.id.image));
        assertEquals(server.store().userById("1001").avatar, started().getStringExtra("pic_url"));

        // 设置 -> 个人信息 opens the same profile, the invite code included
        click(four.findViewById(R.id.fragment_one_set));
        SetActivity settings = next(SetActivity.class);
        click(settings.findViewById(R.id.set_message));
        // started(Class) hands the intent of the started profile screen; buildActivity keeps a
        // controller so the screen can be recreated mid-flow.
        ActivityController<SetMessageActivity> profile = Robolectric.buildActivity(SetMessageActivity.class, started(SetMessageActivity.class)).setup();
        assertEquals("A3F8X1", text(profile.get().getWindow().getDecorView(), R.id.me_content_text3));

        // the screen is recreated while the camera, then the crop screen, is open
        take = sheet(profile.get(), "拍照");
        // The new instance receives the camera result, so the picture path must survive recreation
        // for the crop to start.
        profile.recreate();
        writePicture(Media.scanned, 0x1565C0);
        shadowOf(profile.get()).receiveResult(take.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropping = shadowOf(profile.get()).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        byte[] recreated = writePicture(((Uri) cropping.intent.getParcelableExtra("output")).getPath(), 0x1565C0);
        // Recreated again while the crop is open; the upload still has to send the crop file,
        // checked by its bytes.
        profile.recreate();
        ShadowToast.reset();
        shadowOf(profile.get()).receiveResult(cropping.intent, Activity.RESULT_OK, new Intent());
        waitForToast("修改成功");
        assertAvatarIs(recreated);
    }

    @Test
    public void aboutUsPrivacyAndTheAgreementShowTheirTexts() throws Exception {
        View four = meTab();
        click(four.findViewById(R.id.home_relative4));
        GuanyuWomenActivity about = next(GuanyuWomenActivity.class);
        final TextView aboutTitle = about.findViewById(R.id.guanyu_women_title);
        // The about page loads its texts from the server, so the title is polled before the
        // content is read.
        waitFor(() -> "关于我们".equals(aboutTitle.getText().toString()));
        String content = text(about.getWindow().getDecorView(), R.id.guanyu_women_content);
        assertTrue(content, content.contains("久吉云是一家积分商城") && content.contains("客服电话：400-000-0000"));

        click(four.findViewById(R.id.home_relative6));
        YinsiXieyiActivity privacy = next(YinsiXieyiActivity.class);
        assertEquals("隐私协议", text(privacy.getWindow().getDecorView(), R.id.title_content));
        // The privacy screen reuses the about page's content id.
        final TextView privacyText = privacy.findViewById(R.id.guanyu_women_content);
        waitFor(() -> privacyText.getText().toString().contains("未经您的同意，我们不会向第三方提供您的个人信息。"));

        // registration's agreement link opens the about page
        click(four.findViewById(R.id.name));
        LoginActivity login = next(LoginActivity.class);
        click(login.findViewById(R.id.log_name_zhece));
        XingyonghuzhuceActivity register = next(XingyonghuzhuceActivity.class);
        click(register.findViewById(R.id.login_tv_agree));
        GuanyuWomenActivity agreement = next(GuanyuWomenActivity.class);
        final TextView agreementTitle = agreement.findViewById(R.id.guanyu_women_title);
        waitFor(() -> "关于我们".equals(agreementTitle.getText().toString()));

        // XieyiActivity (nothing opens it) shows the title and content it is given
        XieyiActivity xieyi = start(XieyiActivity.class, new Intent(RuntimeEnvironment.getApplication(), XieyiActivity.class)
                .putExtra("title", "用户协议").putExtra("content", "请遵守商城的兑换规则。"));
        assertEquals("用户协议", text(xieyi.getWindow().getDecorView(), R.id.xieyi_title));
        assertEquals("请遵守商城的兑换规则。", text(xieyi.getWindow().getDecorView(), R.id.xieyi_content));
    }
}
