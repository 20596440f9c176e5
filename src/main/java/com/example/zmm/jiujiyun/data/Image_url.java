/*
 * Holds one pic string under data; both levels read null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class Image_url {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
