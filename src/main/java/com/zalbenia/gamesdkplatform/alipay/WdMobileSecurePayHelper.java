/*
 * Keeps the context it was built with and a Handler that is set later to receive payment results.
 */
package com.zalbenia.gamesdkplatform.alipay;

import android.content.Context;
import android.os.Handler;

/**
 * 安全支付帮助类：保存接收支付结果的Handler
 */
public class WdMobileSecurePayHelper {

	private Context mContext;
	private Handler mAllpayHandler;

	public WdMobileSecurePayHelper(Context context) {
		mContext = context;
	}

	public void setAllpayHandler(Handler handler) {
		mAllpayHandler = handler;
	}
}
