/*
 * data is a bare list of strings with no wrapper object; it is null until set.
 */
package com.example.zmm.jiujiyun.data;

import java.util.List;

public class JavaText {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
