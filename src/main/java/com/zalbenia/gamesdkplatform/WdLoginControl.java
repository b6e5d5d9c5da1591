/*
 * Runs the SDK's account flows (login, auto-login, logout, registration, random account, phone
 * binding, password recovery and password change) by calling LoginService and SystemService and
 * turning their replies into platform codes. Login and logout run on their own threads and report
 * through the static mHandler or the listeners in ZalbeNiaCallBackListener; the other calls run on
 * the caller's thread and return the service result directly. A successful login saves the
 * account, password and auto-login flag in shared preferences and puts the session in
 * WdBaseInfo.gSessionObj. The binding, code-check, reset and change calls read their session id
 * from there. One static field holds the login dialog: the create methods replace it and
 * clearAllDialog dismisses it.
 */
package com.zalbenia.gamesdkplatform;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalbenia.gamesdk.context.ApplicationContext;
import com.zalbenia.gamesdk.model.CommenHttpResult;
import com.zalbenia.gamesdk.model.EncryptType;
import com.zalbenia.gamesdk.model.FastRegResult;
import com.zalbenia.gamesdk.model.LoginInfo;
import com.zalbenia.gamesdk.model.LoginReturn;
import com.zalbenia.gamesdk.model.RegisterModel;
import com.zalbenia.gamesdk.service.LoginService;
import com.zalbenia.gamesdk.service.SystemService;
import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.NetReturnCode;
import com.zalbenia.gamesdkplatform.base.WdReturnCode;
import com.zalbenia.gamesdkplatform.dialog.WdLoginDialog;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;
import com.zalbenia.gamesdkplatform.widget.view.WdViewID;

import java.util.HashMap;
import java.util.List;

public class WdLoginControl {
	
	private static final String TAG = "WdLoginControl";
	/**
	 * Created lazily by getInstance; its constructor builds the two services that the instance
	 * methods use.
	 */
	private static WdLoginControl mLoginControl = null;
	
	private static WdLoginDialog mLoginDialog = null;

	/**
	 * Set by the UI; when present, login results go to it as raw NetReturnCode values and the
	 * login listener is skipped.
	 */
	private static Handler mHandler;
	
	/**
	 * Builds a dialog with empty fields and input mode on the first call, then keeps returning
	 * that cached one.
	 */
	public static WdLoginDialog getmLoginDialog(Context context, Activity activity) {
		if (mLoginDialog == null) {
			mLoginDialog = createLoginDialog(context, activity, "", "", true);
		}
		return mLoginDialog;
	}

	private static SystemService mSystemService;
	private static LoginService mLoginService;
	
	public static WdLoginControl getInstance() {
		if (mLoginControl == null) {
			mLoginControl = new WdLoginControl();
		} 
		return mLoginControl;
	}
	
	private WdLoginControl() {
		mSystemService = new SystemService();
		mLoginService = new LoginService();
	}
	
	public static Handler getmHandler() {
		return mHandler;
	}

	public static void setmHandler(Handler mHandler) {
		WdLoginControl.mHandler = mHandler;
	}

	/**
	 * 登录
	 * 在新的线程中执行登录
	 * @param context 
	 * @param isInput 
	 * @param password 
	 * @param account 
	 */
	public void startLoginThread(Context context, String account, String password, boolean isInput) {
		// Returns at once; the outcome arrives later through mHandler or the login listener.
		new LoginThread(context, account, password, isInput).start();
	}
	
	/**
	 * 登陆线程
	 *
	 */
	public class LoginThread extends Thread {
		
		private String mAccount;
		private String mPassword;
		private boolean isInput;
		
		private Context mContext;
		
		public LoginThread(Context context, String account, String password, boolean isInput) {
			this.mAccount = account;
			this.mPassword = password;
			this.isInput = isInput;
			mContext = context;
		}
		
