/*
 * Shows the account registration form inside a frame layout and runs registration for the account
 * and password the user enters. Both values are trimmed and must be non-empty before toRegister
 * starts a background AsyncTask, and the isRegistering flag blocks a second request while one is
 * running. On a result of 1 it shows success and, when WdControlCenter's continue flag is still
 * set, hands a logging-in dialog to the control center and starts autoLogin. Every outcome,
 * including cancel from the back button or back key, is reported as a WdReturnCode through the
 * static register listener. Pausing the view or pressing the back key dismisses the dialog and
 * cancels the task.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenia.gamesdk.model.FastRegResult;
import com.zalbenia.gamesdk.model.RegisterModel;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.WdLoginControl;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.base.WdReturnCode;
import com.zalbenia.gamesdkplatform.custom.CustProgressDialog;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;

/**
 * Account registration view.
 */
public class WdRegisterInnerView extends WdFrameInnerView implements
		View.OnClickListener {

	// ==========================================================================
	// Constants
	// ==========================================================================
	private static final String TAG = "WdRegisterInnerView";

	// ==========================================================================
	// Fields
	// ==========================================================================
	private EditText mRegisterAccount;
	private EditText mRegisterPassword;

	/**
	 * Initial text written into the account input when initChildView runs.
	 */
	private String mAccountText = "";
	private FastRegResult fastResult;
	/**
	 * Kept current by the focus listener on the account input.
	 */
	private boolean isAccountHasFocus = false;

	private CheckBox mShowPasswordCheckBox;
	private CheckBox mAgreementCheckBox;
	/**
	 * Set by toRegister and cleared when the task finishes or is cancelled, so a second tap while
	 * a request is running is ignored.
	 */
	private boolean isRegistering = false;

	private Button mRegisterButton;
	private ImageButton mTitleLeftButton;
	private TextView mAgreementTextView;

	/**
	 * Holds the registering dialog and, after a successful registration, the logging-in dialog
	 * handed to the control center; pause and the back key dismiss whatever it holds.
	 */
	private Dialog mProgressdialog = null;

	/**
	 * Kept so cancelAsyncTask can interrupt the running registration.
	 */
	private AsyncTask<Void, Integer, RegisterModel> mAsyncTask = null;

	private View mFrameView;
	private ScrollView mScrollView;

	private Context context;

	// ===========================================================================
	// Constructors
	// ===========================================================================

	public WdRegisterInnerView(Context context) {
		super(context);
		this.context = context;
	}

	// ===========================================================================
	// Methods
	// ===========================================================================
	@Override
	protected View getBaseView(LayoutInflater inflater) {
		// The frame layout is the returned root; the registration form is inflated separately and
		// becomes the only child of the frame's scroll view, replacing whatever that view held in
		// the layout.
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);
		View view = inflater.inflate(R.layout.wd_account_register_quick, null);
		mScrollView = mFrameView.findViewById(R.id.wd_frame_scroll);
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
	protected void initChildView(View view) {

		// back button
		mTitleLeftButton = view.findViewById(R.id.wd_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(this);

		// right button is hidden
		Button titleRightButton = view.findViewById(R.id.wd_title_bar_button_right);
		titleRightButton.setVisibility(View.GONE);

		// standard title bar
		final TextView titleTextView = view.findViewById(R.id.wd_title_bar_title);
		titleTextView.setText(R.string.wd_register_text);

		// account registration inputs
		mRegisterAccount = view.findViewById(R.id.wd_account_register_account);
		mRegisterPassword = view.findViewById(R.id.wd_account_register_password);
		mRegisterButton = view.findViewById(R.id.wd_register_button);

		mRegisterButton.setOnClickListener(this);
		mRegisterAccount.setText(mAccountText);
		mRegisterAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (hasFocus) {
					isAccountHasFocus = true;
				} else {
					isAccountHasFocus = false;
				}
			}
		});

		mShowPasswordCheckBox = view.findViewById(R.id.wd_account_register_show_password);
		mShowPasswordCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {
						if (isChecked) {
							// Changing the input type toggles masking: the visible-password
							// variation shows plain text, and the password variation masks it
							// again.
							mRegisterPassword
									.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
						} else {
							mRegisterPassword
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
					}
				});
		mAgreementCheckBox = view.findViewById(R.id.wd_account_register_is_agree);
		mAgreementCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isAgreed) {
						// Ties the register button's clickability to the agreement checkbox, so
						// once it is unchecked, taps on the button no longer reach onClick.
						mRegisterButton.setClickable(isAgreed);
					}
				});
		mAgreementTextView = view.findViewById(R.id.wd_account_register_agreement);
		mAgreementTextView.setOnClickListener(this);
	}

	@Override
	protected void resume(boolean isFirst, int viewId) {

	}

	@Override
	public void onClick(View v) {
		if (mRegisterButton == v) {
			// Values are trimmed before the check and again before sending, so spaces alone count
			// as empty and surrounding spaces never reach startRegister.
			if (checkInput(mRegisterAccount.getText().toString()
					.trim(), mRegisterPassword.getText().toString()
					.trim())) {
				toRegister(this.getContext(), mRegisterAccount.getText()
						.toString().trim(), mRegisterPassword.getText()
						.toString().trim());
			} else {
				// Example: account "  " and password "abc" trim to "" and "abc", checkInput
				// returns false, and only this toast is shown.
				Toast.makeText(this.getContext(), R.string.wd_error_input,
						Toast.LENGTH_SHORT).show();
			}
		} else if (v == mTitleLeftButton) {
			// Cancellation is reported to the register listener before navigating back.
			exitRegister();
			WdChangeCenterView.back(this.getContext());
		} else if (v == mAgreementTextView) {
			WdChangeCenterView.toShowNextView(
					WdViewID.REGISTER_AGREEMENT_VIEW_ID, null);
		}
	}

	private void toRegister(Context context, String account, String password) {
		if (isRegistering) {
			return;
		}
		isRegistering = true;
		// Set before the request because onPostExecute reads it after a success; if it has been
		// cleared by then, the auto-login is skipped and the flag is set back to true.
		WdControlCenter.getInstance().setContinue(true);
		mProgressdialog = new CustProgressDialog(this.getContext(),
				R.style.wd_LoginDialog, this.getContext().getString(
						R.string.wd_is_registering));
		mProgressdialog.show();
		mAsyncTask = new AsyncTask<Void, Integer, RegisterModel>() {
			@Override
			protected RegisterModel doInBackground(Void... arg0) {
				// Runs off the UI thread; a null return is treated as a network error in
				// onPostExecute.
				return WdLoginControl.getInstance()
						.startRegister(context, account, password);
			}

			@Override
			protected void onPostExecute(RegisterModel result) {
				// Runs on the UI thread; the dialog is dismissed and the guard released before the
				// result is examined.
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				isRegistering = false;
				// A null result maps to 0, so only ret 1 counts as success. Example: ret 1 shows
				// the success toast, while null, 0 or any other value falls to the default branch.
				switch (result == null ? 0 : result.getRet()) {
				case 1:
					Toast.makeText(getContext(),
							R.string.wd_register_success, Toast.LENGTH_SHORT)
							.show();
					if (WdControlCenter.getInstance().isContinue()) {
						mProgressdialog = new CustProgressDialog(
								WdRegisterInnerView.this.getContext(),
								R.style.wd_LoginDialog,
								WdRegisterInnerView.this.getContext().getString(
										R.string.wd_is_logining));
						// The logging-in dialog is not shown here; it goes to the control center,
						// and autoLogin then runs with the same account and password that were
						// just registered.
						WdControlCenter.getInstance().setmDialog(
										mProgressdialog);
						WdControlCenter.getInstance().autoLogin(getContext(),
										account, password, true);
					} else {
						WdControlCenter.getInstance().setContinue(
										true);
					}

					// Success is reported on both branches, whether or not auto-login was started.
					callRegisterListener(WdReturnCode.WD_COM_PLATFORM_SUCCESS);
					break;
				default:
					// With a null result the toast shows the network error string; otherwise it
					// shows the message carried in the result.
					Toast.makeText(getContext(), result == null ? getContext().getString(R.string.wd_network_error) : result.getMsg(),
							Toast.LENGTH_SHORT).show();
					callRegisterListener(WdReturnCode.WD_REGISTER_FAIL);
					break;
				}
				super.onPostExecute(result);
			}

			@Override
			protected void onCancelled() {
				Log.i(TAG, "onCancelled");
				super.onCancelled();
			}
		};
		mAsyncTask.execute();
	}

	private boolean cancelAsyncTask() {
		boolean isCanceled = false;
		if (mAsyncTask != null) {
			// cancel(true) may interrupt the background thread, and a cancelled AsyncTask calls
			// onCancelled instead of onPostExecute, which is why the guard is cleared here.
			isCanceled = mAsyncTask.cancel(true);
		}
		// Cleared even when no task existed, in which case the method returns false.
		mAsyncTask = null;
		isRegistering = false;
		return isCanceled;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the back key, any dialog is dismissed, the task cancelled and cancellation
			// reported, and the base class still receives the key event.
			CommonFunctionUtils.cancelDialog(mProgressdialog);
			cancelAsyncTask();
			exitRegister();
		}
		Log.i(TAG, "WdRegisterInnerView:onKeyDown");
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Fetches a random account and password and fills them into the inputs.
	 */
	private void getRandomAccount(final Context context) {
		AsyncTask<Void, Integer, FastRegResult> asyncTask = new AsyncTask<Void, Integer, FastRegResult>() {
			@Override
			protected FastRegResult doInBackground(Void... arg0) {
				return WdLoginControl.getInstance()
						.getRandomAccount(context);
			}

			@Override
			protected void onPostExecute(FastRegResult result) {
					if (result != null
							&& !TextUtils.isEmpty(result.getUname())
							&& !isAccountHasFocus) {
						fastResult = result;
						if (mRegisterAccount != null) {
							mRegisterAccount.setText(result.getUname());
						}
						if (mRegisterPassword != null) {
							mRegisterPassword.setText(result.getPwd());
						}
						if (fastResult == null || fastResult.getUname() == null) {
							Toast.makeText(getContext(),
									"\u6ca1\u6709\u83b7\u5f97\u9ed8\u8ba4\u8d26\u53f7", Toast.LENGTH_SHORT).show();
							return;
						}
						if (WdControlCenter.getInstance().isContinue()) {
							mProgressdialog = new CustProgressDialog(
									getContext(), R.style.wd_LoginDialog,
									getContext().getString(
											R.string.wd_is_logining));
							WdControlCenter.getInstance().setmDialog(
									mProgressdialog);
						} else {
							WdControlCenter.getInstance().setContinue(
									true);
						}
					}
				super.onPostExecute(result);
			}
		};
		asyncTask.execute();
	}

	@Override
	protected void pause() {
		// Unlike the back key, pausing cancels the task without reporting anything to the register
		// listener.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		cancelAsyncTask();
		super.pause();
	}

	private void exitRegister() {
		callRegisterListener(WdReturnCode.WD_COM_PLATFORM_ERROR_CANCELL);
	}

	private void callRegisterListener(int result) {
		// The code is delivered through sendEmptyMessage; when no listener is set, the result is
		// dropped.
		if (ZalbeNiaCallBackListener.mRegisterListener != null) {
			ZalbeNiaCallBackListener.mRegisterListener.sendEmptyMessage(result);
		}
	}

	public boolean checkInput(String account, String password) {
		// TextUtils.isEmpty is true for null or a zero-length string; no length or character rules
		// are applied.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			return false;
		}
		return true;
	}

}
