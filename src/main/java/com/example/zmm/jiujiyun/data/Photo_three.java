/*
 * An empty class with no fields or methods of its own.
 */
package com.example.zmm.jiujiyun.data;

public class Photo_three {
}
