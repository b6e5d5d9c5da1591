package com.zalbenia.gamesdkplatform.base;

import android.content.Context;
import android.content.res.Resources;

public final class R {
	private static String animType = "anim";
	private static String colorType = "color";
	private static String dimenType = "dimen";
	private static String drawableType = "drawable";
	private static String layoutleType = "layout";
	private static String idType = "id";
	private static String styleType = "style";
	private static String stringType = "string";
	private static String stringArrayType = "array";
	private static String rawType = "raw";

	public static void init(Context context) {
		Resources resource = context.getResources();
		String packName = context.getPackageName();
		raw.alipay_plugin_20120428msp = resource.getIdentifier(
				"alipay_plugin_20120428msp", rawType, packName);
		string.wd_account_input_hint = resource.getIdentifier(
				"wd_account_input_hint", stringType, packName);
		string.wd_check_sign_failed = resource.getIdentifier(
				"wd_check_sign_failed", stringType, packName);
		string.wd_confirm_install = resource.getIdentifier(
				"wd_confirm_install", stringType, packName);
		string.wd_confirm_install_hint = resource.getIdentifier(
				"wd_confirm_install_hint", stringType, packName);
		string.wd_exchangeRateText = resource.getIdentifier(
				"wd_exchangeRateText", stringType, packName);
		string.wd_91acount_check = resource.getIdentifier("wd_91acount_check",
				stringType, packName);
		string.wd_account_login_button_left = resource.getIdentifier(
				"wd_account_login_button_left", stringType, packName);
		string.wd_account_login_tip_forget_password = resource.getIdentifier(
				"wd_account_login_tip_forget_password", stringType, packName);
		string.wd_progress_wait = resource.getIdentifier("wd_progress_wait",
				stringType, packName);
		string.wd_account_login_title = resource.getIdentifier(
				"wd_account_login_title", stringType, packName);
		string.wd_account_register_hint_account = resource.getIdentifier(
				"wd_account_register_hint_account", stringType, packName);
		string.wd_account_register_hint_password = resource.getIdentifier(
				"wd_account_register_hint_password", stringType, packName);
		string.wd_is_logining = resource.getIdentifier("wd_is_logining",
				stringType, packName);
		string.wd_activity_relogin = resource.getIdentifier(
				"wd_activity_relogin", stringType, packName);
		string.wd_password_null = resource.getIdentifier("wd_password_null",
				stringType, packName);
		string.wd_pay_button_view_consumes = resource.getIdentifier(
				"wd_pay_button_view_consumes", stringType, packName);
		string.wd_pay_label_buy_success = resource.getIdentifier(
				"wd_pay_label_buy_success", stringType, packName);
		string.wd_pay_pass_exit = resource.getIdentifier("wd_pay_pass_exit",
				stringType, packName);
		string.wd_topbar_ret = resource.getIdentifier("wd_topbar_ret",
				stringType, packName);
		string.wd_set_password_password = resource.getIdentifier(
				"wd_set_password_password", stringType, packName);
		string.wd_set_password_password_again = resource.getIdentifier(
				"wd_set_password_password_again", stringType, packName);
		string.wd_set_password_password_hint = resource.getIdentifier(
				"wd_set_password_password_hint", stringType, packName);
		string.wd_set_password_submit = resource.getIdentifier(
				"wd_set_password_submit", stringType, packName);
		string.wd_password_input_hint = resource.getIdentifier(
				"wd_password_input_hint", stringType, packName);
		string.wd_register_agreement = resource.getIdentifier(
				"wd_register_agreement", stringType, packName);
		string.wd_remote_call_failed = resource.getIdentifier(
				"wd_remote_call_failed", stringType, packName);
		string.wd_check_update_fail = resource.getIdentifier(
				"wd_check_update_fail", stringType, packName);
		string.wd_check_update_network_error = resource.getIdentifier(
				"wd_check_update_network_error", stringType, packName);
		string.wd_checking_update = resource.getIdentifier(
				"wd_checking_update", stringType, packName);
		string.wd_error_no_sdcard = resource.getIdentifier(
				"wd_error_no_sdcard", stringType, packName);
		string.wd_error_sdcard_overflow = resource.getIdentifier(
				"wd_error_sdcard_overflow", stringType, packName);
		string.wd_find_new_version = resource.getIdentifier(
				"wd_find_new_version", stringType, packName);
		string.wd_img_desc = resource.getIdentifier("wd_img_desc", stringType,
				packName);
		string.wd_is_updated = resource.getIdentifier("wd_is_updated",
				stringType, packName);
		string.wd_network_error = resource.getIdentifier("wd_network_error",
				stringType, packName);

		string.wd_error_input = resource.getIdentifier("wd_error_input",
				stringType, packName);
		string.wd_no_login = resource.getIdentifier("wd_no_login", stringType,
				packName);
		string.wd_is_loading = resource.getIdentifier("wd_is_loading",
				stringType, packName);
		string.wd_is_checking = resource.getIdentifier("wd_is_checking",
				stringType, packName);

		string.wd_pay_more_way_prompt = resource.getIdentifier(
				"wd_pay_more_way_prompt", stringType, packName);
		string.wd_register_account = resource.getIdentifier(
				"wd_register_account", stringType, packName);
		string.wd_register_account_prompt = resource.getIdentifier(
				"wd_register_account_prompt", stringType, packName);
		string.wd_register_agreement_title = resource.getIdentifier(
				"wd_register_agreement_title", stringType, packName);
		string.wd_register_success = resource.getIdentifier(
				"wd_register_success", stringType, packName);
		string.wd_register_password = resource.getIdentifier(
				"wd_register_password", stringType, packName);
		string.wd_show_cancel = resource.getIdentifier("wd_show_cancel",
				stringType, packName);
		string.wd_show_ensure = resource.getIdentifier("wd_show_ensure",
				stringType, packName);
		string.wd_title_back = resource.getIdentifier("wd_title_back",
				stringType, packName);
		string.wd_title_help = resource.getIdentifier("wd_title_help",
				stringType, packName);
		string.wd_title_exit = resource.getIdentifier("wd_title_exit",
				stringType, packName);
		string.wd_update_cancel = resource.getIdentifier("wd_update_cancel",
				stringType, packName);
		string.wd_update_is_loading = resource.getIdentifier(
				"wd_update_is_loading", stringType, packName);
		string.wd_update_prompt = resource.getIdentifier("wd_update_prompt",
				stringType, packName);
		string.wd_upgrade_now = resource.getIdentifier("wd_upgrade_now",
				stringType, packName);
		string.wd_update_downloading = resource.getIdentifier(
				"wd_update_downloading", stringType, packName);
		string.wd_register_text = resource.getIdentifier("wd_register_text",
				stringType, packName);
		string.wd_is_registering = resource.getIdentifier("wd_is_registering",
				stringType, packName);
		string.wd_register_already_exist = resource.getIdentifier(
				"wd_register_already_exist", stringType, packName);
		string.wd_input_form_error = resource.getIdentifier(
				"wd_input_form_error", stringType, packName);
		string.wd_unknown_error = resource.getIdentifier("wd_unknown_error",
				stringType, packName);

		string.wd_service_telphone = resource.getIdentifier(
				"wd_service_telphone", stringType, packName);
		string.wd_pay_label_buy_ok = resource.getIdentifier(
				"wd_pay_label_buy_ok", stringType, packName);
		string.wd_pay_label_buy_order_submit = resource.getIdentifier(
				"wd_pay_label_buy_order_submit", stringType, packName);
		// 重要更新
		string.wd_important_update = resource.getIdentifier(
				"wd_important_update", stringType, packName);
		// 版本强制升级显示信息2
		string.wd_version_force_normal_2 = resource.getIdentifier(
				"wd_version_force_normal_2", stringType, packName);
		// 版本强制升级显示信息
		string.wd_version_force_normal = resource.getIdentifier(
				"wd_version_force_normal", stringType, packName);
		// 版本可选升级显示信息2
		string.wd_version_intro_normal_2 = resource.getIdentifier(
				"wd_version_intro_normal_2", stringType, packName);
		// 版本可选升级显示信息
		string.wd_version_intro_normal = resource.getIdentifier(
				"wd_version_intro_normal", stringType, packName);
		// 发现新版本
		string.wd_update_tip = resource.getIdentifier("wd_update_tip",
				stringType, packName);
		// 立即更新
		string.wd_update_now = resource.getIdentifier("wd_update_now",
				stringType, packName);
		// 取消
		string.wd_cancel = resource.getIdentifier("wd_cancel", stringType,
				packName);
		// 下载中.
		string.wd_app_download_progress_1 = resource.getIdentifier(
				"wd_app_download_progress_1", stringType, packName);
		string.wd_app_download_progress_2 = resource.getIdentifier(
				"wd_app_download_progress_2", stringType, packName);
		string.wd_app_download_progress_3 = resource.getIdentifier(
				"wd_app_download_progress_3", stringType, packName);
		// 下载中
		string.wd_version_update_download_percent = resource.getIdentifier(
				"wd_version_update_download_percent", stringType, packName);
		string.wd_downapp_finish_instant = resource.getIdentifier(
				"wd_downapp_finish_instant", stringType, packName);
		// 安装确认
		string.wd_downapp_install_confirm_title = resource.getIdentifier(
				"wd_downapp_install_confirm_title", stringType, packName);
		string.wd_instant = resource.getIdentifier("wd_instant", stringType,
				packName);
		string.wd_version_update_loaded = resource.getIdentifier(
				"wd_version_update_loaded", stringType, packName);
		string.wd_version_update_loading = resource.getIdentifier(
				"wd_version_update_loading", stringType, packName);
		// 资源下载中...
		string.wd_version_download_progress = resource.getIdentifier(
				"wd_version_download_progress", stringType, packName);
		string.wd_version_download_progress_2 = resource.getIdentifier(
				"wd_version_download_progress_2", stringType, packName);

		string.wd_bbs = resource.getIdentifier("wd_bbs", stringType, packName);

		string.wd_bbs_game_area = resource.getIdentifier("wd_bbs_game_area",
				stringType, packName);

		string.wd_sure_pay = resource.getIdentifier("wd_sure_pay", stringType,
				packName);
		string.wd_pay_center = resource.getIdentifier("wd_pay_center",
				stringType, packName);
		string.wd_pay_title_format = resource.getIdentifier(
				"wd_pay_title_format", stringType, packName);
		string.wd_pay_money_yuan = resource.getIdentifier("wd_pay_money_yuan",
				stringType, packName);
		string.wd_pay_you_will = resource.getIdentifier("wd_pay_you_will",
				stringType, packName);
		string.wd_alipay_fail = resource.getIdentifier("wd_alipay_fail",
				stringType, packName);
		string.wd_pay_alipay = resource.getIdentifier("wd_pay_alipay",
				stringType, packName);
		string.wd_pay_mobile = resource.getIdentifier("wd_pay_mobile",
				stringType, packName);
		string.wd_pay_unicom = resource.getIdentifier("wd_pay_unicom",
				stringType, packName);
		string.wd_pay_telcom = resource.getIdentifier("wd_pay_telcom",
				stringType, packName);
		string.wd_pay_jcard = resource.getIdentifier("wd_pay_jcard",
				stringType, packName);
		string.wd_pay_upmp = resource.getIdentifier("wd_pay_upmp", stringType,
				packName);
		string.wd_pay_tencentpay = resource.getIdentifier("wd_pay_tencentpay",
				stringType, packName);
		string.wd_pay_jdpay = resource.getIdentifier("wd_pay_jdpay",
				stringType, packName);
		string.wd_pay_wechatpay = resource.getIdentifier("wd_pay_wechatpay",
				stringType, packName);
		string.wd_error_parameters = resource.getIdentifier(
				"wd_error_parameters", stringType, packName);
		string.wd_error_pay_input = resource.getIdentifier(
				"wd_error_pay_input", stringType, packName);
		string.wd_is_paying = resource.getIdentifier("wd_is_paying",
				stringType, packName);

		string.wd_forget_password = resource.getIdentifier(
				"wd_forget_password", stringType, packName);
		string.wd_find_password_1 = resource.getIdentifier(
				"wd_find_password_1", stringType, packName);
		string.wd_find_password_2 = resource.getIdentifier(
				"wd_find_password_2", stringType, packName);

		string.wd_pay_help = resource.getIdentifier("wd_pay_help", stringType,
				packName);
		string.wd_pay_more = resource.getIdentifier("wd_pay_more", stringType,
				packName);
		string.wd_pay_result = resource.getIdentifier("wd_pay_result",
				stringType, packName);
		
		string.wd_personal_center_title = resource.getIdentifier("wd_personal_center_title", stringType, packName);
		string.wd_personal_center_account = resource.getIdentifier("wd_personal_center_account", stringType, packName);
		string.wd_personal_center_bindphone = resource.getIdentifier("wd_personal_center_bindphone", stringType, packName);
		string.wd_personal_center_bindphone_no = resource.getIdentifier("wd_personal_center_bindphone_no", stringType, packName);
		string.wd_personal_center_changepwd = resource.getIdentifier("wd_personal_center_changepwd", stringType, packName);
		string.wd_changepwd_title = resource.getIdentifier("wd_changepwd_title", stringType, packName);
		string.wd_bindingphone_tips = resource.getIdentifier("wd_bindingphone_tips", stringType, packName);
		string.wd_resetpwd_title = resource.getIdentifier("wd_resetpwd_title", stringType, packName);
		

		array.wd_alipay_choice = resource.getIdentifier("wd_alipay_choice",
				stringArrayType, packName);
		array.wd_jcard_choice = resource.getIdentifier("wd_jcard_choice",
				stringArrayType, packName);
		array.wd_mobile_choice = resource.getIdentifier("wd_mobile_choice",
				stringArrayType, packName);
		array.wd_pay_help_text = resource.getIdentifier("wd_pay_help_text",
				stringArrayType, packName);
		array.wd_telecom_choice = resource.getIdentifier("wd_telecom_choice",
				stringArrayType, packName);
		array.wd_unicom_choice = resource.getIdentifier("wd_unicom_choice",
				stringArrayType, packName);
		// 全局主题
		style.wd_AppTheme = resource.getIdentifier("wd_AppTheme", styleType,
				packName);
		// 登录对话框
		style.wd_LoginDialog = resource.getIdentifier("wd_LoginDialog",
				styleType, packName);
		style.wd_login_input_area = resource.getIdentifier(
				"wd_login_input_area", styleType, packName);
		style.wd_help_1_level_style = resource.getIdentifier(
				"wd_help_1_level_style", styleType, packName);
		style.wd_help_2_level_style = resource.getIdentifier(
				"wd_help_2_level_style", styleType, packName);
		style.wd_help_3_level_style = resource.getIdentifier(
				"wd_help_3_level_style", styleType, packName);
		style.wd_pay_outer_area = resource.getIdentifier("wd_pay_outer_area",
				styleType, packName);
		style.wd_pay_inner_area = resource.getIdentifier("wd_pay_inner_area",
				styleType, packName);
		style.wd_pay_choice_view_style = resource.getIdentifier(
				"wd_pay_choice_view_style", styleType, packName);
		// 支付帮助
		style.wd_pay_help_level_1 = resource.getIdentifier(
				"wd_pay_help_level_1", styleType, packName);
		style.wd_pay_help_level_2 = resource.getIdentifier(
				"wd_pay_help_level_2", styleType, packName);
		style.wd_pay_help_level_3 = resource.getIdentifier(
				"wd_pay_help_level_3", styleType, packName);
		// title
		style.wd_title_text_style = resource.getIdentifier(
				"wd_title_text_style", styleType, packName);
		style.wd_title_btn_text_style = resource.getIdentifier(
				"wd_title_btn_text_style", styleType, packName);
		style.wd_content_text_style = resource.getIdentifier(
				"wd_content_text_style", styleType, packName);
		// 支付
		style.wd_pay_text_clause = resource.getIdentifier("wd_pay_text_clause",
				styleType, packName);
		style.wd_pay_text_yellow = resource.getIdentifier("wd_pay_text_yellow",
				styleType, packName);
		style.wd_pay_text_yellow_more = resource.getIdentifier(
				"wd_pay_text_yellow_more", styleType, packName);

		style.wd_option_edittext_style = resource.getIdentifier(
				"wd_option_edittext_style", styleType, packName);
		style.wd_option_textview_style = resource.getIdentifier(
				"wd_option_textview_style", styleType, packName);
		style.wd_option_margin_style = resource.getIdentifier(
				"wd_option_margin_style", styleType, packName);
		style.wd_option_item_margin_style = resource.getIdentifier(
				"wd_option_item_margin_style", styleType, packName);
		style.wd_textview_0=resource.getIdentifier(
				"wd_textview_0", styleType, packName);
		// 动画
		
		anim.wd_login_anim = resource.getIdentifier("wd_login_anim", animType,
				packName);

		// 颜色
		color.wd_white = resource.getIdentifier("wd_white", colorType,
				packName);
		color.wd_black = resource.getIdentifier("wd_black", colorType,
				packName);
		color.wd_blue = resource.getIdentifier("wd_blue", colorType, packName);
		
		// 尺寸
		dimen.wd_margin_size = resource.getIdentifier("wd_margin_size",
				dimenType, packName);
		// 设置每个条目的左边距
		dimen.wd_option_item_marginLeft = resource.getIdentifier(
				"wd_option_item_marginLeft", dimenType, packName);

		dimen.wd_register_agreement_text_size = resource.getIdentifier(
				"wd_register_agreement_text_size", dimenType, packName);
		dimen.wd_portrait_add_text_size = resource.getIdentifier(
				"wd_portrait_add_text_size", dimenType, packName);
		dimen.wd_option_margin_top = resource.getIdentifier(
				"wd_option_margin_top", dimenType, packName);
		
		dimen.wd_pay_tip_text_size = resource.getIdentifier(
				"wd_pay_tip_text_size", dimenType, packName);
		
		dimen.wd_platform_image_size = resource.getIdentifier("wd_platform_image_size", dimenType, packName);
		
		dimen.wd_20 = resource.getIdentifier("wd_20", dimenType, packName);
		
		// 背景图片
		drawable.wd_all_bg = resource.getIdentifier("wd_all_bg", drawableType,
				packName);
		drawable.wd_background_xml = resource.getIdentifier(
				"wd_background_xml", drawableType, packName);
		drawable.wd_blue_bg = resource.getIdentifier("wd_blue_bg",
				drawableType, packName);
		drawable.wd_blue_bg_press = resource.getIdentifier("wd_blue_bg_press",
				drawableType, packName);
		drawable.wd_choice_item_bg = resource.getIdentifier(
				"wd_choice_item_bg", drawableType, packName);
		drawable.wd_choice_item_bg_select = resource.getIdentifier(
				"wd_choice_item_bg_select", drawableType, packName);
		drawable.wd_forget_know = resource.getIdentifier("wd_forget_know",
				drawableType, packName);
		drawable.wd_forget_know_press = resource.getIdentifier(
				"wd_forget_know_press", drawableType, packName);
		drawable.wd_forget_know_selector = resource.getIdentifier(
				"wd_forget_know_selector", drawableType, packName);
		drawable.wd_game_detail = resource.getIdentifier("wd_game_detail",
				drawableType, packName);
		drawable.wd_game_error_bg = resource.getIdentifier("wd_game_error_bg",
				drawableType, packName);
		drawable.wd_game_face = resource.getIdentifier("wd_game_face",
				drawableType, packName);
		drawable.wd_game_head = resource.getIdentifier("wd_game_head",
				drawableType, packName);
		drawable.wd_green_bg = resource.getIdentifier("wd_green_bg",
				drawableType, packName);
		drawable.wd_green_bg_press = resource.getIdentifier(
				"wd_green_bg_press", drawableType, packName);
		drawable.wd_input_bg = resource.getIdentifier("wd_input_bg",
				drawableType, packName);
		drawable.wd_login_dropdown = resource.getIdentifier(
				"wd_login_dropdown", drawableType, packName);
		drawable.wd_login_dropdown_bg = resource.getIdentifier(
				"wd_login_dropdown_bg", drawableType, packName);
		drawable.wd_login_dropdown_icon = resource.getIdentifier(
				"wd_login_dropdown_icon", drawableType, packName);
		drawable.wd_login_dropdown_press = resource.getIdentifier(
				"wd_login_dropdown_press", drawableType, packName);
		drawable.wd_login_to_login = resource.getIdentifier("wd_login_to_login",
				drawableType, packName);
		drawable.wd_login_to_login_press = resource.getIdentifier(
				"wd_login_to_login_press", drawableType, packName);
		drawable.wd_login_to_login_selector = resource.getIdentifier(
				"wd_login_to_login_selector", drawableType, packName);
		drawable.wd_login_to_register = resource.getIdentifier(
				"wd_login_to_register", drawableType, packName);
		drawable.wd_login_to_register_press = resource.getIdentifier(
				"wd_login_to_register_press", drawableType, packName);
		drawable.wd_login_to_register_selector = resource.getIdentifier(
				"wd_login_to_register_selector", drawableType, packName);
		drawable.wd_pass_horizontal_line = resource.getIdentifier(
				"wd_pass_horizontal_line", drawableType, packName);
		drawable.wd_pay_alipay_bgl = resource.getIdentifier(
				"wd_pay_alipay_bgl", drawableType, packName);
		drawable.wd_pay_ensure_btn = resource.getIdentifier(
				"wd_pay_ensure_btn", drawableType, packName);
		drawable.wd_pay_ensure_btn_bg = resource.getIdentifier(
				"wd_pay_ensure_btn_bg", drawableType, packName);
		drawable.wd_pay_ensure_btn_press = resource.getIdentifier(
				"wd_pay_ensure_btn_press", drawableType, packName);
		drawable.wd_pay_jcard_bg = resource.getIdentifier("wd_pay_jcard_bg",
				drawableType, packName);
		drawable.wd_pay_mobile_bg = resource.getIdentifier("wd_pay_mobile_bg",
				drawableType, packName);
		drawable.wd_pay_more_bg = resource.getIdentifier("wd_pay_more_bg",
				drawableType, packName);
		drawable.wd_pay_telecom_bg = resource.getIdentifier("wd_pay_telecom_bg",
				drawableType, packName);
		drawable.wd_pay_unicom_bg = resource.getIdentifier("wd_pay_unicom_bg",
				drawableType, packName);
		drawable.wd_progress_large = resource.getIdentifier("wd_progress_large",
				drawableType, packName);
		drawable.wd_registerbox_off = resource.getIdentifier(
				"wd_registerbox_off", drawableType, packName);
		drawable.wd_registerbox_on = resource.getIdentifier("wd_registerbox_on",
				drawableType, packName);
		drawable.wd_selector_blue = resource.getIdentifier("wd_selector_blue",
				drawableType, packName);
		drawable.wd_selector_green = resource.getIdentifier(
				"wd_selector_green", drawableType, packName);
		drawable.wd_square_checkbox_button = resource.getIdentifier(
				"wd_square_checkbox_button", drawableType, packName);

		// 标题栏
		drawable.wd_title_back = resource.getIdentifier("wd_title_back", drawableType, packName);
		drawable.wd_title_back_bg = resource.getIdentifier("wd_title_back_bg", drawableType, packName);
		drawable.wd_title_back_press = resource.getIdentifier("wd_title_back_press", drawableType, packName);
		drawable.wd_title_bg = resource.getIdentifier("wd_title_bg", drawableType, packName);
		drawable.wd_title_right = resource.getIdentifier("wd_title_right", drawableType, packName);
		drawable.wd_title_right_bg = resource.getIdentifier("wd_title_right_bg", drawableType, packName);
		drawable.wd_title_right_press = resource.getIdentifier("wd_title_right_press", drawableType, packName);
		drawable.wd_top_close = resource.getIdentifier("wd_top_close", drawableType, packName);
		drawable.wd_true = resource.getIdentifier("wd_true", drawableType, packName);
		drawable.wd_xline = resource.getIdentifier("wd_xline", drawableType, packName);

		drawable.wd_choice_button = resource.getIdentifier(
				"wd_choice_button", drawableType, packName);
		drawable.wd_choice_card_input = resource.getIdentifier(
				"wd_choice_card_input", drawableType, packName);
		drawable.wd_choice_checked = resource.getIdentifier(
				"wd_choice_checked", drawableType, packName);
		drawable.wd_choice_default = resource.getIdentifier(
				"wd_choice_default", drawableType, packName);

		drawable.wd_choice_outer_bg = resource.getIdentifier(
				"wd_choice_outer_bg", drawableType, packName);
		drawable.wd_choice_prompt = resource.getIdentifier(
				"wd_choice_prompt", drawableType, packName);

		drawable.wd_history_dropdown_select = resource.getIdentifier(
				"wd_history_dropdown_select", drawableType, packName);

		drawable.wd_history_dropdown_user = resource.getIdentifier(
				"wd_history_dropdown_user", drawableType, packName);
		
		drawable.wd_login_bg = resource.getIdentifier(
				"wd_login_bg", drawableType, packName);
		drawable.wd_login_logo = resource.getIdentifier(
				"wd_login_logo", drawableType, packName);
		drawable.wd_login_remote = resource.getIdentifier(
				"wd_login_remote", drawableType, packName);
		drawable.wd_pay_content_bg = resource.getIdentifier(
				"wd_pay_content_bg", drawableType, packName);
		
		drawable.wd_platform_logo = resource.getIdentifier(
				"wd_platform_logo", drawableType, packName);
		

		drawable.wd_service_tel = resource.getIdentifier(
				"wd_service_tel", drawableType, packName);
		drawable.wd_login_default_del = resource.getIdentifier(
				"wd_login_default_del", drawableType, packName);
		
		drawable.wd_progressdialog_bg = resource.getIdentifier(
				"wd_progressdialog_bg", drawableType, packName);
		drawable.wd_progressdialog_icon = resource.getIdentifier(
				"wd_progressdialog_icon", drawableType, packName);
		
		drawable.wd_flow_image = resource.getIdentifier(
				"wd_flow_image", drawableType, packName);
		
		drawable.wd_alipay_info = resource.getIdentifier(
				"wd_alipay_info", drawableType, packName);
		
		
		drawable.wd_dialog_error = resource.getIdentifier(
				"wd_dialog_error", drawableType, packName);
		
		
		drawable.wd_pay_alipay = resource.getIdentifier(
				"wd_pay_alipay", drawableType, packName);
		drawable.wd_pay_alipay_press = resource.getIdentifier(
				"wd_pay_alipay_press", drawableType, packName);
		
		drawable.wd_pay_help_1_item_bg = resource.getIdentifier(
				"wd_pay_help_1_item_bg", drawableType, packName);

		drawable.wd_pay_help_2_item_bg = resource.getIdentifier(
				"wd_pay_help_2_item_bg", drawableType, packName);

		drawable.wd_pay_help_2_item_bg_2 = resource.getIdentifier(
				"wd_pay_help_2_item_bg_2", drawableType, packName);

		drawable.wd_pay_help_behind_collapse = resource.getIdentifier(
				"wd_pay_help_behind_collapse", drawableType, packName);

		drawable.wd_pay_help_behind_expand = resource.getIdentifier(
				"wd_pay_help_behind_expand", drawableType, packName);

		drawable.wd_pay_help_front_collapse = resource.getIdentifier(
				"wd_pay_help_front_collapse", drawableType, packName);

		drawable.wd_pay_help_front_expand = resource.getIdentifier(
				"wd_pay_help_front_expand", drawableType, packName);

		drawable.wd_pay_help_jiao = resource.getIdentifier("wd_all_bg",
				drawableType, packName);
		
		drawable.wd_pay_jcard = resource.getIdentifier("wd_all_bg",
				drawableType, packName);

		drawable.wd_pay_jcard_press = resource.getIdentifier("wd_all_bg",
				drawableType, packName);

		drawable.wd_pay_mobile = resource.getIdentifier("wd_pay_mobile",
				drawableType, packName);

		drawable.wd_pay_mobile_press = resource.getIdentifier(
				"wd_pay_mobile_press", drawableType, packName);

		drawable.wd_pay_more = resource.getIdentifier("wd_pay_more",
				drawableType, packName);

		drawable.wd_pay_more_press = resource.getIdentifier(
				"wd_pay_more_press", drawableType, packName);

		drawable.wd_pay_telecom = resource.getIdentifier("wd_pay_telecom",
				drawableType, packName);

		drawable.wd_pay_telecom_press = resource.getIdentifier(
				"wd_pay_telecom_press", drawableType, packName);

		drawable.wd_pay_unicom = resource.getIdentifier("wd_pay_unicom",
				drawableType, packName);

		drawable.wd_pay_unicom_press = resource.getIdentifier(
				"wd_pay_unicom_press", drawableType, packName);
		drawable.wd_bbs_menu_top = resource.getIdentifier("wd_bbs_menu_top", drawableType,packName);
		drawable.wd_bbs_menu_top_press = resource.getIdentifier("wd_bbs_menu_top_press", drawableType,packName);
		drawable.wd_bbs_menu_mid = resource.getIdentifier("wd_bbs_menu_mid", drawableType,packName);
		drawable.wd_bbs_menu_mid_press = resource.getIdentifier("wd_bbs_menu_mid_press", drawableType,packName);
		drawable.wd_bbs_menu_bottom = resource.getIdentifier("wd_bbs_menu_bottom", drawableType,packName);
		drawable.wd_bbs_menu_bottom_press = resource.getIdentifier("wd_bbs_menu_bottom_press", drawableType,packName);
		drawable.wd_bbs_menu_top_selector = resource.getIdentifier("wd_bbs_menu_top_selector", drawableType,packName);
		drawable.wd_bbs_menu_mid_selector = resource.getIdentifier("wd_bbs_menu_mid_selector", drawableType,packName);
		drawable.wd_bbs_menu_bottom_selector = resource.getIdentifier("wd_bbs_menu_bottom_selector", drawableType,packName);
		drawable.wd_bbs_logo = resource.getIdentifier("wd_bbs_logo", drawableType,packName);
		drawable.wd_webview_goforward = resource.getIdentifier("wd_webview_goforward", drawableType,packName);
		drawable.wd_webview_goback = resource.getIdentifier("wd_webview_goback",drawableType, packName);
		drawable.wd_webview_goback_selector = resource.getIdentifier("wd_webview_goback_selector", drawableType,packName);
		drawable.wd_webview_goforward_selector = resource.getIdentifier("wd_webview_goforward_selector", drawableType,packName);
		
		drawable.wd_bbs_icon = resource.getIdentifier("wd_bbs_icon", drawableType, packName);
		
		drawable.password = resource.getIdentifier("password", drawableType, packName);
		drawable.repeat_enter = resource.getIdentifier("repeat_enter", drawableType, packName);
		drawable.icon_jdpay = resource.getIdentifier("icon_jdpay", drawableType, packName);
		drawable.icon_tenpay = resource.getIdentifier("icon_tenpay", drawableType, packName);
		drawable.icon_weixin = resource.getIdentifier("icon_weixin", drawableType, packName);
		drawable.icon_unionpay = resource.getIdentifier("icon_unionpay", drawableType, packName);
		drawable.icon_alipay_big = resource.getIdentifier("icon_alipay_big", drawableType, packName);
		drawable.text = resource.getIdentifier("text", drawableType, packName);
		layout.wd_pay_gridview_item = resource.getIdentifier(
				"wd_pay_gridview_item", layoutleType, packName);
		layout.wd_account_register_quick = resource.getIdentifier(
				"wd_account_register_quick", layoutleType, packName);
		layout.wd_forget_password = resource.getIdentifier(
				"wd_forget_password", layoutleType, packName);
		layout.wd_frame = resource.getIdentifier("wd_frame", layoutleType,
				packName);
		layout.wd_game_content = resource.getIdentifier("wd_game_content",
				layoutleType, packName);
		layout.wd_game_main = resource.getIdentifier("wd_game_main",
				layoutleType, packName);
		layout.wd_login = resource.getIdentifier("wd_login", layoutleType,
				packName);
		layout.wd_login_history_popup = resource.getIdentifier(
				"wd_login_history_popup", layoutleType, packName);

		layout.wd_thirdlogin_meitu = resource.getIdentifier("wd_thirdlogin_meitu",
				layoutleType, packName);
		
		layout.wd_network_error = resource.getIdentifier("wd_network_error",
				layoutleType, packName);
		layout.wd_pay_center = resource.getIdentifier("wd_pay_center",
				layoutleType, packName);
		layout.wd_pay_choice_money = resource.getIdentifier(
				"wd_pay_choice_money", layoutleType, packName);
		layout.wd_pay_choice_money_card = resource.getIdentifier(
				"wd_pay_choice_money_card", layoutleType, packName);
		layout.wd_pay_frame = resource.getIdentifier("wd_pay_frame",
				layoutleType, packName);
		layout.wd_pay_help = resource.getIdentifier("wd_pay_help",
				layoutleType, packName);
		layout.wd_pay_help_2_item = resource.getIdentifier(
				"wd_pay_help_2_item", layoutleType, packName);
		layout.wd_pay_help_3_item = resource.getIdentifier(
				"wd_pay_help_3_item", layoutleType, packName);
		layout.wd_pay_help_list_item = resource.getIdentifier(
				"wd_pay_help_list_item", layoutleType, packName);
		layout.wd_pay_more = resource.getIdentifier("wd_pay_more",
				layoutleType, packName);
		layout.wd_pay_pass = resource.getIdentifier("wd_pay_pass",
				layoutleType, packName);
		layout.wd_progressdialog = resource.getIdentifier(
				"wd_progressdialog", layoutleType, packName);
		layout.wd_register = resource.getIdentifier("wd_register",
				layoutleType, packName);
		layout.wd_register_agreement = resource.getIdentifier(
				"wd_register_agreement", layoutleType, packName);
		layout.wd_register_title = resource.getIdentifier(
				"wd_register_title", layoutleType, packName);
		layout.wd_set_password = resource.getIdentifier("wd_set_password",
				layoutleType, packName);
		layout.wd_show_home_menu = resource.getIdentifier(
				"wd_show_home_menu", layoutleType, packName);

		layout.wd_title_bar = resource.getIdentifier("wd_title_bar",
				layoutleType, packName);

		layout.wd_webview_frame = resource.getIdentifier(
				"wd_webview_frame", layoutleType, packName);
		
		layout.wd_version_update = resource.getIdentifier(
				"wd_version_update", layoutleType, packName);
		
		layout.wd_personal_center = resource.getIdentifier("wd_personal_center", layoutleType, packName);
		layout.wd_changepwd_layout = resource.getIdentifier("wd_changepwd_layout", layoutleType, packName);
		layout.wd_bindingphone_layout = resource.getIdentifier("wd_bindingphone_layout", layoutleType, packName);
		layout.wd_forgetpwd_layout = resource.getIdentifier("wd_forgetpwd_layout", layoutleType, packName);
		
		layout.wd_pay_fragement_center = resource.getIdentifier("wd_pay_fragement_center", layoutleType, packName);
		layout.wd_pay_fragement_kinds = resource.getIdentifier("wd_pay_fragement_kinds", layoutleType, packName);
		layout.wd_pay_fragement_money = resource.getIdentifier("wd_pay_fragement_money", layoutleType, packName);
		layout.wd_flow_view = resource.getIdentifier("wd_flow_view", layoutleType, packName);
		
		id.wd_text_item = resource.getIdentifier("wd_text_item", idType, packName);
		
		
		id.wd_account_register_account = resource.getIdentifier(
				"wd_account_register_account", idType, packName);
		id.wd_account_register_password = resource.getIdentifier(
				"wd_account_register_password", idType, packName);
		id.wd_account_register_agreement = resource.getIdentifier(
				"wd_account_register_agreement", idType, packName);
		id.wd_account_register_is_agree = resource.getIdentifier(
				"wd_account_register_is_agree", idType, packName);
		id.wd_account_register_show_password = resource.getIdentifier(
				"wd_account_register_show_password", idType, packName);

		id.wd_register_button = resource.getIdentifier("wd_register_button",
				idType, packName);
		id.wd_register_login_button = resource.getIdentifier(
				"wd_register_login_button", idType, packName);
		id.wd_register_tologin = resource.getIdentifier("wd_register_tologin",
				idType, packName);
		id.wd_password_method_one = resource.getIdentifier(
				"wd_password_method_one", idType, packName);
		id.wd_password_method_two = resource.getIdentifier(
				"wd_password_method_two", idType, packName);
		id.wd_password_i_know = resource.getIdentifier("wd_password_i_know",
				idType, packName);
		id.wd_topbar = resource.getIdentifier("wd_topbar", idType, packName);
		id.wd_titlepanel = resource.getIdentifier("wd_titlepanel", idType,
				packName);
		id.wd_content = resource.getIdentifier("wd_content", idType, packName);
		id.wd_webview_title_bar = resource.getIdentifier(
				"wd_webview_title_bar", idType, packName);
		id.wd_game_main = resource.getIdentifier("wd_game_main", idType,
				packName);
		id.wd_web_load_progress = resource.getIdentifier(
				"wd_web_load_progress", idType, packName);
		id.wd_game_error_layout = resource.getIdentifier(
				"wd_game_error_layout", idType, packName);
		id.wd_account_layout = resource.getIdentifier("wd_account_layout",
				idType, packName);

		id.wd_account_login_account = resource.getIdentifier(
				"wd_account_login_account", idType, packName);
		id.wd_account_login_password = resource.getIdentifier(
				"wd_account_login_password", idType, packName);
		
		id.wd_account_login_more = resource.getIdentifier("wd_account_login_more", idType, packName);
		
		id.wd_forget_password_layout = resource.getIdentifier("wd_forget_password_layout", idType, packName);
		id.wd_login_forget_password =resource.getIdentifier("wd_login_forget_password", idType, packName);

		id.wd_login_yijian = resource.getIdentifier("wd_login_yijian",
				idType, packName);
		id.wd_login_yijian_icon = resource.getIdentifier(
				"wd_login_yijian_icon", idType, packName);
		id.wd_account_login_reg_tips = resource.getIdentifier(
				"wd_account_login_reg_tips", idType, packName);
		id.wd_account_login_reg = resource.getIdentifier(
				"wd_account_login_reg", idType, packName);
		id.wd_account_login_log = resource.getIdentifier(
				"wd_account_login_log", idType, packName);
		id.wd_login_progress = resource.getIdentifier("wd_login_progress",
				idType, packName);
		id.wd_login_remote = resource.getIdentifier("wd_login_remote", idType,
				packName);
		id.wd_login_del_account = resource.getIdentifier(
				"wd_login_del_account", idType, packName);
		id.wd_login_del_password = resource.getIdentifier(
				"wd_login_del_password", idType, packName);
		id.wd_login_weixin = resource.getIdentifier("wd_login_weixin",
				idType, packName);
		id.wd_login_qq = resource.getIdentifier("wd_login_qq", idType,
				packName);
		id.wd_login_weibo = resource.getIdentifier("wd_login_weibo",
				idType, packName);
		id.wd_login_meitu = resource.getIdentifier("wd_login_meitu",
				idType, packName);
		id.wd_login_versin = resource.getIdentifier("wd_login_versin",
				idType, packName);
		
		id.wd_thirdlogin_meitu_webview = resource.getIdentifier("wd_thirdlogin_meitu_webview", idType, packName);
		id.wd_thirdlogin_progress_avatar = resource.getIdentifier("wd_thirdlogin_progress_avatar", idType, packName);
		
		id.wd_history_account = resource.getIdentifier("wd_history_account",
				idType, packName);
		id.wd_account_is_select = resource.getIdentifier(
				"wd_account_is_select", idType, packName);
		id.wd_error_image = resource.getIdentifier("wd_error_image", idType,
				packName);
		id.wd_error_desc = resource.getIdentifier("wd_error_desc", idType,
				packName);
		id.wd_current_account = resource.getIdentifier("wd_current_account",
				idType, packName);

		id.wd_pay_title_bar_layout = resource.getIdentifier(
				"wd_pay_title_bar_layout", idType, packName);

		id.wd_telecomButton = resource.getIdentifier("wd_telecomButton", idType, packName);
		id.wd_unicomButton = resource.getIdentifier("wd_unicomButton", idType, packName);
		id.wd_mobileButton = resource.getIdentifier("wd_mobileButton", idType, packName);
		id.wd_alipayButton = resource.getIdentifier("wd_alipayButton", idType, packName);
		id.wd_m915Button = resource.getIdentifier("wd_m915Button", idType, packName);
		id.wd_jCardButton = resource.getIdentifier("wd_jCardButton", idType, packName);
		id.wd_upmpButton = resource.getIdentifier("wd_upmpButton", idType, packName);
		id.wd_tencentPayButton = resource.getIdentifier("wd_tencentPayButton", idType, packName);
		id.wd_jdPayButton = resource.getIdentifier("wd_jdPayButton", idType, packName);
		id.wd_wechatPayButton = resource.getIdentifier("wd_wechatPayButton", idType, packName);

		id.wd_show_exchange_rate_text = resource.getIdentifier("wd_show_exchange_rate_text", idType, packName);
		id.wd_show_choice_gridview = resource.getIdentifier("wd_show_choice_gridview", idType, packName);
		id.wd_money_count = resource.getIdentifier("wd_money_count", idType, packName);
		id.wd_money_unit = resource.getIdentifier("wd_money_unit", idType, packName);
		id.wd_choice_result = resource.getIdentifier("wd_choice_result", idType, packName);
		id.wd_sure_button = resource.getIdentifier("wd_sure_button", idType, packName);
		id.wd_sure_tips = resource.getIdentifier("wd_sure_tips", idType, packName);
		
		id.wd_show_exchange_rate_text_card = resource.getIdentifier("wd_show_exchange_rate_text_card", idType, packName);
		id.wd_show_choice_gridview_card = resource.getIdentifier("wd_show_choice_gridview_card", idType, packName);
		id.wd_choice_result_card = resource.getIdentifier("wd_choice_result_card", idType, packName);
		id.wd_cardIDText = resource.getIdentifier("wd_cardIDText", idType, packName);
		id.wd_cardId = resource.getIdentifier("wd_cardId", idType, packName);
		id.wd_passWordText = resource.getIdentifier("wd_passWordText", idType, packName);
		id.wd_cardPassword = resource.getIdentifier("wd_cardPassword", idType, packName);
		id.wd_sure_button_card = resource.getIdentifier("wd_sure_button_card", idType, packName);
		
		id.wd_pay_center = resource.getIdentifier("wd_pay_center", idType, packName);

		id.wd_help_scroll = resource.getIdentifier("wd_help_scroll", idType, packName);

		id.wd_help_change = resource.getIdentifier("wd_help_change", idType, packName);

		id.wd_icon_show_2 = resource.getIdentifier("wd_icon_show_2", idType, packName);

		id.wd_text_2 = resource.getIdentifier("wd_text_2", idType, packName);

		id.wd_icon_2 = resource.getIdentifier("wd_icon_2", idType, packName);

		id.wd_pay_help_3_item_image = resource.getIdentifier("wd_pay_help_3_item_image", idType, packName);

		id.wd_pay_help_3_item_tv = resource.getIdentifier("wd_pay_help_3_item_tv", idType, packName);

		id.wd_icon_show = resource.getIdentifier("wd_icon_show", idType, packName);

		id.wd_text = resource.getIdentifier("wd_text", idType, packName);

		id.wd_icon = resource.getIdentifier("wd_icon", idType, packName);

		id.wd_pay_pass_exit = resource.getIdentifier("wd_pay_pass_exit", idType, packName);

		id.wd_pay_success_tips = resource.getIdentifier("wd_pay_success_tips", idType, packName);

		id.wd_pay_pass_show_result = resource.getIdentifier("wd_pay_pass_show_result", idType, packName);
		
		
		id.wd_login_progress_dialog = resource.getIdentifier("wd_login_progress_dialog", idType, packName);
		
		id.wd_login_remote_dialog = resource.getIdentifier("wd_login_remote_dialog", idType, packName);
		
		id.wd_progressdialog_content = resource.getIdentifier("wd_progressdialog_content", idType, packName);
		
		id.wd_account_register_quick = resource.getIdentifier("wd_account_register_quick", idType, packName);
		
		id.wd_set_password_old = resource.getIdentifier("wd_set_password_old", idType, packName);
		
		id.wd_set_password_new = resource.getIdentifier("wd_set_password_new", idType, packName);
		
		id.wd_set_password_confirm = resource.getIdentifier("wd_set_password_confirm", idType, packName);
		
		id.wd_home_game_guide = resource.getIdentifier("wd_home_game_guide", idType, packName);
		id.wd_home_game_exchange = resource.getIdentifier("wd_home_game_exchange", idType, packName);
		id.wd_home_feedback = resource.getIdentifier("wd_home_feedback", idType, packName);
		
		id.wd_bbs_game_icon = resource.getIdentifier("wd_bbs_game_icon", idType, packName);
		
		id.wd_title_bar_button_left = resource.getIdentifier("wd_title_bar_button_left", idType, packName);
		id.wd_title_bar_title = resource.getIdentifier("wd_title_bar_title", idType, packName);
		id.wd_title_bar_progressbar = resource.getIdentifier("wd_title_bar_progressbar", idType, packName);
		id.wd_title_bar_button_right = resource.getIdentifier("wd_title_bar_button_right", idType, packName);
		id.wd_title_left_btn_id = resource.getIdentifier("wd_title_left_btn_id", idType, packName);
		id.wd_title_progress_bar_id = resource.getIdentifier("wd_title_progress_bar_id", idType, packName);
		id.wd_title_right_btn_id = resource.getIdentifier("wd_title_right_btn_id", idType, packName);
		id.wd_title_txt_id = resource.getIdentifier("wd_title_txt_id", idType, packName);

		id.wd_webview_goForward = resource.getIdentifier("wd_webview_goForward", idType, packName);
		id.wd_webview_goBack = resource.getIdentifier("wd_webview_goBack", idType, packName);
		id.wd_webview_control = resource.getIdentifier("wd_webview_control", idType, packName);
		
		id.wd_bbs_game_name = resource.getIdentifier("wd_bbs_game_name", idType, packName);
		
		id.wd_frame_service_tel = resource.getIdentifier("wd_frame_service_tel", idType, packName);
		id.wd_frame_scroll = resource.getIdentifier("wd_frame_scroll", idType, packName);
		
		id.wd_webview_layout = resource.getIdentifier("wd_webview_layout", idType, packName);
		
		id.wd_title = resource.getIdentifier("wd_title", idType, packName);
		id.wd_version_update = resource.getIdentifier("wd_version_update", idType, packName);
		
		id.wd_progress_tip = resource.getIdentifier("wd_progress_tip", idType, packName);
		id.wd_time = resource.getIdentifier("wd_time", idType, packName);
		
		id.wd_personal_center_changebindphone_layout = resource.getIdentifier("wd_personal_center_changebindphone_layout", idType, packName);
		id.wd_personal_center_changebindphone_status = resource.getIdentifier("wd_personal_center_changebindphone_status", idType, packName);
		id.wd_personal_center_changepwd_layout = resource.getIdentifier("wd_personal_center_changepwd_layout", idType, packName);
		id.wd_personal_center_change_account = resource.getIdentifier("wd_personal_center_change_account", idType, packName);
		
		id.wd_current_avatar = resource.getIdentifier("wd_current_avatar", idType, packName);
		id.wd_changepwd_confirm_btn = resource.getIdentifier("wd_changepwd_confirm_btn", idType, packName);
		id.wd_changepwd_confirm_pwd = resource.getIdentifier("wd_changepwd_confirm_pwd", idType, packName);
		id.wd_changepwd_new_pwd = resource.getIdentifier("wd_changepwd_new_pwd", idType, packName);
		id.wd_changepwd_old_pwd = resource.getIdentifier("wd_changepwd_old_pwd", idType, packName);
		
		
		id.wd_bindingphone_code_btn = resource.getIdentifier("wd_bindingphone_code_btn", idType, packName);
		id.wd_bindingphone_code_edit = resource.getIdentifier("wd_bindingphone_code_edit", idType, packName);
		id.wd_bindingphone_phone_Btn = resource.getIdentifier("wd_bindingphone_phone_Btn", idType, packName);
		id.wd_bindingphone_phone_edit = resource.getIdentifier("wd_bindingphone_phone_edit", idType, packName);
		id.wd_bindingphone_tips = resource.getIdentifier("wd_bindingphone_tips", idType, packName);
		
		id.wd_forgetpwd_account_edit = resource.getIdentifier("wd_forgetpwd_account_edit", idType, packName);
		id.wd_forgetpwd_phone_edit = resource.getIdentifier("wd_forgetpwd_phone_edit", idType, packName);
		id.wd_forgetpwd_phone_btn = resource.getIdentifier("wd_forgetpwd_phone_btn", idType, packName);
		id.wd_forgetpwd_code_edit = resource.getIdentifier("wd_forgetpwd_code_edit", idType, packName);
		id.wd_forgetpwd_code_btn = resource.getIdentifier("wd_forgetpwd_code_btn", idType, packName);
		id.wd_forgetpwd_newpsd_edit= resource.getIdentifier("wd_forgetpwd_newpsd_edit", idType, packName);
		
		
		id.wd_pay_kinds = resource.getIdentifier("wd_pay_kinds", idType, packName);
		id.wd_pay_money = resource.getIdentifier("wd_pay_money", idType, packName);
		id.wd_pay_fragment_pay_money = resource.getIdentifier("wd_pay_fragment_pay_money", idType, packName);
		id.wd_pay_fragment_pay_game = resource.getIdentifier("wd_pay_fragment_pay_game", idType, packName);
		id.wd_pay_fragment_pay_account = resource.getIdentifier("wd_pay_fragment_pay_account", idType, packName);
		id.wd_pay_fragment_pay_card_layout = resource.getIdentifier("wd_pay_fragment_pay_card_layout", idType, packName);
		id.wd_pay_account_layout = resource.getIdentifier("wd_pay_account_layout", idType, packName);
		id.wd_pay_game_layout = resource.getIdentifier("wd_pay_game_layout", idType, packName);
		
		
		id.wd_flow_button = resource.getIdentifier("wd_flow_button", idType, packName);

		layout.activity_test_home = resource.getIdentifier("activity_test_home", layoutleType, packName);
		id.count = resource.getIdentifier("count", idType, packName);
		id.exitButton = resource.getIdentifier("exitButton", idType, packName);
		id.changeUserButton = resource.getIdentifier("changeUserButton", idType, packName);
		id.change_Button = resource.getIdentifier("change_Button", idType, packName);
		id.center_Button = resource.getIdentifier("center_Button", idType, packName);
		id.switch_Button = resource.getIdentifier("switch_Button", idType, packName);
	}

