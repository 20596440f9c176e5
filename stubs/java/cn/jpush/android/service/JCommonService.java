/*
 * Stand-in for JPush's cn.jpush.android.service.JCommonService, which is not served here: only what this app uses
 * (jpush.PushService extends it). A plain service with nothing to bind to; no push connection is made.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
