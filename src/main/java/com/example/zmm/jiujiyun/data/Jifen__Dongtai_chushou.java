/*
 * Carries a single p2 string under data, which is null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class Jifen__Dongtai_chushou {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String p2;

        public String getP2() {
            return p2;
        }
    }
}
