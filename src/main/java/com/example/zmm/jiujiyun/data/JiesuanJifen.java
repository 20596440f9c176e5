/*
 * Read-only shape of data holding a list of entries with paytypename, p1, p2 and an int paytypeid.
 * Nothing here assigns the fields, so the strings read null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class JiesuanJifen {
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
            private String p1;
            private String p2;
            /**
             * Primitive int: an absent value reads as 0, which cannot be told apart from a real 0.
             */
            private int paytypeid;

            public String getPaytypename() {
                return paytypename;
            }

            public String getP1() {
                return p1;
            }

            public String getP2() {
                return p2;
            }

            public int getPaytypeid() {
                return paytypeid;
            }
        }
    }
}
