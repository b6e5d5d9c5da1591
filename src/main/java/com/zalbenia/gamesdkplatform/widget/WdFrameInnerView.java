/*
 * Base class for platform screens that the panel helper places into the frame's content area.
 * Subclasses set the title-bar fields that the helper reads, and supply the layout through
 * getBaseView, initVariable and initChildView. initView builds the layout once, so a screen
 * re-shown from the back stack keeps its state. resumeView passes the show event on to the
 * subclass.
 */
package com.zalbenia.gamesdkplatform.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.zalbenia.gamesdkplatform.base.R;

/**
 * 平台界面的基类，由WdPlatformPanelHelper放入框架的内容区
 */
public abstract class WdFrameInnerView extends FrameLayout {

	// 标题栏设置，由WdPlatformPanelHelper读取
	protected boolean isTitleVisible = true;
	protected boolean isTitleLeftVisible = true;
	protected boolean isTitleRightVisible = false;
	protected String mTitleText = "";
	protected String mTitleLeftBtnText = "";
	protected String mTitleRightBtnText = "";
	protected View.OnClickListener mOnclickListener = null;
	// 是否用ScrollView包裹界面
	protected boolean isScrollView = false;

	protected WdPlatformPanelHelper mHelper;

	private View mBaseView = null;

	public WdFrameInnerView(Context context) {
		super(context);
	}

	protected abstract View getBaseView(LayoutInflater inflater);

	protected abstract void initVariable();

	protected abstract void initChildView(View view);

	protected abstract void resume(boolean isFirst, int viewId);

	protected void pause() {
	}

	public void setmHelper(WdPlatformPanelHelper helper) {
		mHelper = helper;
	}

	public WdFrameInnerView getInstanceView() {
		return this;
	}

	/**
	 * 第一次显示时创建界面，再次显示时保留原界面
	 */
	public void initView() {
		// A second call does nothing, so inputs and state survive navigating back to this screen.
		if (mBaseView != null) {
			return;
		}
		mBaseView = getBaseView(LayoutInflater.from(getContext()));
		// initVariable runs after inflation but before wrapping. It can therefore still set
		// isScrollView and the title fields.
		initVariable();
		View view = mBaseView;
		// The scroll wrapper is added only when isScrollView was set by the time of this check.
		if (isScrollView) {
			ScrollView scrollView = new ScrollView(getContext());
			scrollView.addView(mBaseView);
			view = scrollView;
		}
		addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Children are bound against the inflated layout itself, not the ScrollView wrapper.
		initChildView(mBaseView);
	}

	public void resumeView(boolean isFirst, int viewId) {
		resume(isFirst, viewId);
	}

	/**
	 * Builds a title by inserting the given string resource into the wd_pay_title_format resource.
	 */
	protected String getFormatTitle(int resId) {
		return String.format(getContext().getString(R.string.wd_pay_title_format),
				getContext().getString(resId));
	}
}
