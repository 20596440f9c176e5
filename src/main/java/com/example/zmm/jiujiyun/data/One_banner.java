/*
 * Read-only shape of data holding a list of entries, each pairing a pic string with a tourl
 * string. The list is returned as held and reads null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class One_banner {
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
            private String tourl;

            public String getPic() {
                return pic;
            }

            public String getTourl() {
                return tourl;
            }
        }
    }
}
