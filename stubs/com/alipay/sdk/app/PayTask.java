/*
 * Stand-in for Alipay's payment SDK (a billing service that cannot be reached from here).
 * It pays nothing: every payment answers as cancelled by the user.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/**
	 * @return Alipay's result string: resultStatus 6001 (cancelled, unpaid) and an empty result
	 */
	public String pay(String orderInfo) {
		// Answers at once and ignores orderInfo; Alipay's pay() shows its screen and blocks.
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
