/*
 * Gives one shared access point to a single WdUpdateManageAllNet, forwarding download start,
 * connection lookup, file path lookup and stop calls to it by integer key.
 */
package com.zalbenia.gamesdkplatform.service;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class WdCheckEnvironment {
	private static WdCheckEnvironment instance = null;

	private static WdUpdateManageAllNet manageNet;

	/**
	 * Creates the instance lazily on first call; the private constructor sets the static manageNet
	 * that every method forwards to.
	 */
	public static WdCheckEnvironment getInstance() {
		if (instance == null) {
			instance = new WdCheckEnvironment();
		}
		return instance;
	}

	private WdCheckEnvironment() {
		manageNet = new WdUpdateManageAllNet();
	}

	public String getFilePath(int sessionId) {
		return manageNet.getFilePath(sessionId);
	}

	public HttpURLConnection getURLConnection(int key) {
		return manageNet.getConnection(key);
	}

	public void clearUrlConnection(int key, WdUpdateHandler updateHandler) {
		manageNet.stopURLConnection(key, updateHandler);
	}
	
	public int startUpdate(String url,String path,boolean reload,HashMap<String, Object> parameter,WdUpdateHandler updateHandler,Context context){
		return manageNet.startDownload(url, path, reload, parameter, updateHandler, context);
	}
}
