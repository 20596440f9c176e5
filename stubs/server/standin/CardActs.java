// Stand-in for the shop's backend (ajax.php): the acts of bank cards (table "cards": id, uid, p1 card number, p2 holder,
// p3 bank, p4 branch), the member's USDT withdrawal address (Store.User usdtAddress, usdtQr) and buying prepaid card
// balance (预付卡) with USDT (a pending purchase the shop confirms later: table "usdtbuys") or with TF points.
// Balances that move write ledger rows (table "ledger": id, uid, p1 kind 2 prepaid card / 3 TF, money signed, txt,
// types, addtime, after = the balance after it). Amounts, rate and the shop's USDT address: cards.json (conf "cards.*").
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardActs {

    static final String CARD = "2";
    static final String TF = "3";

    public static void register(Map<String, Act> acts, final Store store) {
        store.load("cards.json");

        // XuanZeYinghangKaActivity: Yinghangka list[].id, p1 card number, p2 holder, p3 bank, p4 branch
        acts.put("011_4", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> c : store.table("cards")) {
                    if (u.uid.equals(c.get("uid"))) {
                        rows.add(Act.map("id", c.get("id"), "p1", c.get("p1"), "p2", c.get("p2"), "p3", c.get("p3"),
                                "p4", c.get("p4")));
                    }
                }
                return Act.list(r.page(rows));
            }
        });

        // TianjiaYinghangkaActivity: a new card p1 number, p2 holder, p3 bank, p4 branch
        acts.put("011_1", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                Map<String, Object> c = Act.map("id", store.nextId("card"), "uid", u.uid);
                fill(c, r);
                store.table("cards").add(c);
                return null;
            }
        });

        // YingHangKaBianjiActivity: one card of the member (id): Yinghangkatwo p1..p4
        acts.put("011_2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Map<String, Object> c = card(store, r.user(), r.get("id"));
                return Act.map("p1", c.get("p1"), "p2", c.get("p2"), "p3", c.get("p3"), "p4", c.get("p4"));
            }
        });

        // YingHangKaBianjiActivity: saves card id with p1..p4
        acts.put("011_3", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Map<String, Object> c = card(store, r.user(), r.get("id"));
                fill(c, r);
                return null;
            }
        });

        // XuanzeYinghangkaAdapter: deletes card id
        acts.put("011_5", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                store.table("cards").remove(card(store, r.user(), r.get("id")));
                return null;
            }
        });

        // XuanZeUSDTActivity / UsdtTixianXinxiActivity: UsdtTixian p1 address, p2 receiving-QR picture ("" = none yet)
        acts.put("023_4", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.map("p1", u.usdtAddress, "p2", u.usdtQr);
            }
        });

        // UsdtTixianXinxiActivity: saves p1 address and p2 the uploaded receiving-QR picture
        acts.put("023_5", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                String address = r.get("p1").trim();
                if (address.isEmpty()) {
                    throw new Fail("请输入USDT收款地址");
                }
                if (address.length() < 10) {
                    throw new Fail("USDT收款地址不正确");
                }
                if (!uploaded(store, r.get("p2"))) {
                    throw new Fail("请上传USDT收款码");
                }
                u.usdtAddress = address;
                u.usdtQr = r.get("p2");
                return null;
            }
        });

        // UsdtGoumaiActivity: the amounts on sale, UsdtData p2[].a1 amount, a2 "折合x USDT" (the picker shows a1+a2)
        acts.put("015_3", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                double rate = Double.parseDouble(store.conf("cards.usdtRate"));
                List<Object> rows = new ArrayList<>();
                for (String a : amounts(store, "cards.usdtAmounts")) {
                    rows.add(Act.map("a1", a, "a2", "折合" + Store.money(Double.parseDouble(a) / rate) + "USDT"));
                }
                return Act.map("p2", rows);
            }
        });

        // UsdtGoumaiActivity: the shop's receiving address, UsdtContent p1 its QR picture, p2 the address
        acts.put("016", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                String address = store.conf("cards.usdtAddress");
                String qr = store.writeFile("usdt-shop.png", Png.modules(Qr.encode(address), 8, 4));
                return Act.map("p1", qr, "p2", address);
            }
        });

        // UsdtGoumaiActivity: buys p1 of prepaid card with USDT, p3 = the uploaded transfer proof. Kept pending
        // (usdtbuys row state "0") until the shop confirms it; the prepaid ledger shows it as 待确认.
        acts.put("015_2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                String money = r.get("p1").trim();
                if (!amounts(store, "cards.usdtAmounts").contains(money)) {
                    throw new Fail("请选择金额");
                }
                if (!uploaded(store, r.get("p3"))) {
                    throw new Fail("请上传凭证");
                }
                double m = Double.parseDouble(money);
                double usdt = m / Double.parseDouble(store.conf("cards.usdtRate"));
                store.table("usdtbuys").add(Act.map("id", store.nextId("usdtbuy"), "uid", u.uid, "money", Store.money(m),
                        "usdt", Store.money(usdt), "txt", r.get("p2"), "pic", r.get("p3"), "state", "0",
                        "addtime", Store.now()));
                PointsActs.ledger(store, u, CARD, m, "待确认", "USDT购买预付卡" + Store.money(m) + "（" + Store.money(usdt)
                        + "USDT，待商家确认）", u.card);
                return null;
            }
        });

        // FragmentTwo TF dialog: KeTiGoumaiYufuka p1 TF balance, p2 the amounts on sale
        acts.put("010_4", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.map("p1", Store.money(u.tf), "p2", amounts(store, "cards.tfAmounts"));
            }
        });

        // FragmentTwo TF dialog: buys money of prepaid card with as many TF points, pass2 = trade password
        acts.put("010_5", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                String money = r.get("money").trim();
                if (!amounts(store, "cards.tfAmounts").contains(money)) {
                    throw new Fail("请选择购买金额");
                }
                PointsActs.checkPass(u, r.get("pass2"));
                double m = Double.parseDouble(money);
                if (m > u.tf) {
                    throw new Fail("TF积分不足");
                }
                u.tf -= m;
                u.card += m;
                PointsActs.ledger(store, u, TF, -m, "购买预付卡", "TF积分购买预付卡", u.tf);
                PointsActs.ledger(store, u, CARD, m, "TF积分购买", "TF积分购买预付卡", u.card);
                return null;
            }
        });
    }

    /** Sets p1..p4 of a card from the request, after checking them. */
    static void fill(Map<String, Object> c, Req r) throws Fail {
        String number = r.get("p1").trim();
        String holder = r.get("p2").trim();
        String bank = r.get("p3").trim();
        String branch = r.get("p4").trim();
        if (number.isEmpty()) {
            throw new Fail("请输入银行卡号");
        }
        if (!number.matches("\\d{12,19}")) {
            throw new Fail("银行卡号不正确");
        }
        if (holder.isEmpty()) {
            throw new Fail("请输入开户人姓名");
        }
        if (bank.isEmpty()) {
            throw new Fail("请选择银行");
        }
        if (branch.isEmpty()) {
            throw new Fail("请输入银行所属分行");
        }
        c.put("p1", number);
        c.put("p2", holder);
        c.put("p3", bank);
        c.put("p4", branch);
    }

    /** The member's card id, else Fail. */
    static Map<String, Object> card(Store store, Store.User u, String id) throws Fail {
        for (Map<String, Object> c : store.table("cards")) {
            if (u.uid.equals(c.get("uid")) && id.equals(c.get("id"))) {
                return c;
            }
        }
        throw new Fail("银行卡不存在");
    }

    /** The amounts "a|b|c" of a conf key. */
    static List<String> amounts(Store store, String key) {
        List<String> out = new ArrayList<>();
        for (String a : store.conf(key).split("\\|")) {
            if (!a.isEmpty()) {
                out.add(a);
            }
        }
        return out;
    }

    /** Whether url is a picture uploaded to this stand-in. */
    static boolean uploaded(Store store, String url) {
        String prefix = store.base + "/uploads/";
        return url.startsWith(prefix) && store.uploaded(url.substring(prefix.length())) != null;
    }
}
