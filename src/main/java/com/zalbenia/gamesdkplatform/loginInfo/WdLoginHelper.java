/*
 * Builds a login config from the cached login file: it loads the cache through
 * WdManagerLoginConfig and rejects it when the stored SIM number differs from the current one.
 * Otherwise it copies the user name and flags and sets a masked password.
 */
package com.zalbenia.gamesdkplatform.loginInfo;

import android.content.Context;
import android.text.TextUtils;

import com.zalbenia.gamesdkplatform.status.WdInitBaseInfo;

public class WdLoginHelper {

	/**
	 * 从文件中获取配置信息
	 * @param context
	 * @return WdLoginConfig
	 */
	public WdLoginConfig getLoginConfigFromFile(Context context) {
		String imsi = WdInitBaseInfo.initIMSI(context);
		
		WdLoginConfig loginConfig = new WdLoginConfig();
		boolean isAutoLogin = false;
		boolean isSavePw = false;
		String userName;

		String configFileName = null;
		// A null file name makes WdManagerLoginConfig fall back to its default config file name.
		WdManagerLoginConfig loginCache = new WdManagerLoginConfig(configFileName);
		
		if (loginCache.initConfig()) {
			userName = loginCache.getmUserName();
			isAutoLogin = loginCache.isAutoLogin();

			String simNum = loginCache.getmSimNum();

			// The SIM check runs only when both values are non-null, so a null IMSI skips it.
			if (imsi != null && simNum != null && !imsi.equals(simNum)) {
				// Null means the cache belongs to another SIM or has no name, unlike the empty
				// config returned when the file cannot be read.
				return null;
			}
			
			if (userName == null) {
				return null;
			}else if (loginCache.getmUserName().length() > 0) {
				loginConfig.setmUserName(loginCache.getmUserName());
				isSavePw = loginCache.isSavePassword();

				// Password and flags stay unset unless auto-login or save-password was cached as
				// true.
				if (isAutoLogin || isSavePw) {
					String loginSign = loginCache.getmAutoLoginSign();

					if (loginSign != null && !loginSign.equals("")) {
						// Only a fixed mask of eight asterisks is set as the password, and only
						// when a login sign exists.
						loginConfig.setmPassword("********");
					}
					
					//有loginSign就自动登录
					loginConfig.setmAutoLogin(!TextUtils.isEmpty(loginSign));
					loginConfig.setmSavePassword(isSavePw);
				}
			}
		}

		return loginConfig;
	}
}