		@Override
		public void run() {
			LoginReturn loginReturn = null;
			int what = 0;
			/**
			 * return the login result
			 */
			try {
				init(mContext);
				// When isInput is false the service is asked for EncryptType.md5, otherwise
				// EncryptType.no.
				loginReturn = mLoginService.login(mAccount, mPassword, isInput==false?EncryptType.md5:EncryptType.no, WdBaseInfo.gAppId);
			} catch (Exception e) {
				Log.i(TAG, "LoginThread exception:" + e.toString());
				e.printStackTrace();
			}
			Log.i("activity", "登录status:" + loginReturn);
			// A null result covers both a thrown exception and a null reply, and is reported as a
			// network error.
			if(loginReturn == null){
				what = NetReturnCode.NET_RETURN_NET_ERROR;
			}else if( loginReturn.getRet() == 1){//登陆成功
				// The saved session is where the binding and password calls below take their
				// session id from.
				WdBaseInfo.gSessionObj = loginReturn;
				ImageUtils.setSharePreferences(mContext, "zalbenia_915_account", mAccount);
				ImageUtils.setSharePreferences(mContext, "zalbenia_915_password", mPassword);
				ImageUtils.setSharePreferences(mContext, "zalbenia_is_auto_login", true);
				// When the phone is unbound, the handler gets -200, the binding view opens and the
				// thread returns without sending a result code, so the listener hears nothing on
				// this path.
				if(loginReturn.getBindPhone().equals("-1")){
					if (mHandler != null) {
						mHandler.sendEmptyMessage(-200);
					}
					WdTransferInfo info = new WdTransferInfo(123);
					info.addElement("way", "login");
					WdChangeCenterView.toShowView(mContext, -1, WdViewID.BINDING_PHONE_VIEW_ID, info);
					return;
				}else{
					what = NetReturnCode.LOGIN_SUCCESS;
				}
			}else if(loginReturn.getError() == -5){
				what = NetReturnCode.LOGIN_ERROR_PARAM;
			}else if(loginReturn.getError() == -2){
				what = NetReturnCode.LOGIN_ERROR_FORMAT;
			}else{
				what = NetReturnCode.NET_RETURN_NET_ERROR;
			}
			
			
			// Maps the NetReturnCode to a WdReturnCode for the listener; LOGIN_ERROR_FORMAT, for
			// example, falls to the last branch and becomes WD_COM_PLATFORM_ERROR_LOGIN_FAIL.
			int result = 1;
			if(what == NetReturnCode.LOGIN_SUCCESS){//登陆成功
				result = WdReturnCode.WD_COM_PLATFORM_SUCCESS;
			}else if(what == NetReturnCode.NET_RETURN_NET_ERROR){//登陆失败--其他原因
				result = WdReturnCode.WD_COM_PLATFORM_ERROR_NETWORK_FAIL;
			}else if(what == NetReturnCode.LOGIN_ERROR_PARAM){//登陆失败--用户被锁定
				result = WdReturnCode.WD_COM_PLATFORM_ERROR_PARAM;
			}else{
				result = WdReturnCode.WD_COM_PLATFORM_ERROR_LOGIN_FAIL;
			}
			// Only one receiver is told: the handler gets the raw code, and the listener hears
			// only when no handler is set.
			if (mHandler != null) {
				mHandler.sendEmptyMessage(what);
			} else if(ZalbeNiaCallBackListener.mOnLoginProcessListener != null) {
				ZalbeNiaCallBackListener.mOnLoginProcessListener.sendEmptyMessage(result);
			}
		}

	}
	 /**
	  * 网游自动登录
	  */
	 public int startAutoLogin(Context context, String account, String password, boolean isInput){
			// Same steps as LoginThread but on the caller's thread, returning the code: -200 when
			// the phone is unbound, WD_COM_PLATFORM_SUCCESS, WD_COM_PLATFORM_ERROR_PARAM for error
			// -5, and WD_COM_PLATFORM_ERROR_LOGIN_FAIL for anything else, including a null result.
			LoginReturn loginReturn = null;
			int what = 0;
			/**
			 * return the login result
			 */
			try {
				init(context);
				loginReturn = mLoginService.login(account, password, isInput==false?EncryptType.md5:EncryptType.no, WdBaseInfo.gAppId);
			} catch (Exception e) {
				Log.i(TAG, "LoginThread exception:" + e.toString());
				e.printStackTrace();
			}
			Log.i("activity", "登录status:" + loginReturn);
			if(loginReturn == null){
				return WdReturnCode.WD_COM_PLATFORM_ERROR_LOGIN_FAIL;
			}else if( loginReturn.getRet() == 1){//登陆成功
				WdBaseInfo.gSessionObj = loginReturn;
				ImageUtils.setSharePreferences(context, "zalbenia_915_account", account);
				ImageUtils.setSharePreferences(context, "zalbenia_915_password", password);
				ImageUtils.setSharePreferences(context, "zalbenia_is_auto_login", true);
				if(loginReturn.getBindPhone().equals("-1")){
					WdTransferInfo info = new WdTransferInfo(123);
					info.addElement("way", "login");
					WdChangeCenterView.toShowView(context, -1, WdViewID.BINDING_PHONE_VIEW_ID, info);
					return -200;
				}else{
					what = NetReturnCode.LOGIN_SUCCESS;
				}
			}else if(loginReturn.getError() == -5){
				what = NetReturnCode.LOGIN_ERROR_PARAM;
			}else if(loginReturn.getRet() == -2){
				what = NetReturnCode.LOGIN_ERROR_FORMAT;
			}else{
				what = NetReturnCode.NET_RETURN_NET_ERROR;
			}
			
			
			int result = 1;
			if(what == NetReturnCode.LOGIN_SUCCESS){//登陆成功
				result = WdReturnCode.WD_COM_PLATFORM_SUCCESS;
			}else if(what == NetReturnCode.LOGIN_ERROR_PARAM){//登陆失败--用户被锁定
				result = WdReturnCode.WD_COM_PLATFORM_ERROR_PARAM;
			}else{
				result = WdReturnCode.WD_COM_PLATFORM_ERROR_LOGIN_FAIL;
			}
			return result;
	   }

