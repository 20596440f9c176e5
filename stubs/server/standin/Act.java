// Stand-in for the shop's backend (ajax.php): one server action, chosen by the form field "act".
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface Act {

    /**
     * Does the act on the store (the caller holds the store's lock). The returned object becomes "data" of
     * {"state":true,"data":...}; null gives {"state":true}. Throw Fail for {"state":false,"msg":...}.
     */
    Object run(Req r) throws Fail;

    /** A JSON object from key/value pairs: map("p1", a, "p2", b). Null values are left out of the reply. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** {"list": rows} — the shape of every XxxData.getData().getList() reply. */
    static Map<String, Object> list(List<?> rows) {
        return map("list", rows == null ? new ArrayList<Object>() : rows);
    }
}
