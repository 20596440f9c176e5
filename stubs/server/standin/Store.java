// Stand-in for the shop's backend (ajax.php): its data, in memory. Loaded at start from the seed file seed.json
// (stubs/server-data, read from the class path); seed pictures are generated as small PNGs into a temp uploads folder.
// All access happens inside synchronized (store) — StandInServer runs every act that way.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class Store {

    /** Rows per page of every paged list (s1 = offset). */
    public static final int PAGE = 20;

    /** A member. Balances are plain numbers; replies format them with money(). */
    public static class User {
        public String uid;
        public String username;
        public String mobile;
        public String password;
        /** Trade (pay) password, "" = not set. */
        public String paypass = "";
        public String nickname = "";
        /** Avatar URL. */
        public String avatar = "";
        /** This member's invite code. */
        public String invite = "";
        /** uid of the member who invited this one, "" = none. */
        public String inviter = "";
        /** Level and star badges (0 = none). */
        public int level;
        public int star;
        /** 1 = activated member, 0 = waiting for activation. */
        public int active = 1;
        public String regtime = "";
        /** TF points (可提积分). */
        public double tf;
        /** DF points (动态积分) in all, and its available and frozen parts. */
        public double df;
        public double dfAvailable;
        public double dfFrozen;
        /** XF points (消费积分). */
        public double xf;
        /** Prepaid card (预付卡) balance. */
        public double card;
        /** USDT withdrawal address and its receiving-QR picture URL. */
        public String usdtAddress = "";
        public String usdtQr = "";
        /** Anything else an area needs to keep per member. */
        public Map<String, Object> ext = new LinkedHashMap<>();

        public String displayName() {
            return nickname == null || nickname.isEmpty() ? username : nickname;
        }
    }

    /** A product category; types 0 = points mall (积分商城), 1 = prepaid mall (预付卡商城). */
    public static class Category {
        public String procid;
        public String procname;
        public String types;
    }

    /** A way to pay for a product: id, name and what it costs that way. */
    public static class PayType {
        public int paytypeid;
        public String paytypename;
        public String p1;
    }

    public static class Product {
        public String proid;
        public String title;
        public String pic;
        public double price;
        public double oldprice;
        /** Units sold. */
        public int snum;
        /** Mall: "0" points, "1" prepaid. */
        public String types;
        public String procid;
        /** Tags "a|b|c". */
        public String biaoqian = "";
        /** Themed-list flags "1"/"0": 爆款, 专柜, 人气好物, 每日推荐, 女神必备. */
        public String bk = "0";
        public String zg = "0";
        public String rqhw = "0";
        public String mrtj = "0";
        public String nsbb = "0";
        /** Detail HTML. */
        public String content = "";
        public List<PayType> pt = new ArrayList<>();

        /** The product as a list row (Goods_detail / SeachData / BaokuanData / Product_list rows read from it). */
        public Map<String, Object> row() {
            List<Map<String, Object>> pts = new ArrayList<>();
            for (PayType t : pt) {
                pts.add(Act.map("paytypename", t.paytypename, "p1", t.p1, "paytypeid", t.paytypeid));
            }
            return Act.map("proid", proid, "title", title, "pic", pic, "price", money(price),
                    "oldprice", money(oldprice), "snum", String.valueOf(snum), "types", types, "procid", procid,
                    "biaoqian", biaoqian, "bk", bk, "zg", zg, "rqhw", rqhw, "mrtj", mrtj, "nsbb", nsbb, "pt", pts);
        }
    }

    /** A home banner: picture and where a tap leads ("a".."e" themed lists, else a product id). */
    public static class Banner {
        public String pic;
        public String tourl;
    }

    /** A cart row of a member. */
    public static class CartRow {
        public String id;
        public String uid;
        public String proid;
        public int num;
    }

    public final String base;
    public final File uploads;

    public final List<User> users = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    /** Share-poster backgrounds (URLs). */
    public final List<String> posters = new ArrayList<>();
    public final List<CartRow> cart = new ArrayList<>();
    /** Texts and settings by key, e.g. "104.txt1", "102.p1" (picture URL), "shareUrl". */
    public final Map<String, String> conf = new LinkedHashMap<>();

    /** uid → current session token; a new login replaces it, so older tokens go stale. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Other seed arrays by name: rows of String values (or nested List / Map). */
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private static final Pattern SEED_PIC = Pattern.compile("seed-\\d+\\.png");
    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9][A-Za-z0-9._-]*");

    public Store(String base, File uploads) {
        this.base = base;
        this.uploads = uploads;
        load("seed.json");
    }

    // ---------------------------------------------------------------- loading

    /**
     * Adds the rows of a seed resource on the class path. Keys users, categories, products, banners, posters,
     * cart, conf and pictures fill the typed lists; any other array of objects becomes table(name).
     * In every string, a whole value "seed-N.png" becomes its URL and "{uploads}" becomes base()+"/uploads".
     */
    public void load(String resource) {
        JsonObject root = new JsonParser().parse(readResource(resource)).getAsJsonObject();
        if (root.has("pictures")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("pictures").entrySet()) {
                int rgb = Integer.parseInt(e.getValue().getAsString().replace("#", ""), 16);
                writeFile(e.getKey(), Png.solid(240, 240, rgb));
            }
        }
        root = rewrite(root).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            switch (key) {
                case "pictures":
                    break;
                case "users":
                    users.addAll(gson.<List<User>>fromJson(v, new TypeToken<List<User>>() { }.getType()));
                    break;
                case "categories":
                    categories.addAll(gson.<List<Category>>fromJson(v, new TypeToken<List<Category>>() { }.getType()));
                    break;
                case "products":
                    products.addAll(gson.<List<Product>>fromJson(v, new TypeToken<List<Product>>() { }.getType()));
                    break;
                case "banners":
                    banners.addAll(gson.<List<Banner>>fromJson(v, new TypeToken<List<Banner>>() { }.getType()));
                    break;
                case "posters":
                    posters.addAll(gson.<List<String>>fromJson(v, new TypeToken<List<String>>() { }.getType()));
                    break;
                case "cart":
                    cart.addAll(gson.<List<CartRow>>fromJson(v, new TypeToken<List<CartRow>>() { }.getType()));
                    break;
                case "conf":
                    for (Map.Entry<String, JsonElement> c : v.getAsJsonObject().entrySet()) {
                        conf.put(c.getKey(), c.getValue().getAsString());
                    }
                    break;
                default:
                    List<Map<String, Object>> rows = table(key);
                    for (JsonElement row : v.getAsJsonArray()) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> m = (Map<String, Object>) toJava(row);
                        rows.add(m);
                    }
            }
        }
    }

    private static String readResource(String resource) {
        ClassLoader cl = Store.class.getClassLoader();
        InputStream in = cl == null ? null : cl.getResourceAsStream(resource);
        if (in == null && Thread.currentThread().getContextClassLoader() != null) {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
        }
        if (in == null) {
            throw new IllegalStateException("seed resource not on the class path: " + resource);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement rewrite(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), rewrite(m.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(rewrite(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(url(e.getAsString()));
        }
        return e;
    }

    private static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                m.put(x.getKey(), toJava(x.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(toJava(x));
            }
            return l;
        }
        return e.getAsString();
    }

    // ---------------------------------------------------------------- lookups

    public User userById(String uid) {
        for (User u : users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    public User userByName(String username) {
        for (User u : users) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByInvite(String code) {
        for (User u : users) {
            if (u.invite.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    public Product product(String proid) {
        for (Product p : products) {
            if (p.proid.equals(proid)) {
                return p;
            }
        }
        return null;
    }

    public Category category(String procid) {
        for (Category c : categories) {
            if (c.procid.equals(procid)) {
                return c;
            }
        }
        return null;
    }

    public String conf(String key) {
        String v = conf.get(key);
        return v == null ? "" : v;
    }

    /** A table of rows from the seed (or made by an area); created empty when new. */
    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    // ---------------------------------------------------------------- sessions and ids

    /** Starts a new session for u: a fresh random token that replaces (makes stale) the one before. */
    public String login(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xFF));
        }
        tokens.put(u.uid, sb.toString());
        return sb.toString();
    }

    /** The current token of uid, or null when it has none. */
    public String tokenOf(String uid) {
        return tokens.get(uid);
    }

    /** A new id for rows of kind: "100001", "100002", ... (above every id of the seed). */
    public String nextId(String kind) {
        Integer n = counters.get(kind);
        n = n == null ? 100001 : n + 1;
        counters.put(kind, n);
        return String.valueOf(n);
    }

    // ---------------------------------------------------------------- files

    /** The URL of a picture token: a seed name "seed-N.png" gets base()+"/uploads/" in front; others are kept. */
    public String url(String s) {
        if (s == null) {
            return null;
        }
        if (SEED_PIC.matcher(s).matches()) {
            return base + "/uploads/" + s;
        }
        return s.replace("{uploads}", base + "/uploads");
    }

    /** Stores an uploaded file under a fresh name (keeping its extension) and answers its URL. */
    public String saveUpload(String filename, byte[] bytes) {
        String ext = "jpg";
        if (filename != null) {
            int dot = filename.lastIndexOf('.');
            String e = dot < 0 ? "" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (e.matches("[a-z0-9]{1,5}")) {
                ext = e;
            }
        }
        String name = "up-" + nextId("upload") + "." + ext;
        writeFile(name, bytes);
        return base + "/uploads/" + name;
    }

    /** Writes a file into the uploads folder under name and answers its URL. */
    public String writeFile(String name, byte[] bytes) {
        if (!FILE_NAME.matcher(name).matches()) {
            throw new IllegalArgumentException("bad file name: " + name);
        }
        try (OutputStream out = new FileOutputStream(new File(uploads, name))) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return base + "/uploads/" + name;
    }

    /** The stored file of an /uploads/ name, or null when there is none. */
    public File uploaded(String name) {
        if (!FILE_NAME.matcher(name).matches()) {
            return null;
        }
        File f = new File(uploads, name);
        return f.isFile() ? f : null;
    }

    // ---------------------------------------------------------------- formats

    /** Amounts as the screens show them: "1234.50". */
    public static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
