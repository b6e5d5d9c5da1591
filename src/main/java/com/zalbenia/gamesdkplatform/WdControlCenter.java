/*
 * Acts as a single shared entry point for an Android game SDK, covering initialization, account
 * and third-party login, logout, account switching, coin payment and navigation to SDK views.
 * inital must run first, because it stores the app id and key in WdBaseInfo statics that the
 * login, coin-rate and third-login requests read. Login fetches the account history on an
 * AsyncTask, then either auto-logs in with the last account or shows the login dialog. Network
 * results are mapped to WdReturnCode values and posted through static listener fields in
 * ZalbeNiaCallBackListener. The flows share one progress dialog (mDialog), the static mContext,
 * and the SharedPreferences keys for the account name and the auto-login flag.
 */
package com.zalbenia.gamesdkplatform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalbenia.gamesdk.context.ApplicationContext;
import com.zalbenia.gamesdk.model.CoinInfo;
import com.zalbenia.gamesdk.model.LoginInfo;
import com.zalbenia.gamesdk.model.LoginReturn;
import com.zalbenia.gamesdk.model.ThirdType;
import com.zalbenia.gamesdk.service.LoginService;
import com.zalbenia.gamesdk.service.SystemService;
import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.NetReturnCode;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.base.WdAppInfo;
import com.zalbenia.gamesdkplatform.base.WdReturnCode;
import com.zalbenia.gamesdkplatform.custom.CustProgressDialog;
import com.zalbenia.gamesdkplatform.dialog.OAuthLoginActivity;
import com.zalbenia.gamesdkplatform.dialog.WdLoginDialog;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;
import com.zalbenia.gamesdkplatform.utils.StringHelper;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;
import com.zalbenia.gamesdkplatform.widget.view.WdViewID;

import java.util.List;


