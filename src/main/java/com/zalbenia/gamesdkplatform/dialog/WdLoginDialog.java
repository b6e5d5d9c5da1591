/*
 * Runs the account login dialog: account and password fields, a drop-down of saved logins, one-tap
 * login with a fetched account, and four third-party login buttons. A password or one-tap login
 * shows a spinner, registers mHandler with WdLoginControl and starts its login thread. Results
 * come back as messages to mHandler, which closes the dialog or stops the spinner and passes a
 * result code to the shared login listener. While isLogining is set, onClick ignores every view
 * except the progress overlay. The saved logins live in a static list that setList must fill
 * before the drop-down can show anything.
 */
package com.zalbenia.gamesdkplatform.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenia.gamesdk.model.FastRegResult;
import com.zalbenia.gamesdk.model.LoginInfo;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.WdLoginControl;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.base.NetReturnCode;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.base.WdReturnCode;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;

import java.util.List;

public class WdLoginDialog extends Dialog implements android.view.View.OnClickListener{

	private static final String TAG = "WdLoginDialog" ;
	private ViewGroup.LayoutParams mLayoutParams;
	private Context mContext;
	private EditText mAccount;
	private EditText mPassword;
	private Button mLoginButton;
	private Button mRegisterButton ;
	private ImageView mLoginMore;
	private TextView mForgetPassword;
	private TextView mYijianLogin;
	private ImageView mYijianLoginIcon;
	private ImageView mDeleteAccount;
	private ImageView mDeletePassword;
	/**
	 * Set on each password-login click: false when the password still equals mCurrPassword, true
	 * when edited, then passed to startLoginThread.
	 */
	private boolean isInput = false;
	/**
	 * Set by each constructor to the newest dialog; mHandler's success and -200 branches dismiss
	 * through this reference, not through the enclosing dialog.
	 */
	public static WdLoginDialog instance = null;
	private String mAccountText;
	private String mPasswordText;
	/**
	 * Set by the login and one-tap clicks; cleared when input fails validation, when one-tap gets
	 * no account, and at the end of mHandler except in its -200 branch.
	 */
	private boolean isLogining = false  ;
	/**
	 * Static, so every instance shares the list passed to setList; it is read directly by
	 * clickLoginMore and the adapter.
	 */
	private static List<LoginInfo> mLoginInfoList ;		//登录历史记录
	/**
	 * "LOGIN" for password and one-tap login, "THIRD" for the four third-party buttons.
	 */
	public static String  TYPE ;
	private ImageView mImageRemote;
	private View mLoginProgress	;

	private LoginHistoryAdapter mAdapter;
	private ListView mListView ;
	private PopupWindow pop;
	/**
	 * True while the history popup is on screen; clickLoginMore uses it to toggle and
	 * closePopWindow to decide whether to drop the popup.
	 */
	private boolean isShow = false ;
	
	/**
	 * The password last filled in by code (prefilled in onCreate or picked from history), used to
	 * tell typed passwords from stored ones.
	 */
	private String mCurrPassword = "";
	private TextView mWeixinText;
	private TextView mQQText;
	private TextView mWeiboText;
	private TextView mMeituText;
	private Activity mActivity;
	private TextView mVersion;
	private LinearLayout mLayout;
	/**
	 * onCreate reads mLayoutParams, so setViewSize only has an effect if called before the dialog
	 * is first shown.
	 */
	public WdLoginDialog(Context context, Activity act) {
		super(context, R.style.wd_LoginDialog);
		mContext = context;
		mActivity = act;
		mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		instance = this ;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the size comes from mLayoutParams passed to setContentView.
		RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.wd_login , null);
		setContentView(rootView , mLayoutParams);
		
		mAccount = rootView.findViewById(R.id.wd_account_login_account);
		mPassword = rootView.findViewById(R.id.wd_account_login_password);
		
		mLoginButton = rootView.findViewById(R.id.wd_account_login_log);
		mLoginButton.setOnClickListener(this);
		mRegisterButton = rootView.findViewById(R.id.wd_account_login_reg);
		mRegisterButton.setOnClickListener(this);

		mLoginMore = rootView.findViewById(R.id.wd_account_login_more);
		mLoginMore.setOnClickListener(this);
		
		mForgetPassword = rootView.findViewById(R.id.wd_login_forget_password);
		mForgetPassword.setOnClickListener(this);
		
		mYijianLogin = rootView.findViewById(R.id.wd_login_yijian);
		mYijianLogin.setOnClickListener(this);
		
		mYijianLoginIcon = rootView.findViewById(R.id.wd_login_yijian_icon);
		mLayout = rootView.findViewById(R.id.wd_account_layout);
		
		mImageRemote = rootView.findViewById(R.id.wd_login_remote);
		mLoginProgress = rootView.findViewById(R.id.wd_login_progress) ;
		mLoginProgress.setOnClickListener(this);
		
