// Stand-in for the shop's backend (ajax.php): the acts of sharing and updating — the product poster (014_3) and the
// newest app version (banben). Seed: share.json (conf banben.version / banben.url / banben.content).
package standin;

import java.util.Map;

public class ShareActs {

    public static void register(Map<String, Act> acts, final Store store) {
        store.load("share.json");

        // product poster (ProductDetailsActivity2, YaoQingmaActivity): FengXiangData p1 member's name, p2 avatar,
        // p3 QR picture of the product as the app's scanner reads it ("2,proid,mall"), p4 title, p5 product picture,
        // p6 price, p7 units sold (月销)
        acts.put("014_3", new Act() {
            @Override
            public Object run(Req r) throws Fail {
                Store.User u = r.user();
                Store.Product p = store.product(r.get("id"));
                if (p == null) {
                    throw new Fail("商品不存在");
                }
                String qr = store.writeFile("qr-pro" + p.proid + ".png", Png.modules(Qr.encode("2," + p.proid + "," + p.types), 8, 4));
                return Act.map("p1", u.displayName(), "p2", u.avatar, "p3", qr, "p4", p.title, "p5", p.pic,
                        "p6", Store.money(p.price), "p7", String.valueOf(p.snum));
            }
        });

        // update check (UpdateManager, no session): version = the newest version name, url = where to get it,
        // content = what is new
        acts.put("banben", new Act() {
            @Override
            public Object run(Req r) {
                return Act.map("version", store.conf("banben.version"), "url", store.conf("banben.url"),
                        "content", store.conf("banben.content"));
            }
        });
    }
}
