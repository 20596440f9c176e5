/*
 * Read-only shape with the same two-level orderlist as DingDan, a list of lists. Each
 * OrderlistBean here holds address, realname, tel and a prolist whose items carry only proid.
 * Unlike DingDan's product type, ProlistBean here is not Serializable. Nothing assigns the fields,
 * so all read null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class KuaidiXinxi {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<List<OrderlistBean>> orderlist;

        public List<List<OrderlistBean>> getOrderlist() {
            return orderlist;
        }

        public static class OrderlistBean {
            private String address;
            private String realname;
            private String tel;
            private List<ProlistBean> prolist;

            public String getAddress() {
                return address;
            }

            public String getRealname() {
                return realname;
            }

            public String getTel() {
                return tel;
            }

            public List<ProlistBean> getProlist() {
                return prolist;
            }

            public static class ProlistBean {
                private String proid;

                public String getProid() {
                    return proid;
                }
            }
        }
    }
}
