/*
 * Holds a uid string and a token string under data, both null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class Me {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String token;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }
    }
}
