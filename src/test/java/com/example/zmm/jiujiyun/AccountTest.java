/*
 * Drives the account screens end to end under Robolectric: registering on one screen or in three
 * steps, resetting a forgotten password, a session made stale by a second login, and logging out.
 * Each test types into fields and clicks views, then checks the latest toast, the uid and token
 * kept in default shared preferences, and the users held in the server's store. SMS codes are
 * never guessed: code() reads the last code the store recorded for a number, so a test must first
 * trigger a send. fromLogin and logIn repeat the navigation from the Me tab and the filling of the
 * login form.
 */
package com.example.zmm.jiujiyun;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.example.zmm.jiujiyun.activity.ChongxingShuruMingheMimaActivity;
import com.example.zmm.jiujiyun.activity.LoginActivity;
import com.example.zmm.jiujiyun.activity.SetActivity;
import com.example.zmm.jiujiyun.activity.ShoujiyanzhengActivity;
import com.example.zmm.jiujiyun.activity.ShuruYonghuMingheMimaActivity;
import com.example.zmm.jiujiyun.activity.WangjimimaActivity;
import com.example.zmm.jiujiyun.activity.Wangjimima_phone_name_Activity;
import com.example.zmm.jiujiyun.activity.XingyonghuzhuceActivity;
import com.example.zmm.jiujiyun.activity.XingyonghuzhuceShoujiActivity;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J03 J04 J05 register and the forgotten password with the stand-in's SMS codes; J06 a stale session; J07 log out. */
public class AccountTest extends AppTest {

    private static final String NEW_PHONE = "13700000003";
    private static final String ZHANGSAN_PHONE = "13800000001";

