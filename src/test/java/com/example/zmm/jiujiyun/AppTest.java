package com.example.zmm.jiujiyun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zmm.jiujiyun.utils.DefaultShared;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Png;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Runs each test against a fresh stand-in backend, to which OkHttpUtil is pointed by the jiujiyun.server setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // screens of earlier tests stay registered on the default EventBus and would answer this test's events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife lets one click through until a post re-enables clicks; a test that ended right after one leaves them off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StandInServer.start(0);
        System.setProperty("jiujiyun.server", server.base());
    }

    @After
    public void stopServer() throws Exception {
        // a reply still on its way would reach the next test's screens, whose activity is gone
        Field field = OkHttpUtil.class.getDeclaredField("client");
        field.setAccessible(true);
        final OkHttpClient client = (OkHttpClient) field.get(null);
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The app's requests reach the stand-in, or fail as with no network. */
    protected void network(boolean up) throws Exception {
        String base = server.base();
        if (!up) {
            try (ServerSocket closed = new ServerSocket(0)) {
                base = "http://127.0.0.1:" + closed.getLocalPort();
            }
        }
        System.setProperty("jiujiyun.server", base);
    }

    /** Runs the main looper until the condition holds: the stand-in answers on OkHttp's threads. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lets the requests in flight finish and their callbacks run. */
    protected void settle() throws Exception {
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Logs in on the stand-in as the app's LoginActivity does and keeps the session where the app reads it. */
    protected void login(String username, String password) throws Exception {
        JSONObject data = post("act", "login2", "username", username, "password", password).getJSONObject("data");
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "uid", data.getString("uid"));
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "token", data.getString("token"));
    }

    /** Posts a form straight to the stand-in, as another device would. */
    protected JSONObject post(String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(server.base() + "/ajax/ajax.php").post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start an activity of the given type (skipping other starts) and answers its Intent. */
    protected Intent started(Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the app to start an activity of the given type, then creates and shows it. */
    protected <T extends Activity> T next(Class<T> type) throws Exception {
        return start(type, started(type));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Answers a gallery pick (ACTION_PICK) that a screen started with a new picture file, as the user picking one. */
    protected static void pickPicture(Activity activity, Intent pick, int rgb) throws Exception {
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Png.solid(60, 60, rgb));
        }
        Uri uri = Uri.parse("content://com.example.zmm.jiujiyun.gallery/images/" + file.getName());
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{file.getPath()}});
        Shadows.shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The home tab's first category list, once the stand-in has filled it and its rows are laid out. */
    protected RecyclerView homeList(final Activity main) throws Exception {
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.fg_class_out_gridview2);
            return list != null && list.getChildCount() > 0;
        });
        return main.findViewById(R.id.fg_class_out_gridview2);
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
