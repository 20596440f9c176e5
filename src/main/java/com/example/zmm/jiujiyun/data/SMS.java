/*
 * Holds one int, regsms, under data; when absent it reads as 0, not null.
 */
package com.example.zmm.jiujiyun.data;

public class SMS {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int regsms;

        public int getRegsms() {
            return regsms;
        }
    }
}
