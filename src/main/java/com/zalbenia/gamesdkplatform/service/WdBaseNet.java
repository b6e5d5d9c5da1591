/*
 * Opens an HttpURLConnection for a URL, choosing between a direct connection and one through the
 * system's default HTTP proxy based on the current network state. Wi-Fi is checked first, and the
 * mobile network is checked only when Wi-Fi is not connected; any other state connects directly.
 * The connection is opened but not connected, and any failure is logged and returned as null.
 */
package com.zalbenia.gamesdkplatform.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

/**
 * 网络主要类，用于创建connection
 * 
 */
public class WdBaseNet {

	/**
	 * wifi连接不用网关，直接连接
	 * 3g连接，通过查询代理服务器来设置网关
	 * @param context
	 * @param url
	 * @return HttpURLConnection
	 */
	public static HttpURLConnection createConnection(Context context, URL url) {
		HttpURLConnection connection = null;

		try {
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// 如果是wifi连接
			if (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected()) {
				connection = (HttpURLConnection) url.openConnection();
			} else {// 如果是3g连接
				NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (null != mobileInfo && mobileInfo.isAvailable()
						&& mobileInfo.isConnected()) {
					Log.d("net","connect by mobile");
					// On mobile, a proxy is used only when the platform reports a default proxy
					// host; the port comes from the same source.
					if (android.net.Proxy.getDefaultHost() != null) {
						java.net.Proxy proxy = new java.net.Proxy(
								java.net.Proxy.Type.HTTP,
								new InetSocketAddress(android.net.Proxy
										.getDefaultHost(), android.net.Proxy
										.getDefaultPort()));
						connection = (HttpURLConnection) url.openConnection(proxy);
					} else {
						connection = (HttpURLConnection) url.openConnection();
					}
				} else {
					Log.d("net","connect by other");
					connection = (HttpURLConnection) url.openConnection();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("net","connect errpr");
			// Callers must check for null, since every exception ends here.
			connection = null;
		}

		return connection;
	}
}
