/*
 * Read-only view of one address record held under data, with every part a string: id, realname,
 * tel, area, area2, area3 and address. Nothing in the class assigns a field, so each getter
 * returns null, and getData returns null, until the fields are set reflectively from outside.
 */
package com.example.zmm.jiujiyun.data;

public class Address_gouwuche {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String realname;
        private String tel;
        private String area;
        private String area2;
        private String area3;
        private String address;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getTel() {
            return tel;
        }

        public String getArea() {
            return area;
        }

        public String getArea2() {
            return area2;
        }

        public String getArea3() {
            return area3;
        }

        public String getAddress() {
            return address;
        }
    }
}
