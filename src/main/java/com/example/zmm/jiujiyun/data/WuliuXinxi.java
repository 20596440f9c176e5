/*
 * Wraps a response whose DataBean holds a list of entries, each pairing a txt line with its
 * addtime string.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

/*物流详情（act wuliu）：一个订单的物流记录，最新的在前*/
public class WuliuXinxi {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * The order is kept as set; this class does not sort by addtime.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String txt;
            private String addtime;

            public String getTxt() {
                return txt;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