		mLoginProgress.setVisibility(View.GONE);
		
		mLoginProgress.setOnClickListener(this);
		// Values given to setAccountText or setPasswordText before the views existed are only
		// stored in fields, so they are copied into the views here.
		mAccount.setText(mAccountText);
		mPassword.setText(mPasswordText);
		
		// With both account and password prefilled, the one-tap login link and its icon are
		// hidden.
		if (!TextUtils.isEmpty(mAccountText) && !TextUtils.isEmpty(mPasswordText)) {
			mYijianLogin.setVisibility(View.GONE);
			mYijianLoginIcon.setVisibility(View.GONE);
		}
		
		mDeleteAccount = rootView.findViewById(R.id.wd_login_del_account);
		mDeleteAccount.setOnClickListener(this);
		
		mDeletePassword = rootView.findViewById(R.id.wd_login_del_password);
		mDeletePassword.setOnClickListener(this);
		
		// Snapshot of the prefilled password; onClick compares against it to set isInput.
		mCurrPassword = mPassword.getText().toString();
		
		
		// Both focus listeners close the history popup, show the clear button only when the field
		// gains focus while holding text, and hide it when focus leaves.
		mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				String text = mAccount.getText().toString();
				closePopWindow();
				if(hasFocus){
					if (text != null && !text.equals("")) {
						mDeleteAccount.setVisibility(View.VISIBLE);
					}
				}else{ 
					mDeleteAccount.setVisibility(View.GONE);
				}
			}
		});
		
		mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				String text = mPassword.getText().toString();
				closePopWindow();
				if (hasFocus) {
					if (text != null && !text.equals("")) {
						mDeletePassword.setVisibility(View.VISIBLE);
					}
				}else{
					mDeletePassword.setVisibility(View.GONE);
				}
			}
		});
		
		
		mWeixinText = rootView.findViewById(R.id.wd_login_weixin);
		mWeixinText.setOnClickListener(this);
		//三方登录
		mQQText = rootView.findViewById(R.id.wd_login_qq);
		mQQText.setOnClickListener(this);
		
		mWeiboText = rootView.findViewById(R.id.wd_login_weibo);
		mWeiboText.setOnClickListener(this);
		
		mMeituText = rootView.findViewById(R.id.wd_login_meitu);
		mMeituText.setOnClickListener(this);
		
		//设置版本
		mVersion = rootView.findViewById(R.id.wd_login_versin);
		mVersion.setText(ImageUtils.getVersion(mContext));
		
		this.setCanceledOnTouchOutside(false);
		Log.i(TAG, "onCreate");
	}
	
	
	public static void setList(List<LoginInfo> list){
		mLoginInfoList = list ;
	}
	/**
	 * Must be called before the first show, since onCreate applies these params once.
	 */
	public void setViewSize(ViewGroup.LayoutParams layoutParams){
		mLayoutParams = layoutParams;
		Log.i(TAG, "setViewSize") ;
	}
	
	public void onClick(View v) {
		// Blocks every other button during a login; the overlay stays clickable so the spinner can
		// be dismissed.
		if (isLogining && v != mLoginProgress) {
			return;
		}
		if (v == mLoginButton) {
			TYPE = "LOGIN" ;
			isLogining = true ;
			
			String accountText = mAccount.getText().toString() ;
			String passwordText = mPassword.getText().toString();	
			
			closePopWindow();

			// Example: pick a saved login, then tap login without editing, and isInput is false;
			// change one character and it is true.
			if (mCurrPassword.equals(passwordText)) {
				isInput = false;
			} else {
				isInput = true;
			}
			
			// On failed validation the flag is reset so the next click is not swallowed by the
			// guard above.
			if(checkLoginInputText(accountText, passwordText)){
				mLoginProgress.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.wd_login_anim);
				animation.setInterpolator(new LinearInterpolator());
				mImageRemote.startAnimation(animation);
				// The handler is registered before the thread starts so results are delivered to
				// this dialog.
				WdLoginControl.setmHandler(mHandler);
				WdLoginControl.getInstance().startLoginThread(mContext, accountText, passwordText, isInput);
			}else{
				isLogining = false ;
			}
		} else if (v == mRegisterButton) {
			WdControlCenter.getInstance().register(getContext());
		//一键登录
		} else if (v == mYijianLogin) {
			TYPE = "LOGIN";
			isLogining = true ;
			getRandomAccount(mContext);
		} else if (v == mLoginProgress) {
			mImageRemote.clearAnimation();
			mLoginProgress.setVisibility(View.GONE);
		} else if (v == mLoginMore) {
			clickLoginMore();
		} else if (v == mForgetPassword) {//找回密码
			Log.i(TAG, "wd_login_forget_password");
			WdControlCenter.getInstance().enterForgetPwdCenter(mContext); 
		} else if (v == mDeleteAccount) {//删除账号
			// Clearing the account also clears the password, since they belong to one saved login.
			mAccount.setText("");
			mPassword.setText("");
			mDeleteAccount.setVisibility(View.GONE);
		} else if (v == mDeletePassword) {//删除密码
			mPassword.setText("");
			mDeletePassword.setVisibility(View.GONE);
		//QQ-三方
		} else if (v == mQQText) {
			// Each third-party branch sets TYPE, hands off to WdControlCenter and closes this
			// dialog without touching isLogining.
			TYPE = "THIRD" ;
			WdControlCenter.getInstance().qqLogin(mContext,mActivity);
			dismiss();
		//新浪微博-三方
		} else if (v == mWeiboText) {
			TYPE = "THIRD" ;
			WdControlCenter.getInstance().weiboLogin(mContext);
			dismiss();
		//微信-三方登录
		} else if (v == mWeixinText) {
			TYPE = "THIRD" ;
			WdControlCenter.getInstance().wechatLogin(mContext);
			dismiss();
		//美图登录-三方
		} else if (v == mMeituText) {
			TYPE = "THIRD" ;
			WdControlCenter.getInstance().meituLogin(mContext);
			dismiss();
		} else {
			Log.i(TAG, "onClick default");
		}
	}
	
	/**
	 * Does nothing on a null or empty history list. The first call builds the popup sized to
	 * mLayout's current width; later calls toggle it by isShow until closePopWindow drops it and
	 * the next call rebuilds it.
	 */
	private void clickLoginMore() {
		if (mLoginInfoList == null || mLoginInfoList.size() < 1) {
			return;
		}

		if (pop == null) {
			if (mAdapter == null) {
				mAdapter = new LoginHistoryAdapter();
			}
			mListView = new ListView(mContext);

			pop = new PopupWindow(mListView, mLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			mListView.setAdapter(mAdapter);
			pop.showAsDropDown(mLayout);

			isShow = true;
		} else if (isShow) {
			pop.dismiss();
			isShow = false;
		} else if (!isShow) {
			pop.showAsDropDown(mLayout);
			isShow = true;
		}
	}
	
	/**
	 * Account needs at least 4 characters; password 6 to 33 inclusive. Example: "abc" fails the
	 * account check; a 34-character password fails, a 33-character one passes.
	 */
	public boolean checkLoginInputText(String userName , String password){
		if (userName == null || userName.length() < 4) {
			Toast.makeText(getContext(), R.string.wd_91acount_check, Toast.LENGTH_SHORT).show();
			return false ;
		}
		if(password == null || password.length() < 6 || password.length() > 33){
			Toast.makeText(getContext(), R.string.wd_password_null, Toast.LENGTH_SHORT).show();
			return false ;
		}
		return true ;
	}
	
	/**
	 * Null is ignored; before onCreate the value is only stored, after it the field is updated at
	 * once.
	 */
	public void setAccountText(String str){
		if (str == null) {
			return ;
		}
		mAccountText = str ;
		if (mAccount != null) {
			mAccount.setText(mAccountText);
		}
	}
	
	public void setPasswordText(String str){
		if(str == null){
			return ;
		}
		mPasswordText = str ;
		if (mPassword != null) {
			mPassword.setText(mPasswordText);
		}
	}
	
	public void setIsInput(boolean isInput ){
		this.isInput = isInput ;
	}
	
	
	/**
	 * resultCode starts as login failure, so the parameter-error, format-error and unknown cases
	 * report that code.
	 */
	private Handler mHandler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			int resultCode = WdReturnCode.WD_COM_PLATFORM_ERROR_LOGIN_FAIL ;
			switch (msg.what) {
			//登录成功
			case NetReturnCode.LOGIN_SUCCESS:
				instance.dismiss();
				WdLoginControl.clearAllDialog() ;
				resultCode = WdReturnCode.WD_COM_PLATFORM_SUCCESS ;
				break;
			// Closes the dialog and returns early, skipping the flag reset, handler removal and
			// listener callback below.
			case -200:
				instance.dismiss();
				return ;
			case NetReturnCode.NET_RETURN_NET_ERROR:
				mImageRemote.clearAnimation();
				mLoginProgress.setVisibility(View.GONE);
				Toast.makeText(WdLoginDialog.this.getContext(), R.string.wd_network_error, Toast.LENGTH_SHORT).show();
				resultCode = WdReturnCode.WD_COM_PLATFORM_ERROR_NETWORK_FAIL ;
				break;
			case NetReturnCode.LOGIN_ERROR_PARAM:
				mImageRemote.clearAnimation();
				mLoginProgress.setVisibility(View.GONE);
				Toast.makeText(WdLoginDialog.this.getContext(), R.string.wd_error_parameters, Toast.LENGTH_SHORT).show();
				break;
			case NetReturnCode.LOGIN_ERROR_FORMAT:
				mImageRemote.clearAnimation();
				mLoginProgress.setVisibility(View.GONE);
				Toast.makeText(WdLoginDialog.this.getContext(), R.string.wd_input_form_error, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			// Every branch except -200 reaches here: the dialog accepts clicks again and stops
			// receiving login results.
			isLogining = false ;
			WdLoginControl.setmHandler(null);
			
			// The result code is sent as the message's what value to the listener set in
			// ZalbeNiaCallBackListener.
			if(ZalbeNiaCallBackListener.mOnLoginProcessListener != null){
				ZalbeNiaCallBackListener.mOnLoginProcessListener.sendEmptyMessage(resultCode);
			}
		};
	};
	
	
	/**
	 * Reads the outer static mLoginInfoList for count and rows; the constructor logs its size, so
	 * the list must be non-null, which clickLoginMore checks.
	 */
	class LoginHistoryAdapter extends BaseAdapter{
		private LayoutInflater mInflater ;
		public LoginHistoryAdapter() {
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			Log.i(TAG, "mLoginInfoList size:" + mLoginInfoList.size());
		}

		public int getCount() {
			return mLoginInfoList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		class Holder{
			TextView view ;
			ImageView image ;
			void setId(int id){
				view.setId(id);
				image.setId(id);
			}
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.i(TAG, "getView position:" + position);
			Holder holder = null;
			// Captured as finals so the row's click listener fills in this entry's credentials.
			final String name = mLoginInfoList.get(position).getU();
			final String password = mLoginInfoList.get(position).getP() ;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.wd_login_history_popup, null);
				holder = new Holder();
				holder.view = convertView.findViewById(R.id.wd_history_account);
				holder.image = convertView.findViewById(R.id.wd_account_is_select);
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			if (holder != null) {
				// Row, text and icon ids are set to the row position.
				convertView.setId(position);
				holder.setId(position);
				holder.view.setText(name);
				
				// The check icon marks the entry whose name matches the account field's current
				// text.
				if (name.equals(mAccount.getText().toString())) {
					holder.image.setVisibility(View.VISIBLE);
				}else{
					holder.image.setVisibility(View.GONE);
				}
				holder.view.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						// Dismisses the popup directly but keeps it, so isShow is reset here and
						// the next clickLoginMore shows it again without rebuilding.
						pop.dismiss();
						mAccount.setText(name);
						mPassword.setText(password);
						// Storing the picked password lets a login with it unchanged pass isInput
						// false.
						mCurrPassword = password ;
						isShow = false ;
						// Redraws the rows so the check icon moves to the picked entry.
						mAdapter.notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}
		
	}
	
	/**
	 * The history popup is closed first so it does not stay on screen after the dialog.
	 */
	public void dismiss() {
		closePopWindow();
		super.dismiss();
	}
	
	/**
	 * Only acts while the popup is showing; it drops the popup so the next open builds a new one
	 * at the layout's current width.
	 */
	private void closePopWindow() {
		if (isShow && pop != null ) {
			pop.dismiss();
			pop = null ;
			isShow = false ;
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the cancel code to the login listener before the default key handling
			// runs.
			exitLogin();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void exitLogin(){
		dismiss();
		if (ZalbeNiaCallBackListener.mOnLoginProcessListener != null) {
			ZalbeNiaCallBackListener.mOnLoginProcessListener.sendEmptyMessage(WdReturnCode.WD_COM_PLATFORM_ERROR_CANCELL);
		}
	}
	
	public void show() {
		super.show();
	}
	
	
	/**
	 * The account fetch runs in the background; onPostExecute runs on the UI thread. A non-empty
	 * name starts a login with isInput false; otherwise isLogining is reset and a toast is shown.
	 */
	private void getRandomAccount(final Context context){
		AsyncTask<Void , Integer, FastRegResult> asyncTask = new AsyncTask<Void, Integer, FastRegResult>() {
			protected FastRegResult doInBackground(Void... params) {
				return WdLoginControl.getInstance().getRandomAccount(context) ;
			};
			protected void onPostExecute(FastRegResult result) {
				if(result != null && !TextUtils.isEmpty(result.getUname())){
					mLoginProgress.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.wd_login_anim);
					animation.setInterpolator(new LinearInterpolator());
					mImageRemote.startAnimation(animation);
					WdLoginControl.setmHandler(mHandler);
					WdLoginControl.getInstance().startLoginThread(mContext, result.getUname(), result.getPwd() , false);
				}else{
					isLogining = false ;
					Toast.makeText(getContext(), "没有获得默认账号", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			};
		};
		asyncTask.execute();
	}
}
