// Stand-in for the shop's backend (ajax.php): the acts of the points screens — the TF hub (balance, rates, synthesize,
// exchange, transfer, withdraw to a bank card or a USDT address), DF points (balances, buy and sell orders and their
// lists), XF points and the finance ledger. Every movement of a balance writes a ledger row (table "ledger": id, uid,
// p1 kind, money signed, txt, types, addtime, after = the balance after it). Kinds (p1), as the ledger tabs show them:
// 1 DF, 2 prepaid card, 3 TF, 4 XF, 6 DF available, 8 XF available, 9 DF released.
// Seed rows and rates: points.json (conf "points.*", tables "ledger", "dftrades", "cards").
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PointsActs {

    static final String DF = "1";
    static final String TF = "3";
    static final String XF = "4";
    static final String DF_AVAILABLE = "6";
    static final String DF_RELEASED = "9";

    public static void register(Map<String, Act> acts, final Store store) {
        store.load("points.json");

        // KeTiJifenActivity head: JifenKeTi p1 TF balance, p2 picture beside it
        acts.put("007", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.map("p1", Store.money(u.tf), "p2", store.conf("points.tfPic"));
            }
        });

        // transfer fee rate: JiFenZhuanzhang p2 ("0.02" = 2%)
        acts.put("010_1", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                return Act.map("p2", store.conf("points.transferFee"));
            }
        });

        // withdraw rates: UsdtTixianXiangqing p2 management fee, p5 charity fund (parts of the amount, charged on top)
        acts.put("023_1", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                return Act.map("p2", store.conf("points.withdrawFee"), "p5", store.conf("points.withdrawFund"));
            }
        });

        // JiFenTixianActivity head: JIfenTixian p1 TF that can be withdrawn, p2 fee rate, p3 fund rate
        acts.put("012_1", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.map("p1", Store.money(u.tf), "p2", store.conf("points.withdrawFee"),
                        "p3", store.conf("points.withdrawFund"));
            }
        });

        // synthesize: p1 TF and p2 DF (available) are merged into XF; TixianChengGong p1 = the XF gained
        acts.put("019_2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                double tf = amount(r, "p1");
                double df = amount(r, "p2");
                checkPass(u, r.get("p3"));
                if (tf > u.tf) {
                    throw new Fail("TF积分不足");
                }
                if (df > u.dfAvailable) {
                    throw new Fail("可用DF积分不足");
                }
                double xf = tf + df;
                u.tf -= tf;
                ledger(store, u, TF, -tf, "合成", "合成XF积分", u.tf);
                u.dfAvailable -= df;
                u.df -= df;
                ledger(store, u, DF, -df, "合成", "合成XF积分", u.df);
                ledger(store, u, DF_AVAILABLE, -df, "合成", "合成XF积分", u.dfAvailable);
                u.xf += xf;
                ledger(store, u, XF, xf, "合成", "TF积分" + Store.money(tf) + " + DF积分" + Store.money(df) + " 合成", u.xf);
                return Act.map("p1", Store.money(xf));
            }
        });

        // exchange: money TF into available DF at the DF price (TF per DF), trade password pass2
        acts.put("009", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                double money = amount(r, "money");
                checkPass(u, r.get("pass2"));
                if (money > u.tf) {
                    throw new Fail("TF积分不足");
                }
                double df = money / price(store);
                u.tf -= money;
                ledger(store, u, TF, -money, "兑换", "兑换DF积分", u.tf);
                u.df += df;
                u.dfAvailable += df;
                ledger(store, u, DF, df, "兑换", "TF积分兑换", u.df);
                ledger(store, u, DF_AVAILABLE, df, "兑换", "TF积分兑换", u.dfAvailable);
                return null;
            }
        });

        // transfer TF to another member (p1 = their user name or mobile), p2 amount, p3 trade password;
        // the sender also pays the transfer fee
        acts.put("010_3", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                String account = r.get("p1").trim();
                Store.User to = store.userByName(account);
                if (to == null) {
                    to = store.userByMobile(account);
                }
                if (to == null) {
                    throw new Fail("对方账户不存在");
                }
                if (to == u) {
                    throw new Fail("不能转账给自己");
                }
                double money = amount(r, "p2");
                checkPass(u, r.get("p3"));
                double cost = money * (1 + rate(store, "points.transferFee"));
                if (cost > u.tf) {
                    throw new Fail("TF积分不足");
                }
                u.tf -= cost;
                ledger(store, u, TF, -cost, "转出", "转账给" + to.username + "（含手续费" + Store.money(cost - money) + "）", u.tf);
                to.tf += money;
                ledger(store, to, TF, money, "转入", u.username + "转入", to.tf);
                return null;
            }
        });

        // withdraw TF to a bank card of the member: p1 amount, p2 card id, p3 trade password; fee and fund on top.
        // TixianChengGong p1 = TF taken
        acts.put("012_2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                double money = amount(r, "p1");
                Map<String, Object> card = null;
                for (Map<String, Object> c : store.table("cards")) {
                    if (u.uid.equals(c.get("uid")) && r.get("p2").equals(c.get("id"))) {
                        card = c;
                    }
                }
                if (card == null) {
                    throw new Fail("请选择银行卡");
                }
                checkPass(u, r.get("p3"));
                String no = String.valueOf(card.get("p1"));
                double cost = withdraw(store, u, money, card.get("p3") + "(尾号" + no.substring(Math.max(0, no.length() - 4)) + ")");
                return Act.map("p1", Store.money(cost));
            }
        });

        // withdraw TF to the member's USDT address: p1 amount, p2 address, p3 trade password, p4 QR picture (kept with the ledger row)
        acts.put("023_2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                double money = amount(r, "p1");
                String address = r.get("p2").trim();
                if (address.isEmpty() || !address.equals(u.usdtAddress)) {
                    throw new Fail("请选择USDT地址");
                }
                checkPass(u, r.get("p3"));
                double cost = withdraw(store, u, money, "USDT " + address);
                List<Map<String, Object>> ledger = store.table("ledger");
                ledger.get(ledger.size() - 1).put("p4", r.get("p4")); // the QR picture of the address
                return Act.map("p1", Store.money(cost));
            }
        });

        // DongTaiJifenActivity head: JifenDongtai p1 DF in all, p2 frozen, p3 released so far, p4 available
        acts.put("006", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                double released = 0;
                for (Map<String, Object> row : store.table("ledger")) {
                    if (u.uid.equals(row.get("uid")) && DF_RELEASED.equals(row.get("p1"))) {
                        released += Double.parseDouble(String.valueOf(row.get("money")));
                    }
                }
                return Act.map("p1", Store.money(u.df), "p2", Store.money(u.dfFrozen), "p3", Store.money(released),
                        "p4", Store.money(u.dfAvailable));
            }
        });

        // DF sell fee rate: Jifen__Dongtai_chushou p2 ("0.1" = 10% of the amount, taken in DF on top)
        acts.put("006_4", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                return Act.map("p2", store.conf("points.dfSellFee"));
            }
        });

        // buy order for p1 DF (trade password p2): the TF price is held at once; the order is filled by the oldest
        // open sell order of another member for the same amount, else it waits in the pending list
        acts.put("006_7", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                double df = amount(r, "p1");
                checkPass(u, r.get("p2"));
                double tf = df * price(store);
                if (tf > u.tf) {
                    throw new Fail("TF积分不足");
                }
                u.tf -= tf;
                ledger(store, u, TF, -tf, "购买DF", "挂买DF积分" + Store.money(df), u.tf);
                order(store, u, "1", df);
                return null;
            }
        });

        // sell order for p1 DF (trade password p2): amount and fee leave the available DF at once; filled by the
        // oldest open buy order of another member for the same amount, else it waits in the pending list
        acts.put("006_5", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                double df = amount(r, "p1");
                checkPass(u, r.get("p2"));
                double cost = df * (1 + rate(store, "points.dfSellFee"));
                if (cost > u.dfAvailable) {
                    throw new Fail("可出售DF积分不足");
                }
                u.dfAvailable -= cost;
                u.df -= cost;
                String txt = "挂卖DF积分" + Store.money(df) + "（含手续费" + Store.money(cost - df) + "）";
                ledger(store, u, DF, -cost, "出售", txt, u.df);
                ledger(store, u, DF_AVAILABLE, -cost, "出售", txt, u.dfAvailable);
                order(store, u, "0", df);
                return null;
            }
        });

        // the member's open (006_1) and filled (006_2) DF orders, newest first: DongtaiJifenDaijiaoyi list[].addtime,
        // id, money, types (0 sell, 1 buy)
        acts.put("006_1", orders(store, "0"));
        acts.put("006_2", orders(store, "1"));

        // XiaoFeiJifenActivity: XiaoFeijifen p1 XF balance, p2 XF gained so far
        acts.put("013_1", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                double gained = 0;
                for (Map<String, Object> row : store.table("ledger")) {
                    if (u.uid.equals(row.get("uid")) && XF.equals(row.get("p1"))) {
                        gained += Math.max(0, Double.parseDouble(String.valueOf(row.get("money"))));
                    }
                }
                return Act.map("p1", Store.money(u.xf), "p2", Store.money(gained));
            }
        });

        // the member's XF rows, newest first, 20 from s1: XiaofeiJifenXiangqing list[].addtime, money, txt, types, id
        acts.put("013_2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.list(r.page(rows(store, u, XF)));
            }
        });

        // one XF row of the member: XiaoFeiJifenXiaoqingitem p1 money, p2 "收入-txt"/"支出-txt", p3 types, p4 addtime,
        // p5 XF after it
        acts.put("013_3", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                Map<String, Object> row = row(store, u, r.get("id"), XF);
                String money = String.valueOf(row.get("money"));
                return Act.map("p1", money, "p2", (money.startsWith("-") ? "支出-" : "收入-") + row.get("txt"),
                        "p3", row.get("types"), "p4", row.get("addtime"), "p5", row.get("after"));
            }
        });

        // a ledger tab (GET, p1 kind), newest first, 20 from s1: CaiwuMingxi list[].id, money, txt, types, addtime
        acts.put("021_1", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                return Act.list(r.page(rows(store, u, r.get("p1"))));
            }
        });

        // one ledger row of the member (id, p1 kind): XiaoFeiJifenXiaoqingitem p1 money, p2 txt, p3 types,
        // p4 addtime, p5 balance after it
        acts.put("021_2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                Map<String, Object> row = row(store, u, r.get("id"), r.get("p1"));
                return Act.map("p1", row.get("money"), "p2", row.get("txt"), "p3", row.get("types"),
                        "p4", row.get("addtime"), "p5", row.get("after"));
            }
        });
    }

    /** A positive amount sent in key, else Fail. */
    static double amount(Req r, String key) throws Fail {
        double v = r.getDouble(key, 0);
        if (!(v > 0)) {
            throw new Fail("请输入正确的数量");
        }
        return v;
    }

    /** The trade password must be set and match. */
    static void checkPass(Store.User u, String pass) throws Fail {
        if (u.paypass == null || u.paypass.isEmpty()) {
            throw new Fail("请您先设置交易密码");
        }
        if (!u.paypass.equals(pass)) {
            throw new Fail("安全密码错误");
        }
    }

    static double rate(Store store, String key) {
        return Double.parseDouble(store.conf(key));
    }

    /** TF paid for one DF. */
    static double price(Store store) {
        return rate(store, "points.dfPrice");
    }

    /** Takes money plus fee and fund from TF for a withdrawal to where; answers what was taken. */
    static double withdraw(Store store, Store.User u, double money, String where) throws Fail {
        double cost = money * (1 + rate(store, "points.withdrawFee") + rate(store, "points.withdrawFund"));
        if (cost > u.tf) {
            throw new Fail("TF积分不足");
        }
        u.tf -= cost;
        ledger(store, u, TF, -cost, "提现", "提现" + Store.money(money) + "到" + where + "（含管理费及慈善基金"
                + Store.money(cost - money) + "）", u.tf);
        return cost;
    }

    /** Writes a ledger row of u: kind p1, signed money, the balance after it. */
    static void ledger(Store store, Store.User u, String kind, double money, String types, String txt, double after) {
        store.table("ledger").add(Act.map("id", store.nextId("ledger"), "uid", u.uid, "p1", kind,
                "money", (money >= 0 ? "+" : "") + Store.money(money), "txt", txt, "types", types,
                "addtime", Store.now(), "after", Store.money(after)));
    }

    /** The member's ledger rows of one kind, newest first. */
    static List<Object> rows(Store store, Store.User u, String kind) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> ledger = store.table("ledger");
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Map<String, Object> row = ledger.get(i);
            if (u.uid.equals(row.get("uid")) && kind.equals(row.get("p1"))) {
                out.add(Act.map("id", row.get("id"), "money", row.get("money"), "txt", row.get("txt"),
                        "types", row.get("types"), "addtime", row.get("addtime")));
            }
        }
        return out;
    }

    /** The member's ledger row id of one kind, else Fail. */
    static Map<String, Object> row(Store store, Store.User u, String id, String kind) throws Fail {
        for (Map<String, Object> row : store.table("ledger")) {
            if (u.uid.equals(row.get("uid")) && id.equals(row.get("id")) && kind.equals(row.get("p1"))) {
                return row;
            }
        }
        throw new Fail("记录不存在");
    }

    /** Places a DF order (types "0" sell, "1" buy) of u and fills it with the oldest open opposite order of another
     * member for the same amount: the buyer gets the DF, the seller the TF. */
    static void order(Store store, Store.User u, String types, double df) {
        Map<String, Object> mine = Act.map("id", store.nextId("dftrade"), "uid", u.uid, "types", types,
                "money", Store.money(df), "state", "0", "addtime", Store.now());
        store.table("dftrades").add(mine);
        String other = "0".equals(types) ? "1" : "0";
        for (Map<String, Object> o : store.table("dftrades")) {
            Store.User them = store.userById(String.valueOf(o.get("uid")));
            if (them != null && them != u && other.equals(o.get("types")) && "0".equals(o.get("state"))
                    && Store.money(df).equals(o.get("money"))) {
                Store.User buyer = "1".equals(types) ? u : them;
                Store.User seller = "1".equals(types) ? them : u;
                o.put("state", "1");
                mine.put("state", "1");
                buyer.df += df;
                buyer.dfAvailable += df;
                ledger(store, buyer, DF, df, "购买", "买入DF积分，卖方" + seller.username, buyer.df);
                ledger(store, buyer, DF_AVAILABLE, df, "购买", "买入DF积分，卖方" + seller.username, buyer.dfAvailable);
                double tf = df * price(store);
                seller.tf += tf;
                ledger(store, seller, TF, tf, "出售DF", "卖出DF积分" + Store.money(df) + "，买方" + buyer.username, seller.tf);
                return;
            }
        }
    }

    /** The member's DF orders in state ("0" open, "1" filled), newest first, 20 from s1. */
    static Act orders(final Store store, final String state) {
        return new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                List<Object> out = new ArrayList<>();
                List<Map<String, Object>> trades = store.table("dftrades");
                for (int i = trades.size() - 1; i >= 0; i--) {
                    Map<String, Object> t = trades.get(i);
                    if (u.uid.equals(t.get("uid")) && state.equals(t.get("state"))) {
                        out.add(Act.map("addtime", t.get("addtime"), "id", t.get("id"), "money", t.get("money"),
                                "types", t.get("types")));
                    }
                }
                return Act.list(r.page(out));
            }
        };
    }
}
