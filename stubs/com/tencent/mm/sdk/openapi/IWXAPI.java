/*
 * Stand-in for the WeChat SDK (a sign-in service that cannot be reached from here).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Lacks WeChat SDK methods such as isWXAppInstalled and handleIntent.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(SendAuth.Req req);
}
