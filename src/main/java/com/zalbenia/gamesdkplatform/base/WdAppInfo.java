/*
 * Holder for the context, app id and app key that a game fills in and passes to
 * WdCommplatform.wdInital before any other platform call.
 */
package com.zalbenia.gamesdkplatform.base;

import android.content.Context;

/**
 * 接入游戏的应用信息
 */
public class WdAppInfo {
	private Context ctx;
	private String appId;
	private String appKey;

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
