/*
 * Shares a web page to the WeChat timeline by calling WxShareUtils.shareWeb with WXSceneTimeline;
 * the install check, thumbnail and sending all happen there.
 */
package com.example.zmm.jiujiyun.activity.wx;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/*微信分享网页到朋友圈*/
public class WxShareUtils2 {

    public static void shareWeb(Context context, String appId, String webUrl, String title, String description, Bitmap thumb) {
        WxShareUtils.shareWeb(context, appId, webUrl, title, description, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }
}
