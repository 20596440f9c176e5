/*
 * Wraps a response whose DataBean holds a list of lists of ListBean rows. Each row has id, num,
 * pic, price, proid, title and types, all as strings.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class ShoppingCart {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Two levels deep: the outer list holds groups and each inner list holds the rows of one
         * group, so callers index list.get(group).get(row).
         */
        private List<List<ListBean>> list;

        public List<List<ListBean>> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String num;
            private String pic;
            private String price;
            private String proid;
            private String title;
            private String types;

            public String getId() {
                return id;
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

            public String getProid() {
                return proid;
            }

            public String getTitle() {
                return title;
            }

            public String getTypes() {
                return types;
            }
        }
    }
}