	 /**
	  * 网游绑定手机验证码
	  *
	  */
	 public CommenHttpResult startGetBindingCode(Context context, String phone){
		 CommenHttpResult result = null ;
		 try {
			 // The account comes from the preferences saved at login and the session id from
			 // gSessionObj; with no session the exception is caught and null is returned.
			 result = mLoginService.bindPhoneCode(ImageUtils.getStringKeyForValue(context, "zalbenia_915_account"), WdBaseInfo.gAppId, phone, WdBaseInfo.gSessionObj.getSessionid());
		 } catch (Exception e) {
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "bindPhoneCodestatus:" + result);
		 return result;
	 }

	 /**
	  * 忘记密码
	  */
	 public CommenHttpResult startFindPasswordCode(Context context, String uname, String phone){
		 CommenHttpResult result = null;
		 try {
			 result = mLoginService.findPasswordCode(uname, phone, WdBaseInfo.gAppId);
			 // On success the returned session id goes into gSessionObj, creating a bare
			 // LoginReturn when no one is logged in, so the code check and reset below can send
			 // it; a null reply throws here and the method returns null.
			 if(result.getRet() == 1){
				if(WdBaseInfo.gSessionObj == null){
					LoginReturn session = new LoginReturn();
					session.setSessionid(result.getSessionid());
					WdBaseInfo.gSessionObj = session;
				}else{
					WdBaseInfo.gSessionObj.setSessionid(result.getSessionid());
				}
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "bindPhoneCodestatus:" + (result == null ? null : result.getRet()));
		 return result;
	 }
	 
	 /**
	  * 验证码效验
	  */
	 public CommenHttpResult startPasswordCodeCheck(Context context, String uname, String code){
		 CommenHttpResult result = null;
		 try {
			 // Reads the session id stored by startFindPasswordCode, so that call has to come
			 // first when no login session exists.
			 result = mLoginService.findPasswordCodeCheck(uname, code, WdBaseInfo.gAppId, WdBaseInfo.gSessionObj.getSessionid());
		 } catch (Exception e) {
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "bindPhoneCodestatus:" + (result == null ? null : result.getRet()));
		 return result;
	 }
	 
	 /**
	  * 完成找回密码
	  * @param context
	  * @param uname
	  * @param newpwd
	  */
	 public CommenHttpResult startFindPassword(Context context, String uname, String newpwd){
		 CommenHttpResult result = null ;
		 try {
			 // Same session dependency as the code check; any exception yields null.
			 result = mLoginService.findPassword(uname, newpwd, WdBaseInfo.gAppId, WdBaseInfo.gSessionObj.getSessionid());
		 } catch (Exception e) {
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "bindPhoneCodestatus:" + result);
		 return result;
	 }
	 
	 public int startUploadInfo(String uname, String serverId){
		 // Stays -1 when the upload throws.
		 int result = -1 ;
		 try {
			 result = mLoginService.uploadGameInfo(uname, WdBaseInfo.gAppId, serverId);
		 } catch (Exception e) {
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "UploadInfo:" + result);
		 return result;
	 }

	 /**
	  *完成手机绑定
	  * @param context
	  * @param code
	  */
	 public CommenHttpResult startGetBinding(Context context, String code){
		 CommenHttpResult result = null ;
		 try {
			 // Sends the code the user received after startGetBindingCode; the session id comes
			 // from gSessionObj and any exception yields null.
			 result = mLoginService.bindPhone(WdBaseInfo.gAppId, code, WdBaseInfo.gSessionObj.getSessionid());
		 } catch (Exception e) {
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "bindPhoneCodestatus:" + result);
		 return result;
	 }

	/**
	 * Stored credentials win only when both are non-empty; otherwise the last entry of list is
	 * used, and with neither an empty LoginInfo is returned.
	 */
	public static LoginInfo getLastLoginInfo(Context context, List<LoginInfo> list) {
		LoginInfo info = new LoginInfo();
		String account = ImageUtils.getStringKeyForValue(context, "zalbenia_915_account");
		String password = ImageUtils.getStringKeyForValue(context, "zalbenia_915_password");
		
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			info.setU(account);
			info.setP(password);
		}else if (list != null &&  list.size() > 0){
			info = list.get(list.size() - 1);
			Log.i(TAG, "u:" + info.getU() + ", ");
		}
		return info;
	}

