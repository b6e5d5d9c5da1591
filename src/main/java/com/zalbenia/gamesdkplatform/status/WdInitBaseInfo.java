/*
 * Reads the SIM's subscriber id, returning null on any failure such as missing permission or no
 * telephony service.
 */
package com.zalbenia.gamesdkplatform.status;

import android.content.Context;
import android.telephony.TelephonyManager;

public class WdInitBaseInfo {

	/**
	 * 获取SIM卡的IMSI，没有SIM卡时返回null
	 */
	public static String initIMSI(Context context) {
		try {
			TelephonyManager teleManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			return teleManager.getSubscriberId();
		} catch (Exception e) {
			return null;
		}
	}
}
