/*
 * Read-only shape of data holding a list of entries with a single pic string each. The list is
 * returned as held and may be null.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class FengxiangImage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String pic;

            public String getPic() {
                return pic;
            }
        }
    }
}
