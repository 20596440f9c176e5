// Stand-in for the shop's backend (ajax.php): the acts of the two malls beyond the home page — the themed lists of the
// points mall (prolist2) and of the prepaid mall (prolist3), the "supports points" list (prolist4) and a product's
// detail page (prodetail). ChanPingLiebiaoActivity takes its act from its Intent and sends the keys of prolist2/3.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallActs {

    /** Themed list of the lists' "types": 1 爆款 (bk), 2 每日推荐 (mrtj), 3 专柜 (zg), 4 人气好物 (rqhw). */
    static String flag(Store.Product p, int types) {
        switch (types) {
            case 1:
                return p.bk;
            case 2:
                return p.mrtj;
            case 3:
                return p.zg;
            case 4:
                return p.rqhw;
            default:
                return null;
        }
    }

    /** One page of a mall's products (mall "0" points / "1" prepaid) flagged for the themed list of r's "types". */
    static List<Object> themed(Store store, Req r, String mall) throws Fail {
        r.userIfSent();
        int types = r.getInt("types", 0);
        if (types < 1 || types > 4) {
            throw new Fail("没有这个商品列表");
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Product p : store.products) {
            if (p.types.equals(mall) && "1".equals(flag(p, types))) {
                rows.add(p.row());
            }
        }
        return r.page(rows);
    }

    static void register(Map<String, Act> acts, final Store store) {

        // points-mall themed lists (BaoKuan, ZhuanGui, HaoWu, Tuijie, NvSheng): BaokuanData list, 20 from s1.
        // Guests browse too; a sent but stale session fails.
        acts.put("prolist2", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                return Act.list(themed(store, r, "0"));
            }
        });

        // prepaid-mall themed lists (RiChangYongPing, HuaZhuangPing, ShechiPing, MingBiao, TaoCan): as prolist2
        acts.put("prolist3", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                return Act.list(themed(store, r, "1"));
            }
        });

        // ZhichiJifenActivity (支持积分): products that points (a pay type "…积分") can buy, 20 from s1
        acts.put("prolist4", new Act() {
            @Override
            public Object run(Req r) {
                List<Object> rows = new ArrayList<>();
                for (Store.Product p : store.products) {
                    for (Store.PayType t : p.pt) {
                        if (t.paytypename != null && t.paytypename.endsWith("积分")) {
                            rows.add(p.row());
                            break;
                        }
                    }
                }
                return Act.list(r.page(rows));
            }
        });

        // ProductDetailsActivity2: Product_details price, oldprice, types (mall), pic, title, shopid (the product's id
        // in the shop, what the buy-now order sends as shopid), content (HTML)
        acts.put("prodetail", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                r.userIfSent();
                Store.Product p = store.product(r.get("proid"));
                if (p == null) {
                    throw new Fail("商品不存在或已下架");
                }
                return Act.map("price", Store.money(p.price), "oldprice", Store.money(p.oldprice), "types", p.types,
                        "pic", p.pic, "title", p.title, "shopid", p.proid, "content", p.content);
            }
        });
    }
}
