/*
 * Runs a three-step password recovery for an account the user types in. The phone button asks the
 * server for a verification code. The confirm button checks the code and, when that succeeds,
 * immediately sends the new password. Both buttons validate their fields, then call toFindPwd with
 * a step number; it runs the matching WdLoginControl call on an AsyncTask and handles the result
 * on the UI thread. The isChanging flag and the single lazily created progress dialog are shared
 * by all steps, so a new request cannot start while one is in flight, and the dialog stays up
 * across the chained check-and-reset.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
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
import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.custom.CustProgressDialog;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;

/**
 * 找回密码界面
 */
public class WdInnerForgetPwdView extends WdFrameInnerView implements View.OnClickListener{

	/**
	 * Form inputs: the account, the phone used for the code request, the received code, and the
	 * new password sent in the final step.
	 */
	private EditText mAccountEdit,mPhoneEdit,mCodeEdit,mNewPsdEdit;
	private Button mConfirmBtn;
	private Button mPhoneBtn;
	private ImageButton mTitleLeftButton;
	private TextView mTitleTextView;
	
	private View mFrameView;
	private ScrollView mScrollView;
	/**
	 * Created on the first request and reused afterwards; each step shows it, and it is dismissed
	 * on every outcome except a successful code check, which leaves it up for the reset that
	 * follows.
	 */
	private Dialog mProgressdialog = null;
	/**
	 * True from the moment a request starts until its onPostExecute runs; taps in between are
	 * ignored by toFindPwd.
	 */
	private boolean isChanging = false;
     
