package com.example.zmm.jiujiyun.data;

import java.util.List;

/**
 * Read-only shape of data holding a list of entries, each with id, riqi, title and content
 * strings. Fields are never assigned here, so any level reads null until set reflectively.
 */
public class AnnouncementData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the held list itself, so edits to it change this object.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String riqi;
            private String title;
            private String content;

            public String getId() {
                return id;
            }

            public String getRiqi() {
                return riqi;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
