/*
 * Shares a web page link through the WeChat SDK. The public overload sends to a chat session, and
 * the package-level overload takes the scene, which WxShareUtils2 uses for the timeline. The
 * method registers the app id and stops with a toast if WeChat is not installed. Otherwise it
 * builds a message with title, description and thumbnail and sends it.
 */
package com.example.zmm.jiujiyun.activity.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/*微信分享网页到微信好友（会话）*/
public class WxShareUtils {
    //微信要求缩略图不超过32K
    private static final int THUMB_SIZE = 120;

    /**
     * Sends to a single chat by passing WXSceneSession to the overload below.
     */
    public static void shareWeb(Context context, String appId, String webUrl, String title, String description, Bitmap thumb) {
        shareWeb(context, appId, webUrl, title, description, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    static void shareWeb(Context context, String appId, String webUrl, String title, String description, Bitmap thumb, int scene) {
        // The true argument asks the SDK to check the app signature. registerApp must run before
        // sendReq for the request to be accepted.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // Scales to a 120x120 square without keeping the aspect ratio, with filtering for smoother
        // scaling.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 keeps the thumbnail bytes small before they are set on the message.
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        msg.thumbData = out.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each send its own transaction string,
        // so a reply can be matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
