// Stand-in for the shop's backend (ajax.php): the acts of the "me" area — avatar (read and save), system messages and
// announcements, feedback (留言) with the shop's replies, the member's market (invitees) and the about / privacy texts.
// Seed rows come from me.json: conf about.* / yinsixieyi.*, tables sysmsg, news and feedback, and a few invitees.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeActs {

    public static void register(Map<String, Act> acts, final Store store) {
        store.load("me.json");

        // avatar of the member: Photo a1
        acts.put("002", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.map("a1", u.avatar);
            }
        });

        // SetMessageActivity saves the uploaded avatar: p1 = its URL
        acts.put("003", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                String pic = r.get("p1").trim();
                if (pic.isEmpty()) {
                    throw new Fail("请上传头像");
                }
                u.avatar = pic;
                return null;
            }
        });

        // system messages of the member, newest first, 20 from s1: InformationData list[].p1 content (HTML),
        // p2 time, p3 kind (1 奖励, 2 释放, 3 升级, 4 分享, 5 交易)
        acts.put("017", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                List<Object> rows = new ArrayList<>();
                List<Map<String, Object>> msgs = store.table("sysmsg");
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    Map<String, Object> m = msgs.get(i);
                    if (u.uid.equals(m.get("uid"))) {
                        rows.add(Act.map("p1", m.get("content"), "p2", m.get("addtime"), "p3", m.get("kind")));
                    }
                }
                return Act.list(r.page(rows));
            }
        });

        // announcements, newest first, 20 from s1: AnnouncementData list[].id, riqi, title, content (HTML)
        acts.put("newslist", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                List<Object> rows = new ArrayList<>();
                List<Map<String, Object>> news = store.table("news");
                for (int i = news.size() - 1; i >= 0; i--) {
                    rows.add(newsRow(news.get(i)));
                }
                return Act.list(r.page(rows));
            }
        });

        // one announcement by id, in the same list shape
        acts.put("newsview", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                for (Map<String, Object> n : store.table("news")) {
                    if (r.get("id").equals(n.get("id"))) {
                        List<Object> rows = new ArrayList<>();
                        rows.add(newsRow(n));
                        return Act.list(rows);
                    }
                }
                throw new Fail("公告不存在");
            }
        });

        // the member's feedback, oldest first (the screen scrolls to the last): LiuYanData list[].id, content,
        // phone, addtime, userhead (the member's avatar), pic (URLs), a1 the shop's reply, a2 its time in seconds
        // ("0" = not answered yet)
        acts.put("messagelist", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> f : store.table("feedback")) {
                    if (u.uid.equals(f.get("uid"))) {
                        rows.add(Act.map("id", f.get("id"), "content", f.get("content"), "phone", f.get("phone"),
                                "addtime", f.get("addtime"), "userhead", u.avatar, "pic", f.get("pic"),
                                "a1", f.get("reply"), "a2", f.get("replytime")));
                    }
                }
                return Act.list(rows);
            }
        });

        // new feedback: content, phone (contact), pic = comma-separated URLs of uploaded pictures
        acts.put("messageadd", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                String content = r.get("content").trim();
                String phone = r.get("phone").trim();
                if (content.isEmpty()) {
                    throw new Fail("请输入您遇到的问题或意见");
                }
                if (phone.isEmpty()) {
                    throw new Fail("请输入您的联系方式");
                }
                List<Object> pics = new ArrayList<>();
                for (String p : r.get("pic").split(",")) {
                    if (!p.trim().isEmpty()) {
                        pics.add(p.trim());
                    }
                }
                Map<String, Object> f = Act.map("id", store.nextId("feedback"), "uid", u.uid, "content", content,
                        "phone", phone, "pic", pics, "addtime", Store.now(), "reply", "", "replytime", "0");
                store.table("feedback").add(f);
                return null;
            }
        });

        // the member's market: 008 invitees who are active members, 008_2 those waiting for activation
        acts.put("008", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                return Act.list(r.page(invitees(store, r.user(), 1)));
            }
        });
        acts.put("008_2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                return Act.list(r.page(invitees(store, r.user(), 0)));
            }
        });

        // GuanyuWomenActivity (also the registration agreement): Guanme title, content (HTML)
        acts.put("about", new Act() {
            @Override
            public Object run(Req r) {
                return Act.map("title", store.conf("about.title"), "content", store.conf("about.content"));
            }
        });

        // YinsiXieyiActivity: Guanme title, content (HTML)
        acts.put("yinsixieyi", new Act() {
            @Override
            public Object run(Req r) {
                return Act.map("title", store.conf("yinsixieyi.title"), "content", store.conf("yinsixieyi.content"));
            }
        });
    }

    private static Map<String, Object> newsRow(Map<String, Object> n) {
        return Act.map("id", n.get("id"), "riqi", n.get("riqi"), "title", n.get("title"), "content", n.get("content"));
    }

    /**
     * Members registered with u's invite code whose activation state is active: Shichang list[].p1 avatar, p2 name,
     * p3 level, p4 star ("0" = none), p5 masked mobile, p6 registration time.
     */
    private static List<Object> invitees(Store store, Store.User u, int active) {
        List<Object> rows = new ArrayList<>();
        for (Store.User m : store.users) {
            if (u.uid.equals(m.inviter) && m.active == active) {
                String mobile = m.mobile.length() > 7 ? m.mobile.substring(0, 3) + "****" + m.mobile.substring(7) : m.mobile;
                rows.add(Act.map("p1", m.avatar, "p2", m.displayName(), "p3", String.valueOf(m.level),
                        "p4", String.valueOf(m.star), "p5", mobile, "p6", m.regtime));
            }
        }
        return rows;
    }
}
