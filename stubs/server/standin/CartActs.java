// Stand-in for the shop's backend (ajax.php): the acts of the cart, of confirming and paying an order (from the cart
// or one product bought now) and of the address book. Seed: cart.json (table "addresses": id, uid, realname, tel,
// area, area2, area3 (province, city, district), address, moren "0" = the default address / "1" = another one).
// A paid order becomes a row of table "orders" (read by the orders area): orderid, uid, orderbianhao, ordertime,
// types (mall "0" points / "1" prepaid), zt (state: "1" paid, to be shipped), ztname, allprice, fahuotime,
// shouhuotime, kdxinxi, realname, tel, address, addressid, paytype, paytypename, prolist (rows proid, title, num,
// pic, price), wuliu (empty list).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CartActs {

    public static void register(Map<String, Act> acts, final Store store) {
        store.load("cart.json");

        // FragmentThreeRecycleAdapter plus: one more of a cart row
        acts.put("cartjia", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.CartRow c = cartRow(store, r.user(), r.get("id"));
                c.num++;
                return null;
            }
        });

        // minus: one less, but never below one
        acts.put("cartjian", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.CartRow c = cartRow(store, r.user(), r.get("id"));
                if (c.num <= 1) {
                    throw new Fail("商品数量不能少于1件");
                }
                c.num--;
                return null;
            }
        });

        // delete a cart row
        acts.put("cartdel", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                store.cart.remove(cartRow(store, r.user(), r.get("id")));
                return null;
            }
        });

        // the order screens' address: Address_gouwuche id, realname, tel, area, area2, area3, address of the default
        // address (else the first one); no address at all answers data [] (the screens compare the whole body)
        acts.put("o_address", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                Map<String, Object> found = defaultAddress(store, u);
                for (Map<String, Object> a : store.table("addresses")) {
                    if (found == null && u.uid.equals(a.get("uid"))) {
                        found = a;
                    }
                }
                if (found == null) {
                    return new ArrayList<Object>();
                }
                return Act.map("id", found.get("id"), "realname", found.get("realname"), "tel", found.get("tel"),
                        "area", found.get("area"), "area2", found.get("area2"), "area3", found.get("area3"),
                        "address", found.get("address"));
            }
        });

        // pay types of cart rows (id = "null,3,4": cart ids) or of one product (id = proid): JiesuanJifen list of
        // paytypename, paytypeid, p1 = what the rows cost that way, p2 = the member's balance of it
        acts.put("getpaytype", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                List<Line> lines;
                if (r.get("id").contains(",")) {
                    lines = cartLines(store, u, r.get("id"));
                } else {
                    Store.Product p = store.product(r.get("id").trim());
                    if (p == null) {
                        throw new Fail("商品不存在");
                    }
                    lines = new ArrayList<>();
                    lines.add(new Line(p, 1, null));
                }
                List<Object> rows = new ArrayList<>();
                for (Store.PayType t : lines.get(0).product.pt) {
                    Double cost = cost(lines, t.paytypeid);
                    if (cost != null) {
                        rows.add(Act.map("paytypename", t.paytypename, "paytypeid", t.paytypeid,
                                "p1", Store.money(cost), "p2", Store.money(balance(u, t.paytypeid))));
                    }
                }
                return Act.list(rows);
            }
        });

        // the prepaid mall's way to pay: JieSuanJIfenYufuka paytypename, paytypeid, p1 = the card balance
        acts.put("getpaytype2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                List<Object> rows = new ArrayList<>();
                rows.add(Act.map("paytypename", "预付卡", "paytypeid", String.valueOf(CARD), "p1", Store.money(u.card)));
                return Act.list(rows);
            }
        });

        // pay for cart rows: addressid, cartid "null,3,4", paytype, types (mall "0"/"1"); the rows become one order
        acts.put("comorder", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                Map<String, Object> address = address(store, u, r.get("addressid"));
                List<Line> lines = cartLines(store, u, r.get("cartid"));
                Map<String, Object> order = pay(store, u, address, lines, r.getInt("paytype", -1), r.get("types"));
                for (Line l : lines) {
                    store.cart.remove(l.cartRow);
                }
                store.table("orders").add(order);
                return null;
            }
        });

        // buy one product now: addressid, shopid (proid), numm, paytype, types (mall "0"/"1")
        acts.put("comorderone", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                Map<String, Object> address = address(store, u, r.get("addressid"));
                Store.Product p = store.product(r.get("shopid").trim());
                if (p == null) {
                    throw new Fail("商品不存在");
                }
                int num = r.getInt("numm", 0);
                if (num < 1) {
                    throw new Fail("购买数量有误");
                }
                List<Line> lines = new ArrayList<>();
                lines.add(new Line(p, num, null));
                store.table("orders").add(pay(store, u, address, lines, r.getInt("paytype", -1), r.get("types")));
                return null;
            }
        });

        // SelectAddressActivity: Site list of address, area, area2, area3, id, tel, moren, realname
        acts.put("addresslist", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> a : store.table("addresses")) {
                    if (u.uid.equals(a.get("uid"))) {
                        rows.add(Act.map("address", a.get("address"), "area", a.get("area"), "area2", a.get("area2"),
                                "area3", a.get("area3"), "id", a.get("id"), "tel", a.get("tel"),
                                "moren", a.get("moren"), "realname", a.get("realname")));
                    }
                }
                return Act.list(rows);
            }
        });

        // delete an address
        acts.put("addressdel", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                store.table("addresses").remove(address(store, r.user(), r.get("id")));
                return null;
            }
        });

        // the editor saved without changes: the address must exist
        acts.put("addressedit", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                if (r.get("id").trim().isEmpty()) {
                    throw new Fail("请填写收货地址");
                }
                address(store, u, r.get("id"));
                return null;
            }
        });

        // the editor saved changes (id sent) or a new address (no id): realname, tel, area, area2, area3 (sent only
        // when picked: an edit keeps the old ones), address, mm "1" = no longer the default address. A new address
        // is the default when the member has none.
        acts.put("addressedit2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                boolean isNew = r.get("id").trim().isEmpty();
                Map<String, Object> a = isNew ? null : address(store, u, r.get("id"));
                String realname = r.get("realname").trim();
                String tel = r.get("tel").trim();
                String detail = r.get("address").trim();
                boolean picked = !r.get("area").trim().isEmpty();
                if (realname.isEmpty()) {
                    throw new Fail("请输入收货人姓名");
                }
                if (tel.isEmpty()) {
                    throw new Fail("请输入手机号码");
                }
                if (!tel.matches("1\\d{10}")) {
                    throw new Fail("手机号码格式不正确");
                }
                if (isNew && !picked) {
                    throw new Fail("请选择所在地区");
                }
                if (detail.isEmpty()) {
                    throw new Fail("请输入详细地址");
                }
                if (isNew) {
                    a = new LinkedHashMap<>();
                    a.put("id", store.nextId("address"));
                    a.put("uid", u.uid);
                    a.put("moren", defaultAddress(store, u) == null ? "0" : "1");
                    store.table("addresses").add(a);
                } else if ("1".equals(r.get("mm"))) {
                    a.put("moren", "1");
                }
                a.put("realname", realname);
                a.put("tel", tel);
                if (picked) {
                    a.put("area", r.get("area").trim());
                    a.put("area2", r.get("area2").trim());
                    a.put("area3", r.get("area3").trim());
                }
                a.put("address", detail);
                return null;
            }
        });

        // make an address the default one
        acts.put("addressmoren", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                if (r.get("id").trim().isEmpty()) {
                    throw new Fail("请先保存地址");
                }
                Map<String, Object> a = address(store, u, r.get("id"));
                for (Map<String, Object> other : store.table("addresses")) {
                    if (u.uid.equals(other.get("uid"))) {
                        other.put("moren", "1");
                    }
                }
                a.put("moren", "0");
                return null;
            }
        });
    }

    /** Pay type ids: what each of them is paid from. */
    static final int TF = 1;
    static final int XF = 2;
    static final int CARD = 3;

    /** A product in an order, from a cart row (cartRow) or bought now (cartRow null). */
    static class Line {
        final Store.Product product;
        final int num;
        final Store.CartRow cartRow;

        Line(Store.Product product, int num, Store.CartRow cartRow) {
            this.product = product;
            this.num = num;
            this.cartRow = cartRow;
        }
    }

    static Store.CartRow cartRow(Store store, Store.User u, String id) throws Fail {
        for (Store.CartRow c : store.cart) {
            if (c.id.equals(id.trim()) && c.uid.equals(u.uid)) {
                return c;
            }
        }
        throw new Fail("购物车中没有该商品");
    }

    /** The cart rows of ids "null,3,4" (the screen starts the list from an unset field). */
    static List<Line> cartLines(Store store, Store.User u, String ids) throws Fail {
        List<Line> lines = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty() || id.trim().equals("null")) {
                continue;
            }
            Store.CartRow c = cartRow(store, u, id);
            Store.Product p = store.product(c.proid);
            if (p == null) {
                throw new Fail("商品不存在");
            }
            lines.add(new Line(p, c.num, c));
        }
        if (lines.isEmpty()) {
            throw new Fail("你还没有选择商品哦！");
        }
        return lines;
    }

    static Map<String, Object> address(Store store, Store.User u, String id) throws Fail {
        for (Map<String, Object> a : store.table("addresses")) {
            if (u.uid.equals(a.get("uid")) && id.trim().equals(a.get("id"))) {
                return a;
            }
        }
        throw new Fail(id.trim().isEmpty() ? "请选择收货地址" : "收货地址不存在");
    }

    static Map<String, Object> defaultAddress(Store store, Store.User u) {
        for (Map<String, Object> a : store.table("addresses")) {
            if (u.uid.equals(a.get("uid")) && "0".equals(a.get("moren"))) {
                return a;
            }
        }
        return null;
    }

    /** What the lines cost paid with paytypeid, or null when one of them can't be paid that way. */
    static Double cost(List<Line> lines, int paytypeid) {
        double sum = 0;
        for (Line l : lines) {
            Store.PayType t = payType(l.product, paytypeid);
            if (t == null) {
                return null;
            }
            sum += Double.parseDouble(t.p1) * l.num;
        }
        return sum;
    }

    static Store.PayType payType(Store.Product p, int paytypeid) {
        for (Store.PayType t : p.pt) {
            if (t.paytypeid == paytypeid) {
                return t;
            }
        }
        return null;
    }

    static double balance(Store.User u, int paytypeid) {
        return paytypeid == TF ? u.tf : paytypeid == XF ? u.xf : paytypeid == CARD ? u.card : 0;
    }

    /** Takes the price of the lines from the balance of the pay type and answers the paid order's row. */
    static Map<String, Object> pay(Store store, Store.User u, Map<String, Object> address, List<Line> lines,
                                   int paytypeid, String types) throws Fail {
        for (Line l : lines) {
            if (!l.product.types.equals(types.trim())) {
                throw new Fail("请选择同一商城的商品");
            }
        }
        if (paytypeid == -1) {
            throw new Fail("请选择支付方式");
        }
        Double cost = cost(lines, paytypeid);
        if (cost == null || (paytypeid != TF && paytypeid != XF && paytypeid != CARD)) {
            throw new Fail("该支付方式不可用");
        }
        String name = payType(lines.get(0).product, paytypeid).paytypename;
        if (balance(u, paytypeid) < cost - 0.001) {
            throw new Fail(name + "余额不足");
        }
        if (paytypeid == TF) {
            u.tf -= cost;
        } else if (paytypeid == XF) {
            u.xf -= cost;
        } else {
            u.card -= cost;
        }
        List<Object> prolist = new ArrayList<>();
        for (Line l : lines) {
            prolist.add(Act.map("proid", l.product.proid, "title", l.product.title, "num", String.valueOf(l.num),
                    "pic", l.product.pic, "price", Store.money(l.product.price)));
        }
        String orderid = store.nextId("order");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderid", orderid);
        order.put("uid", u.uid);
        order.put("orderbianhao", "JJY" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
                + orderid.substring(orderid.length() - 4));
        order.put("ordertime", Store.now());
        order.put("types", types.trim());
        order.put("zt", "1");
        order.put("ztname", "待发货");
        order.put("allprice", Store.money(cost));
        order.put("fahuotime", "");
        order.put("shouhuotime", "");
        order.put("kdxinxi", "");
        order.put("realname", address.get("realname"));
        order.put("tel", address.get("tel"));
        order.put("address", "" + address.get("area") + address.get("area2") + address.get("area3")
                + address.get("address"));
        order.put("addressid", address.get("id"));
        order.put("paytype", String.valueOf(paytypeid));
        order.put("paytypename", name);
        order.put("prolist", prolist);
        order.put("wuliu", new ArrayList<Object>());
        return order;
    }
}
