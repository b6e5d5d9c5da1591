/*
 * Returns a device identifier for the phone.
 */
package com.zalbenia.gamesdkplatform.base;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class PhoneBaseInfoHelper {

	/**
	 * 获取设备Id，取不到时使用ANDROID_ID
	 */
	public static String getPhoneId(Context context) {
		String phoneId = null;
		// Any exception here, such as a SecurityException when the phone-state permission is
		// missing, is swallowed, so the lookup moves on to the fallback.
		try {
			TelephonyManager teleManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			phoneId = teleManager.getDeviceId();
		} catch (Exception e) {
			phoneId = null;
		}
		// ANDROID_ID is used only when the telephony id is unavailable, so the result can come
		// from either source.
		if (phoneId == null) {
			phoneId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return phoneId;
	}
}
