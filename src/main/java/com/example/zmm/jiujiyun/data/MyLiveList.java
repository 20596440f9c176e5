/*
 * Declares no fields or methods, so it carries no data.
 */
package com.example.zmm.jiujiyun.data;

public class MyLiveList {
}