    /**
     * String.valueOf yields a String even before any toast has been shown, so the result can be
     * compared with equals inside waitFor conditions, as j04 does.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * A missing key reads as "", so the log-out and stale-session tests assert "" to mean the
     * session was cleared.
     */
    private static String pref(String key) {
        return DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), key, "");
    }

    /** The code the stand-in's SMS gateway sent last to mobile, once it has been sent. */
    private String code(final String mobile) throws Exception {
        // The lambda can only capture effectively final locals, so the store is queried once in
        // the condition and again for the return value; the value is non-null once the condition
        // has passed.
        waitFor(() -> AccountActs.lastCode(server.store(), mobile) != null);
        return AccountActs.lastCode(server.store(), mobile);
    }

    /** MainActivity, the Me tab, its log-in link, then the link with linkId on LoginActivity. */
    private <T extends Activity> T fromLogin(int linkId, Class<T> type) throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.main_line4);
        click(main, R.id.name);
        // linkId picks which LoginActivity link is followed, such as log_name_zhece for
        // registering or log_name_wangjimima for the forgotten password.
        click(next(LoginActivity.class), linkId);
        return next(type);
    }

    private void logIn(LoginActivity login, String username, String password) {
        type(login, R.id.edit_name, username);
        type(login, R.id.etPayPwd, password);
        click(login, R.id.log_name_denglu);
    }

    @Test
    public void j03RegisterOnOneScreenThenTheAppLogsTheNewMemberIn() throws Exception {
        XingyonghuzhuceActivity reg = fromLogin(R.id.log_name_zhece, XingyonghuzhuceActivity.class);
        type(reg, R.id.edit_phone, NEW_PHONE);
        click(reg, R.id.log_name_sms);
        // code() is only called after this toast, so the store has had the send recorded by then.
        waitForToast("验证码发送成功");
        type(reg, R.id.edit_sms, code(NEW_PHONE));
        // This invite code belongs to uid 1001, which is what the inviter assertion below checks.
        type(reg, R.id.edit_yaoqingma, "A3F8X1");
        type(reg, R.id.edit_name2, "wangwu");
        type(reg, R.id.edit_mima, "abc123");
        type(reg, R.id.edit_mima2, "abc123");
        // login_img_line accepts the user agreement; without it the agreement toast is the last
        // check in the validation test below.
        click(reg, R.id.login_img_line);
        click(reg, R.id.xingyonghu_zhuce_xiayibu);
        MainActivity main = next(MainActivity.class);

        Store.User u = server.store().userByName("wangwu");
        assertEquals(NEW_PHONE, u.mobile);
        assertEquals("abc123", u.password);
        assertEquals("1001", u.inviter);
        // Registering on this screen also logs the new member in, so uid and token must match what
        // the server issued.
        assertEquals(u.uid, pref("uid"));
        assertEquals(server.store().tokenOf(u.uid), pref("token"));
        click(main, R.id.main_line4);
        final TextView name = main.findViewById(R.id.name_denglu);
        waitFor(() -> "wangwu".equals(name.getText().toString()));
    }

    @Test
    public void j03TheFieldsTheCodeAndTheInviteCodeAreChecked() throws Exception {
        XingyonghuzhuceActivity reg = start(XingyonghuzhuceActivity.class, null);
        click(reg, R.id.log_name_sms);
        // The number is checked before any code is requested.
        assertEquals("手机号不能为空", toast());
        type(reg, R.id.edit_phone, NEW_PHONE);
        click(reg, R.id.log_name_sms);
        // The earlier click with an empty number is already enough to make this request refused as
        // too frequent, and no code is recorded, so each later check starts a fresh activity.
        assertEquals("请不要连续获取验证码", toast());
        assertNull(AccountActs.lastCode(server.store(), NEW_PHONE));
        reg = start(XingyonghuzhuceActivity.class, null);
        // A 7-digit number fails the length check; the 11-digit number starting with 2 below
        // passes it and fails the format check, so length is checked first.
        type(reg, R.id.edit_phone, "1370000");
        click(reg, R.id.log_name_sms);
        assertEquals("请输入正确的手机号码", toast());
        reg = start(XingyonghuzhuceActivity.class, null);
        type(reg, R.id.edit_phone, "23700000003");
        click(reg, R.id.log_name_sms);
        assertEquals("手机号格式不正确", toast());

        reg = start(XingyonghuzhuceActivity.class, null);
        // Each row is {expected toast, field to type first, text}; fields fill up row by row, so
        // every click stops at the next empty field, e.g. after "000000" goes into edit_sms the
        // invite code is reported missing.
        Object[][] steps = {
                {"验证码不能为空", 0, null},
                {"邀请码不能为空", R.id.edit_sms, "000000"},
                {"用户名不能为空", R.id.edit_yaoqingma, "A3F8X1"},
                {"密码不能为空", R.id.edit_name2, "wangwu"},
                {"两次密码不一致", R.id.edit_mima, "abc123"},
                {"请先阅读用户协议，并同意", R.id.edit_mima2, "abc123"},
        };
        for (Object[] step : steps) {
            if (step[2] != null) {
                type(reg, (Integer) step[1], (String) step[2]);
            }
            click(reg, R.id.xingyonghu_zhuce_xiayibu);
            assertEquals(step[0], toast());
        }
        // With the agreement accepted all local checks pass, so the dummy code "000000" reaches
        // the server and is rejected.
        click(reg, R.id.login_img_line);
        click(reg, R.id.xingyonghu_zhuce_xiayibu);
        waitForToast("验证码错误");

        // The phone field is still empty on this fresh activity, and no code has been requested
        // here yet, so this send goes through.
        type(reg, R.id.edit_phone, NEW_PHONE);
        click(reg, R.id.log_name_sms);
        waitForToast("验证码发送成功");
        type(reg, R.id.edit_sms, code(NEW_PHONE));
        // The real code is accepted, so the failure now comes from the unknown invite code.
        type(reg, R.id.edit_yaoqingma, "ZZZZZZ");
        click(reg, R.id.xingyonghu_zhuce_xiayibu);
        waitForToast("邀请码不存在");
        type(reg, R.id.edit_yaoqingma, "A3F8X1");
        // "lisi" already exists, so registration is refused and the user table keeps its size.
        type(reg, R.id.edit_name2, "lisi");
        int users = server.store().users.size();
        click(reg, R.id.xingyonghu_zhuce_xiayibu);
        waitForToast("用户名已存在");
        assertEquals(users, server.store().users.size());
    }

    @Test
    public void j04RegisterInThreeStepsThenLogInAsTheNewMember() throws Exception {
        // In this flow the invite code comes in the "yaoqingma" extra rather than a field; it
        // belongs to uid 1000, as asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XingyonghuzhuceShoujiActivity.class)
                .putExtra("yaoqingma", "K7M2Q9");
        XingyonghuzhuceShoujiActivity phone = start(XingyonghuzhuceShoujiActivity.class, intent);
        type(phone, R.id.xin_edit_zhuce_phone, NEW_PHONE);
        // Going to the next step is what sends the code, so code(NEW_PHONE) can be read on the
        // following screen without a separate send button.
        click(phone, R.id.xing_zhuce_xiayibu);
        ShoujiyanzhengActivity verify = next(ShoujiyanzhengActivity.class);
        // The middle four digits are masked: 13700000003 shows as 137****0003.
        assertEquals("137****0003", ((TextView) verify.findViewById(R.id.yanzheng_phone)).getText().toString());
        type(verify, R.id.input, code(NEW_PHONE));
        click(verify, R.id.shouji_xiayibu);
        ShuruYonghuMingheMimaActivity names = next(ShuruYonghuMingheMimaActivity.class);
        type(names, R.id.yonghuzhuce_shezhi_mingcheng, "zhaoliu");
        type(names, R.id.yonghuzhuce_shezhi_mima, "qwe123");
        type(names, R.id.yonghuzhuce_shezhi_mima_queren, "qwe123");
        click(names, R.id.yonghuzhuce_shezhi_wancheng);
        // This flow does not log in: it returns to LoginActivity, and the test logs in with logIn
        // afterwards.
        waitForToast("注册成功");
        LoginActivity login = next(LoginActivity.class);

        Store.User u = server.store().userByName("zhaoliu");
        assertEquals(NEW_PHONE, u.mobile);
        assertEquals("1000", u.inviter);
        logIn(login, "zhaoliu", "qwe123");
        next(MainActivity.class);
        assertEquals(u.uid, pref("uid"));
    }

    @Test
    public void j04EachStepChecksItsInput() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XingyonghuzhuceShoujiActivity.class)
                .putExtra("yaoqingma", "K7M2Q9");
        XingyonghuzhuceShoujiActivity phone = start(XingyonghuzhuceShoujiActivity.class, intent);
        click(phone, R.id.xing_zhuce_xiayibu);
        assertEquals("手机号不能为空", toast());
        type(phone, R.id.xin_edit_zhuce_phone, "1370000");
        click(phone, R.id.xing_zhuce_xiayibu);
        assertEquals("请输入正确的手机号码", toast());
        type(phone, R.id.xin_edit_zhuce_phone, "23700000003");
        click(phone, R.id.xing_zhuce_xiayibu);
        assertEquals("手机号格式不正确", toast());
        type(phone, R.id.xin_edit_zhuce_phone, NEW_PHONE);
        click(phone, R.id.xing_zhuce_xiayibu);
        ShoujiyanzhengActivity verify = next(ShoujiyanzhengActivity.class);

        // Five digits trigger the "finish entering the code" toast, so a full six-digit code is
        // required locally.
        type(verify, R.id.input, "12345");
        click(verify, R.id.shouji_xiayibu);
        assertEquals("请输完验证码", toast());
        String first = code(NEW_PHONE);
        // A six-digit value guaranteed to differ from the real code, so the server rejects it.
        type(verify, R.id.input, first.equals("111111") ? "222222" : "111111");
        click(verify, R.id.shouji_xiayibu);
        waitForToast("验证码错误");
        click(verify, R.id.chongxingfasong);
        // Both a new code and the success toast are awaited, so the old code below is compared
        // against a resent one.
        waitFor(() -> !first.equals(AccountActs.lastCode(server.store(), NEW_PHONE))
                && "验证码发送成功".equals(toast()));
        // After resending, the first code is no longer accepted.
        type(verify, R.id.input, first);
        click(verify, R.id.shouji_xiayibu);
        waitForToast("验证码错误");
        type(verify, R.id.input, code(NEW_PHONE));
        click(verify, R.id.shouji_xiayibu);
        ShuruYonghuMingheMimaActivity names = next(ShuruYonghuMingheMimaActivity.class);

        click(names, R.id.yonghuzhuce_shezhi_wancheng);
        assertEquals("用户名不能为空", toast());
        // "zhangsan" is an existing user; the empty and too-short password checks come first, with
        // "qwe12" having 5 of the 6 required characters.
        type(names, R.id.yonghuzhuce_shezhi_mingcheng, "zhangsan");
        click(names, R.id.yonghuzhuce_shezhi_wancheng);
        assertEquals("登录密码不能为空", toast());
        type(names, R.id.yonghuzhuce_shezhi_mima, "qwe12");
        click(names, R.id.yonghuzhuce_shezhi_wancheng);
        assertEquals("登录密码不能少于6位", toast());
        type(names, R.id.yonghuzhuce_shezhi_mima, "qwe123");
        click(names, R.id.yonghuzhuce_shezhi_wancheng);
        // With the confirmation field still empty, the name clash is what gets reported.
        waitForToast("用户名已存在");
        type(names, R.id.yonghuzhuce_shezhi_mingcheng, "zhaoliu");
        type(names, R.id.yonghuzhuce_shezhi_mima_queren, "qwe124");
        click(names, R.id.yonghuzhuce_shezhi_wancheng);
        waitForToast("两次密码不一致");
        // None of the failed attempts created the user.
        assertNull(server.store().userByName("zhaoliu"));
    }

    @Test
    public void j05AForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        WangjimimaActivity forgot = fromLogin(R.id.log_name_wangjimima, WangjimimaActivity.class);
        type(forgot, R.id.edit_phone, ZHANGSAN_PHONE);
        click(forgot, R.id.log_name_sms);
        waitForToast("验证码发送成功");
        type(forgot, R.id.edit_name2, "zhangsan");
        type(forgot, R.id.edit_sms, code(ZHANGSAN_PHONE));
        type(forgot, R.id.edit_mima, "new123");
        type(forgot, R.id.edit_mima2, "new123");
        click(forgot, R.id.xiayibu);
        waitForToast("密码找回成功");
        LoginActivity login = next(LoginActivity.class);

        assertEquals("new123", server.store().userByName("zhangsan").password);
        // A direct login2 request with the old password returns state false, so the old password
        // no longer works.
        assertFalse(post("act", "login2", "username", "zhangsan", "password", "123456").getBoolean("state"));
        logIn(login, "zhangsan", "new123");
        next(MainActivity.class);
        // uid 1001 is zhangsan's seeded account.
        assertEquals("1001", pref("uid"));
    }

    @Test
    public void j05TheFieldsTheCodeAndTheUserNameAreChecked() throws Exception {
        WangjimimaActivity forgot = start(WangjimimaActivity.class, null);
        // The send button checks the number's length on its own; the field is then cleared so the
        // table below starts from an empty number.
        type(forgot, R.id.edit_phone, "1380000");
        click(forgot, R.id.log_name_sms);
        assertEquals("请输入正确的手机号码", toast());
        type(forgot, R.id.edit_phone, "");
        // Same table scheme as in j03: the submit checks run in the order phone, user name, code,
        // password, confirmation.
        Object[][] steps = {
                {"手机号不能为空", 0, null},
                {"用户名不能为空", R.id.edit_phone, ZHANGSAN_PHONE},
                {"验证码不能为空", R.id.edit_name2, "lisi"},
                {"密码不能为空", R.id.edit_sms, "000000"},
                {"两次的密码不一致", R.id.edit_mima, "new123"},
        };
        for (Object[] step : steps) {
            if (step[2] != null) {
                type(forgot, (Integer) step[1], (String) step[2]);
            }
            click(forgot, R.id.xiayibu);
            assertEquals(step[0], toast());
        }
        type(forgot, R.id.edit_mima2, "new123");
        click(forgot, R.id.xiayibu);
        // The dummy code passes the local checks and is rejected by the server.
        waitForToast("验证码错误");
        click(forgot, R.id.log_name_sms);
        waitForToast("验证码发送成功");
        type(forgot, R.id.edit_sms, code(ZHANGSAN_PHONE));
        click(forgot, R.id.xiayibu);
        // lisi's name with zhangsan's phone is refused after the code is accepted, and neither
        // stored password changes.
        waitForToast("用户名与手机号不匹配");
        assertEquals("654321", server.store().userByName("lisi").password);
        assertEquals("123456", server.store().userByName("zhangsan").password);

        // the variant screens: the code goes to the phone handed over, the next screen only checks its fields
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wangjimima_phone_name_Activity.class)
                .putExtra("phone", "13900000002");
        Wangjimima_phone_name_Activity named = start(Wangjimima_phone_name_Activity.class, intent);
        // The phone handed over in the "phone" extra is shown masked the same way as at
        // registration.
        assertEquals("139****0002", ((TextView) named.findViewById(R.id.zhao_edit_phone)).getText().toString());
        click(named, R.id.xiayibu);
        assertEquals("手机号不能为空", toast());
        type(named, R.id.zhao_edit_mame, "lisi");
        click(named, R.id.xiayibu);
        // The next screen receives the name and the phone in its first two fields, and a code has
        // been sent to that phone.
        ChongxingShuruMingheMimaActivity again = next(ChongxingShuruMingheMimaActivity.class);
        assertNotNull(code("13900000002"));
        assertEquals("lisi", ((TextView) again.findViewById(R.id.chong_shezhi_mingcheng)).getText().toString());
        assertEquals("13900000002", ((TextView) again.findViewById(R.id.chong_shezhi_mima)).getText().toString());
        // Each click here reports the first failing check: the name, then the payment password,
        // then the two passwords not matching.
        click(again, R.id.chong_shezhi_wancheng);
        assertEquals("用户名不能为空", toast());
        type(again, R.id.chong_shezhi_mima_queren, "lisi");
        click(again, R.id.chong_shezhi_wancheng);
        assertEquals("支付密码不能为空", toast());
        type(again, R.id.chong_shezhi_jiaoyi_mima, "111111");
        click(again, R.id.chong_shezhi_wancheng);
        assertEquals("两次输入的密码不一致", toast());
    }

    @Test
    public void j06LoggingInElsewhereSendsThisDeviceBackToLogIn() throws Exception {
        // The test's login helper sets up the session on this device.
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        // Letting MainActivity's first loads finish under the valid session means the stale token
        // is only met by the Me tab's request that follows.
        settle();
        // A second login2 request for the same account, made directly, plays the other device.
        post("act", "login2", "username", "zhangsan", "password", "123456");
        click(main, R.id.main_line4);
        next(LoginActivity.class);
        waitForToast("此账号在别的设备登陆，请检查是否是本人操作");
        assertEquals("", pref("uid"));
        assertEquals("", pref("token"));
        // On a stale session the app clears uid and token, opens LoginActivity with the warning
        // toast and finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void j06AStaleSessionAtStartIsClearedByTheHomeList() throws Exception {
        login("zhangsan", "123456");
        // Here the second login comes before MainActivity starts, so the home list's first load is
        // what meets the stale token.
        post("act", "login2", "username", "zhangsan", "password", "123456");
        MainActivity main = start(MainActivity.class, null);
        next(LoginActivity.class);
        waitForToast("此账号在别的设备登陆，请检查是否是本人操作");
        assertEquals("", pref("uid"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void j07LogOutFromSettingsAfterConfirming() throws Exception {
        login("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.main_line4);
        final TextView name = main.findViewById(R.id.name_denglu);
        waitFor(() -> "张三".equals(name.getText().toString()));
        click(main, R.id.fragment_one_set);
        SetActivity set = next(SetActivity.class);
        assertEquals("张三", ((TextView) set.findViewById(R.id.set_name)).getText().toString());

        // set_tuichu asks for confirmation in an AlertDialog before logging out.
        click(set, R.id.set_tuichu);
        final AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog: the uid stays 1001.
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !asked.isShowing());
        assertEquals("1001", pref("uid"));

        click(set, R.id.set_tuichu);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = next(LoginActivity.class);
        // The logged-out LoginActivity is started with "ssss" set to "2", and both SetActivity and
        // MainActivity are finished.
        assertEquals("2", login.getIntent().getStringExtra("ssss"));
        assertEquals("", pref("uid"));
        assertEquals("", pref("token"));
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
    }
}
