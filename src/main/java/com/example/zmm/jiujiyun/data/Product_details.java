/*
 * Read-only holder of seven strings under data: price, oldprice, types, pic, title, shopid and
 * content. Nothing here assigns them, so each reads null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class Product_details {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Prices are text: "9.5" sorts after "10" as a string, so parse before comparing or
         * computing.
         */
        private String price;
        private String oldprice;
        private String types;
        private String pic;
        private String title;
        private String shopid;
        private String content;

        public String getPrice() {
            return price;
        }

        public String getOldprice() {
            return oldprice;
        }

        public String getTypes() {
            return types;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getShopid() {
            return shopid;
        }

        public String getContent() {
            return content;
        }
    }
}
