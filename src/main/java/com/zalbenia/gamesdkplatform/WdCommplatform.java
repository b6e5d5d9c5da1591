/*
 * Public SDK entry point reached through a lazily created single instance. Each method forwards to
 * the matching call on the WdControlCenter singleton and returns its result, so behaviour and
 * state live there. Login adds fixed extra arguments; other calls pass their arguments through as
 * given. wdInital carries the app info and returns a result code, while login, logout, account
 * switching and payment report outcomes through listener callbacks. Several forwarders are private
 * and reachable only from inside this class.
 */
package com.zalbenia.gamesdkplatform;

import android.app.Activity;
import android.content.Context;

import com.zalbenia.gamesdkplatform.base.WdAppInfo;

/**
 * "915weedong"平台对外提供的接口类。
 * 
 */
public class WdCommplatform {

    private static WdCommplatform commplatform = null;

    private WdCommplatform() {
    }

    /**
     * Creates the facade on the first call and returns that same object afterwards; it keeps no
     * state of its own.
     */
    public static WdCommplatform getInstance() {
        if (commplatform == null) {
            commplatform = new WdCommplatform();
        }

        return commplatform;
    }

    /**
     * "915weedong"平台初始化
     * 
     * @param appInfo
     * @return 初始化结果码
     */

    public int wdInital(WdAppInfo appInfo) {
        // Returns WdControlCenter's result code unchanged; this class does not inspect it.
        return WdControlCenter.getInstance().inital(appInfo);
    }

    /**
     * Values meant for wdSetScreenOrientation; they travel as plain ints with no range check here.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    public static final int SCREEN_ORIENTATION_AUTO = 2;

    /**
     * "915weedong"设置屏幕旋转方向。
     * 
     * @param screenOrientation
     *            screenOrientation's value of
     *            SCREEN_ORIENTATION_PORTRAIT/SCREEN_ORIENTATION_LANDSCAPE/
     *            SCREEN_ORIENTATION_AUTO
     */
    public void wdSetScreenOrientation(int screenOrientation) {
        // Any int is forwarded; what happens for values other than 0, 1 or 2 is decided by
        // WdControlCenter.
        WdControlCenter.getInstance().setScreenOrientation(screenOrientation);
    }

    /**
     * "915weedong"验证用户是否已经登录（是否有缓存）
     * 
     * @param context
     * @return 已登录返回true，否则返回false
     */
    public boolean isLogined(Context context) {
        // The answer comes entirely from WdControlCenter.isLogin for the given context.
        return WdControlCenter.getInstance().isLogin(context);
    }

    /**
     * "915weedong"支付接口
     * 
     * @param orderNum
     *            订单号
     * @param needPayCoins
     *            支付金额
     * @param itemName
     *            商品名称
     * @param gameServerArea
     *            游戏服务器
     * @param ctx
     *            调用支付方法界面的Context
     * @param listener
     *            支付结果回调的监听器
     * @return 支付请求的结果码
     */
    public int wdPayForCoin(String orderNum, int needPayCoins, String itemName,
            String gameServerArea, Context ctx,
            ZalbeNiaCallBackListener.OnPayProcessListener listener) {
        // All six arguments pass through as given; the returned code and later listener callbacks
        // both come from WdControlCenter.
        return WdControlCenter.getInstance().payForCoin(orderNum, needPayCoins,
                itemName, gameServerArea, ctx, listener);
    }

    /**
     * 设置退出用户中心的监听器。
     * 
     */
    private void wdSetOnExitPlatform(ZalbeNiaCallBackListener.OnExitPlatformListener listener) {
        // Private, so only code inside this class can register the exit listener.
        WdControlCenter.getInstance().setOnExitPlatform(listener);
    }

    /**
     * "915weedong"注销SessionId
     * 
     * @param context
     * @param listener
     *            注销结果回调的监听器
     */
    public void wdLogout(Context context, ZalbeNiaCallBackListener.OnCallbackListener listener) {
        // The logout outcome reaches the caller through listener, not through a return value.
        WdControlCenter.getInstance().logout(context, listener);
    }

