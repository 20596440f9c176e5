/*
 * Exercises login from the Me tab against the test server, checking the uid and token
 * DefaultShared stores and that the Me and prepaid tabs then show the user's data. openLogin
 * starts a guest MainActivity and taps through to LoginActivity. logIn fills both fields and taps
 * the login button. assertNoLoginOpened drains every activity start Robolectric recorded and fails
 * if any of them targets LoginActivity.
 */
package com.example.zmm.jiujiyun;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J02: log in from the Me tab with a seeded user, who stays logged in on the Me and prepaid tabs; a wrong password shows the stand-in's msg. */
public class LoginTest extends AppTest {

    private LoginActivity openLogin() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line4).performClick();
        main.findViewById(R.id.name).performClick();
        return next(LoginActivity.class);
    }

    private void logIn(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.edit_name)).setText(username);
        ((EditText) login.findViewById(R.id.etPayPwd)).setText(password);
        login.findViewById(R.id.log_name_denglu).performClick();
    }

    @Test
    public void aSeededUserLogsInAndTheMeTabShowsThem() throws Exception {
        final LoginActivity login = openLogin();
        logIn(login, "zhangsan", "123456");
        MainActivity main = next(MainActivity.class);
        // Login stores the Store's uid for this user in DefaultShared.
        assertEquals(server.store().userByName("zhangsan").uid,
                DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "uid", ""));
        // the guest MainActivity stays behind: its tabs must not send the empty session and log the user out
        main.findViewById(R.id.main_line4).performClick();
        final TextView name = main.findViewById(R.id.name_denglu);
        waitFor(() -> "张三".equals(name.getText().toString()));
        main.findViewById(R.id.main_line2).performClick();
        final TextView balance = main.findViewById(R.id.fragment_two_text6);
        // The prepaid tab's balance only loads with a valid session.
        waitFor(() -> "2000.00".equals(balance.getText().toString()));
        settle();
        // A LoginActivity start at this point would mean a tab sent an empty session and logged
        // the user out.
        assertNoLoginOpened();
        String uid = server.store().userByName("zhangsan").uid;
        assertEquals(uid, DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "uid", ""));
        // The token kept on the device must equal the one the server issued for this uid.
        assertEquals(server.store().tokenOf(uid), DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "token", ""));
    }

    @Test
    public void aGuestTappingMeTwiceStaysOnTheMeTab() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_line4).performClick();
        settle();
        // A guest tapping Me a second time must open no login screen and show no toast.
        main.findViewById(R.id.main_line4).performClick();
        settle();
        assertNoLoginOpened();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.name_denglu).isShown());
    }

    private void assertNoLoginOpened() {
        Intent intent;
        // getNextStartedActivity removes each Intent it returns, so the loop empties the queue and
        // checks every start.
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(new ComponentName(RuntimeEnvironment.getApplication(), LoginActivity.class), intent.getComponent());
        }
    }

    @Test
    public void aWrongPasswordShowsTheStandInsMessage() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "zhangsan", "wrong");
        waitForToast("用户名或密码错误");
        // A failed login leaves uid unset, read back as the "" default.
        assertEquals("", DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "uid", ""));
    }
}
