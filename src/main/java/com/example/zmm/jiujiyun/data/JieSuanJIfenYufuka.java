/*
 * Read-only shape of data holding a list of entries with paytypename, paytypeid and p1, all
 * strings. Nothing here assigns them.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class JieSuanJIfenYufuka {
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
            private String paytypename;
            /**
             * A String here, unlike the int paytypeid in JiesuanJifen, so compare it with equals,
             * not ==.
             */
            private String paytypeid;
            private String p1;

            public String getPaytypename() {
                return paytypename;
            }

            public String getPaytypeid() {
                return paytypeid;
            }

            public String getP1() {
                return p1;
            }
        }
    }
}
