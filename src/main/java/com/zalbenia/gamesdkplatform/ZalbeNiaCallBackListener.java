/*
 * Holds the static callbacks through which the SDK reports login, payment, logout,
 * password-change, registration and exit results to the game. Each abstract listener unpacks a
 * Message's what field into its one abstract method, so a code sent with sendEmptyMessage reaches
 * finishLoginProcess, finishPayProcess or callback.
 */
package com.zalbenia.gamesdkplatform;

import android.os.Handler;
import android.os.Message;

public class ZalbeNiaCallBackListener {
	//登陆回调接口
	public static OnLoginProcessListener mOnLoginProcessListener ;
	//充值回调接口
	public static OnPayProcessListener mOnPayProcessListener ;
	//注销回调接口
	public static OnCallbackListener mLogoutListener;
	//修改密码回调接口
	public static OnCallbackListener mChangePasswordListener;
	//注册回调接口
	public static OnCallbackListener mRegisterListener;
	public static Handler mHandler;
	
	//退出平台回调接口
	public static OnExitPlatformListener mExitPlatformListener;
	
	//登录
	public static abstract class OnLoginProcessListener extends WdCallBackBaseListener{
		
		@Override
		public void handleMessage(Message msg) {
			finishLoginProcess(msg.what);
		}

		public abstract void finishLoginProcess(int code);
	}
	
	//充值
	public static abstract class OnPayProcessListener extends WdCallBackBaseListener{
		
		@Override
		public void handleMessage(Message msg) {
			finishPayProcess(msg.what);
		}

		public abstract void finishPayProcess(int code);
	}
	
	//注销
	public static abstract class OnCallbackListener extends WdCallBackBaseListener{

		@Override
		public void handleMessage(Message msg) {
			callback(msg.what);
		}

		public abstract void callback(int code);
	}
	
	/**
	 * Not message-based; callers invoke onExitPlatform directly.
	 */
	public static interface OnExitPlatformListener{
		public void onExitPlatform();
	}

	
}
