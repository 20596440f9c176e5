package com.example.zmm.jiujiyun;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.EasyCaptureActivity;
import com.example.zmm.jiujiyun.activity.SetMessageActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What the camera brings back: a scanned code that is not the app's, a cancelled avatar photo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureFindsTest extends AppTest {

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aScannedWebAddressLeavesTheScannerOpen() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.fragment_one_sao).performClick();
        Intent intent = started(EasyCaptureActivity.class);
        File frame = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            CodeUtils.createQRCode("http://download.example/down/download.html", 600, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EasyCaptureActivity scanner = start(EasyCaptureActivity.class, intent.putExtra("frame", frame.getPath()));
        assertFalse(scanner.isFinishing());
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(next.toString(), next.getComponent());
        }
    }

    @Test
    public void aCancelledPhotoOpensNoCrop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MeTest.Media.class, MediaStore.AUTHORITY);
        login("zhangsan", "123456");
        final MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "张三".equals(((TextView) main.findViewById(R.id.name_denglu)).getText().toString()));
        main.findViewById(R.id.image).performClick();
        SetMessageActivity set = next(SetMessageActivity.class);
        set.findViewById(R.id.fg_set_photo).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        withText(sheet.getWindow().getDecorView(), "拍照").performClick();
        ShadowActivity.IntentForResult take = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        shadowOf(set).receiveResult(take.intent, Activity.RESULT_CANCELED, null);
        for (ShadowActivity.IntentForResult next; (next = shadowOf(set).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("com.android.camera.action.CROP", next.intent.getAction());
        }
    }
}