	public static final class array {

		public static int wd_alipay_choice;

		public static int wd_jcard_choice;

		public static int wd_mobile_choice;

		public static int wd_pay_help_text;

		public static int wd_telecom_choice;

		public static int wd_unicom_choice;
	}

	public static final class anim {

		public static int wd_login_anim;
	}

	public static final class style {

		public static int wd_AppTheme;

		public static int wd_LoginDialog;

		public static int wd_login_input_area;

		public static int wd_help_1_level_style;

		public static int wd_help_2_level_style;

		public static int wd_help_3_level_style;

		public static int wd_pay_outer_area;

		public static int wd_pay_inner_area;

		public static int wd_pay_choice_view_style;

		public static int wd_pay_help_level_1;

		public static int wd_pay_help_level_2;

		public static int wd_pay_help_level_3;

		public static int wd_title_text_style;

		public static int wd_title_btn_text_style;

		public static int wd_content_text_style;

		public static int wd_pay_text_clause;

		public static int wd_pay_text_yellow;

		public static int wd_pay_text_yellow_more;

		public static int wd_option_edittext_style;

		public static int wd_option_textview_style;

		public static int wd_option_margin_style;

		public static int wd_option_item_margin_style;

		public static int wd_textview_0;
	}

	public static final class dimen {

