/*
 * Carries only a msg string, which is null until set reflectively.
 */
package com.example.zmm.jiujiyun.data;

public class ErrorData {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