    /**
     * Trimmed account text captured on the last button tap; both buttons overwrite it.
     */
    private String userAccount;
    private  AsyncTask<Void, Integer, CommenHttpResult> mAsyncTask = null;
	public WdInnerForgetPwdView(Context context){
		super(context);
	}
	@Override
	protected View getBaseView(LayoutInflater inflater) {
		// The form goes inside the scroll view of the shared frame layout, replacing whatever that
		// scroll view held, and the whole frame is returned as the root.
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);
		View view = inflater.inflate(R.layout.wd_forgetpwd_layout, null);
		mScrollView = mFrameView.findViewById(R.id.wd_frame_scroll);
		mScrollView.removeAllViews();
		mScrollView.addView(view);
		return mFrameView;
	}

	@Override
	protected void initVariable() {
		// Base-class title and scrolling are switched off; the frame inflated in getBaseView
		// supplies its own title bar and scroll view.
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	protected void initChildView(View rootView) {
	    // The left title button pops back to the previous view, the right one is hidden, and the
	    // title is set to the forget-password text.
	    mTitleLeftButton  = rootView.findViewById(R.id.wd_title_bar_button_left);
	    mTitleLeftButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            WdChangeCenterView.back(getContext());
	        }
	    });
        rootView.findViewById(R.id.wd_title_bar_button_right).setVisibility(View.GONE);
	    mTitleTextView = rootView.findViewById(R.id.wd_title_bar_title);
	    mTitleTextView.setText(R.string.wd_forget_password);
		
	    mAccountEdit = rootView.findViewById(R.id.wd_forgetpwd_account_edit);
	    mPhoneEdit = rootView.findViewById(R.id.wd_forgetpwd_phone_edit);
	    mCodeEdit  = rootView.findViewById(R.id.wd_forgetpwd_code_edit);
	    mNewPsdEdit  = rootView.findViewById(R.id.wd_forgetpwd_newpsd_edit);
	    // The confirm button is looked up by the code button's id; both buttons are handled by
	    // this class's onClick.
	    mConfirmBtn  = rootView.findViewById(R.id.wd_forgetpwd_code_btn);
	    mPhoneBtn = rootView.findViewById(R.id.wd_forgetpwd_phone_btn);
	    mPhoneBtn.setOnClickListener(this);
	    mConfirmBtn.setOnClickListener(this);
	}
	@Override
	protected void resume(boolean isFirst ,int viewId) {

	}
	@Override
	protected void pause() {
		super.pause();
	}

	@Override
	public void onClick(View v) {
		  // Confirm path: checks the code, the account and the new password in that order, shows a
		  // toast and stops at the first empty one, then starts step 2 (code check).
		  if (v == mConfirmBtn) {
              
              String code = mCodeEdit.getText().toString().trim();
              String newPsd = mNewPsdEdit.getText().toString().trim();
              userAccount = mAccountEdit.getText().toString().trim();
              if (TextUtils.isEmpty(code)) {
                  Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                  return;
              }

                if (TextUtils.isEmpty(userAccount)) {
                    Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(newPsd)) {
                    Toast.makeText(getContext(), "新密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
              toFindPwd(userAccount,code,2);
          }
		  
		  // Code request path: the account and phone must be non-empty and the phone must be 6 to
		  // 12 characters, so a 5-character entry is rejected with a toast; then step 1 runs.
		  if (v == mPhoneBtn) {
		      String phone = mPhoneEdit.getText().toString().trim();
		      userAccount = mAccountEdit.getText().toString().trim();
		      if (TextUtils.isEmpty(userAccount)) {
                  Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
                  return;
              }
		      if (TextUtils.isEmpty(phone)) {
		          Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
		          return;
		      }
		      
		        if (!TextUtils.isEmpty(phone)) {
		            if (phone.length()<6||phone.length()>12) {
		                Toast.makeText(getContext(), "手机号不合法,只支持11位手机号", Toast.LENGTH_SHORT).show();
		                return;
		            }
		        }
		      toFindPwd(userAccount,phone,1);
		  }
		
	}
	/**
	 * type selects the server call: 1 requests a code for the phone in input, 2 checks the code in
	 * input, and any other value (3 here) resets the password to input.
	 */
	private void toFindPwd(final String account,final String input, final int type) {
		// A request still in flight makes this call a no-op, so repeated taps do not start
		// parallel tasks.
		if (isChanging) return;
		isChanging = true;
		WdControlCenter.getInstance().setContinue(true);
		if (mProgressdialog == null) {
			mProgressdialog = new CustProgressDialog
					(getContext(),R.style.wd_LoginDialog , 
					getContext().getString(R.string.wd_progress_wait));
		}
		mProgressdialog.show();
		mAsyncTask = new AsyncTask<Void, Integer, CommenHttpResult>() {

			@Override
			protected CommenHttpResult doInBackground(Void... params) {
			    CommenHttpResult result=null;
			    if (type==1){
			        result =  WdLoginControl.getInstance().startFindPasswordCode(
                            getContext(), account, input);
			    }else if(type  == 2){
			        result =  WdLoginControl.getInstance().startPasswordCodeCheck(
                            getContext(), account, input);
			    }else{
	                result =  WdLoginControl.getInstance().startFindPassword(
                        getContext(), account, input);
	            }
				return result;
			}

			@Override
			protected void onPostExecute(CommenHttpResult result) {
				// Cleared before the result is handled so the chained step-3 call below is not
				// blocked by the guard.
				isChanging = false;
				// A null result maps to 0 and falls into the error branch with the network-error
				// text; only ret 1 counts as success, and any other ret shows the server's
				// message.
				switch (result == null ? 0 : result.getRet()) {
				case 1:
					if (type==1){
					    CommonFunctionUtils.cancelDialog(mProgressdialog);
				        Toast.makeText(getContext(), "获取验证码成功", Toast.LENGTH_SHORT)
                        .show();
					}else if(type ==2){
					    Toast.makeText(getContext(), "验证成功", Toast.LENGTH_SHORT)
	                    .show();
					    //验证成功之后 请求重置密码
					    toFindPwd(account,mNewPsdEdit.getText().toString().trim(),3);
					}else{
	                    CommonFunctionUtils.cancelDialog(mProgressdialog);
	                    Toast.makeText(getContext(), "重置成功", Toast.LENGTH_SHORT)
                        .show();
	                    //返回上一界面
	                    WdChangeCenterView.back(getContext());
	                }
					break;
				default:
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					Toast.makeText(getContext(), result == null ? getContext().getString(R.string.wd_network_error) : result.getMsg(), Toast.LENGTH_SHORT)
							.show();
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
		// doInBackground runs off the UI thread; onPostExecute then updates the dialog and toasts
		// on the UI thread.
		mAsyncTask.execute();
	}
}
