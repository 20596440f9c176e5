// Stand-in for the shop's backend (ajax.php): the acts of accounts — SMS codes (it stands in for the SMS gateway
// too: each code it sends is kept in table "sms" and printed to stdout, where a person running the app reads it),
// registering, the forgotten login password, setting and changing the trade password and changing the login password.
package standin;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

public class AccountActs {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Map<String, Act> acts, final Store store) {

        // send a code to a mobile number (registering, forgotten password): SMS regsms (int) = id of the sent code
        acts.put("sms", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                String mobile = r.get("mobile").trim();
                if (!mobile.matches("1\\d{10}")) {
                    throw new Fail("手机号格式不正确");
                }
                return Act.map("regsms", send(store, mobile));
            }
        });

        // send a code to the logged-in member's own mobile (changing the trade password): SMS regsms
        acts.put("sms2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.map("regsms", send(store, u.mobile));
            }
        });

        // step 2 of registering by phone: is mcode the code sent as regsms? (the code stays valid for reg2)
        acts.put("reg1", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                check(store, r.get("regsms"), null, r.get("mcode"));
                return null;
            }
        });

        // a new member: code, invite code of the member who invites (p1), mobile, user name, password twice
        acts.put("reg2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                String mobile = r.get("mobile").trim();
                String username = r.get("username").trim();
                String pwd = r.get("pwd");
                Map<String, Object> sms = check(store, r.get("regsms"), mobile, r.get("mcode"));
                if (username.isEmpty()) {
                    throw new Fail("用户名不能为空");
                }
                if (store.userByName(username) != null) {
                    throw new Fail("用户名已存在");
                }
                if (store.userByMobile(mobile) != null) {
                    throw new Fail("该手机号已注册");
                }
                if (pwd.isEmpty()) {
                    throw new Fail("密码不能为空");
                }
                if (!pwd.equals(r.get("repwd"))) {
                    throw new Fail("两次密码不一致");
                }
                String code = r.get("p1").trim();
                if (code.isEmpty()) {
                    throw new Fail("邀请码不能为空");
                }
                Store.User inviter = store.userByInvite(code);
                if (inviter == null) {
                    throw new Fail("邀请码不存在");
                }
                Store.User u = new Store.User();
                u.uid = store.nextId("user");
                u.username = username;
                u.mobile = mobile;
                u.password = pwd;
                u.invite = newInvite(store);
                u.inviter = inviter.uid;
                u.regtime = Store.now();
                store.users.add(u);
                sms.put("used", "1");
                return null;
            }
        });

        // forgotten login password: user name and mobile must belong together, code sent to that mobile (getsms)
        acts.put("forgetpass", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                String mobile = r.get("mobile").trim();
                String pwd = r.get("pwd");
                Map<String, Object> sms = check(store, r.get("getsms"), mobile, r.get("mcode"));
                Store.User u = store.userByName(r.get("username").trim());
                if (u == null || !u.mobile.equals(mobile)) {
                    throw new Fail("用户名与手机号不匹配");
                }
                if (pwd.isEmpty()) {
                    throw new Fail("密码不能为空");
                }
                if (!pwd.equals(r.get("repwd"))) {
                    throw new Fail("两次的密码不一致");
                }
                u.password = pwd;
                sms.put("used", "1");
                return null;
            }
        });

        // set the trade password the first time (p2, confirm p3); once set it is changed with an SMS code (modpass3)
        acts.put("modpass", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                if (u.paypass != null && !u.paypass.isEmpty()) {
                    throw new Fail("交易密码已设置，请用短信验证码修改");
                }
                u.paypass = payPassword(r.get("p2"), r.get("p3"));
                return null;
            }
        });

        // change the trade password: code sent to the member's mobile (modsms, mcode), new password p2, confirm p3
        acts.put("modpass3", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                Map<String, Object> sms = check(store, r.get("modsms"), u.mobile, r.get("mcode"));
                u.paypass = payPassword(r.get("p2"), r.get("p3"));
                sms.put("used", "1");
                return null;
            }
        });

        // change the login password: old p1 must match, new p2, confirm p3
        acts.put("modpass4", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                String pwd = r.get("p2");
                if (!u.password.equals(r.get("p1"))) {
                    throw new Fail("原密码错误");
                }
                if (pwd.isEmpty()) {
                    throw new Fail("新密码不能为空");
                }
                if (!pwd.equals(r.get("p3"))) {
                    throw new Fail("两次输入的新密码不一致");
                }
                u.password = pwd;
                return null;
            }
        });
    }

    /** The last code sent to mobile, or null when none was sent (what the member reads on the phone). */
    public static String lastCode(Store store, String mobile) {
        synchronized (store) {
            List<Map<String, Object>> sent = store.table("sms");
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (mobile.equals(sent.get(i).get("mobile"))) {
                    return (String) sent.get(i).get("code");
                }
            }
            return null;
        }
    }

    /** Sends a fresh 6-digit code to mobile: keeps it in table "sms", prints it, answers its id. */
    private static int send(Store store, String mobile) {
        String id = store.nextId("sms");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.table("sms").add(Act.map("id", id, "mobile", mobile, "code", code, "used", "0", "time", Store.now()));
        System.out.println("[短信] 发往 " + mobile + " 的验证码: " + code);
        return Integer.parseInt(id);
    }

    /** The unused code sent as id (to mobile, when given) that equals mcode, else Fail. */
    private static Map<String, Object> check(Store store, String id, String mobile, String mcode) throws Fail {
        if (mcode.trim().isEmpty()) {
            throw new Fail("验证码不能为空");
        }
        for (Map<String, Object> sms : store.table("sms")) {
            if (sms.get("id").equals(id.trim()) && (mobile == null || sms.get("mobile").equals(mobile))
                    && "0".equals(sms.get("used")) && sms.get("code").equals(mcode.trim())) {
                return sms;
            }
        }
        throw new Fail("验证码错误");
    }

    /** A trade password: six characters, typed the same twice. */
    private static String payPassword(String pwd, String confirm) throws Fail {
        if (pwd.isEmpty()) {
            throw new Fail("支付密码不能为空");
        }
        if (!pwd.equals(confirm)) {
            throw new Fail("两次支付密码不一样");
        }
        if (pwd.length() != 6) {
            throw new Fail("支付密码只能是六位数");
        }
        return pwd;
    }

    /** A new invite code no member has yet: six capital letters and digits (none that look alike). */
    private static String newInvite(Store store) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
            }
            if (store.userByInvite(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }
}