		public static int wd_margin_size;

		public static int wd_option_item_marginLeft;

		public static int wd_register_agreement_text_size;

		public static int wd_portrait_add_text_size;

		public static int wd_option_margin_top;

		public static int wd_pay_tip_text_size;
		
		public static int wd_platform_image_size;
		
		public static int wd_20;
	}

	public static final class color {

		public static int wd_white;

		public static int wd_black;

		public static int wd_blue;
	}

	public static final class raw {

		public static int alipay_plugin_20120428msp;
	}

	public static final class id {
		
		public static int wd_text_item;
		public static int wd_account_register_account;

		public static int wd_account_register_password;

		public static int wd_account_register_agreement;

		public static int wd_account_register_is_agree;

		public static int wd_account_register_show_password;

		public static int wd_register_button;

		public static int wd_register_login_button;

		public static int wd_register_tologin;

		public static int wd_password_method_one;

		public static int wd_password_method_two;

		public static int wd_password_i_know;

		public static int wd_topbar;

		public static int wd_titlepanel;

		public static int wd_content;
		
		public static int wd_webview_layout;

		public static int wd_webview_title_bar;

		public static int wd_game_main;

		public static int wd_web_load_progress;

		public static int wd_game_error_layout;

		public static int wd_account_layout;

		public static int wd_account_login_account;

