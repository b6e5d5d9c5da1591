/*
 * Exercises the pay centre end to end: openPayCentre logs a fresh account in, waits for the coin
 * info, asks the demo's home screen for 10 coins and keeps the platform activity that shows
 * WdInnerFragementPayCenterView. Each test then chooses a pay way by its button, fills card fields
 * where the way needs them and presses the sure button. Results come back through payListener into
 * the shared codes list, or as the result screen, an AlertDialog, a toast, or an Intent handed to
 * a payment app. The platform field holds the activity opened last and view() looks ids up in it,
 * so openPayCentre, or a reassignment after recreate, must come first.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.junnet.heepay.ui.activity.WelcomeActivity;
import com.zalbenia.gamesdk.service.PlatformServer;
import com.zalbenia.gamesdkplatform.SdkTestCase;
import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.activity.MainActivity;
import com.zalbenia.gamesdkplatform.activity.TestHomeActivity;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.custom.CustProgressDialog;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdPlatformActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pay centre (9001), opened by wdPayForCoin for a logged-in account of the demo: 10 coins,
 * which is 1 yuan at the platform's 10 coins per yuan.
 */
public class PayCenterTest extends SdkTestCase {

	/**
	 * Counts the accounts made in this JVM so each gets its own phone: the third call gives
	 * 13800000003.
	 */
	private static int sPhoneCount = 0;

	/**
	 * Every pay result is appended to codes, and tests compare the whole list, so one payment must
	 * give exactly one code.
	 */
	private final ZalbeNiaCallBackListener.OnPayProcessListener payListener =
			new ZalbeNiaCallBackListener.OnPayProcessListener() {
				@Override
				public void finishPayProcess(int code) {
					codes.add(code);
				}
			};

	private WdPlatformActivity platform;

	@Test
	public void payWithoutLoginIsRefused() {
		MainActivity main = startDemo();

		// Without a login the call returns -181 at once, shows the no-login toast and starts no
		// activity.
		int ret = WdCommplatform.getInstance().wdPayForCoin("order1", 10, "代币充值", "1", main, payListener);

		assertEquals(-181, ret);
		assertEquals(string(R.string.wd_no_login), latestToast());
		assertNoIntent();
		assertTrue(codes.isEmpty());
		// the refused call still starts fetching the coin info: let it end within this test
		waitUntil(() -> ImageUtils.getCoinInfoFromSharePreferences(app()).getExchange_rate() != null);
	}

	@Test
	public void mobileCardOrderIsSubmittedAndTheResultScreenExitsThePlatform() {
		openPayCentre();
		// The mobile card way shows the face value grid; 20 is picked and a card registered for 20
		// yuan is entered.
		click(view(R.id.wd_mobileButton));
		pickFaceValue("20");
		enterCard(newCard(20));

		click(view(R.id.wd_sure_button));
		// waitUntil stops at the first code; idle then runs the UI work still queued before the
		// screen is checked.
		waitUntil(() -> !codes.isEmpty());
		idle();

		// The mobile card's -151 comes with the order-submitted result text, while the jCard test
		// gets 0 and the paid text.
		assertEquals(Arrays.asList(-151), codes);
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerPayPassView);
		assertEquals(string(R.string.wd_pay_label_buy_success,
				string(R.string.wd_pay_label_buy_order_submit)),
				((TextView) view(R.id.wd_pay_pass_show_result)).getText().toString());

		// A one-element array lets the anonymous listener set a flag the test reads afterwards.
		final boolean[] exited = { false };
		ZalbeNiaCallBackListener.mExitPlatformListener = new ZalbeNiaCallBackListener.OnExitPlatformListener() {
			@Override
			public void onExitPlatform() {
				exited[0] = true;
			}
		};
		click(view(R.id.wd_pay_pass_exit));

