// Stand-in for the shop's backend (ajax.php): the acts of starting the app and logging in — home page (banners,
// activity pictures and texts, categories and product lists of both malls, search), login, the "me" page, the share
// poster, the prepaid-card header, the trade-password flag, the cart list and picture uploads.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StartActs {

    public static void register(Map<String, Act> acts, final Store store) {

        // FragmentOne banner (GET): One_banner list[].pic, .tourl
        acts.put("shop_ad", new Act() {
            @Override
            public Object run(Req r) {
                List<Object> rows = new ArrayList<>();
                for (Store.Banner b : store.banners) {
                    rows.add(Act.map("pic", b.pic, "tourl", b.tourl));
                }
                return Act.list(rows);
            }
        });

        // category tabs of a mall (types 0 points / 1 prepaid): Goods list[].procid, .procname
        acts.put("proclass", new Act() {
            @Override
            public Object run(Req r) {
                String types = String.valueOf(r.getInt("types", 0));
                List<Object> rows = new ArrayList<>();
                for (Store.Category c : store.categories) {
                    if (c.types.equals(types)) {
                        rows.add(Act.map("procid", c.procid, "procname", c.procname));
                    }
                }
                return Act.list(rows);
            }
        });

        // products of a category, 20 from offset s1 (Goods_detail); with "keyword": title search in the mall (SeachData).
        // Guests browse too; a sent but stale session fails. A page past the end is an empty list.
        acts.put("prolist", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.userIfSent();
                String types = String.valueOf(r.getInt("types", 0));
                List<Object> rows = new ArrayList<>();
                if (r.has("keyword")) {
                    String kw = r.get("keyword").trim().toLowerCase(Locale.ROOT);
                    for (Store.Product p : store.products) {
                        if (p.types.equals(types) && p.title.toLowerCase(Locale.ROOT).contains(kw)) {
                            rows.add(p.row());
                        }
                    }
                    return Act.list(rows);
                }
                String procid = r.get("procid");
                for (Store.Product p : store.products) {
                    if (p.types.equals(types) && (procid.isEmpty() || p.procid.equals(procid))) {
                        rows.add(p.row());
                    }
                }
                return Act.list(r.page(rows));
            }
        });

        // activity pictures of the points mall home: HongdongData p1..p3
        acts.put("102", new Act() {
            @Override
            public Object run(Req r) {
                return Act.map("p1", store.conf("102.p1"), "p2", store.conf("102.p2"), "p3", store.conf("102.p3"));
            }
        });

        // picture of the prepaid mall home: HongdongData p1
        acts.put("103", new Act() {
            @Override
            public Object run(Req r) {
                return Act.map("p1", store.conf("103.p1"));
            }
        });

        // home texts: HongdongContentData txt1..txt4 (points mall), txt5, txt6 (prepaid mall)
        acts.put("104", new Act() {
            @Override
            public Object run(Req r) {
                Map<String, Object> m = Act.map();
                for (int i = 1; i <= 6; i++) {
                    m.put("txt" + i, store.conf("104.txt" + i));
                }
                return m;
            }
        });

        // LoginActivity / after registering: Me uid, token. A new login makes the session before it stale.
        acts.put("login2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = store.userByName(r.get("username").trim());
                if (u == null || !u.password.equals(r.get("password"))) {
                    throw new Fail("用户名或密码错误");
                }
                return Act.map("uid", u.uid, "token", store.login(u));
            }
        });

        // FragmentFour: Fragmentme a1 nickname, a2 level badge / a11 star badge ("0" hides), a3 invite code,
        // a13 TF, a5 XF, a6 DF available (also handed to the DF screen), a7 prepaid card, a9 mobile, a10 avatar
        acts.put("001", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.map("a1", u.displayName(),
                        "a2", u.level > 0 ? "L" + u.level : "0",
                        "a11", u.star > 0 ? "S" + u.star : "0",
                        "a3", u.invite,
                        "a13", Store.money(u.tf),
                        "a5", Store.money(u.xf),
                        "a6", Store.money(u.dfAvailable),
                        "a7", Store.money(u.card),
                        "a9", u.mobile,
                        "a10", u.avatar);
            }
        });

        // share poster backgrounds: FengxiangImage list[].pic
        acts.put("014_1", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                List<Object> rows = new ArrayList<>();
                for (String pic : store.posters) {
                    rows.add(Act.map("pic", pic));
                }
                return Act.list(rows);
            }
        });

        // share poster texts: FengxiangContent p1 name, p2 invite code, p3 QR picture of the member's share link,
        // p4 avatar
        acts.put("014_2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                String link = store.conf("shareUrl") + "?yaoqingma=" + u.invite;
                String qr = store.writeFile("qr-" + u.uid + ".png", Png.modules(Qr.encode(link), 8, 4));
                return Act.map("p1", u.displayName(), "p2", u.invite, "p3", qr, "p4", u.avatar);
            }
        });

        // FragmentTwo header: YuFuka_content p1 prepaid card balance (预付卡余额), p2 what can be spent with it now
        // (可用额度, the same balance), p3 buy button text
        acts.put("015_1", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.map("p1", Store.money(u.card), "p2", Store.money(u.card), "p3", store.conf("015_1.p3"));
            }
        });

        // trade password set? MimaData p1 (int) 1 = set, 0 = not set
        acts.put("018", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.map("p1", u.paypass == null || u.paypass.isEmpty() ? 0 : 1);
            }
        });

        // FragmentThree: ShoppingCart list = one group per mall (types 0, then 1) of rows id, num, pic, price,
        // proid, title, types; empty groups are left out
        acts.put("cartlist", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                List<Object> groups = new ArrayList<>();
                for (String types : new String[]{"0", "1"}) {
                    List<Object> group = new ArrayList<>();
                    for (Store.CartRow c : store.cart) {
                        Store.Product p = store.product(c.proid);
                        if (c.uid.equals(u.uid) && p != null && p.types.equals(types)) {
                            group.add(Act.map("id", c.id, "num", String.valueOf(c.num), "pic", p.pic,
                                    "price", Store.money(p.price), "proid", p.proid, "title", p.title, "types", p.types));
                        }
                    }
                    if (!group.isEmpty()) {
                        groups.add(group);
                    }
                }
                return Act.list(groups);
            }
        });

        // picture upload (multipart, file part "file"): Image_url / Photo2 pic = URL of the stored file
        acts.put("uppic", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                Req.Part f = r.file();
                if (f == null || f.bytes.length == 0) {
                    throw new Fail("请选择要上传的图片");
                }
                return Act.map("pic", store.saveUpload(f.filename, f.bytes));
            }
        });
    }
}