public class WdControlCenter {
	private static final String TAG = "WdControlCenter";
	/**
	 * Set only by login and read later by login's result handling and by the bind-phone branch of
	 * wdThirdLogin, so it holds whatever context the most recent login call passed.
	 */
	public static Context mContext;
	private SystemService mSystemService;
	private LoginService mLoginService;
	private TelephonyManager mTeleManager = null;
	/**
	 * One progress dialog is shared by every flow: each flow cancels the old one before making its
	 * own, and dismissing it cancels the AsyncTask it guards.
	 */
	private Dialog mDialog;
	/**
	 * Cleared by cancelDialog and restored only through setContinue.
	 */
	private boolean isContinue = true;
	private String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
	public static final String WEIBO_KEY = "YOUR_WEIBO_APP_KEY";
	public static final String WEIBO_REDIRECT_URL = "http://redirect.example";
	public static final String SCOPE = "";
	private static WdControlCenter instance;

	
	public boolean isContinue() {
		return isContinue;
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	/**
	 * Private so that getInstance, which builds the object lazily on first use, is the only way to
	 * get one.
	 */
	private WdControlCenter() {
		mSystemService = new SystemService();
		mLoginService = new LoginService();
	}
	
	/**
	 * Puts code 0 under the "ThirdLogin" extra; weiboLogin uses 1 and meituLogin uses 3, while
	 * WeChat goes through its own SDK instead of OAuthLoginActivity.
	 */
	public void qqLogin(Context context, Activity act) {
		Intent intent = new Intent(context, OAuthLoginActivity.class);
		intent.putExtra("ThirdLogin", 0);
		context.startActivity(intent);
	}
	
	public void weiboLogin(Context context) {
		Intent intent = new Intent(context, OAuthLoginActivity.class);
		intent.putExtra("ThirdLogin", 1);
		context.startActivity(intent);
	}
	
	private IWXAPI api;
	private static String IWXAPP_ID;
	
	/**
	 * Reads the WeChat app id from manifest meta-data. If the package lookup fails, the exception
	 * is only printed and the static IWXAPP_ID keeps its previous value, which is null on the
	 * first call. The SendAuth request is sent with scope snsapi_userinfo, and its response is not
	 * handled in this method.
	 */
	public void wechatLogin(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			IWXAPP_ID = appInfo.metaData.getString("IWXAPP_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		api = WXAPIFactory.createWXAPI(context, IWXAPP_ID, false);
		api.registerApp(IWXAPP_ID);

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "0000";
		api.sendReq(req);
	}
	
	public void meituLogin(Context context) {
		Intent intent = new Intent(context, OAuthLoginActivity.class);
		intent.putExtra("ThirdLogin", 3);
		context.startActivity(intent);
	}
	
	/**
	 * Sends a third-party token to LoginService on a background thread, then on the UI thread
	 * turns the reply into a platform code for the login listener.
	 */
	public void wdThirdLogin(final Context context, final String accessToken, final String openId, final String unionId, final ThirdType type) {
		final AsyncTask<Void, Integer, LoginReturn> asyncTask = new AsyncTask<Void, Integer, LoginReturn>() {

			@Override
			protected LoginReturn doInBackground(Void... arg0) {
				LoginReturn loginReturn = null;
				try {
					if (mSystemService == null) {
						mSystemService = new SystemService();
					}
					// Any exception leaves loginReturn null, which onPostExecute reports as a
					// network error.
					loginReturn = mLoginService.thirdLogin(accessToken, openId, WdBaseInfo.gAppId, unionId, type);
				} catch (Exception e) {
					e.printStackTrace();
					Log.i(TAG, e.toString());
				}
				return loginReturn;
			}

			@Override
			protected void onPostExecute(LoginReturn result) {
				// The progress dialog is closed before branching, so the early bind-phone return
				// also leaves no spinner behind.
				CommonFunctionUtils.cancelDialog(mDialog);
				int what = 0;
				Log.e(TAG, "Ret======" + (result == null ? null : result.getRet()));
				if (result == null) {
					what = NetReturnCode.NET_RETURN_NET_ERROR;
				} else if (result.getRet() == 1) {
					// Saving the session, the account name and the auto-login flag makes isLogin
					// true and lets a later login call auto-log in.
					WdBaseInfo.gSessionObj = result;
					ImageUtils.setSharePreferences(context, "zalbenia_915_account", result.getUname());
					ImageUtils.setSharePreferences(context, "zalbenia_is_auto_login", true);
					// When the account has no bound phone, this return skips both
					// WdChangeCenterView.back and the listener, so the caller hears nothing from
					// this call.
					if (result.getBindPhone().equals("-1")) {
						// No phone bound yet: show the bind-phone view instead of finishing the login
						WdTransferInfo info = new WdTransferInfo(123);
						info.addElement("way", "login");
						WdChangeCenterView.toShowView(mContext, -1, WdViewID.BINDING_PHONE_VIEW_ID, info);
						return;
					}
					what = NetReturnCode.LOGIN_SUCCESS;
				} else if (result.getError() == -5) {
					what = NetReturnCode.LOGIN_ERROR_PARAM;
				} else if (result.getRet() == -2) {
					what = NetReturnCode.LOGIN_ERROR_FORMAT;
				} else {
					what = NetReturnCode.NET_RETURN_NET_ERROR;
				}

				// Collapses four network codes into three platform codes. For example, ret -2
				// gives LOGIN_ERROR_FORMAT, which falls to the else branch and becomes
				// WD_COM_PLATFORM_ERROR_LOGIN_FAIL, the same code as a null reply.
				int resultPlat = 1;
				if (what == NetReturnCode.LOGIN_SUCCESS) {
					resultPlat = WdReturnCode.WD_COM_PLATFORM_SUCCESS;
				} else if (what == NetReturnCode.LOGIN_ERROR_PARAM) {
					resultPlat = WdReturnCode.WD_COM_PLATFORM_ERROR_PARAM;
				} else {
					resultPlat = WdReturnCode.WD_COM_PLATFORM_ERROR_LOGIN_FAIL;
				}

				// Leaves the current SDK view before notifying the listener.
				WdChangeCenterView.back(context);
				if (ZalbeNiaCallBackListener.mOnLoginProcessListener != null) {
					ZalbeNiaCallBackListener.mOnLoginProcessListener.sendEmptyMessage(resultPlat);
				} else {
					Log.i(TAG, "ZalbeNiaCallBackListener.mOnLoginProcessListener = null");
				}
				
				super.onPostExecute(result);
			}
		};
		mDialog = new CustProgressDialog(context, R.style.wd_LoginDialog, "登录中...");
		// If the dialog is dismissed early, cancel(true) stops the task, and AsyncTask then never
		// runs onPostExecute, so no result reaches the listener.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.i(TAG, "login: getHistoryAccount dialog onDismiss listener");
				if (asyncTask != null) {
					asyncTask.cancel(true);
				}
			}
		});
		mDialog.show();
		asyncTask.execute();
	}
	
	/**
	 * Cancels the old dialog first so two never stay open. autoLogin later shows whatever dialog
	 * is stored here.
	 */
	public void setmDialog(Dialog dialog) {
		CommonFunctionUtils.cancelDialog(this.mDialog);
		this.mDialog = dialog;
	}
	
	public void cancelDialog() {
		CommonFunctionUtils.cancelDialog(this.mDialog);
		isContinue = false;
	}

	public static WdControlCenter getInstance() {
		if (instance == null) {
			instance = new WdControlCenter();
		}
		return instance;
	}

	public boolean isRestartSwitchAccount() {
		// Read by switchAccount to choose between relaunching the app and re-running login.
		return WdBaseInfo.gIsRestartWhenSwitchAccount;
	}

	public void setRestartSwitchAccount(boolean restart) {
		WdBaseInfo.gIsRestartWhenSwitchAccount = restart;
	}

	/**
	 * Checks only the stored account name, not whether a session object exists.
	 */
	public boolean isLogin(Context context) {
		String account = ImageUtils.getStringKeyForValue(context, "zalbenia_915_account");
		if (account.equals("") || TextUtils.isEmpty(account)) {
			return false;
		} else {
			return true;
		}
	}

	public String getAccount(Context context) {
		return ImageUtils.getStringKeyForValue(context, "zalbenia_915_account");
	}

	public int payForCoin(String orderId,
			int needPayCoins, String desc, String serverId, Context ctx,
			final ZalbeNiaCallBackListener.OnPayProcessListener listener) {
		
		// The rate refresh runs on its own thread, so this call does not wait for it and the
		// payment view may open before the rate is cached.
		if (ImageUtils.getCoinInfoFromSharePreferences(ctx).getExchange_rate() == null) {
			getCoinRate(ctx);
		}
		
		if (!isLogin(ctx)) {
			Toast.makeText(ctx, R.string.wd_no_login, Toast.LENGTH_SHORT).show();
			return WdReturnCode.WD_COM_PLATFORM_ERROR_NOT_LOGIN;
		}
		// The listener is stored before the parameter check, so it stays registered even when the
		// call returns ERROR_PARAM.
		if (listener != null) {
			ZalbeNiaCallBackListener.mOnPayProcessListener = listener;
		}
		if (TextUtils.isEmpty(orderId) || ctx == null) {
			return WdReturnCode.WD_COM_PLATFORM_ERROR_PARAM;
		}
		if (TextUtils.isEmpty(serverId)) {
			serverId = "1";
		}
		// Negative amounts are clamped, so -5 becomes 0. A blank serverId above becomes "1".
		if (needPayCoins < 0) {
			needPayCoins = 0;
		}

		WdTransferInfo info = new WdTransferInfo(WdViewID.PAY_FOR_COIN_VIEW_ID);
		info.addElement(WdViewID.KEY_ORDER_SERIAL, orderId);
		info.addElement(WdViewID.KEY_COIN_COUNT, needPayCoins);
		info.addElement(WdViewID.KEY_DESCRIPTION, desc);
		info.addElement(WdViewID.KEY_SERVER_ID, serverId);

		WdChangeCenterView.toShowView(ctx, -1, WdViewID.PAY_FOR_COIN_VIEW_ID, info);

		// SUCCESS means only that the payment view was shown; the payment outcome goes to the pay
		// listener.
		return WdReturnCode.WD_COM_PLATFORM_SUCCESS;
	}

	public void setOnExitPlatform(final ZalbeNiaCallBackListener.OnExitPlatformListener listener) {
		// A null listener is ignored and the previous one stays registered.
		if (listener != null) {
			ZalbeNiaCallBackListener.mExitPlatformListener = listener;
		}
	}

	/**
	 * Returns ERROR_PARAM if the info, its context, app id or app key is null. Otherwise it stores
	 * them globally and clears any old session.
	 */
	public int inital(WdAppInfo appInfo) {
		if (appInfo == null || appInfo.getCtx() == null
				|| appInfo.getAppId() == null || appInfo.getAppKey() == null) {
			return WdReturnCode.WD_COM_PLATFORM_ERROR_PARAM;
		}
		WdBaseInfo.gAppId = appInfo.getAppId();
		WdBaseInfo.gAppKey = appInfo.getAppKey();
		WdBaseInfo.gContext = appInfo.getCtx();
		MobilePlatformApplication.getApp();
		WdBaseInfo.gSessionObj = null;

		SharedPreferences preferences = WdBaseInfo.gContext.getSharedPreferences("WdAppInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		// The two apply calls commit the same editor, so both keys are written.
		edit.putString("appId", WdBaseInfo.gAppId).apply();
		edit.putString("appKey", WdBaseInfo.gAppKey).apply();
		R.init(appInfo.getCtx());
		
		Log.i(TAG, "sdk version:" + getVersion());
		
		return WdReturnCode.WD_COM_PLATFORM_SUCCESS;
	}

	// Maps the SDK orientation code to an ActivityInfo screen orientation value
	public void setScreenOrientation(int orientation) {
		// Both AUTO and any unknown code map to SCREEN_ORIENTATION_SENSOR. The value is only
		// stored in WdBaseInfo and is not applied to an activity here.
		int realOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		switch (orientation) {
		case WdCommplatform.SCREEN_ORIENTATION_PORTRAIT:
			realOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			break;
		case WdCommplatform.SCREEN_ORIENTATION_LANDSCAPE:
			realOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			break;
		case WdCommplatform.SCREEN_ORIENTATION_AUTO:
			realOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
			break;
		default:
			realOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
			break;
		}
		WdBaseInfo.screenOrientation = realOrientation;
	}

	/**
	 * A non-null listener replaces the stored one, and a null listener keeps it. The history
	 * request and the coin-rate refresh are started together, in no fixed order.
	 */
	public void login(final Context context, final Activity activity, final boolean isControlCenter, final String account, ZalbeNiaCallBackListener.OnLoginProcessListener listener) {
		if (listener != null) {
			ZalbeNiaCallBackListener.mOnLoginProcessListener = listener;
		}
		mTeleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		mContext = context;
		CommonFunctionUtils.cancelDialog(mDialog);
		final AsyncTask<Void, Integer, List<LoginInfo>> asyncTask = new AsyncTask<Void, Integer, List<LoginInfo>>() {

			@Override
			protected List<LoginInfo> doInBackground(Void... arg0) {
				List<LoginInfo> list = null;
				try {
					if (mSystemService == null) {
						mSystemService = new SystemService();
					}

					// The device id is built as ANDROID_ID + "-" + telephony device id before the
					// history request. If getDeviceId throws, for example without phone
					// permission, the catch below turns the list into null.
					ApplicationContext.shareContext().UDID = Settings.Secure
							.getString(context.getContentResolver(),
									Settings.Secure.ANDROID_ID)
							+ "-"
							+ mTeleManager.getDeviceId();
					Log.i(TAG, "UID:=====" + ApplicationContext.shareContext().UDID);
					list = mLoginService.getHistoryAccount(WdBaseInfo.gAppId);
					Log.i(TAG, "list:=====" + list.size());
				} catch (Exception e) {
					Log.e(TAG, "getHistoryAccount failed", e);
					list = null;
				}
				return list;
			}

			@Override
			protected void onPostExecute(final List<LoginInfo> result) {
				CommonFunctionUtils.cancelDialog(mDialog);
				// onPostExecute already runs on the main thread, so posting only defers showing
				// the dialog until this callback returns.
				final Handler handler = new Handler(Looper.getMainLooper());
				// The decision goes as follows. With a non-blank last account and auto-login on, a
				// name without "@" auto-logs in with the stored password, and a name with "@"
				// shows the dialog with the history list. With auto-login off, the dialog also
				// shows with the history list. With no usable last account, the dialog opens with
				// null and true.
				final LoginInfo lastLoginInfo = WdLoginControl.getLastLoginInfo(context, result);
				if (lastLoginInfo != null && !StringHelper.isBlank(lastLoginInfo.getU())) {
					if (isAutoLogin(mContext)) {
						// The progress dialog is made here but shown by autoLogin, because
						// autoLogin shows mDialog whenever it is non-null. In the "@" branch it is
						// created and never shown.
						mDialog = new CustProgressDialog(mContext,
								R.style.wd_LoginDialog, lastLoginInfo.getU() + "\n登录中...");
						if (!lastLoginInfo.getU().contains("@")) {
							autoLogin(mContext, lastLoginInfo.getU(), lastLoginInfo.getP(), false);
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									WdLoginControl.createLoginDialog(mContext,
											activity, result, false)
											.show();
								}
							});
						}
					} else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								WdLoginControl.createLoginDialog(mContext,
										activity, result, false)
										.show();
							}
						});
					}
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							WdLoginControl.createLoginDialog(mContext,
									activity, null, true).show();
						}
					});
				}
				super.onPostExecute(result);
			}
		};
		// mContext was just set to context, so both refer to the same object here.
		mDialog = new CustProgressDialog(context, R.style.wd_LoginDialog,
				mContext.getString(R.string.wd_is_checking));
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.i(TAG, "login: getHistoryAccount dialog onDismiss listener");
				if (asyncTask != null) {
					asyncTask.cancel(true);
				}
			}
		});
		mDialog.show();
		asyncTask.execute();
		
		getCoinRate(context);
	}
	
	public void getCoinRate(final Context context) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (this) {
					boolean fetched = false;
					int i = 0;
					// Up to three attempts to fetch the coin exchange info
					while (i < 3 && !fetched) {
						try {
							CoinInfo coinInfo = mSystemService.getGameCoinInfo(WdBaseInfo.gAppId);
							if (coinInfo.getRet() == 1) {
								Log.i(TAG, "CoinInfo:" + coinInfo);
								ImageUtils.setCoinInfoToSharePreferences(context, coinInfo);
								fetched = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						i++;
					}
					
				}
			}
		}).start();
	}

	public void logout(Context context, final ZalbeNiaCallBackListener.OnCallbackListener listener) {
		// Clearing auto-login first means the next login shows the dialog instead of silently
		// reusing the last account.
		ImageUtils.setSharePreferences(context, "zalbenia_is_auto_login", false);
		if (listener != null) {
			ZalbeNiaCallBackListener.mLogoutListener = listener;
		}
		WdLoginControl.getInstance().startLogoutThread(context);
	}

	/**
	 * The restart branch casts context to Activity, so callers must pass an Activity when restart
	 * is enabled. The other branch passes a null listener to login, which keeps the one stored
	 * just above.
	 */
	public void switchAccount(Context context, final Activity act, ZalbeNiaCallBackListener.OnLoginProcessListener listener) {
		if (listener != null) {
			ZalbeNiaCallBackListener.mOnLoginProcessListener = listener;
		}
		ImageUtils.setSharePreferences(context, "zalbenia_is_auto_login", false);
		if (isRestartSwitchAccount()) {
			Activity activity = (Activity) context;
			Intent intent = activity
					.getBaseContext()
					.getPackageManager()
					.getLaunchIntentForPackage(
							activity.getBaseContext().getPackageName());
			// Relaunches the app's launch activity with CLEAR_TOP, so the app starts its login
			// over from the beginning.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} else {
			login(context, act, false, "", null);
		}

	}

	public void register(Context context) {
		WdChangeCenterView.toShowView(context, -1, WdViewID.REGISTER_VIEW_ID, null);
	}

	public boolean isAutoLogin(Context context) {
		return ImageUtils.getStringKeyForBoolValue(context, "zalbenia_is_auto_login");
	}

	public void enterAppBBS(Context context) {
		WdChangeCenterView.toShowView(context, -1, WdViewID.HOME_APP_BBS_SHOW_VIEW_ID, null);
	}

	public void enterPersonalCenter(Context context) {
		WdChangeCenterView.toShowView(context, -1, WdViewID.PERSONAL_CENTER_VIEW_ID, null);
	}

	public void enterForgetPwdCenter(Context context) {
		WdChangeCenterView.toShowView(context, -1, WdViewID.FORGET_PASSWORD_VIEW_ID, null);
	}

	public int enterAppPromotion(Context context) {
		// Always returns -1.
		return -1;
	}

	public void setDebugMode(Context context) {
		// Debug logging is turned on only when the device is not detected as an emulator.
		if (!CommonFunctionUtils.isEmulator(context)) {
			Log.setDebugMode();
		}
	}

	/**
	 * Needs an existing session in WdBaseInfo.gSessionObj. Without one, getUname throws inside the
	 * new thread and the upload is not made.
	 */
	public void uploadGameInfo(final String serverID) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (this) {
					WdLoginControl.getInstance().startUploadInfo(
							WdBaseInfo.gSessionObj.getUname(), serverID);
				}
			}
		}).start();
	}

	/**
	 * Runs WdLoginControl.startAutoLogin off the UI thread. The result -200 ends silently. On
	 * success the login dialog, progress dialog and current view are closed. Every result other
	 * than -200, failures included, is forwarded to the login listener.
	 */
	public void autoLogin(final Context context, final String account, final String password,
			final boolean isInput) {
		final AsyncTask<Void, Integer, Integer> asyncTask = new AsyncTask<Void, Integer, Integer>() {

			@Override
			protected Integer doInBackground(Void... arg0) {
				return WdLoginControl.getInstance().startAutoLogin(
						context,
						account, password, isInput);
			}

			@Override
			protected void onPostExecute(Integer result) {
				Log.i("autoLogin", "result: " + result);
				// -200: login was abandoned by the user
				if (-200 == result) {
					return;
				}
				if (result == WdReturnCode.WD_COM_PLATFORM_SUCCESS) {
					if (WdLoginDialog.instance != null && WdLoginDialog.instance.isShowing()) {
						WdLoginDialog.instance.dismiss();
					}
					CommonFunctionUtils.cancelDialog(mDialog);
					
					WdChangeCenterView.back(context);
				}

				if (ZalbeNiaCallBackListener.mOnLoginProcessListener != null) {
					ZalbeNiaCallBackListener.mOnLoginProcessListener
							.sendEmptyMessage(result);
				} else {
					Log.i(TAG, "ZalbeNiaCallBackListener.mOnLoginProcessListener = null");
				}

				super.onPostExecute(result);
			}

		};
		if (mDialog != null) {
			// This replaces any earlier dismiss listener on the same dialog, such as the one login
			// set to cancel its history task. From here on, dismissing the dialog cancels only
			// this task.
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					Log.i(TAG, "autoLogin: autoLogin dialog onDismiss listener");
					if (asyncTask != null) {
						asyncTask.cancel(true);
					}
				}
			});
			mDialog.show();
		}
		asyncTask.execute();
	}

	/**
	 * Returns null unless both a stored account and an in-memory session exist. After inital
	 * clears the session, this returns null even while isLogin is still true.
	 */
	public String getSessionId(Context context) {
		if (!isLogin(context)) {
			return null;
		}
		if (WdBaseInfo.gSessionObj != null) {
			return WdBaseInfo.gSessionObj.getSessionid();
		}
		return null;
	}
	
	public String getVersion() {
		// This fixed string is what inital writes to the log.
		return "1.0";
	}

	public void setRegisterListener(final ZalbeNiaCallBackListener.OnCallbackListener listener) {
		// A null listener is ignored and the previous registration stays.
		if (listener != null) {
			ZalbeNiaCallBackListener.mRegisterListener = listener;
		}
	}

}
