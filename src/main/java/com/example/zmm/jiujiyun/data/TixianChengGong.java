/*
 * Wraps a response whose DataBean carries one string field, p1, read through getP1.
 */
package com.example.zmm.jiujiyun.data;

public class TixianChengGong {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String p1;

        public String getP1() {
            return p1;
        }
    }
}
