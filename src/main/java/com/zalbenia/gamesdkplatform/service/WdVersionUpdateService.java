/*
 * Starts app-update downloads from start intents. onStart reads the url, path, name, size and
 * notifyId extras and initializes the platform with the global app id and key. It then stops any
 * earlier download registered under the same notifyId. Finally it posts to a main-looper Handler
 * that creates a WdVersionUpdateAct and records notifyId to task id in mMap. Any exception in
 * these steps stops the service.
 */
package com.zalbenia.gamesdkplatform.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.base.WdAppInfo;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;

import java.util.HashMap;

public class WdVersionUpdateService extends Service {

	private Handler mHandler;
	static final Object LOCK = new Object();
	/**
	 * 通知Id和Task任务Id
	 */
	public static HashMap<Integer, Integer> mMap = new HashMap<Integer, Integer>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, final int startId) {
		super.onStart(intent, startId);
		WdVersionUpdateService service = null;
		try {
			final String url = intent.getStringExtra("url");// 升级地址
			final String path = intent.getStringExtra("sdCardPath");// sdcard路径
			final String name = intent.getStringExtra("name");// 新版本名字
			final int size = intent.getIntExtra("size", 0);// 新版本大小
			// Defaults to -1 when absent, so all requests without an id share that key in mMap.
			final int notifyId = intent.getIntExtra("notifyId", -1);// 通知Id
			service = WdVersionUpdateService.this;
			
			final WdAppInfo appInfo = new WdAppInfo();
			appInfo.setCtx(this);
			appInfo.setAppId(WdBaseInfo.gAppId);
			appInfo.setAppKey(WdBaseInfo.gAppKey);

			WdCommplatform.getInstance().wdInital(appInfo);


			cancelPreDown(service, notifyId);
			startUpdate(url, path, name, size, notifyId, startId, service);
		} catch (Exception e) {
			stopSelf();
		}
	}

	private void cancelPreDown(final Context context, final int notifyId) {
		Log.i("cancelPreDown", String.valueOf(notifyId));
		if (mMap != null && !mMap.isEmpty()) {
			// Entries that are missing or hold 0 are skipped.
			if (mMap.get(notifyId) != null
					&& mMap.get(notifyId) != 0) {
				// 结束该id对应的下载tasks
				WdCheckEnvironment.getInstance().clearUrlConnection(
						mMap.get(notifyId), null);
			}
		}
	}

	private void startUpdate(final String url, final String path,
			final String name, final int size, final int notifyId,
			final int startId, final Context context) {
		initHandler(url, path, name, size, notifyId, startId, context);
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}

	private void initHandler(final String url, final String path,
			final String name, final int size, final int notifyId,
			final int startId, final Context context) {
		// Each call replaces mHandler; the posted message carries no data because the handler
		// closes over the arguments.
		mHandler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);

				WdVersionUpdateAct act = new WdVersionUpdateAct();
				int sessionId = act.init(url, path, name, size, notifyId,
						startId, WdVersionUpdateService.this);
				mMap.put(notifyId, sessionId);
			};
		};
	}

	/**
	 * stopSelfResult stops the service only if startId is the most recent start id, so finishing
	 * an older download does not end a newer one.
	 */
	public static void stop(final Service service, final int startId) {
		synchronized (LOCK) {
			try {
				service.stopSelfResult(startId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
