/*
 * Defines network-layer result codes as offsets from NET_RETURN_CODE_BASE (-100), grouped by
 * operation: login, register, bind, find, password change, logout, pay, Alipay and update. Offsets
 * run from 1 to 36 with no gaps or repeats, so every code is unique and lies between -99 and -64.
 * None of them overlaps a WdReturnCode constant, since those sit at 0 to -4 and at -100 or lower.
 */
package com.zalbenia.gamesdkplatform.base;

/**
 * 网络请求返回码
 * */
public final class NetReturnCode {

		
		/**
		 * Changing the base shifts every code below it at once, since each one is defined as the
		 * base plus its offset.
		 */
		public static final int NET_RETURN_CODE_BASE = -100;
		/**
		 * Worked: -100 + 1 = -99; the last code, UPDATE_RECOMMEND_LOADING, is -100 + 36 = -64.
		 */
		public static final int NET_RETURN_NET_ERROR = NET_RETURN_CODE_BASE + 1;
		
		public static final int LOGIN_ERROR_PARAM = NET_RETURN_CODE_BASE + 2;
		public static final int LOGIN_ERROR_FORMAT = NET_RETURN_CODE_BASE + 3;
		public static final int LOGIN_SUCCESS = NET_RETURN_CODE_BASE + 4;

		public static final int REGISTER_ALREADY_EXIST = NET_RETURN_CODE_BASE + 5;
		public static final int REGISTER_ERROR_FORMAT = NET_RETURN_CODE_BASE + 6;
		public static final int REGISTER_ERROR_UNKNOWN = NET_RETURN_CODE_BASE + 7;
		public static final int REGISTER_SUCCESS = NET_RETURN_CODE_BASE + 8;
		
		public static final int BIND_ACCOUNT_ALREADY = NET_RETURN_CODE_BASE + 9;
		public static final int BIND_OTHER_ERROR = NET_RETURN_CODE_BASE + 10;
		public static final int BIND_SUCCESS = NET_RETURN_CODE_BASE + 11;
	
		public static final int FIND_EMAIL_NO_BIND = NET_RETURN_CODE_BASE + 12;
		public static final int FIND_OTHER_ERROR = NET_RETURN_CODE_BASE + 13;
		public static final int FIND_SUCCESS = NET_RETURN_CODE_BASE + 14;
		
		public static final int MODIFY_PASSWORD_FAIL = NET_RETURN_CODE_BASE + 15;
		public static final int MODIFY_PASSWORD_SUCCESS = NET_RETURN_CODE_BASE + 16;

		public static final int LOGOUT_ACCOUNT_FAIL = NET_RETURN_CODE_BASE + 17;
		public static final int LOGOUT_ACCOUNT_SUCCESS = NET_RETURN_CODE_BASE + 18;
		
		/**
		 * Pay codes run from -81 (PAY_WILL_START) to -76 (PAY_ORDER_SUBMIT).
		 */
		public static final int PAY_WILL_START = NET_RETURN_CODE_BASE + 19;
		public static final int PAY_SUCCESS = NET_RETURN_CODE_BASE + 20;
		public static final int PAY_FAILED = NET_RETURN_CODE_BASE + 21;
		public static final int PAY_PARAMS_LACK = NET_RETURN_CODE_BASE + 22;
		public static final int PAY_SIGN_ERROR = NET_RETURN_CODE_BASE + 23;
		public static final int PAY_ORDER_SUBMIT = NET_RETURN_CODE_BASE + 24;


		public static final int PAY_ZHIFUBAO_UPDATE_FLAG = NET_RETURN_CODE_BASE + 25;
		public static final int PAY_ZHIFUBAO_FLAG = NET_RETURN_CODE_BASE + 26;
		
		public static final int PAY_ZHIFUBAO_FAIL = NET_RETURN_CODE_BASE + 27;
		public static final int PAY_ZHIFUBAO_SUCCESS = NET_RETURN_CODE_BASE + 28;
		
		/**
		 * Update results run from -71 to -64; the two loading-mode codes follow
		 * UPDATE_HAVE_NEW_VERSION at -66.
		 */
		public static final int UPDATE_NO_NEW_VERSION = NET_RETURN_CODE_BASE + 29;
		public static final int UPDATE_NO_SDCARD = NET_RETURN_CODE_BASE + 30;
		public static final int UPDATE_CANCEL_UPDATE = NET_RETURN_CODE_BASE + 31;
		public static final int UPDATE_CHECK_FAIL = NET_RETURN_CODE_BASE + 32;
		public static final int UPDATE_IS_LOADING = NET_RETURN_CODE_BASE + 33;
		public static final int UPDATE_HAVE_NEW_VERSION = NET_RETURN_CODE_BASE + 34;
		
		public static final int UPDATE_FORCES_LOADING = NET_RETURN_CODE_BASE + 35;
		public static final int UPDATE_RECOMMEND_LOADING = NET_RETURN_CODE_BASE + 36;
}
