/*
 * Signs a player in through a provider's OAuth page shown in a WebView. onCreate reads the
 * "ThirdLogin" extra as an index into ThirdType.values(), where an out-of-range index throws, and
 * loads the address getAuthorizeUrl builds. The WebViewClient catches the redirect, and
 * onAuthorized turns its parameters into a WdControlCenter.wdThirdLogin call before closing the
 * activity.
 */
package com.zalbenia.gamesdkplatform.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalbenia.gamesdk.model.ThirdType;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.log.Log;

import java.util.HashMap;

/**
 * 第三方登录（QQ、微博、美图）：在WebView中打开授权页，授权后从回调地址取得access token和open id登录平台
 */
public class OAuthLoginActivity extends Activity {

	private static final String TAG = "OAuthLoginActivity";

	private WebView mWebView;
	private ProgressBar mProgressBar;
	private ThirdType mThirdType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wd_thirdlogin_meitu);
		// 0 QQ, 1 微博, 3 美图
		mThirdType = ThirdType.values()[getIntent().getIntExtra("ThirdLogin", 0)];
		mProgressBar = findViewById(R.id.wd_thirdlogin_progress_avatar);
		mWebView = findViewById(R.id.wd_thirdlogin_meitu_webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each provider's authorize address names this same redirect, so one prefix check
				// catches all of them. Returning true keeps the WebView from loading it, while any
				// other address returns false and loads normally.
				if (url.startsWith(WdControlCenter.WEIBO_REDIRECT_URL)) {
					onAuthorized(url);
					return true;
				}
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mProgressBar.setVisibility(View.GONE);
			}
		});
		mWebView.loadUrl(getAuthorizeUrl());
	}

	private String getAuthorizeUrl() {
		// Encoded so the redirect's own ':' and '/' stay inside the redirect_uri value.
		// response_type=token makes the provider put the token in the redirect itself.
		String redirectUrl = Uri.encode(WdControlCenter.WEIBO_REDIRECT_URL);
		switch (mThirdType) {
		case weibo:
			return "https://api.weibo.com/oauth2/authorize?client_id=" + WdControlCenter.WEIBO_KEY
					+ "&redirect_uri=" + redirectUrl + "&scope=" + WdControlCenter.SCOPE
					+ "&response_type=token&display=mobile";
		case meitu:
			return "https://openapi.account.meitu.com/oauth/authorize?client_id="
					+ CommonFunctionUtils.getMetaData(this, "MEITU_APP_ID")
					+ "&redirect_uri=" + redirectUrl + "&response_type=token";
		default:
			return "https://graph.qq.com/oauth2.0/authorize?client_id="
					+ CommonFunctionUtils.getMetaData(this, "TENCENT_APP_ID")
					+ "&redirect_uri=" + redirectUrl + "&response_type=token&scope=get_user_info&display=mobile";
		}
	}

	/**
	 * 授权页跳转到回调地址：参数在地址的query或fragment中
	 */
	private void onAuthorized(String url) {
		Uri uri = Uri.parse(url);
		HashMap<String, String> params = new HashMap<String, String>();
		for (String part : new String[] { uri.getEncodedQuery(), uri.getEncodedFragment() }) {
			if (part == null) {
				continue;
			}
			// Values are URL-decoded but keys are not. A pair without '=' or with an empty key is
			// dropped, and the fragment, read after the query, wins on a duplicate key. Example:
			// "#access_token=qqtoken&openid=QQ123" gives access_token=qqtoken and openid=QQ123.
			for (String pair : part.split("&")) {
				int index = pair.indexOf('=');
				if (index > 0) {
					params.put(pair.substring(0, index), Uri.decode(pair.substring(index + 1)));
				}
			}
		}
		// Weibo sends its user id as uid, so "uid=5500123" gives 5500123; with neither key the id
		// is null.
		String openId = params.containsKey("openid") ? params.get("openid") : params.get("uid");
		Log.i(TAG, "authorized: " + mThirdType + ", openid: " + openId);
		// Called even for a redirect with no token, such as "#error=access_denied", with every
		// value null.
		WdControlCenter.getInstance().wdThirdLogin(WdControlCenter.mContext,
				params.get("access_token"), openId, params.get("unionid"), mThirdType);
		finish();
	}
}