		public static int wd_account_login_password;
		
		public static int wd_account_login_more;
		
		public static int wd_forget_password_layout;
		public static int wd_login_forget_password;
		

		public static int wd_login_yijian;

		public static int wd_login_yijian_icon;

		public static int wd_account_login_reg_tips;

		public static int wd_account_login_reg;

		public static int wd_account_login_log;

		public static int wd_login_progress;

		public static int wd_login_remote;

		public static int wd_login_del_account;

		public static int wd_login_del_password;

		public static int wd_login_weixin;

		public static int wd_login_qq;

		public static int wd_login_weibo;
		
		public static int wd_login_meitu;

		public static int wd_login_versin;

		
		public static int wd_thirdlogin_meitu_webview;
		public static int wd_thirdlogin_progress_avatar;
		
		
		public static int wd_history_account;

		public static int wd_account_is_select;

		public static int wd_error_image;

		public static int wd_error_desc;

		public static int wd_current_account;

		public static int wd_pay_title_bar_layout;

		public static int wd_telecomButton;

		public static int wd_unicomButton;

		public static int wd_mobileButton;

		public static int wd_alipayButton;
		public static int wd_m915Button;
		public static int wd_jCardButton;
		public static int wd_upmpButton;
		public static int wd_tencentPayButton;
		public static int wd_jdPayButton;
		public static int wd_wechatPayButton;

