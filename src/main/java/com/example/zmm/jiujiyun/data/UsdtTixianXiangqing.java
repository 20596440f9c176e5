/*
 * Wraps a response whose DataBean has two string fields, p2 and p5, each null until set through
 * reflection.
 */
package com.example.zmm.jiujiyun.data;

public class UsdtTixianXiangqing {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String p2;
        private String p5;

        public String getP2() {
            return p2;
        }

        public String getP5() {
            return p5;
        }
    }
}
