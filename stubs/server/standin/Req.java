// Stand-in for the shop's backend (ajax.php): one request — its fields (query string + form body), its uploaded
// files, and the session check every logged-in act makes with uid + utoken.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Req {

    /** The session message the screens answer by logging the user out. */
    public static final String BAD_SESSION = "会员信息获取失败";

    /** A file part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        public Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, String> params;
    private final List<Part> files;
    private final Store store;

    public Req(Map<String, String> params, List<Part> files, Store store) {
        this.params = params;
        this.files = files;
        this.store = store;
    }

    public Store store() {
        return store;
    }

    /** The field's value, "" when it was not sent. */
    public String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    public boolean has(String key) {
        return params.containsKey(key);
    }

    public int getInt(String key, int def) {
        String v = get(key).trim();
        if (v.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public double getDouble(String key, double def) {
        String v = get(key).trim();
        if (v.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public List<Part> files() {
        return Collections.unmodifiableList(files);
    }

    /** The first file part, or null when none was sent. */
    public Part file() {
        return files.isEmpty() ? null : files.get(0);
    }

    /** The logged-in user: uid and utoken must match the user's current session, else Fail("会员信息获取失败"). */
    public Store.User user() throws Fail {
        Store.User u = store.userById(get("uid"));
        String token = get("utoken");
        if (u == null || token.isEmpty() || !token.equals(store.tokenOf(u.uid))) {
            throw new Fail(BAD_SESSION);
        }
        return u;
    }

    /** For acts guests may call too: null when neither uid nor utoken was sent, else user(). */
    public Store.User userIfSent() throws Fail {
        if (get("uid").isEmpty() && get("utoken").isEmpty()) {
            return null;
        }
        return user();
    }

    /** Rows of one page: the lists send s1 = offset of the first row (0, 20, 40, ...). */
    public <T> List<T> page(List<T> rows) {
        int from = Math.max(0, getInt("s1", 0));
        List<T> out = new ArrayList<>();
        for (int i = from; i < rows.size() && out.size() < Store.PAGE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
