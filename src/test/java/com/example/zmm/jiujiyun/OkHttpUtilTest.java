/*
 * Tests how OkHttpUtil routes replies: a post goes to the test server and the test records which
 * callback fired and with what. Each call clears the results and then waits until one callback has
 * run. The same request is then sent with a bad password and after stopping the server, so one
 * successful reply, one refused reply and one failed transport are each checked.
 */
package com.example.zmm.jiujiyun;

import android.os.Looper;

import com.example.zmm.jiujiyun.data.ErrorData;
import com.example.zmm.jiujiyun.utils.OkHttpUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** OkHttpUtil hands a reply whose state is true to onSuccess and any other reply, or a transport failure, to onError. */
public class OkHttpUtilTest extends AppTest {
    /**
     * Slot 0 holds onSuccess data, slot 1 onError's message; only one is expected to be set per
     * post.
     */
    private final String[] got = new String[2];

    private void post(Map<String, Object> map) throws Exception {
        got[0] = got[1] = null;
        new OkHttpUtil(RuntimeEnvironment.getApplication()).post("https://203.0.113.10/ajax/ajax.php", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // Both callbacks must run on the main looper so they may touch views.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                got[0] = data;
            }

            @Override
            public void onError(String msg) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                got[1] = msg;
            }
        });
        // Waits until either callback has fired; a post that calls neither would fail here.
        waitFor(() -> got[0] != null || got[1] != null);
    }

    @Test
    public void repliesAreSplitByTheirState() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "proclass");
        map.put("types", 0);
        post(map);
        assertTrue(got[0], got[0].contains("\"state\":true") && got[0].contains("procname"));

        map.put("act", "login2");
        map.put("username", "zhangsan");
        map.put("password", "wrong");
        post(map);
        // The refused reply reaches onError as raw JSON, parsed here into ErrorData for its
        // message.
        assertEquals("用户名或密码错误", new Gson().fromJson(got[1], ErrorData.class).getMsg());

        // With the server stopped the same post fails in transport and must still reach onError.
        server.stop();
        post(map);
        assertTrue(got[0] == null && got[1] != null);
    }
}
