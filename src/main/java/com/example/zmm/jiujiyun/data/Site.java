/*
 * Wraps a list response whose ListBean rows each carry an address record: address text, area,
 * area2, area3, id, tel, realname and moren, all as strings.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class Site {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns null until set, so callers check it before iterating. Each getter below likewise
         * returns null for a field that was never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String address;
            private String area2;
            private String area3;
            private String area;
            private String id;
            private String tel;
            private String moren;
            private String realname;

            public String getAddress() {
                return address;
            }

            public String getArea2() {
                return area2;
            }

            public String getArea3() {
                return area3;
            }

            public String getArea() {
                return area;
            }

            public String getId() {
                return id;
            }

            public String getTel() {
                return tel;
            }

            public String getMoren() {
                return moren;
            }

            public String getRealname() {
                return realname;
            }
        }
    }
}
