/*
 * Wraps a response whose DataBean carries three strings, txt1 to txt3. Each has a getter and stays
 * null until set.
 */
package com.example.zmm.jiujiyun.data;

public class TuihuoData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String txt3;
        private String txt1;
        private String txt2;

        public String getTxt3() {
            return txt3;
        }

        public String getTxt1() {
            return txt1;
        }

        public String getTxt2() {
            return txt2;
        }
    }
}
