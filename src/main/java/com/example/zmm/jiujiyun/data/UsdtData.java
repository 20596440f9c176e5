/*
 * Wraps a response whose DataBean holds a list named p2 of P2Bean entries, each with two string
 * fields, a1 and a2.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class UsdtData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<P2Bean> p2;

        /**
         * Null until set; check before iterating.
         */
        public List<P2Bean> getP2() {
            return p2;
        }

        public static class P2Bean {
            private String a1;
            private String a2;

            public String getA1() {
                return a1;
            }

            public String getA2() {
                return a2;
            }
        }
    }
}
