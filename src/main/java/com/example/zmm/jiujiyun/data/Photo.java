/*
 * Holds one a1 string under data; both levels read null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class Photo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String a1;

        public String getA1() {
            return a1;
        }
    }
}
