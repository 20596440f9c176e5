/*
 * Read-only shape of an order listing: data holds orderlist, a list of lists of OrderlistBean.
 * Each of those carries its own prolist plus allprice, fahuotime, orderbianhao, orderid,
 * ordertime, types, shouhuotime, ztname and kdxinxi strings. Only ProlistBean is Serializable, so
 * product entries can be put into a Bundle or Intent, while the order types around them cannot. No
 * field is assigned here; everything reads null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

import java.io.Serializable;
import java.util.List;

public class DingDan {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reaching one order takes two indexes: getOrderlist().get(0).get(1) is the second entry
         * of the first group. Either level may be null or empty.
         */
        private List<List<OrderlistBean>> orderlist;

        public List<List<OrderlistBean>> getOrderlist() {
            return orderlist;
        }

        public static class OrderlistBean {
            private List<ProlistBean> prolist;
            private String allprice;
            private String fahuotime;
            private String orderbianhao;
            private String orderid;
            private String ordertime;
            private String types;
            private String shouhuotime;
            private String ztname;
            private String kdxinxi;

            public List<ProlistBean> getProlist() {
                return prolist;
            }

            public String getAllprice() {
                return allprice;
            }

            public String getFahuotime() {
                return fahuotime;
            }

            public String getOrderbianhao() {
                return orderbianhao;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getOrdertime() {
                return ordertime;
            }

            public String getTypes() {
                return types;
            }

            public String getShouhuotime() {
                return shouhuotime;
            }

            public String getZtname() {
                return ztname;
            }

            public String getKdxinxi() {
                return kdxinxi;
            }

            /**
             * All four fields are Strings, which are Serializable themselves, so default
             * serialization covers this class with no extra code.
             */
            public static class ProlistBean implements Serializable {
                private String title;
                private String num;
                private String pic;
                private String price;

                public String getTitle() {
                    return title;
                }

                public String getNum() {
                    return num;
                }

                public String getPic() {
                    return pic;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
