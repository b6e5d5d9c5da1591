/*
 * Static helpers the SDK shares. They dismiss dialogs, clear the files in a directory, read
 * channel ids from the manifest meta-data, probe the device and storage, and open the system
 * installer for a downloaded APK.
 */
package com.zalbenia.gamesdkplatform.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

public class CommonFunctionUtils {

	public static void cancelDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 删除目录下的文件
	 */
	public static void deleteSubFile(String dir) {
		// A null path, or a path that is not a readable directory (listFiles returns null), is
		// ignored without error.
		if (dir == null) {
			return;
		}
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Only plain files directly inside the directory are deleted. Subdirectories and their
			// contents are left alone.
			if (file.isFile()) {
				file.delete();
			}
		}
	}

	/**
	 * 渠道号，由游戏在AndroidManifest.xml的meta-data中设置
	 */
	public static String getAgentId(Context context) {
		return getMetaData(context, "WD_AGENT_ID");
	}

	public static String getPlaceId(Context context) {
		return getMetaData(context, "WD_PLACE_ID");
	}

	public static String getCorpsId(Context context) {
		return getMetaData(context, "WD_CORPS_ID");
	}

	/**
	 * Returns "" when the key is absent or the package lookup fails. Callers cannot tell a missing
	 * key from an empty value.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			if (metaData != null && metaData.get(key) != null) {
				// String.valueOf turns non-string meta-data into text. An integer value 100
				// declared in the manifest is returned as "100".
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Decides only from Build fingerprint and model strings.
	 */
	public static boolean isEmulator(Context context) {
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK");
	}

	public static boolean isSDCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		return String.valueOf(context.getApplicationInfo().loadLabel(pm));
	}

	/**
	 * 打开安装界面安装下载的apk
	 */
	public static void install(File file, Context context) {
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets this be called with a non-activity context such as the application
		// context.
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(installIntent);
	}
}
