/*
 * Tests the account login dialog against the platform's server: input checks and a wrong password,
 * the silent login that follows a saved one even with cleared statics, and the history drop-down.
 * It also covers one-click registration and logout after a game-info upload. Each test registers
 * its own account with newAccount, and codes collects the results the listeners receive, in order.
 */
package com.zalbenia.gamesdkplatform.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbenia.gamesdk.context.ApplicationContext;
import com.zalbenia.gamesdkplatform.SdkTestCase;
import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.activity.MainActivity;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerBindingPhone;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WdLoginDialogTest extends SdkTestCase {

	private final WdCommplatform platform = WdCommplatform.getInstance();

	@Test
	public void loginChecksTheInputAndRefusesAWrongPassword() {
		String[] account = newAccount("13900000001");
		MainActivity main = startDemo();
		assertNull(platform.wdGetSessionId(main));

		// "abc" is refused before any request, with a toast and no spinner. The listener is set
		// only afterwards, so codes holds server results only.
		logIn(new String[] { "abc", account[1] });
		assertEquals(string(R.string.wd_91acount_check), latestToast());
		assertEquals(View.GONE, loginDialogView().findViewById(R.id.wd_login_progress).getVisibility());

		ZalbeNiaCallBackListener.mOnLoginProcessListener = loginListener;
		// A wrong password yields -100 and the form-error toast, while the dialog stays open for
		// another try.
		logIn(new String[] { account[0], account[1] + "x" });
		waitUntil(() -> codes.size() == 1);
		assertEquals(-100, (int) codes.get(0));
		assertEquals(string(R.string.wd_input_form_error), latestToast());
		assertTrue(WdLoginDialog.instance.isShowing());
		assertFalse(platform.isLogined(main));

		View dialog = loginDialogView();
		type(dialog, R.id.wd_account_login_password, account[1]);
		// No idle follows the click, so the spinner is tapped while the login is still under way.
		dialog.findViewById(R.id.wd_account_login_log).performClick();
		// the user taps the spinner away; the login goes on
		dialog.findViewById(R.id.wd_login_progress).performClick();
		assertEquals(View.GONE, dialog.findViewById(R.id.wd_login_progress).getVisibility());
		waitUntil(() -> codes.size() == 2);
		assertEquals(0, (int) codes.get(1));
		assertTrue(platform.isLogined(main));
		assertEquals(account[0], platform.wdGetAccount(main));
		// The session id the platform reports is the one in the global session object.
		assertEquals(WdBaseInfo.gSessionObj.getSessionid(), platform.wdGetSessionId(main));
		assertNotNull(platform.wdGetSessionId(main));
	}

	@Test
	public void theNextLoginIsAutomaticAlsoInAFreshProcess() {
		String[] account = newAccount("13900000002");
		// Set before the demo starts so the SDK builds its device id from it.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		MainActivity main = startDemo();
		// the device id begins with the device's Android ID
		assertTrue(ApplicationContext.shareContext().UDID.startsWith("a1b2c3-"));
		logIn(account);
		waitUntil(() -> !WdLoginDialog.instance.isShowing());
		WdLoginDialog dialog = WdLoginDialog.instance;

		// A second wdLogin with a live session reports 0 without building a new dialog.
		platform.wdLogin(main, main, loginListener);
		waitUntil(() -> codes.size() == 1);
		assertEquals(0, (int) codes.get(0));
		assertSame(dialog, WdLoginDialog.instance);

		// a new process: the SDK's memory is empty, the saved login is not
		WdLoginDialog.instance = null;
		WdBaseInfo.gSessionObj = null;
		platform.wdLogin(main, main, loginListener);
		waitUntil(() -> codes.size() == 2);
		assertEquals(0, (int) codes.get(1));
		// No dialog was created: the saved login alone logged the account in.
		assertNull(WdLoginDialog.instance);
		assertEquals(account[0], WdBaseInfo.gSessionObj.getUname());
	}

	@Test
	public void theHistoryDropDownFillsAccountAndPassword() {
		String[] first = newAccount("13900000003");
		String[] second = newAccount("13900000004");
		MainActivity main = startDemo();
		logIn(first);
		waitUntil(() -> !WdLoginDialog.instance.isShowing());
		// Two logins with switches between them leave both accounts in the history.
		platform.wdSwitchAccount(main, main, loginListener);
		waitUntil(() -> WdLoginDialog.instance.isShowing());
		logIn(second);
		waitUntil(() -> !WdLoginDialog.instance.isShowing());
		platform.wdSwitchAccount(main, main, loginListener);
		waitUntil(() -> WdLoginDialog.instance.isShowing());

		View dialog = loginDialogView();
		// The drop-down opens in a window of its own, so every root view is searched; the last
		// list found is kept.
		click(dialog.findViewById(R.id.wd_account_login_more));
		ListView history = null;
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			ListView list = findList(windows.getRootView(name));
			if (list != null) {
				history = list;
			}
		}
		assertNotNull(history);
		// the rows' ids are their positions: the adapter's holder has the account's text
		TextView firstAccount = null;
		for (int i = 0; i < history.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row, whose tag holds the account
			// TextView.
			View row = history.getAdapter().getView(i, null, history);
			TextView account = ((WdLoginDialog.LoginHistoryAdapter.Holder) row.getTag()).view;
			if (first[0].equals(account.getText().toString())) {
				firstAccount = account;
			}
		}
		// Fails in click's assertNotNull if the first account is not in the list.
		click(firstAccount);
		assertEquals(first[0], text(dialog, R.id.wd_account_login_account));
		assertEquals(first[1], text(dialog, R.id.wd_account_login_password));
	}

	/**
	 * Searches depth first and returns the first ListView met, or null.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = findList(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	@Test
	public void oneClickLoginMakesAnAccountAndAsksForItsPhone() {
		MainActivity main = startDemo();
		View dialog = loginDialogView();
		dialog.findViewById(R.id.wd_login_yijian).performClick();
		// the login button waits for the one-key login
		dialog.findViewById(R.id.wd_account_login_log).performClick();
		assertNull(latestToast());
		assertEquals(View.GONE, dialog.findViewById(R.id.wd_login_progress).getVisibility());
		waitUntil(() -> !WdLoginDialog.instance.isShowing());
		startPlatform();
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerBindingPhone);
		assertTrue(platform.isLogined(main));
		// The new account starts with "wd", and the session's bind-phone field is "-1", matching
		// the bind-phone screen shown.
		assertTrue(platform.wdGetAccount(main).startsWith("wd"));
		assertEquals("-1", WdBaseInfo.gSessionObj.getBindPhone());
	}

	@Test
	public void logoutEndsTheSessionAndUploadGameInfoReachesThePlatform() {
		String[] account = newAccount("13900000005");
		MainActivity main = startDemo();
		logIn(account);
		waitUntil(() -> !WdLoginDialog.instance.isShowing());

		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Log output is caught in memory so the upload's result line can be waited for; the test
		// expects "UploadInfo:1".
		Log.setLogOutput(new PrintStream(log));
		WdControlCenter.getInstance().uploadGameInfo("s1");
		waitUntil(() -> log.toString().contains("UploadInfo:"));
		assertTrue(log.toString().contains("UploadInfo:1"));

		// Logout reports 0 and clears both the login state and the session id.
		platform.wdLogout(main, callbackListener);
		waitUntil(() -> codes.size() == 1);
		assertEquals(0, (int) codes.get(0));
		assertFalse(platform.isLogined(main));
		assertNull(platform.wdGetSessionId(main));

		// no session left to end
		platform.wdLogout(main, callbackListener);
		waitUntil(() -> codes.size() == 2);
		assertEquals(-250, (int) codes.get(1));
	}
}
