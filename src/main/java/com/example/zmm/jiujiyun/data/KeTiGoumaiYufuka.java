/*
 * Holds a p1 string and a p2 list of strings under data. The list is returned as held, and either
 * field may be null.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class KeTiGoumaiYufuka {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> p2;
        private String p1;

        public List<String> getP2() {
            return p2;
        }

        public String getP1() {
            return p1;
        }
    }
}
