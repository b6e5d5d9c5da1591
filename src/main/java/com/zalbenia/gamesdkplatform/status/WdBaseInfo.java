/*
 * Global mutable state shared across the SDK through static fields. It holds the initialized
 * context, app id and key, the login session, and flags for account switching, screen orientation
 * and payment callbacks.
 */
package com.zalbenia.gamesdkplatform.status;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.zalbenia.gamesdk.model.LoginReturn;

/**
 * SDK 共享的全局状态
 */
public class WdBaseInfo {
	public static Context gContext;
	public static String gAppId;
	public static String gAppKey;
	// 当前登录会话
	public static LoginReturn gSessionObj;
	// 切换帐号时是否重新启动游戏
	public static boolean gIsRestartWhenSwitchAccount = false;
	// 平台界面的屏幕方向（ActivityInfo 的取值）
	public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	// 支付结果是否已回调
	public static boolean gIsPayCallback = false;
}
