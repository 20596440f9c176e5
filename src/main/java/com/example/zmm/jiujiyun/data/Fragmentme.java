/*
 * Read-only holder of ten strings under data, named a1, a2, a3, a5, a6, a7, a9, a10, a11 and a13.
 * The set has gaps, with no a4, a8 or a12, so a value under one of those names has no field to
 * land in here. Nothing in this class assigns the fields, so each reads null until set
 * reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class Fragmentme {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String a1;
        private String a2;
        private String a11;
        private String a3;
        private String a13;
        private String a5;
        private String a6;
        private String a7;
        private String a9;
        private String a10;

        public String getA1() {
            return a1;
        }

        public String getA2() {
            return a2;
        }

        public String getA11() {
            return a11;
        }

        public String getA3() {
            return a3;
        }

        public String getA13() {
            return a13;
        }

        public String getA5() {
            return a5;
        }

        public String getA6() {
            return a6;
        }

        public String getA7() {
            return a7;
        }

        public String getA9() {
            return a9;
        }

        public String getA10() {
            return a10;
        }
    }
}
