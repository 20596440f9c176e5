/*
 * Read-only holder whose data carries seven strings, p1 through p7, each exposed by its own
 * getter. Nothing here assigns them, so all read null, and getData too, until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class FengXiangData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String p1;
        private String p4;
        private String p6;
        private String p7;
        private String p3;
        private String p5;
        private String p2;

        public String getP1() {
            return p1;
        }

        public String getP4() {
            return p4;
        }

        public String getP6() {
            return p6;
        }

        public String getP7() {
            return p7;
        }

        public String getP3() {
            return p3;
        }

        public String getP5() {
            return p5;
        }

        public String getP2() {
            return p2;
        }
    }
}
