/*
 * Click callback for Banner, given the clicked image's zero-based index in the list passed to
 * setImages.
 */
package com.example.zmm.jiujiyun.utils.banner;

/**
 * 轮播图点击
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
