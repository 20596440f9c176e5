/*
 * Decodes a QR code from an image file whose path arrives in the launching Intent under "frame".
 * onResume loads that bitmap and hands it to onPreviewFrame. onPreviewFrame runs decode, and any
 * non-null text goes to onResultCallback and then to the inner helper for beep and vibration.
 * Subclasses override onResultCallback; the default returns false, which finishes the activity
 * after the first result. The helper is created in onCreate and configured by callers through
 * getCaptureHelper and its chained setters. Its tone generator is freed in onDestroy.
 */
package com.example.zmm.jiujiyun.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;

import com.example.zmm.jiujiyun.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫码页（EasyCaptureActivity 的父类）：每一帧预览画面用 zxing 解码，解出结果后回调 onResultCallback，
 * 再按 CaptureHelper 的设置响铃 / 振动。
 * 这里没有摄像头设备，摄像头由 Intent 附加参数 "frame"（一张图片的文件路径）代替：这张图片就是送来的预览帧。
 */
public class CaptureActivity extends Activity {

    /**
     * Created in onCreate and released in onDestroy. Subclasses reach it through getCaptureHelper
     * to switch beep and vibration on.
     */
    private CaptureHelper mCaptureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mCaptureHelper = new CaptureHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //摄像头的替身：取出 Intent 里的预览帧（图片路径），只取一次
        String framePath = getIntent().getStringExtra("frame");
        if (framePath != null) {
            // Removing the extra means a later onResume, such as after returning from another
            // screen, finds null and does not decode the same image or fire the callback again.
            getIntent().removeExtra("frame");
            // decodeFile returns null for a missing or undecodable file, and that case is skipped
            // without any message.
            Bitmap frame = BitmapFactory.decodeFile(framePath);
            if (frame != null) {
                onPreviewFrame(frame);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureHelper.release();
    }

    /**
     * 扫码结果回调
     *
     * @return 返回 true 表示结果已被处理；返回 false 时关闭扫码页
     */
    public boolean onResultCallback(String result) {
        return false;
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    //每一帧预览画面都走这里
    private void onPreviewFrame(Bitmap frame) {
        String result = decode(frame);
        if (result != null) {
            // The callback runs before the beep and vibration, so feedback fires whether or not
            // the result was handled. finish comes last, only when the callback returns false.
            boolean handled = onResultCallback(result);
            mCaptureHelper.onResult();
            if (!handled) {
                finish();
            }
        }
    }

    //用 zxing 解出一帧里的二维码，没有则返回 null
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One ARGB int per pixel, stored row by row with stride equal to width. For example, a
        // 640x480 frame needs 307200 ints.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // HybridBinarizer turns luminance into black and white using local block thresholds, which
        // copes with uneven lighting better than one global cutoff.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return new QRCodeReader().decode(binaryBitmap).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * 扫出结果时的提示：响铃、振动
     */
    public class CaptureHelper {
        /**
         * Both flags start false, so a result gives no feedback unless playBeep(true) or
         * vibrate(true) was called first.
         */
        private boolean playBeep;
        private boolean vibrate;
        private ToneGenerator toneGenerator;

        /**
         * Returns this so settings chain, e.g. getCaptureHelper().playBeep(true).vibrate(true).
         */
        public CaptureHelper playBeep(boolean playBeep) {
            this.playBeep = playBeep;
            return this;
        }

        public CaptureHelper vibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        private void onResult() {
            if (playBeep) {
                // Created on the first beep and reused afterwards. release frees it.
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                }
                // Plays the beep for 200 ms on the music stream at maximum tone volume.
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
            }
            //没有振动权限就不振动
            if (vibrate && checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                // Vibrates for 200 ms, the same length as the beep, only when the flag is set and
                // the permission check passes.
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(200);
            }
        }

        /**
         * Nulling the field after release lets a later onResult build a fresh generator instead of
         * reusing a released one.
         */
        private void release() {
            if (toneGenerator != null) {
                toneGenerator.release();
                toneGenerator = null;
            }
        }
    }
}
