/*
 * Shows a phone-binding screen inside the shared frame layout, with a two-step exchange driven by
 * two buttons. The first button asks the login controller to send an SMS code to the entered
 * number. The second submits the entered code to complete the binding. Both go through
 * toGetBinding, which blocks overlapping requests with isChanging, shows a progress dialog and
 * runs the call on an AsyncTask. The login process listener gets a success message after a
 * successful bind, or when the user leaves by the title back button or the Back key while the
 * transfer info's "way" is "login".
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenia.gamesdk.model.CommenHttpResult;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.WdLoginControl;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.base.WdReturnCode;
import com.zalbenia.gamesdkplatform.custom.CustProgressDialog;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;

// 绑定手机
public class WdInnerBindingPhone extends WdFrameInnerView implements
		View.OnClickListener {

	private ImageButton mTitleLeftButton;
	private TextView mTitleTextView;
	private TextView mPhoneTips;

	private EditText mPhoneEdit;
	private EditText mCodeEdit;

	private Button mPhoneBtn;
	private Button mCodeBtn;
	
	private Dialog mProgressdialog = null;
	/**
	 * Set while a request is running and cleared in onPostExecute; toGetBinding returns at once
	 * while it is true, so repeated taps never start a second request.
	 */
	private boolean isChanging = false;
	private AsyncTask<Void, Integer, CommenHttpResult> mAsyncTask = null;

	private View mFrameView = null;
	private ScrollView mScrollView = null;

	public WdInnerBindingPhone(Context context) {
		super(context);
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		// The frame layout is inflated first and the binding content is put into the frame's
		// scroll view; the frame, not the content, is returned.
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);
		View view = inflater.inflate(R.layout.wd_bindingphone_layout, null);

		// 滑动文本框
		mScrollView = mFrameView.findViewById(R.id.wd_frame_scroll);
		// A ScrollView can hold only one direct child, so whatever the frame layout placed there
		// is removed before the binding content is added.
		mScrollView.removeAllViews();
		mScrollView.addView(view);
		return mFrameView;
	}
	
	@Override
	protected void initVariable() {

		isTitleVisible = false;
		isScrollView = false;
	}
	
	@Override
	protected void initChildView(View fatherView) {

		mTitleLeftButton = fatherView.findViewById(R.id.wd_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Navigates back first, then decides from the transfer info whether the login flow
				// must be told the step is done.
				WdChangeCenterView.back(getContext());
				
				WdTransferInfo transferInfo = WdChangeCenterView
						.getTransferInfo(123);
				String way = (String) transferInfo.getValueByKey("way");
				// Calling equalsIgnoreCase on the literal means a null "way" simply fails the
				// test, and "LOGIN" matches as well.
				if ("login".equalsIgnoreCase(way)) {
					if (ZalbeNiaCallBackListener.mOnLoginProcessListener != null) {
						ZalbeNiaCallBackListener.mOnLoginProcessListener
								.sendEmptyMessage(WdReturnCode.WD_COM_PLATFORM_SUCCESS);
					}
				}
			}
		});

		// 右上部
		fatherView.findViewById(R.id.wd_title_bar_button_right).setVisibility(
				View.GONE);

		mTitleTextView = fatherView.findViewById(R.id.wd_title_bar_title);
		mTitleTextView.setText(R.string.wd_personal_center_bindphone);
		
		mPhoneTips = fatherView.findViewById(R.id.wd_bindingphone_tips);
		// The tips text is a format string whose placeholder is filled with the current account
		// name from the control center.
		mPhoneTips.setText(String.format(getResources().getString(R.string.wd_bindingphone_tips),WdControlCenter.getInstance().getAccount(getContext())));
		
		mPhoneEdit = fatherView.findViewById(R.id.wd_bindingphone_phone_edit);
		mCodeEdit = fatherView.findViewById(R.id.wd_bindingphone_code_edit);
		
		mPhoneBtn = fatherView.findViewById(R.id.wd_bindingphone_phone_Btn);
		mCodeBtn = fatherView.findViewById(R.id.wd_bindingphone_code_btn);
		
		mPhoneBtn.setOnClickListener(this);
		mCodeBtn.setOnClickListener(this);
	}

	@Override
	protected void resume(boolean isFirst, int viewId) {

	}

	@Override
	public void onClick(View view) {
		// Both fields are read and trimmed on every click, whichever button was pressed, so
		// surrounding spaces never reach the server.
		String phonenumber = mPhoneEdit.getText().toString().trim();
		String code = mCodeEdit.getText().toString().trim();

		if(view == mPhoneBtn){//发送短信
			
			if (TextUtils.isEmpty(phonenumber)) {
				Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
				
			} else if(!TextUtils.isEmpty(phonenumber)){
				// Length after trimming must be 6 to 12 inclusive: an 11-digit number passes,
				// while a 5-character entry shows the invalid-number toast.
				if(phonenumber.length() >= 6&&phonenumber.length() <= 12){
					// Type 1 requests an SMS code for the entered number.
					toGetBinding(getContext(), phonenumber, 1);
				}else {
					Toast.makeText(getContext(),"手机号不合法,只支持11位手机号",
							Toast.LENGTH_SHORT).show();
				}
				
			}
		}else if(view == mCodeBtn){//验证码
			if (TextUtils.isEmpty(phonenumber)) {
				Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
				
			} else if (TextUtils.isEmpty(code)) {
				Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
				
			} else if(!TextUtils.isEmpty(phonenumber)){
				if(phonenumber.length() >= 6&&phonenumber.length() <= 12){
					// Type 2 sends the entered code; the phone number is only checked for presence
					// and length here and is not passed on.
					toGetBinding(getContext(), code, 2);
				}else {
					Toast.makeText(getContext(),"手机号不合法,只支持11位手机号",
							Toast.LENGTH_SHORT).show();
				}
				
			} 
		}
	}

	/**
	 * Runs the request chosen by type on a background thread: 1 requests the SMS code for
	 * phoneOrCode, and any other value submits phoneOrCode as the binding code. The result is
	 * handled on the UI thread.
	 */
	private void toGetBinding(final Context context, final String phoneOrCode,
			final int type) {
		
		if (isChanging) {
			return;
		}

		isChanging = true;

		WdControlCenter.getInstance().setContinue(true);
		mProgressdialog = new CustProgressDialog(getContext(), R.style.wd_LoginDialog,
				getContext().getString(R.string.wd_progress_wait));
		mProgressdialog.show();
		mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {
			@Override
			protected CommenHttpResult doInBackground(Void... params) {
				CommenHttpResult result=null;
				if(type==1){
					result=WdLoginControl.getInstance().startGetBindingCode(context, phoneOrCode);
				}else{
					result=WdLoginControl.getInstance().startGetBinding(context, phoneOrCode);
				}
				return result;
			}

			@Override
			protected void onPostExecute(final CommenHttpResult result) {
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				isChanging = false;
				// A null result maps to 0, so it reaches the default branch with the network-error
				// string. A ret of 1 counts as success, and any other ret shows the server's
				// message.
				switch (result == null ? 0 : result.getRet()) {
					case 1://success
						// Success for type 1 only confirms that the code was sent and keeps the
						// screen open, so the user can enter the code.
						if(type==1){
							Toast.makeText(getContext(),
									"验证码已发送", Toast.LENGTH_SHORT).show();
						}else{
						Toast.makeText(getContext(), "绑定成功",
								Toast.LENGTH_SHORT).show();
						
						// The session's bind flag is set to "1" before leaving, so later screens
						// see the account as bound.
						WdBaseInfo.gSessionObj.setBindPhone("1");
						
						WdChangeCenterView.back(getContext());
						
						// After a successful bind the listener is notified whatever the "way"
						// value is, unlike the back paths, which check it.
						if(ZalbeNiaCallBackListener.mOnLoginProcessListener!=null){
							ZalbeNiaCallBackListener.mOnLoginProcessListener
							.sendEmptyMessage(WdReturnCode.WD_COM_PLATFORM_SUCCESS);
						}
						
						}
						break;

					default:
						Toast.makeText(getContext(), result == null ? getContext().getString(R.string.wd_network_error) : result.getMsg(),
								Toast.LENGTH_SHORT).show();
						break;
					}
					
					super.onPostExecute(result);
			}

			@Override
			protected void onCancelled() {
				Log.i("oncancelled", "onCancelled");
				super.onCancelled();
			}
		};
		mAsyncTask.execute();
		
	}

	@Override
	protected void pause() {
		super.pause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key notifies the login listener the same way the title back button does, but
		// navigation is left to the base class.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			WdTransferInfo transferInfo = WdChangeCenterView
					.getTransferInfo(123);
			String way = (String) transferInfo.getValueByKey("way");
			if ("login".equalsIgnoreCase(way)) {
				if (ZalbeNiaCallBackListener.mOnLoginProcessListener != null) {
					ZalbeNiaCallBackListener.mOnLoginProcessListener
							.sendEmptyMessage(WdReturnCode.WD_COM_PLATFORM_SUCCESS);
				}
			}
		}
		// The key event is always passed on, so the base class decides the return value and the
		// back handling.
		return super.onKeyDown(keyCode, event);
	}

}
