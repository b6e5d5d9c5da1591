/*
 * Covers the screens that follow a login: the bind-phone screen a first login shows for an account
 * with no phone, and the personal centre with its phone binding, password change and top-bar
 * close. Accounts come from newAccount(null), so they start unbound; logInWithoutBinding leaves
 * the bind screen by its back button so the centre tests begin from a logged-in session. bindPhone
 * asks for a code, reads the code sent and waits on each toast, since every request answers
 * asynchronously. Results gather in the shared codes list, where an exit listener adds 1000 to
 * mark a platform exit apart from login codes.
 */
package com.zalbenia.gamesdkplatform.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenia.gamesdkplatform.SdkTestCase;
import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.activity.MainActivity;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.dialog.WdLoginDialog;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerBindingPhone;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerChangePwdView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerPersonalCenterView;

import org.junit.Test;

/** Binding a phone and the personal centre. */
public class PersonalCenterTest extends SdkTestCase {

	/**
	 * The platform singleton, fetched when the test instance is built and used by the centre
	 * tests.
	 */
	private final WdCommplatform platform = WdCommplatform.getInstance();

	@Test
	public void aFirstLoginWithoutAPhoneBindsOneBeforeTheGameIsTold() {
		// null gives an account with no phone, so the login leads to the bind screen.
		String[] account = newAccount(null);
		startDemo();
		ZalbeNiaCallBackListener.mOnLoginProcessListener = loginListener;
		logIn(account);
		WdPlatformActivity center = startPlatform();
		View screen = center.findViewById(android.R.id.content);
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerBindingPhone);
		// The bind screen's tip names the account being bound.
		assertTrue(text(screen, R.id.wd_bindingphone_tips).contains(account[0]));

		bindPhone(screen, "13600000001", true);
		// After binding the login result reaches the listener, the session's bind flag reads "1"
		// and the platform activity finishes.
		waitUntil(() -> codes.size() == 1);
		assertEquals(0, (int) codes.get(0));
		assertEquals("1", WdBaseInfo.gSessionObj.getBindPhone());
		assertTrue(center.isFinishing());
	}

	/** Asks for a code, tries a wrong one first when asked to, then binds with the code sent. */
	private void bindPhone(View screen, String phone, boolean wrongCodeFirst) {
		type(screen, R.id.wd_bindingphone_phone_edit, phone);
		click(screen.findViewById(R.id.wd_bindingphone_phone_Btn));
		waitUntil(() -> "验证码已发送".equals(latestToast()));
		String code = smsCode(phone);
		if (wrongCodeFirst) {
			// Any code but the sent one is wrong: 111111 when the sent code is 000000, otherwise
			// 000000.
			type(screen, R.id.wd_bindingphone_code_edit, "000000".equals(code) ? "111111" : "000000");
			click(screen.findViewById(R.id.wd_bindingphone_code_btn));
			waitUntil(() -> "验证码错误".equals(latestToast()));
		}
		type(screen, R.id.wd_bindingphone_code_edit, code);
		click(screen.findViewById(R.id.wd_bindingphone_code_btn));
		// Each step waits on its toast, since each request answers later.
		waitUntil(() -> "绑定成功".equals(latestToast()));
	}

	/** Logs an account without a phone in from the demo and leaves the bind-phone screen unbound. */
	private MainActivity logInWithoutBinding(String[] account) {
		MainActivity main = startDemo();
		ZalbeNiaCallBackListener.mOnLoginProcessListener = loginListener;
		logIn(account);
		WdPlatformActivity bind = startPlatform();
		// The title bar's back button leaves the bind screen unbound; the login result still
		// reaches the listener, giving codes its one entry.
		click(bind.findViewById(R.id.wd_title_bar_button_left));
		waitUntil(() -> codes.size() == 1);
		assertTrue(bind.isFinishing());
		return main;
	}

	@Test
	public void theCentreShowsTheAccountBindsAPhoneAndClosesFromTheTopBar() {
		String[] account = newAccount(null);
		MainActivity main = logInWithoutBinding(account);
		// 1000 is not a login code; it marks the exit in the same codes list so the last entry can
		// be checked below.
		ZalbeNiaCallBackListener.mExitPlatformListener = () -> codes.add(1000);

		// Set before entering the centre, and it must show up as the activity's requested
		// orientation.
		platform.wdSetScreenOrientation(WdCommplatform.SCREEN_ORIENTATION_LANDSCAPE);
		platform.wdEnterPersonalCenter(main);
		WdPlatformActivity center = startPlatform();
		View screen = center.findViewById(android.R.id.content);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, center.getRequestedOrientation());
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerPersonalCenterView);
		assertEquals(account[0], text(screen, R.id.wd_current_account));
		// The account was left unbound, so the centre shows the unbound status.
		assertEquals("未绑定", text(screen, R.id.wd_personal_center_changebindphone_status));

		click(screen.findViewById(R.id.wd_personal_center_changebindphone_layout));
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerBindingPhone);
		// false sends the right code at once; after binding the centre returns with its status
		// updated.
		bindPhone(screen, "13600000002", false);
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerPersonalCenterView);
		assertEquals("已绑定", text(screen, R.id.wd_personal_center_changebindphone_status));

		// The top bar is the first child of the panel's frame view, and its second child is the
		// close control; clicking it finishes the activity and calls the exit listener.
		ViewGroup topBar = (ViewGroup) ((ViewGroup) center.getPanelHelper().getFrameView()).getChildAt(0);
		click(topBar.getChildAt(1));
		assertTrue(center.isFinishing());
		assertEquals(1000, (int) codes.get(codes.size() - 1));
	}

	@Test
	public void thePasswordIsChangedFromTheCentreOnlyWithTheOldOne() {
		String[] account = newAccount(null);
		MainActivity main = logInWithoutBinding(account);
		platform.wdEnterPersonalCenter(main);
		WdPlatformActivity center = startPlatform();
		View screen = center.findViewById(android.R.id.content);
		click(screen.findViewById(R.id.wd_personal_center_changepwd_layout));
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerChangePwdView);

		// account[1] is the password newAccount made; appending x makes the old password wrong.
		type(screen, R.id.wd_changepwd_old_pwd, account[1] + "x");
		type(screen, R.id.wd_changepwd_new_pwd, "changed123");
		type(screen, R.id.wd_changepwd_confirm_pwd, "changed123");
		click(screen.findViewById(R.id.wd_changepwd_confirm_btn));
		waitUntil(() -> "旧密码错误".equals(latestToast()));

		type(screen, R.id.wd_changepwd_old_pwd, account[1]);
		click(screen.findViewById(R.id.wd_changepwd_confirm_btn));
		// A successful change returns to the personal centre view.
		waitUntil(() -> WdChangeCenterView.getCurrentView() instanceof WdInnerPersonalCenterView);
		assertEquals("修改密码成功", latestToast());

		// the next login asks again, and takes the new password
		String session = WdBaseInfo.gSessionObj.getSessionid();
		// wdLogin must show the login dialog again rather than reuse the session.
		platform.wdLogin(main, main, loginListener);
		waitUntil(() -> WdLoginDialog.instance.isShowing());
		logIn(new String[] { account[0], "changed123" });
		// the dialog closes once the login thread is done
		waitUntil(() -> !WdLoginDialog.instance.isShowing() && !session.equals(WdBaseInfo.gSessionObj.getSessionid()));
		// The new session belongs to the same account, logged in with the changed password.
		assertEquals(account[0], WdBaseInfo.gSessionObj.getUname());
	}
}
