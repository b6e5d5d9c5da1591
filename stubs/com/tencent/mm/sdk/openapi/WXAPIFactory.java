/*
 * Stand-in for the WeChat SDK (a sign-in service that cannot be reached from here).
 * Its API hands each request to the WeChat app by an Intent carrying the app id, scope and state.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	/**
	 * checkSignature is ignored here; the WeChat SDK uses it to check the WeChat app's signature.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String mAppId = appId;

			@Override
			public boolean registerApp(String registerAppId) {
				mAppId = registerAppId;
				return mAppId != null;
			}

			@Override
			public boolean sendReq(SendAuth.Req req) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setPackage(WECHAT_PACKAGE);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("appid", mAppId);
				intent.putExtra("scope", req.scope);
				intent.putExtra("state", req.state);
				context.startActivity(intent);
				// Always true, even with WeChat not installed, where the WeChat SDK returns false.
				return true;
			}
		};
	}
}
