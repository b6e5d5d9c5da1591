package com.zalbenia.gamesdkplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalbenia.gamesdkplatform.SdkTestCase;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.dialog.WdLoginDialog;

import org.junit.Test;

public class DemoAppTest extends SdkTestCase {

	@Test
	public void startShowsTheLoginDialog() {
		startDemo();
		View dialog = loginDialogView();
		assertTrue(WdLoginDialog.instance.isShowing());
		assertEquals("登录", text(dialog, R.id.wd_account_login_log));
		assertEquals("1.0", text(dialog, R.id.wd_login_versin));
	}
}
