/*
 * Runs each provider's sign-in from the login dialog. The click starts OAuthLoginActivity; the
 * test checks the start of the authorize address, then feeds the redirect to the WebViewClient
 * itself, after which a first-time account lands on the bind-phone screen. A redirect with no
 * token must log nobody in, and WeChat must send an authorize request to the WeChat app.
 */
package com.zalbenia.gamesdkplatform.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalbenia.gamesdkplatform.SdkTestCase;
import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.activity.MainActivity;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdPlatformActivity;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerBindingPhone;

import org.junit.Test;

/**
 * Signing in with QQ, Weibo, Meitu and WeChat from the login dialog. The providers' sign-in pages
 * are hosts this machine lacks: the test plays them by sending the WebView to the redirect URL.
 */
public class ThirdPartyLoginTest extends SdkTestCase {

	private final WdCommplatform platform = WdCommplatform.getInstance();

	@Test
	public void qqWeiboAndMeituLogInWithTheTokenOfTheirRedirect() {
		// button, authorize page, redirect parameters, account made on the platform
		String[][] providers = {
				{ "qq", "https://graph.qq.com/oauth2.0/authorize?client_id=YOUR_TENCENT_APP_ID",
						"#access_token=qqtoken&expires_in=7776000&openid=QQ123", "QQ123@qq" },
				{ "weibo", "https://api.weibo.com/oauth2/authorize?client_id=" + WdControlCenter.WEIBO_KEY,
						"#access_token=wbtoken&remind_in=3600&uid=5500123", "5500123@weibo" },
				{ "meitu", "https://openapi.account.meitu.com/oauth/authorize?client_id=YOUR_MEITU_APP_ID",
						"?access_token=mttoken&openid=MT77", "MT77@meitu" } };
		MainActivity main = startDemo();
		for (String[] provider : providers) {
			// Cleared per provider so codes.get(0) is this round's result.
			codes.clear();
			int button = provider[0].equals("qq") ? R.id.wd_login_qq
					: provider[0].equals("weibo") ? R.id.wd_login_weibo : R.id.wd_login_meitu;
			click(loginDialogView().findViewById(button));
			assertFalse(WdLoginDialog.instance.isShowing());

			OAuthLoginActivity oauth = startNext(OAuthLoginActivity.class);
			WebView webView = oauth.findViewById(R.id.wd_thirdlogin_meitu_webview);
			// Only the prefix is checked; the redirect and scope parameters are not.
			assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(provider[1]));
			redirect(webView, provider[2]);
			assertTrue(oauth.isFinishing());

			// a first login without a phone: the bind-phone screen, whose back tells the game
			ZalbeNiaCallBackListener.mOnLoginProcessListener = loginListener;
			WdPlatformActivity bind = startPlatform();
			assertTrue(WdChangeCenterView.getCurrentView() instanceof WdInnerBindingPhone);
			click(bind.findViewById(R.id.wd_title_bar_button_left));
			waitUntil(() -> codes.size() == 1);
			assertEquals(0, (int) codes.get(0));
			// Leaving without binding still logs the account in as id@provider.
			assertEquals(provider[3], platform.wdGetAccount(main));

			// the next login shows the dialog again for a third-party account
			platform.wdLogin(main, main, loginListener);
			waitUntil(() -> WdLoginDialog.instance.isShowing());
		}
	}

	@Test
	public void aRedirectWithoutATokenLogsNobodyIn() {
		MainActivity main = startDemo();
		ZalbeNiaCallBackListener.mOnLoginProcessListener = loginListener;
		click(loginDialogView().findViewById(R.id.wd_login_qq));
		OAuthLoginActivity oauth = startNext(OAuthLoginActivity.class);
		// Only an error parameter is sent: onAuthorized finds no token or open id, and the login
		// reports -100.
		redirect(oauth.findViewById(R.id.wd_thirdlogin_meitu_webview), "#error=access_denied");
		waitUntil(() -> codes.size() == 1);
		assertEquals(-100, (int) codes.get(0));
		assertFalse(platform.isLogined(main));
	}

	/**
	 * The shadow WebView never navigates, so the client's shouldOverrideUrlLoading is called
	 * directly. It must claim the redirect, and idling runs whatever it posted.
	 */
	private static void redirect(WebView webView, String parameters) {
		String url = WdControlCenter.WEIBO_REDIRECT_URL + parameters;
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
		idle();
	}

	@Test
	public void weChatAsksTheWeChatAppToAuthorizeTheManifestsApp() {
		startDemo();
		click(loginDialogView().findViewById(R.id.wd_login_weixin));
		// The first intent started after the click must go to the WeChat app's package with the
		// appid and scope extras.
		Intent request = nextIntent();
		assertEquals("com.tencent.mm", request.getPackage());
		assertEquals("YOUR_WECHAT_APP_ID", request.getStringExtra("appid"));
		assertEquals("snsapi_userinfo", request.getStringExtra("scope"));
	}
}
