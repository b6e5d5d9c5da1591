/*
 * Dispatches download messages to the registered callbacks, running them on the handler's looper
 * thread. Each message carries the download key in arg1 and selects its callback by what; arg2
 * carries a result, response code, percent or exception type, and obj carries extra data for some
 * kinds. Each kind holds one callback, set through the overloaded setCallBackListener methods, and
 * a message whose kind has no callback is dropped. Percent messages also check WdCheckEnvironment,
 * so progress is not delivered for a key whose connection is gone.
 */
package com.zalbenia.gamesdkplatform.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主要用于更新相关更新的用户响应
 * 
 */
public class WdUpdateHandler extends Handler {

	/**
	 * Codes for msg.what; negative codes mark failure and cleanup.
	 */
	protected static final int HTTP_CREATE_CONNECTION = 0;// 创建http

	protected static final int HTTP_RESPONSE_CODE = 1;// 创建成功

	protected static final int ONLY_PERCENT = 2;// 显示下载百分比

	protected static final int SUCCESS = 3;// 下载成功

	protected static final int DOWNLOAD_PERCENT = 4;// 显示下载进度

	protected static final int EXCEPTION = -1;// 捕捉异常

	protected static final int CLEAR_CONNECT = -2;// 清除连接

	protected static final int HTTP_REDIRECT = 5;// 重定向跳转
	/**
	 * Calling setCallBackListener again for the same kind replaces the earlier callback.
	 */
	public OnlyPercentCallback onlyPercentCallback;
	public DetailPercentCallback detailPercentCallback;
	public HttpRedirectCallback httpRedirectCallback;
	private HttpCreateConnectionCallback httpCreateConnectionCallback;
	private ResponseCodeCallback responseCodeCallback;
	private SuccesCallback successCallback;
	private ExceptionCallback exceptionCallback;
	private ClearDownloadCallback clearDownloadCallback;

	public interface HttpCreateConnectionCallback {
		void callback(int key, int resultCode);
	}

	public interface ResponseCodeCallback {
		void callback(int key,  int responseCode);
	}

	public interface OnlyPercentCallback {
		void callback(int key, int percent);
	}

	public interface SuccesCallback {
		void callback(int key, int responseCode);
	}

	public interface DetailPercentCallback {
		void callback(int key, long currentSize, long totalSize);
	}

	public interface HttpRedirectCallback {
		void callback(int key, String newUrl);
	}

	public interface ExceptionCallback {
		void callback(int key, int exceptionType, Exception exception);
	}

	public interface ClearDownloadCallback {
		void callback(int key);
	}

	/**
	 * The no-argument constructor binds to the calling thread's looper, so that thread must have
	 * one.
	 */
	public WdUpdateHandler() {
		super();
	}

	public WdUpdateHandler(Looper looper, Callback callback) {
		super(looper, callback);
	}

	public WdUpdateHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == HTTP_CREATE_CONNECTION) {
			if (httpCreateConnectionCallback != null) {
				httpCreateConnectionCallback.callback(msg.arg1, msg.arg2);
			}
		} else if (msg.what == HTTP_RESPONSE_CODE) {
			if (responseCodeCallback != null) {
				responseCodeCallback.callback(msg.arg1, msg.arg2);
			}
		} else if (msg.what == ONLY_PERCENT) {
			// Percent updates are delivered only while a connection is still registered for the
			// key.
			if (onlyPercentCallback != null
					&& WdCheckEnvironment.getInstance().getURLConnection(msg.arg1) != null) {
				onlyPercentCallback.callback(msg.arg1, msg.arg2);
			}
		} else if (msg.what == SUCCESS) {
			if (successCallback != null) {
				successCallback.callback(msg.arg1,  msg.arg2);
			}
		} else if (msg.what == DOWNLOAD_PERCENT) {
			if (detailPercentCallback != null ) {
				if (WdCheckEnvironment.getInstance().getURLConnection(msg.arg1) != null) {
					// obj must be a Long array of current size then total size; any other type
					// throws ClassCastException here.
					Long[] percent = (Long[]) msg.obj;
					detailPercentCallback.callback(msg.arg1,percent[0], percent[1]);
				}
			}
		} else if (msg.what == HTTP_REDIRECT) {
			if (httpRedirectCallback != null) {
				// For a redirect, obj holds the new URL string.
				String newUrl = (String) msg.obj;
				httpRedirectCallback.callback(msg.arg1, newUrl);
			}
		} else if (msg.what == EXCEPTION) {
			if (exceptionCallback != null) {
				// obj must be the Exception, with arg2 as the exception type code.
				exceptionCallback.callback(msg.arg1,msg.arg2, (Exception) msg.obj);
			}
		} else if (msg.what == CLEAR_CONNECT) {
			if (clearDownloadCallback != null) {
				clearDownloadCallback.callback(msg.arg1);
			}
		}
	}

	/**
	 * The overload is chosen by the argument's static type; because several interfaces share the
	 * (int, int) shape, a lambda must be cast to one interface to compile.
	 */
	public void setCallBackListener(HttpCreateConnectionCallback callback) {
		httpCreateConnectionCallback = callback;
	};

	public void setCallBackListener(ResponseCodeCallback callback) {
		responseCodeCallback = callback;
	};

	public void setCallBackListener(OnlyPercentCallback callback) {
		onlyPercentCallback = callback;
	};

	public void setCallBackListener(SuccesCallback callback) {
		successCallback = callback;
	};

	public void setCallBackListener(ExceptionCallback callback) {
		exceptionCallback = callback;
	};

	public void setCallBackListener(ClearDownloadCallback callback) {
		clearDownloadCallback = callback;
	}

	public void setCallBackListener(DetailPercentCallback callback) {
		detailPercentCallback = callback;
	}

	public void setCallBackListener(HttpRedirectCallback callback) {
		httpRedirectCallback = callback;
	}
	
	
}
