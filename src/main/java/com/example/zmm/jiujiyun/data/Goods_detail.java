/*
 * Read-only shape of data holding a list of entries. Each entry has twelve strings (title, pic,
 * oldprice, snum, price, proid, biaoqian, bk, zg, rqhw, mrtj and nsbb) and a pt list of PtBean. No
 * field is assigned here, so everything reads null or 0 until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class Goods_detail {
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
            private String title;
            private String pic;
            private String oldprice;
            private String snum;
            /**
             * price and oldprice are strings; parse them before computing with them or comparing
             * them.
             */
            private String price;
            private String proid;
            private String biaoqian;
            private String bk;
            private String zg;
            private String rqhw;
            private String mrtj;
            private String nsbb;
            /**
             * Each entry carries its own pt list, which may be null or empty independently of the
             * other entries.
             */
            private List<PtBean> pt;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getOldprice() {
                return oldprice;
            }

            public String getSnum() {
                return snum;
            }

            public String getPrice() {
                return price;
            }

            public String getProid() {
                return proid;
            }

            public String getBiaoqian() {
                return biaoqian;
            }

            public String getBk() {
                return bk;
            }

            public String getZg() {
                return zg;
            }

            public String getRqhw() {
                return rqhw;
            }

            public String getMrtj() {
                return mrtj;
            }

            public String getNsbb() {
                return nsbb;
            }

            public List<PtBean> getPt() {
                return pt;
            }

            public static class PtBean {
                private String paytypename;
                private String p1;
                /**
                 * A primitive int, so an absent value reads as 0 rather than null; a real id of 0
                 * cannot be told apart from a missing one.
                 */
                private int paytypeid;

                public String getPaytypename() {
                    return paytypename;
                }

                public String getP1() {
                    return p1;
                }

                public int getPaytypeid() {
                    return paytypeid;
                }
            }
        }
    }
}
