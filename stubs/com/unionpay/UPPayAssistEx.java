/*
 * Stand-in for UnionPay's payment SDK (a billing service that cannot be reached from here).
 * It hands the order to the UnionPay payment app and pays nothing itself.
 */
package com.unionpay;

import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

	public static final String UNIONPAY_PACKAGE = "com.unionpay.uppay";

	/**
	 * Starts the UnionPay payment app with the order's tn and the mode ("00" production, "01" test).
	 */
	public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setPackage(UNIONPAY_PACKAGE);
		intent.putExtra("spId", spId);
		intent.putExtra("sysProvider", sysProvider);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		context.startActivity(intent);
		return 0;
	}
}