		public static int wd_show_exchange_rate_text;

		public static int wd_show_choice_gridview;

		public static int wd_money_count;

		public static int wd_money_unit;

		public static int wd_choice_result;

		public static int wd_sure_button;

		public static int wd_show_exchange_rate_text_card;

		public static int wd_show_choice_gridview_card;

		public static int wd_choice_result_card;

		public static int wd_cardIDText;

		public static int wd_cardId;

		public static int wd_passWordText;

		public static int wd_cardPassword;

		public static int wd_sure_button_card;

		public static int wd_sure_tips;
		
		public static int wd_pay_fragment_pay_money;
		public static int wd_pay_fragment_pay_game;
		public static int wd_pay_fragment_pay_account;
		
		

		public static int wd_pay_center;
		
		public static int wd_pay_kinds;
		
		public static int wd_pay_money;

		public static int wd_help_scroll;

		public static int wd_help_change;

		public static int wd_icon_show_2;

		public static int wd_text_2;

		public static int wd_icon_2;

		public static int wd_pay_help_3_item_image;

		public static int wd_pay_help_3_item_tv;

		public static int wd_icon_show;

		public static int wd_text;

		public static int wd_icon;

		public static int wd_pay_pass_exit;

		public static int wd_pay_success_tips;

		public static int wd_pay_pass_show_result;

