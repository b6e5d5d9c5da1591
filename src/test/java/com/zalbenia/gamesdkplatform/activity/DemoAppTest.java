/*
 * Drives the demo app end to end through SdkTestCase. Logging in from MainActivity's dialog
 * reaches TestHomeActivity, whose buttons log out or switch account, and one test prints the login
 * dialog's visible text.
 */
package com.zalbenia.gamesdkplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbenia.gamesdkplatform.SdkTestCase;
import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.dialog.WdLoginDialog;

import org.junit.Test;

public class DemoAppTest extends SdkTestCase {

	@Test
	public void logoutFromHomeReturnsToTheDemosLogin() {
		MainActivity main = startDemo();
		logIn(newAccount("13800000003"));
		// MainActivity finishes once the login succeeds; the home screen comes only from the
		// intent it sent.
		waitUntil(() -> main.isFinishing());
		TestHomeActivity home = startNext(TestHomeActivity.class);

		// changeUserButton logs out: home finishes, MainActivity is started again, and isLogined
		// turns false.
		click(home.findViewById(R.id.changeUserButton));
		waitUntil(() -> home.isFinishing());
		startNext(MainActivity.class);
		assertFalse(WdCommplatform.getInstance().isLogined(home));
	}

	/** The README's start command: launches the demo and prints what the screen shows. */
	@Test
	public void startShowsTheLoginDialog() {
		MainActivity main = startDemo();
		View dialog = loginDialogView();
		assertTrue(WdLoginDialog.instance.isShowing());
		assertEquals("登录", text(dialog, R.id.wd_account_login_log));
		assertEquals("1.0", text(dialog, R.id.wd_login_versin));
		System.out.println(main.getClass().getSimpleName() + " shows the login dialog:");
		print(dialog);
	}

	/**
	 * Walks the tree depth first, skipping hidden views together with their children. An empty
	 * TextView prints its hint in brackets, so a blank field with hint "x" prints "[x]" and one
	 * without a hint prints "[null]".
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			String text = textView.getText().length() > 0 ? textView.getText().toString()
					: "[" + textView.getHint() + "]";
			System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	@Test
	public void loginReachesHomeThenSwitchAccountLogsTheOtherAccountIn() {
		String[] first = newAccount("13800000001");
		String[] second = newAccount("13800000002");
		MainActivity main = startDemo();
		logIn(first);
		waitUntil(() -> main.isFinishing());
		TestHomeActivity home = startNext(TestHomeActivity.class);
		assertEquals(first[0], WdCommplatform.getInstance().wdGetAccount(home));

		// Kept so the wait below can tell the new dialog the switch opens from this one.
		WdLoginDialog firstDialog = WdLoginDialog.instance;
		click(home.findViewById(R.id.switch_Button));
		waitUntil(() -> WdLoginDialog.instance != firstDialog && WdLoginDialog.instance.isShowing());
		logIn(second);
		waitUntil(() -> !WdLoginDialog.instance.isShowing());
		// the switch listener's success branch opens the home screen again
		startNext(TestHomeActivity.class);
		// home still serves as the context; the account it reports is now the second one.
		assertEquals(second[0], WdCommplatform.getInstance().wdGetAccount(home));
	}
}
