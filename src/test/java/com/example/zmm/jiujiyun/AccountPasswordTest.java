/*
 * Robolectric tests that drive the trade-password and login-password screens against a test server
 * whose store holds the seeded users. Each test logs in, starts or follows activities, types into
 * fields and clicks, then checks the latest toast, whether the activity finished, and the password
 * saved in the server store or in shared preferences. The validation tests press submit again and
 * again, fixing one field at a time, so each toast shows which check runs next. Replies that come
 * back asynchronously are awaited with waitFor and waitForToast.
 */
package com.example.zmm.jiujiyun;

import android.app.Dialog;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.SetActivity;
import com.example.zmm.jiujiyun.activity.SetDengluMimaActivity;
import com.example.zmm.jiujiyun.activity.XiuGaiDengluMimaActivity;
import com.example.zmm.jiujiyun.activity.XiuGaiZhifuMimaActivity;
import com.example.zmm.jiujiyun.ui.MainActivity;
import com.example.zmm.jiujiyun.utils.DefaultShared;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AccountActs;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J26 set the trade password, J27 change it with an SMS code, J28 change the login password. */
public class AccountPasswordTest extends AppTest {

    /**
     * The phone number registered to the user these tests change; SMS codes sent by the server are
     * looked up by it.
     */
    private static final String ZHANGSAN_PHONE = "13800000001";

