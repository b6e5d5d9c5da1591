/*
 * Shows a change-password screen inside the shared frame layout. The confirm button checks that
 * all three fields are filled and that the new and confirmation entries match. It then calls
 * toChangePwd with the current account name. toChangePwd blocks overlapping requests, shows a
 * progress dialog and runs startChangePassword on an AsyncTask. On success it navigates back and
 * turns off the stored auto-login flag; otherwise it shows the server message, or the
 * network-error string when there is no result.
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
import com.zalbenia.gamesdkplatform.utils.ImageUtils;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;

// 修改密码界面
public class WdInnerChangePwdView extends WdFrameInnerView implements
		View.OnClickListener {

	private ImageButton mTitleLeftButton;
	private TextView mTitleTextView;

	private EditText mOldPwdEdit;
	private EditText mNewPwdEdit;
	private EditText mConfirmPwdEdit;

	private Button mConfirmBtn;
	
	private Dialog mProgressdialog = null;
	/**
	 * Guards toChangePwd against a second request while one is running; it is reset only in
	 * onPostExecute.
	 */
	private boolean isChanging = false;
	private AsyncTask<Void, Integer, CommenHttpResult> mAsyncTask = null;

	private View mFrameView = null;
	private ScrollView mScrollView = null;

	
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public WdInnerChangePwdView(Context context) {
		super(context);
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);
		View view = inflater.inflate(R.layout.wd_changepwd_layout, null);

		// 滑动文本框
		mScrollView = mFrameView.findViewById(R.id.wd_frame_scroll);
		// A ScrollView holds a single direct child, so existing children are cleared before the
		// password form is added.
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
				WdChangeCenterView.back(getContext());
			}
		});

		// 右上部
		fatherView.findViewById(R.id.wd_title_bar_button_right).setVisibility(
				View.GONE);

		mTitleTextView = fatherView.findViewById(R.id.wd_title_bar_title);
		mTitleTextView.setText(R.string.wd_changepwd_title);
		
		mOldPwdEdit = fatherView.findViewById(R.id.wd_changepwd_old_pwd);
		mNewPwdEdit = fatherView.findViewById(R.id.wd_changepwd_new_pwd);
		mConfirmPwdEdit = fatherView.findViewById(R.id.wd_changepwd_confirm_pwd);
		
		mConfirmBtn = fatherView.findViewById(R.id.wd_changepwd_confirm_btn);
		
		mConfirmBtn.setOnClickListener(this);
	}

	@Override
	protected void resume(boolean isFirst, int viewId) {
		
	}

	@Override
	public void onClick(View view) {
		if (view == mConfirmBtn) {
			// Values are trimmed, so leading or trailing spaces in any password are dropped before
			// the check and the request.
			String oldpwd = mOldPwdEdit.getText().toString().trim();
			String newpwd = mNewPwdEdit.getText().toString().trim();
			String confirmpwd = mConfirmPwdEdit.getText().toString().trim();
			
			if (TextUtils.isEmpty(oldpwd)) {
				Toast.makeText(getContext(), "旧密码不能为空", Toast.LENGTH_SHORT).show();
				
			} else if (TextUtils.isEmpty(newpwd)) {
				Toast.makeText(getContext(), "新密码不能为空", Toast.LENGTH_SHORT).show();
				
			} else if (TextUtils.isEmpty(confirmpwd)) {
				Toast.makeText(getContext(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
				
			} else if(!newpwd.equals(confirmpwd)) {
				Toast.makeText(getContext(), "新密码不一致", Toast.LENGTH_SHORT).show();
			}else{
				// The account comes from the control center rather than from an input field.
				toChangePwd(getContext(), WdControlCenter.getInstance().getAccount(getContext()), oldpwd, newpwd);
			}
		}
	}
	
	/**
	 * Sends the account, the old password and the new password in the background. The result is
	 * processed on the UI thread, where the dialog is dismissed and the busy flag is cleared
	 * before the outcome is shown.
	 */
	private void toChangePwd(final Context context, final String account,
			final String password,final String newpassword) {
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

				return WdLoginControl
						.getInstance().startChangePassword(
								context, account, password, newpassword);
			}

			@Override
			protected void onPostExecute(final CommenHttpResult result) {
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				isChanging = false;
				// A null result is treated as 0 and falls to the default branch; only a ret of 1
				// is success.
				switch (result == null ? 0 : result.getRet()) {
				case 1://success
					Toast.makeText(getContext(), "修改密码成功",
							Toast.LENGTH_SHORT).show();
					
					WdChangeCenterView.back(getContext());
					
					// Runs only on success, so a failed change leaves the stored auto-login value
					// as it was.
					ImageUtils.setSharePreferences(getContext(), "zalbenia_is_auto_login" ,false);//总是跳转登录界面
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


}
