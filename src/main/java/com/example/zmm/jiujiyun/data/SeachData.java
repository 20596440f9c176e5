/*
 * Holds one search response as a three-level tree: the outer object wraps DataBean, which wraps a
 * list of ListBean rows. Each row carries a title, a picture, two prices, snum and a product id,
 * all as strings. Fields are private with no setters, so they get values only through reflection.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class SeachData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns null until set, so check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String pic;
            private String oldprice;
            private String snum;
            private String price;
            private String proid;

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
        }
    }
}
