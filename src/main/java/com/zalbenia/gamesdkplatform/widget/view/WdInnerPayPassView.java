/*
 * Shows the payment result and then leaves the platform. On resume it reads the result code stored
 * under PAY_PASS_VIEW_ID in WdChangeCenterView's transfer store, deletes that entry, and shows one
 * of two success messages built from the same format string. The title back button, the exit text
 * and the back key all call WdChangeCenterView.exitPlatform. The two click paths set
 * WdBaseInfo.gIsPayCallback first.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.base.WdReturnCode;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;

public class WdInnerPayPassView extends WdFrameInnerView implements View.OnClickListener {
	
    //标题栏及信息
	private ImageButton mTitleLeftButton;
	private TextView mTitleTextView;
	private Button mTitleRightButton;
	
	//元素信息
	private TextView mResultTextView;
	private TextView mExitTextView;
	
	private ScrollView mScrollView;
	private View mFrameView;
	
	public WdInnerPayPassView(Context context) {
		
		super(context);
	}
	
	@Override
	protected View getBaseView(LayoutInflater inflater) {
		
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);
        View view = inflater.inflate(R.layout.wd_pay_pass, null);
        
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
		
		//标题部分
		mTitleLeftButton = view.findViewById(R.id.wd_title_bar_button_left);
		// Handled in onClick, together with the exit text.
		mTitleLeftButton.setOnClickListener(this);
		
		mTitleRightButton = findViewById(R.id.wd_title_bar_button_right);
		mTitleRightButton.setVisibility(View.GONE);
		
		mTitleTextView = view.findViewById(R.id.wd_title_bar_title);
		mTitleTextView.setText(getContext().getString(R.string.wd_pay_result));
		
		//内容部分
		mResultTextView = view.findViewById(R.id.wd_pay_pass_show_result);
		mExitTextView = view.findViewById(R.id.wd_pay_pass_exit);
		mExitTextView.setOnClickListener(this);
		
	}
	
	@Override
	protected void resume(boolean isFirst,int viewId) {
		
		//获取结果状态
		int result = 1;
		WdTransferInfo info = WdChangeCenterView.getTransferInfo(WdViewID.PAY_PASS_VIEW_ID);
		
		if (info != null) {
			
			// Unboxed as Integer, so the stored value has to be an Integer.
			result = (Integer)(info.getValueByKey(WdViewID.PAY_PASS_TYPE));
			// Removed once read, so a later resume with no new data does not reuse this result.
			WdChangeCenterView.removeTransferInfo(WdViewID.PAY_PASS_VIEW_ID);
		}
    
		Context context = getContext();
		Log.i("WdInnerPayPassView", "result:" + result);
		if (result == WdReturnCode.WD_COM_PLATFORM_SUCCESS) {
			
			// Both results use wd_pay_label_buy_success and differ only in the label placed into
			// it.
			mResultTextView.setText(context.getString(R.string.wd_pay_label_buy_success,
					context.getString(R.string.wd_pay_label_buy_ok)));	
		}
		else if (result == WdReturnCode.WD_COM_PLATFORM_PAY_ORDER_SUBMITTED) {
			
			mResultTextView.setText(context.getString(R.string.wd_pay_label_buy_success,
					context.getString(R.string.wd_pay_label_buy_order_submit)));	
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// Set for every click handled here, before either exit path runs.
		WdBaseInfo.gIsPayCallback = true;
	    if (v == mTitleLeftButton) {
	    	
	    	 WdChangeCenterView.exitPlatform();
		}
	    else if (v == mExitTextView) {
	    	
	    	WdChangeCenterView.exitPlatform();
	    }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the back key acts, by leaving the platform, yet true is returned for every key, so
		// no key event gets passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			
			WdChangeCenterView.exitPlatform();
		}
		
		return true;
	}
}
