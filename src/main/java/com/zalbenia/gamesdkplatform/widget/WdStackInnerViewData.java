package com.zalbenia.gamesdkplatform.widget;

/**
 * 存储在栈里面中的数据结构
 */
public class WdStackInnerViewData {
	protected WdFrameInnerView mInnerView;
	protected int mViewId;
	protected int mViewTypdeId;    // viewTypeId 插入到类型

	public WdStackInnerViewData(int paramInt, WdFrameInnerView paramNdFrameInnerContent) {
		mViewId = paramInt;
		mInnerView = paramNdFrameInnerContent;
		mViewTypdeId = 1;
	}

	public int getViewId() {
		return mViewId;
	}

	public WdFrameInnerView getFrameInnerView() {
		return mInnerView;
	}

	public int getViewTypeId() {
		return mViewTypdeId;
	}

	public void setViewTypeId(int viewTypeId) {
		mViewTypdeId = viewTypeId;
	}

}
