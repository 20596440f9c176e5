/*
 * String checks. isNull treats null, the empty string and the literal text "null" as missing.
 * isMobile accepts exactly eleven digits starting with 1, so "12345678901" passes and
 * "+12345678901" does not.
 */
package com.example.zmm.jiujiyun.utils;

public class StringUtil {

    /**
     * null、空串或"null"
     */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