	public static WdLoginDialog createLoginDialog(Context context, final Activity activity, String account, String password, boolean isInput) {
		mLoginDialog = new WdLoginDialog(context, activity);
		// The cast means context has to be an Activity.
		final WindowManager wm = ((Activity) context).getWindowManager();
		final int width = wm.getDefaultDisplay().getWidth();
		final int height = wm.getDefaultDisplay().getHeight();
		// In landscape the dialog width is set to the screen height, so 1920x1080 gives a
		// 1080-wide dialog; in portrait it fills the width.
		if(width > height){
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(height,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		// Accounts containing '@' are not prefilled: both fields are left empty.
		if (account.contains("@")) {
			mLoginDialog.setAccountText("");
			mLoginDialog.setPasswordText("");
		} else {
			mLoginDialog.setAccountText(account);
			mLoginDialog.setPasswordText(password);
		}
		mLoginDialog.setIsInput(isInput);
		return mLoginDialog;
	}
	
	/**
	 * Same sizing and prefilling as the other overload, but the values come from getLastLoginInfo
	 * and list is handed to WdLoginDialog.
	 */
	public static WdLoginDialog createLoginDialog(Context context, final Activity activity, List<LoginInfo> list, boolean isInput) {
		mLoginDialog = new WdLoginDialog(context, activity);
		final WindowManager wm = ((Activity) context).getWindowManager();
		final int width = wm.getDefaultDisplay().getWidth();
		final int height = wm.getDefaultDisplay().getHeight();
		
		LoginInfo lastLoginInfo = getLastLoginInfo(context, list);
		if(width > height){
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(height,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		if (lastLoginInfo.getU().contains("@")) {
			mLoginDialog.setAccountText("");
			mLoginDialog.setPasswordText("");
		} else {
			mLoginDialog.setAccountText(lastLoginInfo.getU());
			mLoginDialog.setPasswordText(lastLoginInfo.getP());
		}
		mLoginDialog.setIsInput(isInput);
		WdLoginDialog.setList(list);
		return mLoginDialog;
	}
	
	/**
	 * Dropping the reference makes getmLoginDialog build a new dialog next time.
	 */
	public static void clearAllDialog() {
		if(mLoginDialog != null) {
			mLoginDialog.dismiss();
			mLoginDialog = null;
		}
	}
	
	/**
	 * 注销线程
	 * @param context 
	 * 
	 */
	public void startLogoutThread(final Context context) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Stays -2 when logout throws, which is then reported as a failure.
				int logoutReturnStatus = -2;
				/*
				 * return the logout result
				 */
				try {
					init(context);
					logoutReturnStatus = mLoginService.logout(WdBaseInfo.gAppId);
				} catch (Exception e) {
					e.printStackTrace();
					Log.i(TAG, "startLogoutThread exception:" + e.toString());
				}
				Log.i(TAG, "注销 status" + logoutReturnStatus);
				int what = 0;
				if (logoutReturnStatus == 1) {// 注销成功
					// Only the stored account is cleared; the password and auto-login flag keep
					// their values.
					ImageUtils.setSharePreferences(context, "zalbenia_915_account", "");
					what = WdReturnCode.WD_COM_PLATFORM_SUCCESS;
				} else {// 注销失败
					what = WdReturnCode.WD_LOGOUT_ACCOUNT_FAIL;
				}
				// Logout reports only to mLogoutListener; mHandler is not used here.
				if(ZalbeNiaCallBackListener.mLogoutListener != null){
					ZalbeNiaCallBackListener.mLogoutListener.callback(what);
				}
			}
		}).start();
	}

