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
import com.zalbenia.gamesdkplatform.dialog.WdLoginDialog;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;

import java.util.HashMap;
import java.util.List;

public class WdLoginControl {
	
	private static final String TAG = "WdLoginControl";
	private static WdLoginControl mLoginControl = null;
	
	private static WdLoginDialog mLoginDialog = null;

	private static Handler mHandler;
	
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
	 * @param mContext 
	 * @param isInput 
	 * @param mPassword 
	 * @param mAccount 
	 */
	public void startLoginThread(Context mContext, String mAccount, String mPassword, boolean isInput) {
		LoginThread login = new LoginThread(mContext, mAccount, mPassword, isInput);
		login.start();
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
		
		public LoginThread(Context context, String mAccount, String mPassword, boolean isInput) {
			this.mAccount = mAccount;
			this.mPassword = mPassword;
			this.isInput = isInput;
			mContext = context;
		}
		
		@Override
		public void run() {
			LoginReturn resultStr = null;
			int what = 0;
			/**
			 * return the login result
			 */
			try {
				init(mContext);
				resultStr = mLoginService.login(mAccount, mPassword, isInput==false?EncryptType.md5:EncryptType.no, WdBaseInfo.gAppId);
			} catch (Exception e) {
				Log.i(TAG, "LoginThread exception:" + e.toString());
				e.printStackTrace();
			}
			Log.i("activity", "登录status:" + resultStr);
			if(resultStr == null){
				what = -99;
			}else if( resultStr.getRet() == 1){//登陆成功
				WdBaseInfo.gSessionObj = resultStr;
				ImageUtils.setSharePreferences(mContext, "zalbenia_915_account", mAccount);
				ImageUtils.setSharePreferences(mContext, "zalbenia_915_password", mPassword);
				ImageUtils.setSharePreferences(mContext, "zalbenia_is_auto_login", true);
				if(resultStr.getBindPhone().equals("-1")){
					if (mHandler != null) {
						mHandler.sendEmptyMessage(-200);
					}
					WdTransferInfo infor = new WdTransferInfo(123);
					infor.addElement("way", "login");
					WdChangeCenterView.toShowView(mContext, -1, 603, infor);
					return;
				}else{
					what = -96;
				}
			}else if(resultStr.getError() == -5){
				what = -98;
			}else if(resultStr.getError() == -2){
				what = -97;
			}else{
				what = -99;
			}
			
			
			int result = 1;
			if(what == -96){//登陆成功
				result = 0;
			}else if(what == -99){//登陆失败--其他原因
				result = -3;
			}else if(what == -98){//登陆失败--用户被锁定
				result = -4;
			}else{
				result = -100;
			}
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
			LoginReturn resultStr = null;
			int what = 0;
			/**
			 * return the login result
			 */
			try {
				init(context);
				resultStr = mLoginService.login(account, password, isInput==false?EncryptType.md5:EncryptType.no, WdBaseInfo.gAppId);
			} catch (Exception e) {
				Log.i(TAG, "LoginThread exception:" + e.toString());
				e.printStackTrace();
			}
			Log.i("activity", "登录status:" + resultStr);
			if(resultStr == null){
				return -100;
			}else if( resultStr.getRet() == 1){//登陆成功
				WdBaseInfo.gSessionObj = resultStr;
				ImageUtils.setSharePreferences(context, "zalbenia_915_account", account);
				ImageUtils.setSharePreferences(context, "zalbenia_915_password", password);
				ImageUtils.setSharePreferences(context, "zalbenia_is_auto_login", true);
				if(resultStr.getBindPhone().equals("-1")){
					WdTransferInfo infor = new WdTransferInfo(123);
					infor.addElement("way", "login");
					WdChangeCenterView.toShowView(context, -1, 603, infor);
					return -200;
				}else{
					what = -96;
				}
			}else if(resultStr.getError() == -5){
				what = -98;
			}else if(resultStr.getRet() == -2){
				what = -97;
			}else{
				what = -99;
			}
			
			
			int result = 1;
			if(what == -96){//登陆成功
				result = 0;
			}else if(what == -98){//登陆失败--用户被锁定
				result = -4;
			}else{
				result = -100;
			}
			return result;
	   }

	 /**
	  * 网游绑定手机验证码
	  *
	  */
	 public CommenHttpResult startGetBindingCode(Context context, String phone){
		 CommenHttpResult resultStr = null ;
		 try {
			 resultStr = mLoginService.bindPhoneCode(ImageUtils.getStringKeyForValue(context, "zalbenia_915_account"), WdBaseInfo.gAppId, phone, WdBaseInfo.gSessionObj.getSessionid());
		 } catch (Exception e) {
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "bindPhoneCodestatus:" + resultStr);
		 return resultStr;
	 }

	 /**
	  * 忘记密码
	  */
	 public CommenHttpResult startFindPasswordCode(Context context, String uname, String phone){
		 CommenHttpResult result = null;
		 try {
			 result = mLoginService.findPasswordCode(uname, phone, WdBaseInfo.gAppId);
			 if(result.getRet() == 1){
				if(WdBaseInfo.gSessionObj == null){
					LoginReturn sessiom = new LoginReturn();
					sessiom.setSessionid(result.getSessionid());
					WdBaseInfo.gSessionObj = sessiom;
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
		 CommenHttpResult resultStr = null ;
		 try {
			 resultStr = mLoginService.findPassword(uname, newpwd, WdBaseInfo.gAppId, WdBaseInfo.gSessionObj.getSessionid());
		 } catch (Exception e) {
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "bindPhoneCodestatus:" + resultStr);
		 return resultStr;
	 }
	 
	 public int startUploadInfo(String uname, String serverId){
		 int resultStr = -1 ;
		 try {
			 resultStr = mLoginService.uploadGameInfo(uname, WdBaseInfo.gAppId, serverId);
		 } catch (Exception e) {
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "UploadInfo:" + resultStr);
		 return resultStr;
	 }

	 /**
	  *完成手机绑定
	  * @param context
	  * @param code
	  */
	 public CommenHttpResult startGetBinding(Context context, String code){
		 CommenHttpResult resultStr = null ;
		 try {
			 resultStr = mLoginService.bindPhone(WdBaseInfo.gAppId, code, WdBaseInfo.gSessionObj.getSessionid());
		 } catch (Exception e) {
			 Log.i(TAG, "bindPhoneCode exception:" + e.toString());
			 e.printStackTrace();
		 }
		 Log.i("activity", "bindPhoneCodestatus:" + resultStr);
		 return resultStr;
	 }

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
		final WindowManager wm = ((Activity) context).getWindowManager();
		final int width = wm.getDefaultDisplay().getWidth();
		final int height = wm.getDefaultDisplay().getHeight();
		if(width > height){
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(height,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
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
	
	public static WdLoginDialog createLoginDialog(Context context, final Activity activity, List<LoginInfo> list, boolean isInput) {
		mLoginDialog = new WdLoginDialog(context, activity);
		final WindowManager wm = ((Activity) context).getWindowManager();
		final int width = wm.getDefaultDisplay().getWidth();
		final int height = wm.getDefaultDisplay().getHeight();
		
		LoginInfo ret = getLastLoginInfo(context, list);
		if(width > height){
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(height,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mLoginDialog.setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		if (ret.getU().contains("@")) {
			mLoginDialog.setAccountText("");
			mLoginDialog.setPasswordText("");
		} else {
			mLoginDialog.setAccountText(ret.getU());
			mLoginDialog.setPasswordText(ret.getP());
		}
		mLoginDialog.setIsInput(isInput);
		WdLoginDialog.setList(list);
		return mLoginDialog;
	}
	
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
		final Context ctx = context;
		new Thread(new Runnable() {

			@Override
			public void run() {
				int logoutReturnStatus = -2;
				/*
				 * return the logout result
				 */
				try {
					init(ctx);
					logoutReturnStatus = mLoginService.logout(WdBaseInfo.gAppId);
				} catch (Exception e) {
					e.printStackTrace();
					Log.i(TAG, "startLogoutThread exception:" + e.toString());
				}
				Log.i(TAG, "注销 status" + logoutReturnStatus);
				int what = 0;
				if (logoutReturnStatus == 1) {// 注销成功
					ImageUtils.setSharePreferences(context, "zalbenia_915_account", "");
					what = 0;
				} else {// 注销失败
					what = -250;
				}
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
			map.put("server_id", "1");
			map.put("appid", WdBaseInfo.gAppId);
			map.put("agent_id", CommonFunctionUtils.getAgentId(context));
			map.put("placeid", CommonFunctionUtils.getPlaceId(context));
			map.put("corps_id", CommonFunctionUtils.getCorpsId(context));
			model = mLoginService.register(account, password, map);
			registerStatus = model.getRet() == 1 ? 1 : model.getError();
		} catch (Exception e) {
			Log.i(TAG, "注册 exception:" + e.toString());
		}
		Log.i(TAG, "注册status:" + registerStatus);

		if (registerStatus == 1) {
			what = -92;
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
			account = mSystemService.getRandomAccount(map);
		} catch (Exception e) {
			account = null;
			e.printStackTrace();
		}
		
		return account;
	}
	
	private void init(Context context) throws Exception {
		if (ApplicationContext.shareContext().UDID == null
				|| ApplicationContext.shareContext().privateKey == null) {
			TelephonyManager teleManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			ApplicationContext.shareContext().UDID = Settings.System.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID) + "-" + teleManager.getDeviceId();

		}
	}
}
