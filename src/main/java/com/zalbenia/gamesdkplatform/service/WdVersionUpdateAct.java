/*
 * Drives one app-update download and mirrors it in a status-bar notification. init stores the
 * request, builds the notification layout and a main-looper Handler, registers download callbacks
 * and starts the task through WdCheckEnvironment. The start step and every callback post a message
 * carrying a status and a percent. The Handler applies them in arrival order: it redraws progress,
 * cancels the notification on stop, or on finish turns the click broadcast into an install request
 * and starts installing the downloaded file.
 */
package com.zalbenia.gamesdkplatform.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.R;

import java.io.File;
import java.util.Date;

public class WdVersionUpdateAct {

	private final String TAG = "WdVersionUpdateAct";

	private Context mApplicationContext; // application的上下文
	private int mNotifyId; // 通知Id
	private NotificationManager mNotifyManager;
	/**
	 * One Notification object is reused; its fields are set once in updateProgress and changed
	 * again on finish.
	 */
	private Notification mNotification = new Notification();
	private RemoteViews mRemoteViews;
	private Intent mIntent; // 通知消息里面，点击通知时发送的广播
	private String mName; // 升级app名字 
	private long mSize; // app文件大小
	private String mPath = null; // app文件路径地址
	private String mUrl = null; // app下载url
	private int mUpdateTaskId; // app下载任务Id
	/**
	 * Estimated from the reported percent and mSize, not counted from received bytes.
	 */
	private long mReciveLength; // 已下载文件大小
	private WdUpdateHandler mUpdateHandler; // 下载消息执行类
	private Handler mHandler;
	private int mStartId;
	private Service mService;

	/**
	 * Status codes travel in Message.arg1 and the percent in arg2.
	 */
	private static final int STATUS_DOWNLOADING = 1;
	private static final int STATUS_DOWNLOAD_FINISHED = 2;
	private static final int STATUS_DOWNLOAD_STOP = -1;

	/**
	 * Returns -1 for an empty url, otherwise the task id from startUpdate. Any notification
	 * already shown under notifyId is cancelled first. The views and Handler are built before
	 * startUpdate posts its first message.
	 */
	public int init(final String url, final String path, final String name,
			final int size, final int notifyId, final int startId,
			final Service service) {
		if (TextUtils.isEmpty(url)) {
			return -1;
		}
		mUrl = url;
		mPath = path;
		mName = name;
		mSize = size;
		mApplicationContext = service.getApplicationContext();
		mNotifyId = notifyId;
		mStartId = startId;
		Log.d("WdVersionUpdateAct's serviceId", String.valueOf(startId));
		mService = service;
		mNotifyManager = (NotificationManager) mApplicationContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotifyManager.cancel(notifyId);
		createRemoteViews(mApplicationContext);
		createHandler();
		// Must run before startUpdate, which hands mUpdateHandler to the download task.
		init();
		return startUpdate();
	}

	private int startUpdate() {
		mUpdateTaskId = WdCheckEnvironment.getInstance().startUpdate(mUrl,
				mPath, false, null, mUpdateHandler, mApplicationContext);
		Log.d(TAG, "startUpdate sessionId:" + mUpdateTaskId);
		// The message posted here runs updateProgress, which builds mIntent; the finished branch
		// of the Handler fills that intent in and needs it to exist.
		sendMessage(STATUS_DOWNLOADING, 0);
		return mUpdateTaskId;
	}

	private void init() {
		mUpdateHandler = new WdUpdateHandler();
		mUpdateHandler
				.setCallBackListener(new WdUpdateHandler.SuccesCallback() {
					@Override
					public void callback(int sessionId, int status) {
						// Callbacks from other tasks are ignored by comparing session ids; a
						// finish posts 100 percent and then releases the connection.
						if (sessionId == mUpdateTaskId) {
							sendMessage(STATUS_DOWNLOAD_FINISHED, 100);
							stopUpdate();
						}
					}
				});
		mUpdateHandler
				.setCallBackListener(new WdUpdateHandler.HttpCreateConnectionCallback() {
					public void callback(int sessionId, int resultCode) {
						// Any nonzero result code for this task is treated as a stop.
						if (resultCode != 0
								&& sessionId == mUpdateTaskId) {
							sendMessage(STATUS_DOWNLOAD_STOP, 0);
						}
					}
				});
		mUpdateHandler
				.setCallBackListener(new WdUpdateHandler.ExceptionCallback() {
					public void callback(int sessionId, int exceptionType,
							Exception e) {
						if (sessionId == mUpdateTaskId
								&& exceptionType != 0) {
							sendMessage(STATUS_DOWNLOAD_STOP, 0);
						}
					}
				});
		mUpdateHandler
				.setCallBackListener(new WdUpdateHandler.OnlyPercentCallback() {
					public void callback(int sessionId, int percent
							 ) {
						Log.d(TAG, "OnlyPercentCallback: " + percent);
						if (sessionId == mUpdateTaskId) {
							sendMessage(STATUS_DOWNLOADING, percent);
						}
					}
				});
	}

