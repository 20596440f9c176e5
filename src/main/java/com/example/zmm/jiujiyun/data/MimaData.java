/*
 * Holds one int, p1, under data; when absent it reads as 0, not null.
 */
package com.example.zmm.jiujiyun.data;

public class MimaData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int p1;

        public int getP1() {
            return p1;
        }
    }
}
