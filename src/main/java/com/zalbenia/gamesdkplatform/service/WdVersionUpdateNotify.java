/*
 * Handles taps on the update notification. For a nonzero notification id, it releases that
 * download's connection and cancels the notification. It then opens the package installer when the
 * broadcast marks a finished download with a non-blank file path, and drops the id from the
 * service's map.
 */
package com.zalbenia.gamesdkplatform.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class WdVersionUpdateNotify extends BroadcastReceiver {

	public static final String NOTIFY_ACTION = "android.intent.wd.sns.commplatform.versionupdate.notify";
	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context.getApplicationContext();

		// Broadcasts with any other action are ignored.
		if (!intent.getAction().equals(NOTIFY_ACTION)) {
			return;
		}

		NotificationManager notifManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int notifyId = 0;
		int updateTaskId = 0;
		boolean isDownFinish = false;
		String filePath = null;
		Log.i("WdVersionUpdateNotify", "WdVersionUpdateNotify receive");
		try {
			// Missing extras fall back to 0, false or null; a notify id of 0 makes the rest a
			// no-op.
			notifyId = intent.getIntExtra("nd2snsNotifyId", 0);
			updateTaskId = intent.getIntExtra("nd2snsSessionid", 0);
			isDownFinish = intent.getBooleanExtra("nd2downfinishFlag", false);
			filePath = intent.getStringExtra("nd2appFilePath");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.i("WdVersionUpdateNotify", notifyId + "|" + updateTaskId + "|"
				+ isDownFinish + "|" + filePath);

		if (notifyId != 0) {
			WdCheckEnvironment.getInstance().clearUrlConnection(updateTaskId,
					null);
			notifManager.cancel(notifyId);
			// 通知栏下载完毕时，点击是安装对应的安装包
			if (isDownFinish && filePath != null
					&& !filePath.trim().equals("".trim())) {
				Uri uri = Uri.fromFile(new File(filePath));
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent.setDataAndType(uri,
						"application/vnd.android.package-archive");
				mContext.startActivity(installIntent);
			}
			// 从列表删除
			WdVersionUpdateService.mMap.remove(notifyId);
			System.gc();
		}
	}
}
