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
        
        mScrollView = (ScrollView)mFrameView.findViewById(R.id.wd_frame_scroll);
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
		mTitleLeftButton = (ImageButton)view.findViewById(R.id.wd_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(this);
		
		mTitleRightButton = (Button)findViewById(R.id.wd_title_bar_button_right);
		mTitleRightButton.setVisibility(View.GONE);
		
		mTitleTextView = (TextView)view.findViewById(R.id.wd_title_bar_title);
		mTitleTextView.setText(getContext().getString(R.string.wd_pay_result));
		
		//内容部分
		mResultTextView = (TextView)view.findViewById(R.id.wd_pay_pass_show_result);
		mExitTextView = (TextView)view.findViewById(R.id.wd_pay_pass_exit);
		mExitTextView.setOnClickListener(this);
		
	}
	
	@Override
	protected void resume(boolean isPayCallBack,int pay_pass_type) {
		
		//获取结果状态
		int result = 1;
		WdTransferInfo info = WdChangeCenterView.getTransferInfo(9070);
		
		if (info != null) {
			
			result = (Integer)(info.getValueByKey("pay_pass_type"));
			WdChangeCenterView.removeTransferInfo(9070);
		}
    
		Context context = getContext();
		Log.i("WdInnerPayPassView", "result:" + result);
		if (result == 0) {
			
			mResultTextView.setText(context.getString(R.string.wd_pay_label_buy_success,
					context.getString(R.string.wd_pay_label_buy_ok)));	
		}
		else if (result == -151) {
			
			mResultTextView.setText(context.getString(R.string.wd_pay_label_buy_success,
					context.getString(R.string.wd_pay_label_buy_order_submit)));	
		}
	}
	
	@Override
	public void onClick(View v) {
		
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
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			
			WdChangeCenterView.exitPlatform();
		}
		
		return true;
	}
}
