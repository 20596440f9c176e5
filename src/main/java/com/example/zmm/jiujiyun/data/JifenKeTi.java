/*
 * Read-only holder of two strings, p1 and p2, under data, both null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class JifenKeTi {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String p1;
        private String p2;

        public String getP1() {
            return p1;
        }

        public String getP2() {
            return p2;
        }
    }
}
