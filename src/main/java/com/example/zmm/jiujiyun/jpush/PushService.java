/*
 * Subclasses the JPush JCommonService without adding any behaviour.
 */
package com.example.zmm.jiujiyun.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
