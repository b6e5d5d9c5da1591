/*
 * Stores SDK settings and coin exchange info in a private SharedPreferences file. It also converts
 * dp to pixels and reads the app version name.
 */
package com.zalbenia.gamesdkplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zalbenia.gamesdk.model.CoinInfo;

/**
 * SDK 的本地设置（SharedPreferences）及界面工具
 */
public class ImageUtils {

	private static final String PREFERENCES_NAME = "zalbenia_915_sdk";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void setSharePreferences(Context context, String key, String value) {
		// commit writes synchronously, so the value is on disk when this returns.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static void setSharePreferences(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * @return 没有设置时返回""
	 */
	public static String getStringKeyForValue(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	/**
	 * Returns false when the key was never stored.
	 */
	public static boolean getStringKeyForBoolValue(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	public static void setCoinInfoToSharePreferences(Context context, CoinInfo coinInfo) {
		// Coin fields are stored under fixed keys. getCoinInfoFromSharePreferences must read back
		// the same keys.
		getPreferences(context).edit()
				.putString("coin_name", coinInfo.getName())
				.putString("coin_b_name", coinInfo.getB_name())
				.putString("coin_exchange_rate", coinInfo.getExchange_rate())
				.putFloat("coin_rate_shenzhoufu", coinInfo.getRate().getShenzhoufu())
				.putFloat("coin_rate_jcard", coinInfo.getRate().getJCard())
				.commit();
	}

	/**
	 * @return 从不为null；尚未获取兑换信息时兑换比率为null
	 */
	public static CoinInfo getCoinInfoFromSharePreferences(Context context) {
		SharedPreferences preferences = getPreferences(context);
		CoinInfo coinInfo = new CoinInfo();
		coinInfo.setName(preferences.getString("coin_name", null));
		coinInfo.setB_name(preferences.getString("coin_b_name", null));
		coinInfo.setExchange_rate(preferences.getString("coin_exchange_rate", null));
		// Card rates default to 1.0 when never stored, so a conversion before the first fetch
		// leaves amounts unchanged.
		coinInfo.getRate().setShenzhoufu(preferences.getFloat("coin_rate_shenzhoufu", 1.0f));
		coinInfo.getRate().setJCard(preferences.getFloat("coin_rate_jcard", 1.0f));
		return coinInfo;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel. At density 1.5, 10 dp gives 15.5, which
		// truncates to 15.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * @return 应用的版本名
	 */
	public static String getVersion(Context context) {
		try {
			// Returns "" if the package lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
