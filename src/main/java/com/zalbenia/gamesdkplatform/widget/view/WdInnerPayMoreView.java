/*
 * Shows the wd_pay_more layout inside the shared pay frame and takes the pay type from
 * WdInnerChooseKindFragment when constructed. The left title button goes back. The right one opens
 * the help view with a WdTransferInfo that carries that pay type under KEY_SHOW_HELP_PAYTYPE. The
 * title text is set again on every resume.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbenia.gamesdkplatform.alipay.WdPayType;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;

public class WdInnerPayMoreView extends WdFrameInnerView {
	
	//类属性
	private WdPayType mPayType = WdPayType.maxError;
	
	//标题栏及布局信息
	private ImageButton mTitleLeftButton;
	private TextView mTitleTextView;
	private Button mTitleRightButton;
	
	private ScrollView mScrollView;
	private View mFrameView;
	
	public WdInnerPayMoreView(Context context) {
		
		super(context);
		
		// Read only once, so this instance never sees a later change to the pay type.
		mPayType = WdInnerChooseKindFragment.mPayType;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		
		// The frame's scroll view is emptied and refilled with this page's layout, and the frame
		// is the view returned.
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);
        View view = inflater.inflate(R.layout.wd_pay_more, null);
		
		mScrollView = mFrameView.findViewById(R.id.wd_frame_scroll);
		mScrollView.removeAllViews();
		mScrollView.addView(view);
        
		return mFrameView;		
	}
	
	@Override
	protected void initVariable() {
		
		isTitleVisible = false;
		isScrollView = true;
	}
	
	@Override
	protected void initChildView(View view) {
		
		//标题
		mTitleLeftButton = view.findViewById(R.id.wd_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	
		        WdChangeCenterView.back(getContext());
		    }
		});
		mTitleRightButton = view.findViewById(R.id.wd_title_bar_button_right);
		mTitleRightButton.setText(R.string.wd_title_help);
		mTitleRightButton.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	
		    	// The transfer info is keyed by the help view's id and carries the current pay
		    	// type under KEY_SHOW_HELP_PAYTYPE.
		    	WdTransferInfo info = new WdTransferInfo(WdViewID.PAY_CENTER_HELP_VIEW_ID);
		    	info.addElement(WdViewID.KEY_SHOW_HELP_PAYTYPE, mPayType);
		    	WdChangeCenterView.toShowNextView(WdViewID.PAY_CENTER_HELP_VIEW_ID,info);
		    }
		});
		mTitleTextView = view.findViewById(R.id.wd_title_bar_title);
		mTitleTextView.setTextSize(16);
		
	}
	
	@Override
	protected void resume(boolean isFirst,int viewId) {
		
		// Set here rather than in initChildView so the title is refreshed every time the view is
		// resumed.
		mTitleTextView.setText(getFormatTitle(R.string.wd_pay_more));
	}
}
