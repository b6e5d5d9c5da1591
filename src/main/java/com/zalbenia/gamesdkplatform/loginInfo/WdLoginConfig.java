/*
 * Holds one set of saved login settings: user name, password text, and the save-password and
 * auto-login flags.
 */
package com.zalbenia.gamesdkplatform.loginInfo;

import android.text.TextUtils;

public class WdLoginConfig {
	private String mUserName;
	private String mPassword;
	private boolean mSavePassword;
	private boolean mAutoLogin = false;

	public String getmUserName() {
		return mUserName;
	}

	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getmPassword() {
		return mPassword;
	}

	public void setmPassword(String mPassword) {
		this.mPassword = mPassword;
	}

	public boolean ismSavePassword() {
		return mSavePassword;
	}

	public void setmSavePassword(boolean mSavePassword) {
		this.mSavePassword = mSavePassword;
	}

	public boolean ismAutoLogin() {
		return mAutoLogin;
	}

	public void setmAutoLogin(boolean mAutoLogin) {
		this.mAutoLogin = mAutoLogin;
	}

	/**
	 * True only when both user name and password are non-null and non-empty; TextUtils.isEmpty
	 * treats null and "" alike, so a name "a" with a null password gives false.
	 */
	public boolean isValid() {
		if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassword)) {
			return true;
		}

		return false;
	}
}