		public static int wd_login_progress_dialog;

		public static int wd_login_remote_dialog;

		public static int wd_progressdialog_content;
		
		public static int wd_account_register_quick;

		public static int wd_set_password_old;

		public static int wd_set_password_new;

		public static int wd_set_password_confirm;
		
		public static int wd_home_game_guide;
		public static int wd_home_game_exchange;
		public static int wd_home_feedback;
		
		public static int wd_bbs_game_icon;
		
		public static int wd_title_bar_button_left;
		public static int wd_title_bar_title;
		public static int wd_title_bar_progressbar;
		public static int wd_title_bar_button_right;
		public static int wd_title_left_btn_id;
		public static int wd_title_progress_bar_id;
		public static int wd_title_right_btn_id;
		public static int wd_title_txt_id;
		
		public static int wd_webview_goBack;
		public static int wd_webview_goForward;
		public static int wd_webview_control;
		
		public static int wd_bbs_game_name;
		
		public static int wd_frame_service_tel;
		
		public static int wd_frame_scroll;
		
		public static int wd_title;
		public static int wd_version_update;
		
		public static int wd_progress_tip;
		public static int wd_time;
		
		
		public static int wd_personal_center_changepwd_layout;
		public static int wd_personal_center_change_account;
		public static int wd_personal_center_changebindphone_layout;
		public static int wd_personal_center_changebindphone_status;

