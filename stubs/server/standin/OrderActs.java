// Stand-in for the shop's backend (ajax.php): the acts of a member's orders — the order lists by state, confirming
// receipt, the logistics of an order, and asking to return or exchange an order (with the shop's return address).
// Orders are rows of store.table("orders") (seeded from orders.json; the cart's acts add rows of the same shape):
//   orderid, uid, orderbianhao, ordertime "yyyy-MM-dd HH:mm:ss", types (mall: "0" points, "1" prepaid card),
//   zt (state code, the value the lists send as "types": 0 待付款, 1 待发货, 2 待收货, 3 已完成, 11 申请退货,
//   21 退货已完成, 12 申请换货, 22 换货已发货), ztname (the state's name), allprice "0.00", fahuotime, shouhuotime,
//   kdxinxi (carrier + waybill), realname, tel, address (where the order is sent),
//   prolist (list of rows proid, title, num, pic, price), wuliu (optional list of rows txt, addtime, newest first).
// A return or exchange request adds thyuanyin (reason), thbeizhu (remark), thpic (photo URL), thtime and, for an
// exchange sent elsewhere, thdizhi (address id).
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderActs {

    /** State codes and names of the orders. */
    static final Map<String, String> ZTNAME = new LinkedHashMap<>();

    static {
        ZTNAME.put("0", "待付款");
        ZTNAME.put("1", "待发货");
        ZTNAME.put("2", "待收货");
        ZTNAME.put("3", "已完成");
        ZTNAME.put("11", "申请退货");
        ZTNAME.put("21", "退货已完成");
        ZTNAME.put("12", "申请换货");
        ZTNAME.put("22", "换货已发货");
    }

    public static void register(Map<String, Act> acts, final Store store) {
        store.load("orders.json");

        // the order lists (QubuDingdanActivity's tabs, the logistics tab of InformationActivity): DingDan orderlist =
        // one group per order, newest first, 20 orders from offset s1; types "" = every state, else the state code
        acts.put("myorder", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                String types = r.get("types").trim();
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> o : store.table("orders")) {
                    if (u.uid.equals(o.get("uid")) && (types.isEmpty() || types.equals(o.get("zt")))) {
                        mine.add(o);
                    }
                }
                Collections.sort(mine, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        int c = str(b, "ordertime").compareTo(str(a, "ordertime"));
                        return c != 0 ? c : Long.compare(number(b, "orderid"), number(a, "orderid"));
                    }
                });
                List<Object> groups = new ArrayList<>();
                for (Map<String, Object> o : r.page(mine)) {
                    List<Object> group = new ArrayList<>();
                    group.add(Act.map("orderid", o.get("orderid"), "orderbianhao", o.get("orderbianhao"),
                            "ordertime", o.get("ordertime"), "types", o.get("types"), "allprice", o.get("allprice"),
                            "ztname", o.get("ztname"), "fahuotime", str(o, "fahuotime"),
                            "shouhuotime", str(o, "shouhuotime"), "kdxinxi", str(o, "kdxinxi"),
                            "prolist", prolist(o)));
                    groups.add(group);
                }
                return Act.map("orderlist", groups);
            }
        });

        // confirm receipt of an order on its way (待收货, or an exchange sent back 换货已发货): it is done (已完成)
        acts.put("shouhuo", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Map<String, Object> o = order(store, r.user(), r.get("id"));
                if (!"2".equals(o.get("zt")) && !"22".equals(o.get("zt"))) {
                    throw new Fail("该订单当前不能确认收货");
                }
                state(o, "3");
                o.put("shouhuotime", Store.now());
                return null;
            }
        });

        // logistics of an order (WuliuXiangqingActivity): WuliuXinxi list[].txt, .addtime, newest first
        acts.put("wuliu", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Map<String, Object> o = order(store, r.user(), r.get("id"));
                List<Object> rows = new ArrayList<>();
                Object wuliu = o.get("wuliu");
                if (wuliu instanceof List) {
                    for (Object x : (List<?>) wuliu) {
                        Map<?, ?> w = (Map<?, ?>) x;
                        rows.add(Act.map("txt", w.get("txt"), "addtime", w.get("addtime")));
                    }
                }
                return Act.list(rows);
            }
        });

        // where an order goes and what it holds (the exchange and return screens): KuaidiXinxi orderlist[0][0]
        // address, realname, tel, prolist[].proid
        acts.put("orderdetail2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Map<String, Object> o = order(store, r.user(), r.get("id"));
                List<Object> group = new ArrayList<>();
                group.add(Act.map("address", str(o, "address"), "realname", str(o, "realname"), "tel", str(o, "tel"),
                        "prolist", prolist(o)));
                List<Object> groups = new ArrayList<>();
                groups.add(group);
                return Act.map("orderlist", groups);
            }
        });

        // the shop's address for returns: TuihuoData txt1 name, txt2 phone, txt3 address
        acts.put("huanhuodizhi", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.user();
                return Act.map("txt1", store.conf("huanhuodizhi.txt1"), "txt2", store.conf("huanhuodizhi.txt2"),
                        "txt3", store.conf("huanhuodizhi.txt3"));
            }
        });

        // ask to exchange an order: p1 reason, p2 remark, p3 photo URL, p4 (optional) id of the address to send the
        // new goods to; the order becomes 申请换货
        acts.put("huanhuo", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Map<String, Object> o = request(store, r, "换货");
                if (!r.get("p4").trim().isEmpty()) {
                    o.put("thdizhi", r.get("p4").trim());
                }
                state(o, "12");
                return null;
            }
        });

        // ask to return an order: p1 reason, p2 remark, p3 photo URL; the order becomes 申请退货
        acts.put("tuihuo", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Map<String, Object> o = request(store, r, "退货");
                state(o, "11");
                return null;
            }
        });
    }

    /** The user's order of that id, else Fail. */
    static Map<String, Object> order(Store store, Store.User u, String id) throws Fail {
        for (Map<String, Object> o : store.table("orders")) {
            if (id.equals(o.get("orderid")) && u.uid.equals(o.get("uid"))) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    /** Checks a return or exchange request (kind 退货 / 换货) of an order sent or on its way and keeps its details. */
    private static Map<String, Object> request(Store store, Req r, String kind) throws Fail {
        Map<String, Object> o = order(store, r.user(), r.get("id"));
        if (!"1".equals(o.get("zt")) && !"2".equals(o.get("zt"))) {
            throw new Fail("该订单当前不能申请" + kind);
        }
        String reason = r.get("p1").trim();
        String remark = r.get("p2").trim();
        String pic = r.get("p3").trim();
        if (reason.isEmpty()) {
            throw new Fail("请选择" + kind + "原因");
        }
        if (remark.isEmpty()) {
            throw new Fail("请备注" + kind + "原因");
        }
        if (pic.isEmpty()) {
            throw new Fail("请上传图片");
        }
        o.put("thyuanyin", reason);
        o.put("thbeizhu", remark);
        o.put("thpic", pic);
        o.put("thtime", Store.now());
        return o;
    }

    private static void state(Map<String, Object> o, String zt) {
        o.put("zt", zt);
        o.put("ztname", ZTNAME.get(zt));
    }

    /** The order's product rows as the lists read them: title, num, pic, price, proid. */
    private static List<Object> prolist(Map<String, Object> o) {
        List<Object> rows = new ArrayList<>();
        Object prolist = o.get("prolist");
        if (prolist instanceof List) {
            for (Object x : (List<?>) prolist) {
                Map<?, ?> p = (Map<?, ?>) x;
                rows.add(Act.map("title", p.get("title"), "num", String.valueOf(p.get("num")), "pic", p.get("pic"),
                        "price", p.get("price"), "proid", p.get("proid")));
            }
        }
        return rows;
    }

    private static String str(Map<String, Object> o, String key) {
        Object v = o.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static long number(Map<String, Object> o, String key) {
        try {
            return Long.parseLong(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
