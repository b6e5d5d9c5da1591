/*
 * Stand-in for Tenpay's QQ wallet SDK (a billing service that cannot be reached from here).
 * It reads the installed mobile QQ from the PackageManager and hands the payment to it; it pays nothing.
 */
package com.tenpay.paybyqq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class Tenpay {

	public static final String MOBILE_QQ_PACKAGE = "com.tencent.mobileqq";

	public static boolean checkMobileQQ(Context context) {
		return getMobileQQVersion(context) != null;
	}

	/**
	 * @return the version name of the installed mobile QQ, null when it is not installed
	 */
	public static String getMobileQQVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(MOBILE_QQ_PACKAGE, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Opens the QQ wallet of mobile QQ with the order's token.
	 */
	public static void startQQPay(Activity activity, String tokenId, String pubAcc, String pubAccHint,
			String callbackScheme) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setPackage(MOBILE_QQ_PACKAGE);
		intent.putExtra("token_id", tokenId);
		intent.putExtra("pubAcc", pubAcc);
		intent.putExtra("pubAccHint", pubAccHint);
		intent.putExtra("callbackScheme", callbackScheme);
		activity.startActivity(intent);
	}
}