	/**
	 * Exceptions from clearing the connection are only printed, so the finish callback still
	 * returns normally.
	 */
	private void stopUpdate() {
		try {
			WdCheckEnvironment.getInstance().clearUrlConnection(mUpdateTaskId,
					mUpdateHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private RemoteViews createRemoteViews(Context ctx) {
		// Built only on the first call; later calls return the same views, so the title and
		// timestamp keep their first values.
		if (mRemoteViews == null) {
			mRemoteViews = new RemoteViews(ctx.getPackageName(),
					R.layout.wd_version_update);
			mRemoteViews.setTextViewText(
					R.id.wd_title,
					CommonFunctionUtils.getAppName(ctx)
							+ ctx.getString(
									R.string.wd_version_update_loading,
									(mName == null) ? "" : mName));
			mRemoteViews.setViewVisibility(R.id.wd_progress_tip, View.GONE);
			mRemoteViews.setProgressBar(R.id.wd_version_update, 100, 0, false);
			long current = System.currentTimeMillis();
			Date date = new Date(current);
			String time = "";
			if (DateUtils.isToday(current)) {
				time = DateFormat.getTimeFormat(ctx).format(date);
			} else {
				time = DateFormat.getDateFormat(ctx).format(date);
			}
			mRemoteViews.setTextViewText(R.id.wd_time, time);
		}
		return mRemoteViews;
	}

	private void sendMessage(final int status, final int percent) {
		Message msg = mHandler.obtainMessage();
		msg.arg1 = status; // 消息状态
		msg.arg2 = percent; // 下载百分比
		mHandler.sendMessage(msg);
	}

	/**
	 * The first call only builds the click intent, pending broadcast and notification fields; each
	 * later call refreshes the size text instead. The pending intent uses mNotifyId as its request
	 * code with FLAG_UPDATE_CURRENT, so the finished branch replaces its extras rather than
	 * creating a second one.
	 */
	private void updateProgress() {
		if (mIntent == null) {
			mIntent = new Intent(mApplicationContext,
					WdVersionUpdateNotify.class);
			mIntent.setAction(WdVersionUpdateNotify.NOTIFY_ACTION);
			mIntent.putExtra("nd2snsNotifyId", mNotifyId);
			mIntent.putExtra("nd2snsSessionid", mUpdateTaskId);
			mIntent.putExtra("nd2downfinishFlag", false);
			mIntent.putExtra("nd2startId", mStartId);
			mNotification.contentIntent = PendingIntent.getBroadcast(
					mApplicationContext, mNotifyId, mIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			mNotification.contentView = mRemoteViews;
			mNotification.icon = R.drawable.wd_bbs_logo;
			mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		} else {
			Log.d(TAG, "updateProgress else");
			updateProgressText(mApplicationContext);
		}
		Log.i(TAG, "updateProgress mReciveLength : " + mReciveLength);
	}

	private void updateProgressText(final Context ctx) {
		String tips = null;
		// A zero size means the total is unknown, so only the received amount is shown.
		if (mSize == 0) {
			tips = String.format(ctx
					.getString(R.string.wd_version_download_progress_2),
					WdUpdateTextHelp.formatFileSize(mReciveLength));
		} else {
			tips = String.format(
					ctx.getString(R.string.wd_version_download_progress),
					WdUpdateTextHelp.formatFileSize(mReciveLength),
					WdUpdateTextHelp.formatFileSize(mSize));
		}
		mRemoteViews.setViewVisibility(R.id.wd_progress_tip, View.VISIBLE);
		mRemoteViews.setTextViewText(R.id.wd_progress_tip, tips);
	}

	private Handler createHandler() {
		mHandler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				final int status = msg.arg1;
				if (status == STATUS_DOWNLOADING) {
					// For example, mSize 2,000,000 and percent 45 give 900,000; the multiply is
					// done in long before the divide.
					mReciveLength = mSize * msg.arg2 / 100;
					createRemoteViews(mApplicationContext);
					mRemoteViews.setProgressBar(R.id.wd_version_update, 100,
							msg.arg2, false);
					updateProgress();
					// When no connection is registered for the task, the notification is removed
					// instead of being posted again.
					if (WdCheckEnvironment.getInstance().getURLConnection(
							mUpdateTaskId) == null) {
						mNotifyManager.cancel(mNotifyId);
					} else {
						mNotifyManager.notify(mNotifyId, mNotification);
					}

				}else if (status == STATUS_DOWNLOAD_STOP) {
					mNotifyManager.cancel(mNotifyId);
					Log.i(TAG, "stop service");
				} else if (status == STATUS_DOWNLOAD_FINISHED) {
					mNotifyManager.cancel(mNotifyId);
					mRemoteViews.setTextViewText(
							R.id.wd_title,
							CommonFunctionUtils.getAppName(mApplicationContext)
									+ mApplicationContext.getString(
											R.string.wd_version_update_loaded,
											(mName == null) ? "" : mName));
					mRemoteViews.setProgressBar(R.id.wd_version_update, 100,
							100, false);
					mRemoteViews
							.setViewVisibility(R.id.wd_progress_tip, View.GONE);
					// mIntent was built by the earlier downloading message. These extras mark the
					// download finished and add the file path, so a tap sends the receiver an
					// install request.
					mIntent.putExtra("nd2snsNotifyId", mNotifyId);
					mIntent.putExtra("nd2snsSessionid", mUpdateTaskId);
					mIntent.putExtra("nd2downfinishFlag", true);
					mIntent.putExtra("nd2startId", mStartId);
					mIntent.putExtra("nd2appFilePath",
							WdCheckEnvironment.getInstance().getFilePath(
									mUpdateTaskId));
					mNotification.contentIntent = PendingIntent.getBroadcast(
							mApplicationContext, mNotifyId, mIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					mNotification.icon = R.drawable.wd_bbs_logo;
					mNotification.flags = Notification.FLAG_AUTO_CANCEL;
					// Reposted after the cancel above, so the finished title and full bar are
					// shown.
					mNotifyManager.notify(mNotifyId, mNotification);
					// 自动安装
					File file = new File(WdCheckEnvironment.getInstance()
							.getFilePath(mUpdateTaskId));
					CommonFunctionUtils
							.install(file, mApplicationContext);
				}
			}
		};
		return mHandler;
	}

}
