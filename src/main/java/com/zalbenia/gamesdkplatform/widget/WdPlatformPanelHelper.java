/*
 * Builds a framed panel from the wd_frame layout. Its content area holds one inner page at a time,
 * and the title bar mirrors that page's visibility flags, button texts and listener. init must run
 * first: it inflates the frame once and adds a hidden, indeterminate spinner as its own
 * application window, which destroy removes. Pages are swapped through
 * replaceFrameInnerContentView, which links the page back to this helper, lays it out full size
 * and then refreshes the title bar. init also turns the fixed service telephone number inside the
 * contact string into a tappable, coloured tel: link.
 */
package com.zalbenia.gamesdkplatform.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenia.gamesdkplatform.base.R;

public class WdPlatformPanelHelper implements View.OnClickListener{
	
	private View mFrameView = null;
	
	private RelativeLayout mRelativeLayout = null;
	
	private WdTitleBar mTitleBar = null;
	
	private volatile WindowManager mWindowManager = null;
	
	private volatile ProgressBar mProgressBar = null;
	
	private Context mContext = null;
	
	private TextView mServiceTelTv;
	
	/**
	 * Only the first call inflates views and adds the spinner window. Later calls just replace
	 * mContext and reapply the contact text, so the views keep the first context.
	 */
	public void init(Context context) {
		this.mContext = context;
		if(mFrameView == null) {
			mFrameView = LayoutInflater.from(context).inflate(R.layout.wd_frame, null);
			mTitleBar = mFrameView.findViewById(R.id.wd_titlepanel);
			mRelativeLayout = mFrameView.findViewById(R.id.wd_content);
			// The spinner window wraps its size and is flagged not focusable and not touchable, so
			// it never takes key or touch input from the window beneath it.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 
					WindowManager.LayoutParams.TYPE_APPLICATION, 
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, 
					PixelFormat.TRANSLUCENT);
			mWindowManager =(WindowManager)mContext.getSystemService("window");
			mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleLarge);
			mProgressBar.setIndeterminate(true);
			mProgressBar.setVisibility(View.INVISIBLE);
			Drawable drawable = mProgressBar.getContext().getResources().getDrawable(R.drawable.wd_progress_large);
			mProgressBar.setIndeterminateDrawable(drawable);
			mWindowManager.addView(mProgressBar, lp);
			mServiceTelTv = mFrameView.findViewById(R.id.wd_frame_service_tel);
		}
		setContactInfoText(mServiceTelTv, context.getString(R.string.wd_service_telphone));
	}
	
	/**
	 * Returns the hosted page only when the content area has exactly one child; with 0 or 2
	 * children it returns null. The child is cast directly to WdFrameInnerView.
	 */
	public WdFrameInnerView getCurrentInnerContent() {
		WdFrameInnerView content = null;
		int count = mRelativeLayout.getChildCount();
		if(1 == count) {
			content = (WdFrameInnerView) mRelativeLayout.getChildAt(0);
		}
		return content;
	}
	
	private void changeTitleBar(WdFrameInnerView innerView) {
		// Hidden buttons become INVISIBLE through WdTitleBar.setButton, so they keep their space.
		// Both buttons receive the same mOnclickListener, so that listener must tell them apart by
		// view.
		if(!innerView.isTitleVisible) {
			mTitleBar.setVisibility(View.GONE);
		} else {
			mTitleBar.setVisibility(View.VISIBLE);
			if(!innerView.isTitleLeftVisible) {
				mTitleBar.setLeftButton(false, null, null);
			} else{
				mTitleBar.setLeftButton(true, innerView.mTitleLeftBtnText, 
						innerView.mOnclickListener);
			}
			mTitleBar.setText(innerView.mTitleText);
			if(!innerView.isTitleRightVisible) {
				mTitleBar.setRightButton(false, null, null);
			} else{
				mTitleBar.setRightButton(true, innerView.mTitleRightBtnText, 
						innerView.mOnclickListener);
			}
		}
	}

	/**
	 * With no page the title bar is hidden, and with exactly one it is updated. With several
	 * children it is left as it was.
	 */
	protected void changeTitleAndBottom() {
		int count = mRelativeLayout.getChildCount();
		if(count <= 0) {
			mTitleBar.setVisibility(View.GONE);
			return;
		}
		WdFrameInnerView frameInnerContent = getCurrentInnerContent();
		if(frameInnerContent != null) {
			changeTitleBar(frameInnerContent);
		} 
	}
	
	public void replaceFrameInnerContentView(WdFrameInnerView innerView, boolean removeOld, int extraType) {
		WdFrameInnerView content = getCurrentInnerContent();
		// Old content is cleared only when exactly one child is present, because the lookup
		// returns null otherwise.
		if(content != null) {
			mRelativeLayout.removeAllViews();
		}
		// The helper is attached and initView runs before the view is added, resumeView runs
		// after, and the title bar is refreshed last. A null innerView only clears the old page
		// and leaves the title bar as it was.
		if(innerView != null) {
			innerView.setmHelper(this);
			innerView.initView();
			mRelativeLayout.addView(innerView.getInstanceView(), new RelativeLayout.LayoutParams( 
	                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			innerView.resumeView( removeOld, extraType);
			//	修改TitleBar和BottomBar的相关属性
			changeTitleAndBottom();
		}
	}
	
	public View getFrameView() {
		return this.mFrameView;
	}

	/**
	 * Removes the spinner window that init added, so it pairs with that addView call and needs
	 * init to have run.
	 */
	public void destroy() {
		mWindowManager.removeView(mProgressBar);
		mProgressBar = null;
	}
	
	@Override
	public void onClick(View v) {
	}

    /**
     * Leaves the view unchanged when the text is null, empty or lacks the number. Otherwise only
     * the first occurrence gets a tel: URLSpan and a colour span; for "Call 400-555-0123 now" both
     * spans cover [5, 17).
     */
    protected void setContactInfoText(TextView view , String text) {
        if((text == null) || (text.length() < 1)) {
            return ;
        }
        String tel = "400-555-0123";
        int telIndex = text.indexOf(tel);
        if(telIndex == -1) {
            return;
        }
        SpannableString sp = new SpannableString(text);
		int start = text.indexOf(tel);
        sp.setSpan(new URLSpan("tel:"+tel), start, start+tel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.rgb(246, 168, 136)), start, start+tel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sp);
        // Without a link movement method the URLSpan would be drawn, but taps would not open it.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
	
}