		public static int wd_current_avatar;

		public static int wd_changepwd_old_pwd;
		public static int wd_changepwd_new_pwd;
		public static int wd_changepwd_confirm_pwd;
		public static int wd_changepwd_confirm_btn;
		
		public static int wd_bindingphone_code_btn;
		public static int wd_bindingphone_code_edit;
		public static int wd_bindingphone_phone_Btn;
		public static int wd_bindingphone_phone_edit;
		public static int wd_bindingphone_tips;
		
		
		public static int wd_forgetpwd_account_edit;
		public static int wd_forgetpwd_phone_edit;
		public static int wd_forgetpwd_phone_btn;
		public static int wd_forgetpwd_code_edit;
		public static int wd_forgetpwd_code_btn;
		public static int wd_forgetpwd_newpsd_edit;
		
		public static int wd_pay_fragment_pay_card_layout;
		public static int wd_pay_account_layout;
		public static int wd_pay_game_layout;
		
		
		public static int wd_flow_button;

		public static int count;
		public static int exitButton;
		public static int changeUserButton;
		public static int change_Button;
		public static int center_Button;
		public static int switch_Button;
	}

	public static final class drawable {

		public static int wd_all_bg;

		public static int wd_background_xml;

		public static int wd_blue_bg;

		public static int wd_blue_bg_press;

		public static int wd_choice_item_bg;

		public static int wd_choice_item_bg_select;

		public static int wd_forget_know;

		public static int wd_forget_know_press;

		public static int wd_forget_know_selector;

		public static int wd_game_detail;

		public static int wd_game_error_bg;

		public static int wd_game_face;

		public static int wd_game_head;

		public static int wd_green_bg;

		public static int wd_green_bg_press;

		public static int wd_input_bg;

		public static int wd_login_dropdown;

		public static int wd_login_dropdown_bg;

		public static int wd_login_dropdown_icon;

		public static int wd_login_dropdown_press;

		public static int wd_login_to_login;

		public static int wd_login_to_login_press;

		public static int wd_login_to_login_selector;

		public static int wd_login_to_register;

		public static int wd_login_to_register_press;

		public static int wd_login_to_register_selector;

		public static int wd_pass_horizontal_line;

		public static int wd_pay_alipay_bgl;

		public static int wd_pay_ensure_btn;

		public static int wd_pay_ensure_btn_bg;

		public static int wd_pay_ensure_btn_press;

		public static int wd_pay_jcard_bg;

		public static int wd_pay_mobile_bg;

		public static int wd_pay_more_bg;

		public static int wd_pay_telecom_bg;

		public static int wd_pay_unicom_bg;

		public static int wd_progress_large;

		public static int wd_registerbox_off;

		public static int wd_registerbox_on;

		public static int wd_selector_blue;

		public static int wd_selector_green;

		public static int wd_square_checkbox_button;

		public static int wd_title_back;

		public static int wd_title_back_bg;

		public static int wd_title_back_press;

		public static int wd_title_bg;

		public static int wd_title_right;

