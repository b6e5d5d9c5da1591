package com.zalbenia.gamesdkplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.log.Log;

public class WdTopBar extends RelativeLayout {
	
	private ImageView mLeftView;
	private ImageView mRightView;

	private static final String TAG = "WdTopBar";

	public WdTopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public WdTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WdTopBar(Context context) {
		super(context);
		init();
	}

	private void init() {
		setBackgroundResource(R.color.wd_black);
		Context mContext = super.getContext();
		mRightView = new ImageView(mContext);
		mRightView.setImageResource(R.drawable.wd_platform_logo);
		mRightView.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		localLayoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
		this.addView(mRightView, localLayoutParams1);
		
        mLeftView = new ImageView(mContext);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        localLayoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(mLeftView, localLayoutParams2);
		mLeftView.setBackgroundResource(R.drawable.wd_top_close);
		mLeftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		mLeftView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i(TAG, "exit platform onClick");
				WdChangeCenterView.exitPlatform();
			}
		});
	}
		
}
