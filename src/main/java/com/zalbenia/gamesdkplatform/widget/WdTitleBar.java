/*
 * Builds, entirely in code, a title bar with a left button, a single-line centred title and a
 * right button; every constructor calls init to do this. Callers switch each button on or off,
 * together with its text and click listener, and set the title text. A hidden button keeps its
 * space.
 */
package com.zalbenia.gamesdkplatform.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;

/**
 * 自定义标题控件
 *
 */
public class WdTitleBar extends RelativeLayout {

	private TextView mTextView;
	private Button mLeftBtn;
	private Button mRightBtn;
	
	public WdTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}
	
	public WdTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}
	
	public WdTitleBar(Context context) {
		super(context);
		this.init();
	}

	/**
	 * Children are added in dependency order. Both buttons get their ids before the middle
	 * container refers to them with RIGHT_OF and LEFT_OF, so the container spans exactly the gap
	 * between them.
	 */
	private void init() {
		this.setBackgroundResource(R.drawable.wd_title_bg);
		Context context = super.getContext();
		mLeftBtn = new Button(context);
		mLeftBtn.setId(R.id.wd_title_left_btn_id);
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // dip2px converts the 10dp side margin into pixels for this screen; the right button
        // mirrors it with a right margin.
        lParams.setMargins(ImageUtils.dip2px(context, 10), 0, 0, 0);
        this.addView(mLeftBtn, lParams);
        // setTextSize(float) takes scaled pixels, so 16 follows the user's font scale.
        mLeftBtn.setTextSize(16);
        mLeftBtn.setTextColor(Color.WHITE);
        mLeftBtn.setBackgroundResource(R.drawable.wd_title_back_bg);
        mLeftBtn.setGravity(Gravity.CENTER);
        
        mRightBtn = new Button(context);
        mRightBtn.setId(R.id.wd_title_right_btn_id);
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rParams.setMargins(0, 0, ImageUtils.dip2px(context, 10), 0);
        this.addView(mRightBtn, rParams);
        mRightBtn.setTextColor(Color.WHITE);
        mRightBtn.setTextSize(16);
        mRightBtn.setBackgroundResource(R.drawable.wd_title_right);

        // The title sits in this container, centred within the gap, rather than in the bar itself,
        // so its width is bounded by the space between the buttons.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.wd_title_left_btn_id);
        relativeLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.wd_title_right_btn_id);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(relativeLayout, relativeLayoutParams);
        
        mTextView = new TextView(context);
        mTextView.setId(R.id.wd_title_txt_id);
        mTextView.setSingleLine();
        mTextView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        // Long titles are cut with an ellipsis at the end instead of wrapping onto a second line.
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setTextAppearance(context, R.style.wd_textview_0);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(mTextView, textParams);
	}

    public void setLeftButton(boolean isVisible, String text , OnClickListener listener) {
        setButton(mLeftBtn, isVisible, text, listener);
    }

    public void setRightButton(boolean isVisible, String text , OnClickListener listener) {
        setButton(mRightBtn, isVisible, text, listener);
    }
    
    
    /**
     * Hiding uses INVISIBLE, not GONE, so the button still takes its width and the title stays
     * centred. A hidden button keeps its old text and listener. The method is static, so it can be
     * applied to any Button.
     */
    public static void setButton(Button button, boolean isVisible, String text , OnClickListener listener) {
    	if(!isVisible) {
    		button.setVisibility(View.INVISIBLE);
    	} else{
    		button.setVisibility(View.VISIBLE);
    		button.setText(text);
    		button.setOnClickListener(listener);
    	}
    }
    
    public void setText(String str) {
    	mTextView.setText(str);
    }

}
