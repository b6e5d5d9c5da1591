/*
 * Builds, in code, a black top bar with the platform logo at the left and a close icon at the
 * right, both vertically centred. Tapping the close icon logs the tap and calls
 * WdChangeCenterView.exitPlatform(). The bar keeps no other state.
 */
package com.zalbenia.gamesdkplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.log.Log;

public class WdTopBar extends RelativeLayout {
	
	private ImageView mCloseView;
	private ImageView mLogoView;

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
		Context context = super.getContext();
		mLogoView = new ImageView(context);
		mLogoView.setImageResource(R.drawable.wd_platform_logo);
		// FIT_XY stretches the logo to the view's bounds, which wrap the logo's own content here.
		mLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
		this.addView(mLogoView, logoParams);
		
        mCloseView = new ImageView(context);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(mCloseView, closeParams);
		mCloseView.setBackgroundResource(R.drawable.wd_top_close);
		mCloseView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		// exitPlatform is called statically, so the bar needs no reference to the panel that hosts
		// it.
		mCloseView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i(TAG, "exit platform onClick");
				WdChangeCenterView.exitPlatform();
			}
		});
	}
		
}