		assertTrue(platform.isFinishing());
		assertTrue(exited[0]);
	}

	@Test
	public void phoneCardErrors_emptyFieldIsNotSent_unknownCardFails_noSpinnerIsLeft() {
		openPayCentre();
		click(view(R.id.wd_mobileButton));
		pickFaceValue("10");
		// A card number never registered, kept unique by nanoTime.
		String card = "unregistered" + System.nanoTime();
		type(view(R.id.wd_pay_money), R.id.wd_cardId, card);

		// no password
		click(view(R.id.wd_sure_button));
		// The missing password is caught on the screen: a toast, no code, the pay centre stays and
		// no progress dialog is left showing.
		assertEquals(string(R.string.wd_error_pay_input), latestToast());
		assertTrue(codes.isEmpty());
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerFragementPayCenterView);
		assertNoSpinner();

		type(view(R.id.wd_pay_money), R.id.wd_cardPassword, "pw");
		click(view(R.id.wd_sure_button));
		waitUntil(() -> !codes.isEmpty());
		idle();

		// An unknown card fails with -150, shown by the failure AlertDialog, and no spinner may
		// remain.
		assertEquals(Arrays.asList(-150), codes);
		assertFailureDialog();
		assertNoSpinner();
	}

	@Test
	public void jCardPaysAndTheResultScreenSaysSo() {
		openPayCentre();
		click(view(R.id.wd_jCardButton));
		// Unlike the mobile card way, jCard hides the face value grid.
		assertEquals(View.GONE, view(R.id.wd_show_choice_gridview).getVisibility());
		// A 1 yuan card, matching the 10 coins ordered at 10 coins per yuan.
		enterCard(newCard(1));

		click(view(R.id.wd_sure_button));
		waitUntil(() -> !codes.isEmpty());
		idle();

		assertEquals(Arrays.asList(0), codes);
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerPayPassView);
		assertEquals(string(R.string.wd_pay_label_buy_success, string(R.string.wd_pay_label_buy_ok)),
				((TextView) view(R.id.wd_pay_pass_show_result)).getText().toString());
	}

	@Test
	public void alipayMakesTheOrderThenThePlaceholderMerchantKeyStopsTheSigning() {
		openPayCentre();
		final String failed = string(R.string.wd_remote_call_failed);

		// Alipay is the way chosen when the pay centre opens; without an order it would fail (-150)
		click(view(R.id.wd_sure_button));
		// The remote-call-failed toast is awaited, and no pay code may arrive.
		waitUntil(() -> failed.equals(latestToast()));
		assertTrue(codes.isEmpty());
	}

	@Test
	public void unionPayWeChatAndTenpayHandTheOrderToTheirPaymentApps() {
		openPayCentre();

		click(view(R.id.wd_upmpButton));
		click(view(R.id.wd_sure_button));
		// Each way is checked only by the Intent it starts and the non-empty token extra in it.
		Intent upmp = waitForIntent();
		assertEquals("com.unionpay.uppay", upmp.getPackage());
		assertFalse(upmp.getStringExtra("tn").isEmpty());

		click(view(R.id.wd_wechatPayButton));
		click(view(R.id.wd_sure_button));
		Intent wechat = waitForIntent();
		assertEquals(WelcomeActivity.class.getName(), wechat.getComponent().getClassName());
		assertFalse(wechat.getStringExtra("bn").isEmpty());
		assertEquals(1000001, wechat.getIntExtra("aid", 0));
		assertFalse(wechat.getStringExtra("tid").isEmpty());

		// Tenpay needs the QQ app, so a package with a version name is installed in Robolectric's
		// package manager before its button is pressed.
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		qq.versionName = "5.0.0";
		shadowOf(app().getPackageManager()).installPackage(qq);
		click(view(R.id.wd_tencentPayButton));
		click(view(R.id.wd_sure_button));
		Intent tenpay = waitForIntent();
		assertEquals("com.tencent.mobileqq", tenpay.getPackage());
		assertFalse(tenpay.getStringExtra("token_id").isEmpty());

		// None of the three ways reports a pay code, and the pay centre stays shown.
		assertTrue(codes.isEmpty());
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerFragementPayCenterView);
	}

	@Test
	public void theWayListThatAndroidRestoresStillPicksTheWay() {
		openPayCentre();
		// recreate rebuilds the activity as on a configuration change, so platform is taken again
		// from the current view's context.
		platform.recreate();
		idle();
		platform = (WdPlatformActivity) WdChangeCenterView.getCurrentView().getContext();
		// the first pair of lists is the restored one, made with no arguments
		click(platform.getFragmentManager().getFragments().get(0).getView().findViewById(R.id.wd_jCardButton));
		// The click on the restored list must still hide the grid in the second fragment.
		assertEquals(View.GONE, platform.getFragmentManager().getFragments().get(1).getView()
				.findViewById(R.id.wd_show_choice_gridview).getVisibility());
	}

	@Test
	public void tenpayWithoutMobileQqFails() {
		openPayCentre();
		click(view(R.id.wd_tencentPayButton));

		click(view(R.id.wd_sure_button));
		waitUntil(() -> !codes.isEmpty());
		idle();

		assertEquals(Arrays.asList(-150), codes);
		assertFailureDialog();
		assertNoIntent();
	}

	@Test
	public void helpOpensAtTheChosenWaysSectionOpensAndClosesItemsAndGoesBack() {
		openPayCentre();
		// The help strings, headings and answers together, indexed as the assertions below use
		// them.
		List<String> texts = Arrays.asList(app().getResources().getStringArray(R.array.wd_pay_help_text));
		click(view(R.id.wd_m915Button));
		click(view(R.id.wd_telecomButton));
		// Choosing telecom unselects m915, and help then opens at the telecom section.
		assertFalse(view(R.id.wd_m915Button).isSelected());

		click(view(R.id.wd_title_bar_button_right));

		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerPayHelpView);
		LinearLayout items = (LinearLayout) view(R.id.wd_help_change);
		// 电信充值卡 is the fifth heading: it opens on its one answer
		assertEquals(Arrays.asList(texts.get(0), texts.get(1), texts.get(2), texts.get(3), texts.get(4),
				texts.get(18), texts.get(5)), itemTexts(items));

		// Clicking the open fifth heading closes it, leaving six items: texts 0 to 5.
		click(items.getChildAt(4));
		assertEquals(texts.subList(0, 6), itemTexts(items));

		click(items.getChildAt(0));
		// Opening the first heading inserts its two answers, texts 6 and 7, after it, for 6 + 2 =
		// 8 items.
		assertEquals(Arrays.asList(texts.get(0), texts.get(6), texts.get(7), texts.get(1)),
				itemTexts(items).subList(0, 4));
		assertEquals(8, items.getChildCount());

		// Back returns to the pay centre inside the same activity, which stays open.
		click(view(R.id.wd_title_bar_button_left));
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerFragementPayCenterView);
		assertFalse(platform.isFinishing());
		assertNotNull(view(R.id.wd_sure_button));
	}

	@Test
	public void theMoreWaysAndUnionPayAmountScreensOpenOverThePayCentre() {
		openPayCentre();
		// These screens are opened straight by their ids through WdChangeCenterView, with no
		// button.
		WdChangeCenterView.toShowNextView(WdViewID.PAY_TYPE_MORE_VIEW_ID, null);
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerPayMoreView);
		assertEquals(string(R.string.wd_pay_title_format, string(R.string.wd_pay_more)),
				((TextView) view(R.id.wd_title_bar_title)).getText().toString());
		click(view(R.id.wd_title_bar_button_left));

		WdChangeCenterView.toShowNextView(WdViewID.PAY_CHOICE_UPMP_VIEW_ID, null);
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerUpmpView);
		// The rate line is built from 10 and the coin name, the same 10 coins per yuan.
		assertEquals(string(R.string.wd_exchangeRateText, "10", "金币"),
				((TextView) view(R.id.wd_show_exchange_rate_text)).getText().toString());
		click(view(R.id.wd_sure_button));
		Intent upmp = waitForIntent();
		assertEquals("com.unionpay.uppay", upmp.getPackage());
		assertFalse(upmp.getStringExtra("tn").isEmpty());
	}

	/**
	 * Logs a new account in from the demo, waits for the coin info the login fetches, then asks
	 * for 10 coins from the demo's home screen and opens the pay centre.
	 */
	private void openPayCentre() {
		// With the counter at 1 this formats to 13800000001.
		String[] account = newAccount(String.format("1380000%04d", ++sPhoneCount));
		MainActivity main = startDemo();
		logIn(account);
		// The demo activity finishes once the login is done, and the coin info must be stored
		// before the pay call reads it.
		waitUntil(() -> main.isFinishing());
		waitUntil(() -> ImageUtils.getCoinInfoFromSharePreferences(app()).getExchange_rate() != null);
		TestHomeActivity home = startNext(TestHomeActivity.class);

		// the demo's pay button asks for the count's coins; the test listens in the demo's place
		type(home.findViewById(android.R.id.content), R.id.count, "");
		// An empty count is refused by toast before any pay call.
		click(home.findViewById(R.id.change_Button));
		assertEquals("请输入充值数量", latestToast());
		type(home.findViewById(android.R.id.content), R.id.count, "10");
		click(home.findViewById(R.id.change_Button));
		ZalbeNiaCallBackListener.mOnPayProcessListener = payListener;
		platform = startPlatform();
		idle();
		assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerFragementPayCenterView);
		// 10 coins at 10 per yuan shows as 1 yuan.
		assertEquals("1元", ((TextView) view(R.id.wd_pay_fragment_pay_money)).getText().toString());
	}

	/**
	 * Fails the test at once when the id is missing from the current activity, instead of a later
	 * NullPointerException.
	 */
	private View view(int id) {
		View view = platform.findViewById(id);
		assertNotNull(view);
		return view;
	}

	/**
	 * Clicks the grid item whose adapter item equals the given string, at its position, and idles;
	 * if no item matches, the test fails.
	 */
	private void pickFaceValue(String yuan) {
		GridView grid = (GridView) view(R.id.wd_show_choice_gridview);
		assertEquals(View.VISIBLE, grid.getVisibility());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (yuan.equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no face value " + yuan);
	}

	private void enterCard(String number) {
		type(view(R.id.wd_pay_money), R.id.wd_cardId, number);
		type(view(R.id.wd_pay_money), R.id.wd_cardPassword, "pw" + number);
	}

	/** A card the platform will take, of the face value in yuan; its password is "pw" + its number. */
	private static String newCard(int faceValue) {
		// nanoTime keeps each number apart from cards registered before.
		String number = "card" + System.nanoTime();
		PlatformServer.registerCard(number, "pw" + number, faceValue);
		return number;
	}

	/**
	 * The array keeps the Intent the condition saw, since the lambda can only assign to an element
	 * of an effectively final variable.
	 */
	private Intent waitForIntent() {
		final Intent[] intent = { null };
		waitUntil(() -> (intent[0] = nextIntent()) != null);
		return intent[0];
	}

	private void assertNoIntent() {
		// nextIntent gives null when no activity was started; the message shows the one that was.
		Intent intent = nextIntent();
		assertTrue("started " + intent, intent == null);
	}

	private void assertFailureDialog() {
		// The latest dialog must be a showing AlertDialog with the failure message.
		Dialog dialog = latestDialog();
		assertTrue(dialog instanceof AlertDialog);
		assertTrue(dialog.isShowing());
		assertEquals(string(R.string.wd_alipay_fail), shadowOf((AlertDialog) dialog).getMessage().toString());
	}

	private static void assertNoSpinner() {
		// Every dialog shown so far is checked: none may be a progress dialog still showing.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof CustProgressDialog && dialog.isShowing());
		}
	}

	/**
	 * One string per child, the first text found depth first, so a heading and an answer each
	 * count as one item.
	 */
	private static List<String> itemTexts(LinearLayout items) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < items.getChildCount(); i++) {
			texts.add(firstText(items.getChildAt(i)));
		}
		return texts;
	}

	/**
	 * Depth-first search for the first TextView; gives null for a view without one, and a group
	 * skips children that yield null.
	 */
	private static String firstText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = firstText(group.getChildAt(i));
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}
}
