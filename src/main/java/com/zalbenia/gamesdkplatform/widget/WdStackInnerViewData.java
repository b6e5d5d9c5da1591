/*
 * Pairs a frame inner view with an integer view id and a type id for storage on a stack. The type
 * id starts at 1 and changes only through setViewTypeId.
 */
package com.zalbenia.gamesdkplatform.widget;

/**
 * 存储在栈里面中的数据结构
 */
public class WdStackInnerViewData {
	protected WdFrameInnerView mInnerView;
	protected int mViewId;
	protected int mViewTypeId;    // viewTypeId 插入到类型

	public WdStackInnerViewData(int viewId, WdFrameInnerView innerView) {
		mViewId = viewId;
		mInnerView = innerView;
		mViewTypeId = 1;
	}

	public int getViewId() {
		return mViewId;
	}

	public WdFrameInnerView getFrameInnerView() {
		return mInnerView;
	}

	public int getViewTypeId() {
		return mViewTypeId;
	}

	public void setViewTypeId(int viewTypeId) {
		mViewTypeId = viewTypeId;
	}

}
