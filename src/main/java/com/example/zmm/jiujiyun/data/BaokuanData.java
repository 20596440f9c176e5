/*
 * Read-only shape of data holding a list of entries, each with pic, title, price, oldprice, proid
 * and snum, all strings. No code here assigns the fields, so they read null until set
 * reflectively.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class BaokuanData {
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
            private String title;
            /**
             * Prices arrive as strings; parse them before comparing or computing, since "9.5"
             * sorts after "10" when compared as text.
             */
            private String price;
            private String oldprice;
            private String proid;
            private String snum;

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getOldprice() {
                return oldprice;
            }

            public String getProid() {
                return proid;
            }

            public String getSnum() {
                return snum;
            }
        }
    }
}
