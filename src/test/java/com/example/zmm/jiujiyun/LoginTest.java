package com.example.zmm.jiujiyun;

import android.widget.EditText;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J02: log in from the Me tab with a seeded user; a wrong password shows the stand-in's msg. */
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
        assertEquals(server.store().userByName("zhangsan").uid,
                DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "uid", ""));
        main.findViewById(R.id.main_line4).performClick();
        final TextView name = main.findViewById(R.id.name_denglu);
        waitFor(() -> "张三".equals(name.getText().toString()));
    }

    @Test
    public void aWrongPasswordShowsTheStandInsMessage() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "zhangsan", "wrong");
        waitForToast("用户名或密码错误");
        assertEquals("", DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "uid", ""));
    }
}
