/*
 * Read-only holder of six strings, txt1 to txt6, under data, each with its own getter. Nothing
 * here assigns them, so they read null until set reflectively, and getData reads null when data is
 * absent.
 */
package com.example.zmm.jiujiyun.data;

public class HongdongContentData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String txt1;
        private String txt2;
        private String txt3;
        private String txt4;
        private String txt5;
        private String txt6;

        public String getTxt1() {
            return txt1;
        }

        public String getTxt2() {
            return txt2;
        }

        public String getTxt3() {
            return txt3;
        }

        public String getTxt4() {
            return txt4;
        }

        public String getTxt5() {
            return txt5;
        }

        public String getTxt6() {
            return txt6;
        }
    }
}