		public static int wd_title_right_bg;

		public static int wd_title_right_press;

		public static int wd_top_close;

		public static int wd_true;

		public static int wd_xline;

		public static int wd_choice_button;

		public static int wd_choice_card_input;

		public static int wd_choice_checked;

		public static int wd_choice_default;

		public static int wd_choice_outer_bg;

		public static int wd_choice_prompt;

		public static int wd_history_dropdown_select;

		public static int wd_history_dropdown_user;

		public static int wd_login_bg;

		public static int wd_login_logo;

		public static int wd_login_remote;

		public static int wd_pay_content_bg;

		public static int wd_platform_logo;

		public static int wd_service_tel;

		public static int wd_login_default_del;

		public static int wd_progressdialog_bg;

		public static int wd_progressdialog_icon;

		public static int wd_flow_image;

		public static int wd_alipay_info;

		public static int wd_dialog_error;

		public static int wd_pay_alipay;

		public static int wd_pay_alipay_press;

		public static int wd_pay_help_1_item_bg;

		public static int wd_pay_help_2_item_bg;

		public static int wd_pay_help_2_item_bg_2;

		public static int wd_pay_help_behind_collapse;

		public static int wd_pay_help_behind_expand;

		public static int wd_pay_help_front_collapse;

		public static int wd_pay_help_front_expand;

		public static int wd_pay_help_jiao;

		public static int wd_pay_jcard;

		public static int wd_pay_jcard_press;

		public static int wd_pay_mobile;

		public static int wd_pay_mobile_press;

		public static int wd_pay_more;

		public static int wd_pay_more_press;

		public static int wd_pay_telecom;

		public static int wd_pay_telecom_press;

		public static int wd_pay_unicom;

		public static int wd_pay_unicom_press;
		public static int wd_bbs_menu_top;
		public static int wd_bbs_menu_top_press;
		public static int wd_bbs_menu_mid;
		public static int wd_bbs_menu_mid_press;
		public static int wd_bbs_menu_bottom;
		public static int wd_bbs_menu_bottom_press;
		public static int wd_bbs_menu_top_selector;
		public static int wd_bbs_menu_mid_selector;
		public static int wd_bbs_menu_bottom_selector;
		public static int wd_bbs_logo;
		
		public static int wd_webview_goforward;
		public static int wd_webview_goback;
		public static int wd_webview_goback_selector;
		public static int wd_webview_goforward_selector;
		
		public static int wd_bbs_icon;
		
		
		public static int password;
		public static int repeat_enter;
		public static int icon_tenpay;
		public static int icon_jdpay;
		public static int icon_unionpay;
		public static int icon_alipay_big;
		public static int icon_weixin;
		public static int text;
	}

	public static final class layout {
		public static int wd_pay_gridview_item;
		public static int wd_account_register_quick;
		public static int wd_forget_password;
		public static int wd_frame;
		public static int wd_game_content;
		public static int wd_game_main;
		public static int wd_login;
		public static int wd_login_history_popup;
		public static int wd_thirdlogin_meitu;
		public static int wd_network_error;
		public static int wd_pay_center;
		public static int wd_pay_choice_money;
		public static int wd_pay_choice_money_card;
		public static int wd_pay_frame;
		public static int wd_pay_help;
		public static int wd_pay_help_2_item;
		public static int wd_pay_help_3_item;
		public static int wd_pay_help_list_item;
		public static int wd_pay_more;
		public static int wd_pay_pass;
		public static int wd_progressdialog;
		public static int wd_register;
		public static int wd_register_agreement;
		public static int wd_register_title;
		public static int wd_set_password;
		public static int wd_title_bar;
		public static int wd_show_home_menu;
		public static int wd_webview_frame;
		public static int wd_version_update;
		public static int wd_personal_center;
		
		public static int wd_changepwd_layout;
		public static int wd_bindingphone_layout;
		public static int wd_forgetpwd_layout;
		
		public static int wd_pay_fragement_center;
		public static int wd_pay_fragement_kinds;
		public static int wd_pay_fragement_money;
		
		public static int wd_flow_view;

		public static int activity_test_home;
	}

	public static final class string {
		public static int wd_account_input_hint;
		public static int wd_check_sign_failed;
		public static int wd_confirm_install;
		public static int wd_confirm_install_hint;
		public static int wd_exchangeRateText;
		public static int wd_91acount_check;
		public static int wd_account_login_button_left;
		public static int wd_account_login_tip_forget_password;
		public static int wd_progress_wait;
		public static int wd_account_login_title;
		public static int wd_account_register_hint_account;
		public static int wd_account_register_hint_password;

		public static int wd_is_logining;

		public static int wd_activity_relogin;
		public static int wd_password_null;
		public static int wd_pay_button_view_consumes;
		public static int wd_pay_label_buy_success;
		public static int wd_pay_pass_exit;
		public static int wd_topbar_ret;
		public static int wd_set_password_password;
		public static int wd_set_password_password_again;
		public static int wd_set_password_password_hint;
		public static int wd_set_password_submit;
		public static int wd_password_input_hint;
		public static int wd_register_agreement;
		public static int wd_remote_call_failed;

		public static int wd_check_update_fail;
		public static int wd_check_update_network_error;
		public static int wd_checking_update;
		public static int wd_error_no_sdcard;

		public static int wd_error_sdcard_overflow;
		public static int wd_find_new_version;
		public static int wd_img_desc;
		public static int wd_is_updated;
		public static int wd_network_error;
		
		public static int wd_error_input;
		public static int wd_no_login;
		public static int wd_is_loading;
		public static int wd_is_checking;

		public static int wd_pay_more_way_prompt;
		public static int wd_register_account;
		public static int wd_register_account_prompt;
		public static int wd_register_agreement_title;
		public static int wd_register_success;
		public static int wd_register_password;
		public static int wd_show_cancel;
		public static int wd_show_ensure;
		public static int wd_title_back;
		public static int wd_title_help;
		public static int wd_title_exit;
		public static int wd_update_cancel;
		public static int wd_update_is_loading;
		public static int wd_update_prompt;
		public static int wd_upgrade_now;
		public static int wd_update_downloading;
		public static int wd_register_text;
		public static int wd_is_registering;
		public static int wd_register_already_exist;
		public static int wd_input_form_error;
		public static int wd_unknown_error;

		public static int wd_service_telphone;
		public static int wd_pay_label_buy_ok;
		public static int wd_pay_label_buy_order_submit;
		// 重要更新
		public static int wd_important_update;
		// 版本强制升级显示信息2
		public static int wd_version_force_normal_2;
		// 版本强制升级显示信息
		public static int wd_version_force_normal;
		// 版本可选升级显示信息2
		public static int wd_version_intro_normal_2;
		// 版本可选升级显示信息
		public static int wd_version_intro_normal;
		// 发现新版本
		public static int wd_update_tip;
		// 立即更新
		public static int wd_update_now;
		// 取消
		public static int wd_cancel;
		// 下载中.
		public static int wd_app_download_progress_1;
		public static int wd_app_download_progress_2;
		public static int wd_app_download_progress_3;
		// 下载中
		public static int wd_version_update_download_percent;
		public static int wd_downapp_finish_instant;
		// 安装确认
		public static int wd_downapp_install_confirm_title;
		public static int wd_instant;
		public static int wd_version_update_loaded;
		public static int wd_version_update_loading;
		// 资源下载中...
		public static int wd_version_download_progress;
		public static int wd_version_download_progress_2;

		public static int wd_bbs;

		public static int wd_bbs_game_area;
		
		public static int wd_sure_pay;
		

		public static int wd_pay_center;

		public static int wd_pay_title_format;

		public static int wd_pay_money_yuan;

		public static int wd_pay_you_will;

		public static int wd_alipay_fail;

		public static int wd_pay_alipay;

		public static int wd_pay_mobile;

		public static int wd_pay_unicom;

		public static int wd_pay_telcom;

		public static int wd_pay_jcard;
		public static int wd_pay_upmp;
		public static int wd_pay_tencentpay;
		public static int wd_pay_jdpay;
		public static int wd_pay_wechatpay;

		public static int wd_error_parameters;

		public static int wd_error_pay_input;

		public static int wd_is_paying;

		public static int wd_pay_help;

		public static int wd_pay_more;

		public static int wd_pay_result;

		
		public static int wd_forget_password;
		public static int wd_find_password_1;
		public static int wd_find_password_2;
		
		
		public static int wd_personal_center_title;
		public static int wd_personal_center_account;
		public static int wd_personal_center_changepwd;
		public static int wd_personal_center_bindphone;
		public static int wd_personal_center_bindphone_no;
		
		
		public static int wd_changepwd_title;
		public static int wd_bindingphone_tips;
		public static int wd_resetpwd_title;
	}
}
