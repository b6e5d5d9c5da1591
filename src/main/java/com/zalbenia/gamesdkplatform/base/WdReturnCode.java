/*
 * Control-layer status codes that the callback listeners compare against. Success is 0 and each
 * failure has its own negative value, grouped by hundreds: general errors -1 to -4, login -100,
 * pay -150 to -152, not logged in -181, update -200 to -205, logout -250 and register -260.
 */
package com.zalbenia.gamesdkplatform.base;

/**
 * SDK 返回状态码列表
 * (控制层返回码)
 */
public final class WdReturnCode {

    //成功
    public static final int WD_COM_PLATFORM_SUCCESS = 0;

    //错误，用户取消了
    public static final int WD_COM_PLATFORM_ERROR_CANCELL = -1;

    //错误，服务器返回错误
    public static final int WD_COM_PLATFORM_ERROR_UNKNOWN = -2;

    //错误，网络连接错误
    public static final int WD_COM_PLATFORM_ERROR_NETWORK_FAIL = -3;

    //错误，参数错误
    public static final int WD_COM_PLATFORM_ERROR_PARAM = -4;

    //登录失败
    public static final int WD_COM_PLATFORM_ERROR_LOGIN_FAIL = -100;

    //支付失败
    public static final int WD_COM_PLATFORM_ERROR_PAY_FAIL = -150;

    //订单提交中
    public static final int WD_COM_PLATFORM_PAY_ORDER_SUBMITTED = -151;

    //支付取消
    public static final int WD_COM_PLATFORM_ERROR_PAY_CANCEL = -152;

    //未登录
    public static final int WD_COM_PLATFORM_ERROR_NOT_LOGIN = -181;


    //检测更新：
    public static final int WD_UPDATESTATUS_NONE = -200;// 无更新
    /**
     * Update statuses are consecutive from -200 to -205, one apart each.
     */
    public static final int WD_UPDATESTATUS_UNMOUNTED_SDCARD = -201;//SD卡不存在
    public static final int WD_UPDATESTATUS_CANCEL_UPDATE = -202;//取消更新
    public static final int WD_UPDATESTATUS_CHECK_FAILURE = -203;//检测失败
    public static final int WD_UPDATESTATUS_FORCES_LOADING = -204;//强制更新
    public static final int WD_UPDATESTATUS_RECOMMEND_LOADING = -205;//选择性更新

    //登出失败
    public static final int WD_LOGOUT_ACCOUNT_FAIL = -250;


    //注册失败
    public static final int WD_REGISTER_FAIL = -260;
}
