/*
 * Exercises the QR scanner, the web page screen, push handling and the update check under
 * Robolectric with native graphics, so bitmaps hold real pixels the scanner can decode. The scan
 * helper draws a QR code with the app's CodeUtils, writes it to a temporary PNG and starts the
 * capture screen with that file's path on the intent the home tab's scan button fired. Scan tests
 * judge the outcome by whether the scanner finishes and which screen it starts. The push and
 * update tests start screens with the extras or server config that bring up their dialogs, then
 * check the dialogs' text and buttons.
 */
package com.example.zmm.jiujiyun;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.EasyCaptureActivity;
import com.example.zmm.jiujiyun.activity.InformationActivity;
import com.example.zmm.jiujiyun.activity.KeTiJifenActivity;
import com.example.zmm.jiujiyun.activity.WebViewActivity;
import com.example.zmm.jiujiyun.activity.one_fragment.ProductDetailsActivity2;
import com.example.zmm.jiujiyun.jpush.PushService;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38 scan a QR code, WebViewActivity, J40 push, J01 the update check (banben). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPushTest extends AppTest {

    /** Taps the home tab's scan button and holds a QR code of text (made by the app's CodeUtils) before the camera. */
    private EasyCaptureActivity scan(MainActivity main, String text) throws Exception {
        main.findViewById(R.id.fragment_one_sao).performClick();
        // Reusing the intent the scan button fired starts the capture screen the way the app
        // starts it.
        Intent intent = started(EasyCaptureActivity.class);
        Bitmap code = CodeUtils.createQRCode(text, 600, null);
        File frame = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            // PNG is lossless, so the code's modules reach the scanner unchanged.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The frame extra hands the capture screen this image.
        return start(EasyCaptureActivity.class, intent.putExtra("frame", frame.getPath()));
    }

    @Test
    public void aScannedCodeOpensThePageTheProductOrTheTransferForm() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);

        String url = "http://download.example/down/download.html";
        assertFalse(scan(main, url).isFinishing()); // a code that is not type,content,subtype is left alone
        // Type 1 opens its content as a web page, and the scanner finishes once it has acted on
        // the code.
        assertTrue(scan(main, "1," + url + ",0").isFinishing());
        WebViewActivity page = next(WebViewActivity.class);
        WebView web = page.findViewById(R.id.webview_web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Type 2 opens the product whose id is the content, for subtype 0 and subtype 1 alike.
        for (String[] product : new String[][]{{"1", "0"}, {"48", "1"}}) {
            assertTrue(scan(main, "2," + product[0] + "," + product[1]).isFinishing());
            assertEquals(product[0], started(ProductDetailsActivity2.class).getStringExtra("id"));
        }

        // Type 3 opens the points hub with the content in the transfer account field and that form
        // shown.
        assertTrue(scan(main, "3,13900000002,0").isFinishing());
        KeTiJifenActivity transfer = next(KeTiJifenActivity.class);
        assertEquals("13900000002", ((EditText) transfer.findViewById(R.id.jifen_zhuanzhang_edit)).getText().toString());
        assertTrue(transfer.findViewById(R.id.jifen_zhuanzhang_edit).isShown());
    }

    @Test
    public void aFrameWithoutACodeKeepsTheScannerOpen() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.fragment_one_sao).performClick();
        Intent intent = started(EasyCaptureActivity.class);
        Bitmap blank = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // An all-white frame contains no code.
        blank.eraseColor(0xFFFFFFFF);
        File frame = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EasyCaptureActivity scanner = start(EasyCaptureActivity.class, intent.putExtra("frame", frame.getPath()));
        assertFalse(scanner.isFinishing());
        settle();
        Intent intent2;
        // Drains every started intent; any that remain must be implicit, with no component, so the
        // blank frame opened none of the app's screens.
        while ((intent2 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull(intent2.toString(), intent2.getComponent());
        }
        // Only the back arrow closes the scanner here.
        scanner.findViewById(R.id.ivLeft).performClick();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void thePushServiceIsDeclaredAndStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getServiceInfo throws NameNotFoundException unless the manifest declares the service, so
        // reaching assertNotNull proves it is declared.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), 0));
        app.startService(new Intent(app, PushService.class));
        // Robolectric records the start request instead of running the service.
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // onBind returns null, so the service can be started but not bound.
        assertNull(Robolectric.buildService(PushService.class).create().get().onBind(new Intent()));
    }

    @Test
    public void pushExtrasOpenTheUpgradeNoticeAndTheMessageDialogs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // type 2 with ct 5 makes MainActivity show its upgrade dialog, which displays ct as its
        // text.
        start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("type", 2).putExtra("ct", 5));
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("5", ((TextView) upgrade.findViewById(R.id.tv_context)).getText().toString());
        // The negative button closes the dialog.
        upgrade.findViewById(R.id.dialog_negativebutton2).performClick();
        assertFalse(upgrade.isShowing());

        login("zhangsan", "123456");
        // type 1 shows title and content as plain text.
        start(InformationActivity.class, new Intent(app, InformationActivity.class)
                .putExtra("type", 1).putExtra("title", "系统维护").putExtra("content", "今晚22点维护"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("系统维护", ((TextView) notice.findViewById(R.id.tv_context2)).getText().toString());
        assertEquals("今晚22点维护", ((TextView) notice.findViewById(R.id.tv_context)).getText().toString());

        // type 0 reads title2 and content2 instead and renders the content as HTML, so the tags
        // disappear; trim drops the whitespace the paragraph leaves behind.
        start(InformationActivity.class, new Intent(app, InformationActivity.class)
                .putExtra("type", 0).putExtra("title2", "奖励").putExtra("content2", "<p>获得<b>10</b>积分</p>"));
        Dialog message = ShadowDialog.getLatestDialog();
        // Each message opens a dialog of its own rather than reusing the previous one.
        assertTrue(message != notice);
        assertEquals("奖励", ((TextView) message.findViewById(R.id.tv_context2)).getText().toString());
        assertEquals("获得10积分", ((TextView) message.findViewById(R.id.tv_context)).getText().toString().trim());
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenTheServerHasANewerVersion() throws Exception {
        start(MainActivity.class, null);
        settle();
        // With the store's default version, no alert appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Setting a server version above the app's own makes the check offer an update.
        server.store().conf.put("banben.version", "2.4.0");
        start(MainActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals(server.store().conf("banben.content"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final Intent[] download = new Intent[1];
        // Drains the started intents on each poll, keeping any ACTION_VIEW one, until the download
        // intent shows up.
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) download[0] = intent;
            }
            return download[0] != null;
        });
        // The view intent carries the configured download URL as its data.
        assertEquals(Uri.parse(server.store().conf("banben.url")), download[0].getData());
    }

    /** The push library's stream reader takes the whole stream, also one that reports fewer bytes available than it holds. */
    @Test
    public void theStreamReaderReadsToTheEnd() throws Exception {
        byte[] data = new byte[3000];
        // A marker in the last byte shows the tail was really read, not just an array of the right
        // size filled with zeros.
        data[2999] = 7;
        // With a buffer of 100 and available() fixed at 100, a reader that trusted available()
        // would stop after 100 of the 3000 bytes.
        byte[] read = cn.jpush.android.u.g.a(new java.io.BufferedInputStream(new java.io.ByteArrayInputStream(data), 100) {
            @Override
            public synchronized int available() {
                return 100;
            }
        });
        assertEquals(3000, read.length);
        assertEquals(7, read[2999]);
    }
}
