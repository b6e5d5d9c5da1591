/*
 * Drives the demo's login dialog into the platform activity and checks two account flows end to
 * end: registering a new account, and resetting a forgotten password with a code sent by SMS. Each
 * test starts the demo, clicks a button of the login dialog, takes the platform activity that
 * click started, and works on its content view with the shared type, click and waitUntil helpers.
 * Results are read from state the asynchronous calls leave behind: the codes list the listeners
 * fill, the latest toast, and the static session in WdBaseInfo.
 */
package com.zalbenia.gamesdkplatform.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalbenia.gamesdk.model.CommenHttpResult;
import com.zalbenia.gamesdkplatform.SdkTestCase;
import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.WdLoginControl;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.activity.MainActivity;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.dialog.WdLoginDialog;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerBindingPhone;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerRegisterAgreementView;
import com.zalbenia.gamesdkplatform.widget.view.WdRegisterInnerView;

import org.junit.Test;

/** Registration and the forgotten password, opened from the login dialog's buttons. */
public class AccountScreensTest extends SdkTestCase {

	@Test
	public void registerWithTheAgreementLogsTheNewAccountInAndRefusesItTwice() {
		startDemo();
		// Set before the register button is pressed so each registration's result lands in codes:
		// index 0 is the first registration, index 1 the repeated one.
		ZalbeNiaCallBackListener.mRegisterListener = callbackListener;
		click(loginDialogView().findViewById(R.id.wd_account_login_reg));
		// startPlatform takes the activity the click started, and
		// WdChangeCenterView.getCurrentView reports which inner view it shows.
		WdPlatformActivity platform = startPlatform();
		View screen = platform.findViewById(android.R.id.content);
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdRegisterInnerView);

		click(platform.findViewById(R.id.wd_account_register_agreement));
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerRegisterAgreementView);
		assertEquals(string(R.string.wd_register_agreement_title), text(screen, R.id.wd_title_bar_title));
		// Going back with the title bar's left button must return to the same registration view,
		// so the fields typed below land on it.
		click(platform.findViewById(R.id.wd_title_bar_button_left));
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdRegisterInnerView);

		// The suffix keeps names apart between runs; a nanoTime ending in 1234567 gives
		// player234567.
		String name = "player" + System.nanoTime() % 1000000;
		type(screen, R.id.wd_account_register_account, name);
		type(screen, R.id.wd_account_register_password, "secret123");
		click(platform.findViewById(R.id.wd_account_register_show_password));
		// Only the class bits are compared, masked with TYPE_MASK_CLASS, so the variation bits of
		// the field's input type do not matter here.
		assertEquals(InputType.TYPE_CLASS_TEXT, InputType.TYPE_MASK_CLASS
				& ((TextView) platform.findViewById(R.id.wd_account_register_password)).getInputType());
		platform.findViewById(R.id.wd_register_button).performClick();
		// a key other than back leaves the registration running
		platform.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// registered, then logged in automatically: a new account is asked for its phone
		waitUntil(() -> WdChangeCenterView.getCurrentView() instanceof WdInnerBindingPhone);
		// Both the session and wdGetAccount must carry the name just registered.
		assertEquals(0, (int) codes.get(0));
		assertEquals(name, WdBaseInfo.gSessionObj.getUname());
		assertEquals(name, WdCommplatform.getInstance().wdGetAccount(platform));

		// Back from the bind-phone screen, the test fills the registration fields again with the
		// same name and password.
		click(platform.findViewById(R.id.wd_title_bar_button_left));
		type(screen, R.id.wd_account_register_account, name);
		type(screen, R.id.wd_account_register_password, "secret123");
		click(platform.findViewById(R.id.wd_register_button));
		waitUntil(() -> codes.size() == 2);
		// The second registration of the same name must be refused with -260 and a toast.
		assertEquals(-260, (int) codes.get(1));
		assertEquals("该账号已被注册", latestToast());
	}

	@Test
	public void aForgottenPasswordIsResetWithTheCodeSentToTheBoundPhone() {
		// The account is made with a bound phone; index 0 of the array is its name.
		String[] account = newAccount("13700000001");
		MainActivity main = startDemo();
		click(loginDialogView().findViewById(R.id.wd_login_forget_password));
		WdPlatformActivity platform = startPlatform();
		View screen = platform.findViewById(android.R.id.content);
		type(screen, R.id.wd_forgetpwd_account_edit, account[0]);

		// A number not bound to the account is tried first and must be refused by toast before the
		// bound number is used.
		type(screen, R.id.wd_forgetpwd_phone_edit, "13700000002");
		click(platform.findViewById(R.id.wd_forgetpwd_phone_btn));
		waitUntil(() -> "该手机号未绑定此账号".equals(latestToast()));

		type(screen, R.id.wd_forgetpwd_phone_edit, "13700000001");
		click(platform.findViewById(R.id.wd_forgetpwd_phone_btn));
		waitUntil(() -> "获取验证码成功".equals(latestToast()));
		String code = smsCode("13700000001");

		// the platform resets a password only after the code was checked in that session
		CommenHttpResult unchecked = WdLoginControl.getInstance().startFindPassword(main, account[0], "hacked123");
		// The control is called directly, around the screen, so no code was checked before it and
		// the reset must return -1.
		assertEquals(-1, unchecked.getRet());

		// Any code but the sent one is wrong: 111111 when the sent code is 000000, otherwise
		// 000000.
		type(screen, R.id.wd_forgetpwd_code_edit, "000000".equals(code) ? "111111" : "000000");
		type(screen, R.id.wd_forgetpwd_newpsd_edit, "newpass123");
		platform.findViewById(R.id.wd_forgetpwd_code_btn).performClick();
		// each request shows the progress dialog again
		assertTrue(latestDialog().isShowing());
		waitUntil(() -> "验证码错误".equals(latestToast()));

		type(screen, R.id.wd_forgetpwd_code_edit, code);
		click(platform.findViewById(R.id.wd_forgetpwd_code_btn));
		// A successful reset finishes the platform activity; the toast is read only after that.
		waitUntil(() -> platform.isFinishing());
		assertEquals("重置成功", latestToast());

		// The new password is proved by logging in with it: the listener gets 0 and the login
		// dialog closes.
		ZalbeNiaCallBackListener.mOnLoginProcessListener = loginListener;
		logIn(new String[] { account[0], "newpass123" });
		waitUntil(() -> codes.size() == 1);
		assertEquals(0, (int) codes.get(0));
		assertTrue(!WdLoginDialog.instance.isShowing());
	}
}