    private void wdRegister(Context context) {
        // Private forwarder with no result or listener; any outcome stays inside WdControlCenter.
        WdControlCenter.getInstance().register(context);
    }

    /**
     * 915weedong"验证用户是否自动登录（是否有缓存）
     * 
     * @param context
     * @return 成功返回true，失败返回false
     */
    public boolean wdIsAutoLogin(Context context) {
        // Result comes directly from WdControlCenter.isAutoLogin for this context.
        return WdControlCenter.getInstance().isAutoLogin(context);
    }

    /**
     * 915weedong"登录
     * 
     * @param context
     *            调用登录方法的页面Context
     * @param listener
     *            登录过程监听器
     */
    public void wdLogin(Context context, Activity activity,
            ZalbeNiaCallBackListener.OnLoginProcessListener listener) {
        // Always passes false and an empty string for WdControlCenter.login's extra parameters, so
        // outside callers can't set them; the context and activity are both handed on.
        WdControlCenter.getInstance().login(context, activity, false, "",
                listener);
    }

    /**
     * "915weedong"进入应用论坛
     * 
     * @param context
     */
    private void wdEnterAppBBS(Context context) {
        WdControlCenter.getInstance().enterAppBBS(context);
    }

    /**
     * "915weedong"切换账号
     * 
     * @param act
     * @param listener
     */
    public void wdSwitchAccount(Context context, Activity act,
            ZalbeNiaCallBackListener.OnLoginProcessListener listener) {
        // Unlike wdLogin, no fixed extra arguments are added here; the listener receives the
        // switch outcome.
        WdControlCenter.getInstance().switchAccount(context, act, listener);
    }

    public void wdEnterPersonalCenter(Context context) {
        // Forwards the context only; nothing is returned to the caller.
        WdControlCenter.getInstance().enterPersonalCenter(context);
    }

    private void wdEnterForgetPwdCenter(Context context) {
        WdControlCenter.getInstance().enterForgetPwdCenter(context);
    }

    /**
     * "915weedong"获取帐号信息
     * 
     * @param context
     * @return 帐号
     */
    public String wdGetAccount(Context context) {
        // The account string is whatever WdControlCenter.getAccount returns for this context.
        return WdControlCenter.getInstance().getAccount(context);
    }

    /**
     * 设置切换帐号时是否重新启动游戏
     * 
     * @param isRestart
     */
    private void wdSetRestartWhenSwitchAccount(boolean isRestart) {
        // Private, so the restart-on-switch flag can only be changed from within this class.
        WdControlCenter.getInstance().setRestartSwitchAccount(isRestart);
    }

    /**
     * 获取切换帐号时是否重新启动游戏
     * 
     * @return true/false
     */
    private boolean isRestartWhenSwitchAccount() {
        // Reads back the flag held by WdControlCenter, not a copy kept here.
        return WdControlCenter.getInstance().isRestartSwitchAccount();
    }

    /**
     * 设置调试模式
     * 
     * @param context
     */
    private void wdSetDebugMode(Context context) {
        // Private; debug mode can only be switched on from inside this class.
        WdControlCenter.getInstance().setDebugMode(context);
    }

    /**
     * 获取SessionId
     * 
     * @param context
     * @return SessionId
     */
    public String wdGetSessionId(Context context) {
        // The session id comes from WdControlCenter for this context; no caching happens here.
        return WdControlCenter.getInstance().getSessionId(context);
    }

    /**
     * 注册监听
     * 
     * @param listener
     */
    private void wdSetRegisterListener(ZalbeNiaCallBackListener.OnCallbackListener listener) {
        // Private, so the register listener can't be set by SDK users through this facade.
        WdControlCenter.getInstance().setRegisterListener(listener);
    }
}
