/*
 * Read-only shape of data holding a list of entries, each with addtime, id, money and types
 * strings. The list is returned as held, and every level reads null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class DongtaiJifenDaijiaoyi {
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
            private String id;
            /**
             * money is a string; parse it before any arithmetic.
             */
            private String money;
            private String types;

            public String getAddtime() {
                return addtime;
            }

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getTypes() {
                return types;
            }
        }
    }
}
