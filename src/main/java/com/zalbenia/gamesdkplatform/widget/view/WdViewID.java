/*
 * Holds the shared integer view ids and string key names used for navigation between screens, such
 * as REGISTER_AGREEMENT_VIEW_ID, which the registration view passes to
 * WdChangeCenterView.toShowNextView. Every int id listed here currently has a distinct value, and
 * a new id should stay distinct from the rest.
 */
package com.zalbenia.gamesdkplatform.widget.view;

/**
 * @ingroup ZalbeNiaGameSDKPlatform
 * @defgroup ZalbeNiaViewID
 * 界面Id
 * @{
 */
public class WdViewID {
	/** 支付购买品界面 */
	public static final int PAY_FOR_COIN_VIEW_ID = 9001;
	/** 订单号key */
	public static final String KEY_ORDER_SERIAL = "cooOrderSerial";
	/** 购买数量key */
	public static final String KEY_COIN_COUNT = "productCount";
	/** 支付描述key */
	public static final String KEY_DESCRIPTION = "payDescription";
	/** 支付服务器Id key */
	public static final String KEY_SERVER_ID = "payServerId";
	/**
	 * String key name like the other KEY_ constants; it is a key, not a view id, and is paired
	 * with KEY_CARD_PASSWORD below.
	 */
	public static final String KEY_CARD_ID = "payCardId";
	/**
	 * Key name for the card password, the partner of KEY_CARD_ID above.
	 */
	public static final String KEY_CARD_PASSWORD = "payCardPassword";
	/** 支付宝支付方式界面 */
	public static final int PAY_CHOICE_ALIPAY_VIEW_ID = 9002;
	/** 银联支付支付方式界面 */
	public static final int PAY_CHOICE_UPMP_VIEW_ID = 9003;
	/** 选择点卡支付方式界面 */
	public static final int PAY_CHOICE_CARD_VIEW_ID = 9050;
	/** 多种支付方式 */
	public static final int PAY_TYPE_MORE_VIEW_ID = 9055;
	/** 支付中心需要帮助的view */
	public static final int PAY_CENTER_HELP_VIEW_ID = 9060;
	/** 支付窗口界面 */
	public static final int PAY_PASS_VIEW_ID = 9070;
	/** 支付类别key */
	public static final String PAY_PASS_TYPE = "pay_pass_type";
	/** 点击花费金额获取帮助传入支付方式key */
	public static final String KEY_SHOW_HELP_PAYTYPE = "showHelpByPayType";
	/** 网页显示界面 */
	public static final int WEBVIEW_VIEW_ID = 601;
	/** 主菜单_游戏论坛浏览 */
	public static final int HOME_APP_BBS_SHOW_VIEW_ID = 200;
	/** 游戏论坛网址key */
	public static final String KEY_HOME_MENU_SHOW_URL = "home_bbs_url";
	/** 游戏推广 */
	public static final int APP_PROMOTION_VIEW_ID = 300;
	/** 游戏指南 */
	public static final int GAME_GUIDE_VIEW_ID = 400;
	/** 游戏客服中心 */
	public static final int GAME_CALL_CENTER_VIEW_ID = 500;
	/** 帐号管理 */
	public static final int PERSONAL_CENTER_VIEW_ID = 600;
	/** 修改密码 */
	public static final int CHANGE_PASSWORD_VIEW_ID = 602;
	/** 绑定手机 */
	public static final int BINDING_PHONE_VIEW_ID = 603;
	/** 忘记密码获取手机验证码窗口 */
	public static final int FORGET_PASSWORD_VIEW_ID = 604;
	/** 忘记密码设置新密码窗口 */
	public static final int RESET_PASSWORD_VIEW_ID = 605;
	/** 登录界面包括账号登录和快速登录 */
	public static final int LOGIN_HOME_VIEW_ID = 1004;
	/** 登录帐号key */
	public static final String KEY_ACCCOUNT_LOGIN = "loginAccount";
	/** 登录密码key */
	public static final String KEY_PASSWORD_LOGIN = "loginPassword";
	/** 注册界面 */
	public static final int REGISTER_VIEW_ID = 100;
	/** 注册协议界面 */
	public static final int REGISTER_AGREEMENT_VIEW_ID = 101;

}
/** @}*/
