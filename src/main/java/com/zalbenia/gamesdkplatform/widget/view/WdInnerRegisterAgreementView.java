/*
 * Shows the registration agreement screen. getBaseView places the agreement layout into the shared
 * frame's scroll view. initChildView sets up the title bar with back navigation, a hidden right
 * button and the agreement title.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;

public class WdInnerRegisterAgreementView extends WdFrameInnerView {

	private View mFrameView;

	private ScrollView mScrollView;

	public WdInnerRegisterAgreementView(Context context) {
		super(context);
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);
		View v = inflater.inflate(R.layout.wd_register_agreement, null);
		mScrollView = mFrameView.findViewById(R.id.wd_frame_scroll);

		// The frame's scroll view is emptied first because a ScrollView holds only one direct
		// child.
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
		View left = v.findViewById(R.id.wd_title_bar_button_left);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back returns to whichever view opened the agreement.
				WdChangeCenterView.back(getContext());
			}

		});

		v.findViewById(R.id.wd_title_bar_button_right).setVisibility(
				View.GONE);

		TextView center = v.findViewById(R.id.wd_title_bar_title);

		center.setText(R.string.wd_register_agreement_title);
	}

	/**
	 * Left empty because nothing on this screen changes between visits.
	 */
	@Override
	protected void resume(boolean force, int currentViewId) {

	}
}
