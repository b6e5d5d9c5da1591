/*
 * Starts the UnionPay client for a transaction number in the given environment mode.
 */
package com.zalbenia.gamesdkplatform.utils;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/**
 * 银联支付
 */
public class UnionpayUtils {

	/**
	 * 用订单的流水号(tn)启动银联支付
	 * 
	 * @param mode "00" 正式环境，"01" 测试环境
	 */
	public static void pay(Activity activity, String tn, String mode) {
		UPPayAssistEx.startPay(activity, null, null, tn, mode);
	}
}
