/*
 * Hosts the platform screens. The frame view comes from WdPlatformPanelHelper, and
 * WdChangeCenterView is attached for the activity's life and shows the screen named by the
 * KEY_VIEW_ID extra. The back key is offered to the current screen first.
 */
package com.zalbenia.gamesdkplatform.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.zalbenia.gamesdkplatform.status.WdBaseInfo;

/**
 * 平台界面的容器，显示WdChangeCenterView打开的界面
 */
public class WdPlatformActivity extends Activity {

	private WdPlatformPanelHelper mPanelHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(WdBaseInfo.screenOrientation);
		mPanelHelper = new WdPlatformPanelHelper();
		mPanelHelper.init(this);
		setContentView(mPanelHelper.getFrameView());
		WdChangeCenterView.attach(this);
		// A missing extra reads as -1; if no screen is shown, the activity finishes rather than
		// stay empty.
		if (!WdChangeCenterView.toShowNextView(getIntent().getIntExtra(WdChangeCenterView.KEY_VIEW_ID, -1), null)) {
			finish();
		}
	}

	public WdPlatformPanelHelper getPanelHelper() {
		return mPanelHelper;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		WdFrameInnerView view = WdChangeCenterView.getCurrentView();
		if (view != null && view.onKeyDown(keyCode, event)) {
			return true;
		}
		// Reached only when the current screen declines the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			WdChangeCenterView.back(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		WdChangeCenterView.detach(this);
		mPanelHelper.destroy();
		super.onDestroy();
	}
}