	/**
	 * 修改密码
	 * @param context
	 * @param username
	 * @param oldPassword
	 * @param newPassword
	 */
	public CommenHttpResult startChangePassword(Context context, String username, String oldPassword,
			String newPassword) {
		CommenHttpResult modifyStatus = null;

		try {
			// The account comes from preferences and the session id from gSessionObj; any
			// exception leaves the result null.
			modifyStatus = mLoginService.changePassword(ImageUtils.getStringKeyForValue(context, "zalbenia_915_account"), oldPassword,
					newPassword, WdBaseInfo.gAppId, WdBaseInfo.gSessionObj.getSessionid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG, "修改密码status" + (modifyStatus == null ? null : modifyStatus.getRet()));
		return modifyStatus;
	}

	/**
	 * 注册
	 * @param context
	 * @param account
	 * @param password
	 */
	public RegisterModel startRegister(Context context, String account, String password) {
		int registerStatus = -99;
		RegisterModel model = null;
		int what = 0;
		/**
		 * 注册结果
		 */
		try {
			init(context);
			HashMap<String, String> map = new HashMap<String, String>();
			// server_id is fixed at "1" here and in getRandomAccount.
			map.put("server_id", "1");
			map.put("appid", WdBaseInfo.gAppId);
			map.put("agent_id", CommonFunctionUtils.getAgentId(context));
			map.put("placeid", CommonFunctionUtils.getPlaceId(context));
			map.put("corps_id", CommonFunctionUtils.getCorpsId(context));
			model = mLoginService.register(account, password, map);
			// 1 on success, otherwise the server's error code; it stays -99 if the call throws.
			registerStatus = model.getRet() == 1 ? 1 : model.getError();
		} catch (Exception e) {
			Log.i(TAG, "注册 exception:" + e.toString());
		}
		Log.i(TAG, "注册status:" + registerStatus);

		// Only the account is saved on success; the model is returned either way, and it is null
		// if the call threw.
		if (registerStatus == 1) {
			what = NetReturnCode.REGISTER_SUCCESS;
			ImageUtils.setSharePreferences(context, "zalbenia_915_account", account);
		}

		return model;
	}
	
	/**
	 * 获取随机账号
	 */
	public FastRegResult getRandomAccount(Context context){
		FastRegResult account = null;
		try {
			init(context);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("server_id", "1");
			map.put("appid", WdBaseInfo.gAppId);
			map.put("agent_id", CommonFunctionUtils.getAgentId(context));
			map.put("placeid", CommonFunctionUtils.getPlaceId(context));
			// Any exception makes the method return null.
			account = mSystemService.getRandomAccount(map);
		} catch (Exception e) {
			account = null;
			e.printStackTrace();
		}
		
		return account;
	}
	
	private void init(Context context) throws Exception {
		// The UDID is built only while UDID or privateKey is unset, from the Android ID and the
		// telephony device ID joined by '-'.
		if (ApplicationContext.shareContext().UDID == null
				|| ApplicationContext.shareContext().privateKey == null) {
			TelephonyManager teleManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			ApplicationContext.shareContext().UDID = Settings.System.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID) + "-" + teleManager.getDeviceId();

		}
	}
}
