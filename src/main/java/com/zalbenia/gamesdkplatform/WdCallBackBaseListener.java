/*
 * Base class for SDK callback listeners, bound to the main thread so that messages sent from any
 * thread are handled on the UI thread.
 */
package com.zalbenia.gamesdkplatform;

import android.os.Handler;
import android.os.Looper;

/**
 * 回调监听器的基类：结果通过 sendEmptyMessage 从后台线程发出，在主线程回调。
 */
public abstract class WdCallBackBaseListener extends Handler {

	public WdCallBackBaseListener() {
		// The main looper is chosen explicitly, so a listener created on a background thread still
		// handles its messages on the UI thread.
		super(Looper.getMainLooper());
	}
}
