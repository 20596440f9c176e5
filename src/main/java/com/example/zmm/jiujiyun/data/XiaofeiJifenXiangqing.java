/*
 * Wraps a list response whose ListBean rows each describe one entry: addtime, money, txt, types
 * and id, all kept as strings.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class XiaofeiJifenXiangqing {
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
            private String addtime;
            /**
             * This is a string, so callers must parse it before doing arithmetic. Parsing throws
             * on a null or non-numeric value.
             */
            private String money;
            private String txt;
            private String types;
            private String id;

            public String getAddtime() {
                return addtime;
            }

            public String getMoney() {
                return money;
            }

            public String getTxt() {
                return txt;
            }

            public String getTypes() {
                return types;
            }

            public String getId() {
                return id;
            }
        }
    }
}
