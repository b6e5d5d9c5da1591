/*
 * Stand-in for the Heepay SDK's payment activity, through which WeChat pay runs (a billing service
 * that cannot be reached from here). It hands the order (tid token, aid partner, bn order) to the
 * WeChat app, pays nothing, and answers cancelled.
 */
package com.junnet.heepay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WelcomeActivity extends Activity {

	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setPackage(WECHAT_PACKAGE);
		intent.putExtras(getIntent());
		startActivity(intent);
		setResult(RESULT_CANCELED);
		finish();
	}
}
