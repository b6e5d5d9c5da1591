/*
 * Builds the personal center screen inside the shared frame layout. getBaseView puts the
 * personal-center content into the frame's scroll view, and initChildView wires the title bar,
 * current account text, bind-phone status and avatar. resume refreshes the bind-phone status when
 * the view is shown again. Row clicks move to the change-password or bind-phone views through
 * WdChangeCenterView. The quit button logs out and, on success, ends the process.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbenia.gamesdkplatform.WdCommplatform;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.base.WdReturnCode;
import com.zalbenia.gamesdkplatform.dialog.WdLoginDialog;
import com.zalbenia.gamesdkplatform.dislrucache.LoadingImage;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;

public class WdInnerPersonalCenterView extends WdFrameInnerView implements
		View.OnClickListener {

	private View mFrameView;

	private ScrollView mScrollView;

	private LinearLayout mBindPhoneLayout;

	private Button mQuitButton;

	private LinearLayout mChangePwdLayout;

	private TextView mBindPhoneStatus;

	private ImageButton mTitleLeftButton;

	private TextView mTitleTextView;

	private ImageView mImageView;

	public WdInnerPersonalCenterView(Context context) {
		super(context);
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);
		View v = inflater.inflate(R.layout.wd_personal_center, null);

		mScrollView = mFrameView.findViewById(R.id.wd_frame_scroll);

		// A ScrollView accepts only one direct child, so the frame's existing content is removed
		// before the personal-center layout is added.
		mScrollView.removeAllViews();

		mScrollView.addView(v);

		return mFrameView;
	}

	@Override
	protected void initVariable() {
		this.isTitleVisible = false;
		this.isScrollView = false;
	}

	@Override
	protected void initChildView(View v) {
		// 标题栏初始化
		mTitleLeftButton = v.findViewById(R.id.wd_title_bar_button_left);
		// The back arrow returns to the previous view through WdChangeCenterView instead of
		// closing the screen.
		mTitleLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WdChangeCenterView.back(getContext());
			}

		});

		v.findViewById(R.id.wd_title_bar_button_right).setVisibility(View.GONE);

		mTitleTextView = v.findViewById(R.id.wd_title_bar_title);

		mTitleTextView.setText(R.string.wd_personal_center_title);

		TextView currentAccountTextView = v.findViewById(R.id.wd_current_account);

		currentAccountTextView.setText(WdControlCenter.getInstance().getAccount(getContext()));

		mChangePwdLayout = v.findViewById(R.id.wd_personal_center_changepwd_layout);
		mChangePwdLayout.setOnClickListener(this);

		mBindPhoneLayout = v.findViewById(R.id.wd_personal_center_changebindphone_layout);
		mBindPhoneLayout.setOnClickListener(this);

		mBindPhoneStatus = v.findViewById(R.id.wd_personal_center_changebindphone_status);

		// A bind value of "1" shows the bound label and makes the row unclickable, so the
		// bind-phone view can't be opened again. Any other value shows the not-bound label.
		if (WdBaseInfo.gSessionObj.getBindPhone().equals("1")) {
			mBindPhoneStatus.setText("已绑定");
			mBindPhoneLayout.setClickable(false);
		} else {
			mBindPhoneStatus.setText("未绑定");
		}

		mQuitButton = v.findViewById(R.id.wd_personal_center_change_account);

		mQuitButton.setOnClickListener(this);

		mImageView = v.findViewById(R.id.wd_current_avatar);

		loadBitmaps(mImageView);
	}

	/**
	 * Sets the avatar only for a "THIRD" login type with a non-empty image URL, and only from the
	 * memory cache. A cache miss or a null view leaves the image unchanged, and nothing is fetched
	 * here. Exceptions are caught and printed, so a failure here does not interrupt initChildView.
	 */
	public void loadBitmaps(ImageView imageView) {
		try {
			if ("THIRD"
					.equalsIgnoreCase(WdLoginDialog.TYPE)
					&& !TextUtils.isEmpty(LoadingImage.getInstance().imageUrl)) {
				Bitmap bitmap = LoadingImage.getInstance()
						.getBitmapFromMemoryCache(
								LoadingImage.getInstance().imageUrl);
				if (imageView != null && bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void resume(boolean force, int currentViewId) {
		// Re-reads the session on each resume, so coming back from the bind-phone view shows the
		// new status. The else branch does not make the row clickable again.
		if (WdBaseInfo.gSessionObj.getBindPhone().equals("1")) {
			mBindPhoneStatus.setText("已绑定");
			mBindPhoneLayout.setClickable(false);
		} else {
			mBindPhoneStatus.setText("未绑定");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mChangePwdLayout) {
			WdChangeCenterView.toShowNextView(
					WdViewID.CHANGE_PASSWORD_VIEW_ID, null);
		} else if (v == mBindPhoneLayout) { // 绑定手机
			// The transfer info carries way=personcenter to the bind-phone view as the entry
			// point.
			WdTransferInfo info = new WdTransferInfo(
					123);
			info.addElement("way", "personcenter");
			WdChangeCenterView.toShowNextView(
					WdViewID.BINDING_PHONE_VIEW_ID, info);
		} else if (v == mQuitButton) {
			// Logout is requested only when SDK_INT is above 7. On older versions the quit button
			// does nothing.
			if (Build.VERSION.SDK_INT > 7) {
				WdCommplatform.getInstance().wdLogout(getContext(),
						new ZalbeNiaCallBackListener.OnCallbackListener() {

							@Override
							public void callback(int flag) {
								// Only a success flag kills this process and then calls
								// System.exit(0). Any other flag leaves the app running on this
								// screen.
								if (flag == WdReturnCode.WD_COM_PLATFORM_SUCCESS) {
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
									System.exit(0);
								}
							}
						});
			}
		}
	}

	@Override
	protected void pause() {
		super.pause();
	}

}