    private static String toast() {
        // String.valueOf turns a missing toast into the text null, so assertEquals compares two
        // strings.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static String pref(String key) {
        // Reads from the app's default shared preferences, giving an empty string when the key is
        // absent.
        return DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), key, "");
    }

    private Store.User zhangsan() {
        return server.store().userByName("zhangsan");
    }

    /** zhangsan logged in: MainActivity, the Me tab once it shows him, its settings button. */
    private SetActivity openSettings() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.main_line4);
        final TextView name = main.findViewById(R.id.name_denglu);
        // Waits until the Me tab shows the user's display name, meaning the profile reply has
        // arrived, before the settings button is pressed.
        waitFor(() -> "张三".equals(name.getText().toString()));
        click(main, R.id.fragment_one_set);
        return next(SetActivity.class);
    }

    @Test
    public void j26SetTheTradePasswordWhenThePrepaidMallAsksForIt() throws Exception {
        login("lisi", "654321");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.main_line2);
        settle();
        click(main, R.id.fragment_two_text7);
        // With no trade password set, opening the prepaid purchase warns and forwards to the setup
        // screen.
        assertEquals("请您先设置交易密码", toast());
        final SetDengluMimaActivity set = next(SetDengluMimaActivity.class);
        type(set, R.id.denglu_mima_edit, "246810");
        type(set, R.id.denglu_mima_edit2, "246810");
        click(set, R.id.denglu_mima_xiayibu);
        // The screen finishes only after the server accepts the new password.
        waitFor(set::isFinishing);

        // The password is saved both in the server store and locally under the key mima.
        assertEquals("246810", server.store().userByName("lisi").paypass);
        assertEquals("246810", pref("mima"));
        // A direct request with act 018 must now report p1 as 1 for this token.
        assertEquals(1, post("act", "018", "uid", "1000", "utoken", pref("token")).getJSONObject("data").getInt("p1"));
        settle();
        click(main, R.id.fragment_two_text7);
        // With a trade password now set, the same click opens the purchase dialog instead of the
        // setup screen.
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy != null && buy.isShowing());
    }

    @Test
    public void j26TheTradePasswordIsSixCharactersTypedTwiceAndSetOnlyOnce() throws Exception {
        login("lisi", "654321");
        SetDengluMimaActivity set = start(SetDengluMimaActivity.class, null);
        // Checks run in order: empty, mismatch, then length; all fail locally, so the stored trade
        // password stays empty.
        click(set, R.id.denglu_mima_xiayibu);
        assertEquals("支付密码不能为空", toast());
        type(set, R.id.denglu_mima_edit, "246810");
        click(set, R.id.denglu_mima_xiayibu);
        assertEquals("两次支付密码不一样", toast());
        type(set, R.id.denglu_mima_edit, "24681");
        type(set, R.id.denglu_mima_edit2, "24681");
        click(set, R.id.denglu_mima_xiayibu);
        assertEquals("支付密码只能是六位数", toast());
        assertEquals("", server.store().userByName("lisi").paypass);

        login("zhangsan", "123456");
        set = start(SetDengluMimaActivity.class, null);
        type(set, R.id.denglu_mima_edit, "246810");
        type(set, R.id.denglu_mima_edit2, "246810");
        click(set, R.id.denglu_mima_xiayibu);
        // A user who already has a trade password is refused by the server; the screen stays open
        // and the stored value is unchanged.
        waitForToast("交易密码已设置，请用短信验证码修改");
        assertFalse(set.isFinishing());
        assertEquals("123456", zhangsan().paypass);
    }

    @Test
    public void j27ChangeTheTradePasswordWithTheSmsCode() throws Exception {
        click(openSettings(), R.id.set_zhifi_mima);
        final XiuGaiZhifuMimaActivity change = next(XiuGaiZhifuMimaActivity.class);
        type(change, R.id.xiugai_zhifu_edit4, ZHANGSAN_PHONE);
        click(change, R.id.log_name_sms2);
        waitForToast("验证码发送成功");
        type(change, R.id.xiugai_zhifu_edit, "123456");
        type(change, R.id.xiugai_zhifu_edit2, "135790");
        type(change, R.id.xiugai_zhifu_edit3, "135790");
        // Types the code the server most recently issued for this phone.
        type(change, R.id.edit_sms2, AccountActs.lastCode(server.store(), ZHANGSAN_PHONE));
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals("135790", zhangsan().paypass);
    }

    @Test
    public void j27TheFieldsTheCodeAndTheNewPasswordAreChecked() throws Exception {
        login("zhangsan", "123456");
        XiuGaiZhifuMimaActivity change = start(XiuGaiZhifuMimaActivity.class, null);
        // Requesting a code with no phone number is rejected before any request is sent.
        click(change, R.id.log_name_sms2);
        assertEquals("注册电话不能为空", toast());
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        assertEquals("原密码不能为空", toast());
        type(change, R.id.xiugai_zhifu_edit, "123456");
        type(change, R.id.xiugai_zhifu_edit2, "135790");
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        assertEquals("两次输入的新密码不一致", toast());
        type(change, R.id.xiugai_zhifu_edit2, "123456");
        type(change, R.id.xiugai_zhifu_edit3, "123456");
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        assertEquals("新密码与旧密码一样", toast());
        // A five-digit password passes the mismatch and same-as-old checks, so the next failure is
        // the missing code.
        type(change, R.id.xiugai_zhifu_edit2, "13579");
        type(change, R.id.xiugai_zhifu_edit3, "13579");
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        assertEquals("短信验证码不能为空", toast());
        // A code that was never issued is rejected by the server.
        type(change, R.id.edit_sms2, "000000");
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        waitForToast("验证码错误");

        type(change, R.id.xiugai_zhifu_edit4, ZHANGSAN_PHONE);
        click(change, R.id.log_name_sms2);
        waitForToast("验证码发送成功");
        type(change, R.id.edit_sms2, AccountActs.lastCode(server.store(), ZHANGSAN_PHONE));
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        // With a valid code the five-digit password is rejected for length, so that check only
        // comes after the code is verified.
        waitForToast("支付密码只能是六位数");
        assertFalse(change.isFinishing());
        assertEquals("123456", zhangsan().paypass);
    }

    @Test
    public void j28ChangeTheLoginPassword() throws Exception {
        click(openSettings(), R.id.set_denglu_mima);
        XiuGaiDengluMimaActivity change = next(XiuGaiDengluMimaActivity.class);
        type(change, R.id.xiugai_zhifu_edit, "123456");
        type(change, R.id.xiugai_zhifu_edit2, "abc789");
        type(change, R.id.xiugai_zhifu_edit3, "abc789");
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());

        // The new password replaces the old one: login2 accepts abc789 and rejects 123456.
        assertEquals("abc789", zhangsan().password);
        assertTrue(post("act", "login2", "username", "zhangsan", "password", "abc789").getBoolean("state"));
        assertFalse(post("act", "login2", "username", "zhangsan", "password", "123456").getBoolean("state"));
    }

    @Test
    public void j28TheOldPasswordMustMatch() throws Exception {
        login("zhangsan", "123456");
        XiuGaiDengluMimaActivity change = start(XiuGaiDengluMimaActivity.class, null);
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        assertEquals("原密码不能为空", toast());
        type(change, R.id.xiugai_zhifu_edit, "123456");
        type(change, R.id.xiugai_zhifu_edit2, "abc789");
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        assertEquals("两次输入的新密码不一致", toast());
        type(change, R.id.xiugai_zhifu_edit2, "123456");
        type(change, R.id.xiugai_zhifu_edit3, "123456");
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        assertEquals("新密码与旧密码一样", toast());
        // These values pass every local check, so the wrong old password is caught only by the
        // server's reply.
        type(change, R.id.xiugai_zhifu_edit, "111111");
        type(change, R.id.xiugai_zhifu_edit2, "abc789");
        type(change, R.id.xiugai_zhifu_edit3, "abc789");
        click(change, R.id.xiugai_zhifu_edit_xingzeng);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        assertEquals("123456", zhangsan().password);
    }
}
