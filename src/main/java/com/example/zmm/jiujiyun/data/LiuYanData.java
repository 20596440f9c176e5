/*
 * Read-only shape of data holding a list of entries, each with phone, id, content, addtime,
 * userhead, a1 and a2 strings and a pic list of strings. No field is assigned here; every level
 * reads null until set reflectively, and lists are returned as held.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class LiuYanData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String phone;
            private String id;
            private String content;
            private String addtime;
            private String userhead;
            private String a1;
            private String a2;
            /**
             * Each entry has its own pic list, which may be null or empty, so check its size
             * before indexing.
             */
            private List<String> pic;

            public String getPhone() {
                return phone;
            }

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getUserhead() {
                return userhead;
            }

            public String getA1() {
                return a1;
            }

            public String getA2() {
                return a2;
            }

            public List<String> getPic() {
                return pic;
            }
        }
    }
}
