/*
 * Read-only holder of a title string and a content string under data, both null until set
 * reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class Guanme {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
