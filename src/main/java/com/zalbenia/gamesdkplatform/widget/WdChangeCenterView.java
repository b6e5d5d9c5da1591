/*
 * Navigates between platform screens. All state is static: the current WdPlatformActivity
 * container, a stack of shown inner views, and a map of transfer objects keyed by info id.
 * toShowView either starts the container activity or pushes a view onto the open one.
 * toShowNextView builds a view by id, pushes it and hands it to the panel helper. back pops the
 * stack and finishes the container when the stack empties. attach and detach bind the container
 * and reset the stack, so the stack always describes the current activity.
 */
package com.zalbenia.gamesdkplatform.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerBindingPhone;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerChangePwdView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerForgetPwdView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerFragementPayCenterView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerPayHelpView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerPayMoreView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerPayPassView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerPersonalCenterView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerRegisterAgreementView;
import com.zalbenia.gamesdkplatform.widget.view.WdInnerUpmpView;
import com.zalbenia.gamesdkplatform.widget.view.WdRegisterInnerView;
import com.zalbenia.gamesdkplatform.widget.view.WdViewID;

import java.util.HashMap;
import java.util.Stack;

/**
 * 平台界面的切换：打开平台界面容器（WdPlatformActivity），管理界面栈和界面间传递的参数
 */
public class WdChangeCenterView {

	private static final String TAG = "WdChangeCenterView";
	public static final String KEY_VIEW_ID = "wd_view_id";

	/**
	 * Every view change is posted through this main-looper handler, so toShowView works from
	 * background threads.
	 */
	private static final Handler mHandler = new Handler(Looper.getMainLooper());
	private static final Stack<WdStackInnerViewData> mViewStack = new Stack<WdStackInnerViewData>();
	private static final HashMap<Integer, WdTransferInfo> mTransferInfos = new HashMap<Integer, WdTransferInfo>();

	private static WdPlatformActivity mActivity = null;

	/**
	 * 打开平台界面，平台已打开时放到当前界面之上。可在后台线程调用。
	 */
	public static void toShowView(final Context context, int flag, final int viewId, WdTransferInfo info) {
		// The transfer info is stored before posting, so it is available when the new screen reads
		// it.
		addTransferInfo(info);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// When the container is already showing, the new screen is pushed on top instead
				// of starting a second activity.
				if (isOpen()) {
					toShowNextView(viewId, null);
					return;
				}
				Intent intent = new Intent(context, WdPlatformActivity.class);
				intent.putExtra(KEY_VIEW_ID, viewId);
				// A non-activity context cannot start an activity without NEW_TASK.
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 在已打开的平台中显示下一个界面
	 * 
	 * @return 该界面是否已显示
	 */
	public static boolean toShowNextView(int viewId, WdTransferInfo info) {
		// The info is stored even when nothing is shown, so a later open can still read it.
		addTransferInfo(info);
		if (!isOpen()) {
			return false;
		}
		WdFrameInnerView view = createInnerView(mActivity, viewId);
		// Unknown ids push nothing, so the stack and the visible screen stay unchanged.
		if (view == null) {
			Log.i(TAG, "no view of id " + viewId);
			return false;
		}
		mViewStack.push(new WdStackInnerViewData(viewId, view));
		// The true flag marks a newly pushed view. back passes false when it re-shows an existing
		// view.
		mActivity.getPanelHelper().replaceFrameInnerContentView(view, true, viewId);
		return true;
	}

	private static boolean isOpen() {
		return mActivity != null && !mActivity.isFinishing();
	}

	/**
	 * Maps each view id to a new view instance. Ids missing from the switch yield null.
	 */
	private static WdFrameInnerView createInnerView(Context context, int viewId) {
		switch (viewId) {
		case WdViewID.REGISTER_VIEW_ID:
			return new WdRegisterInnerView(context);
		case WdViewID.REGISTER_AGREEMENT_VIEW_ID:
			return new WdInnerRegisterAgreementView(context);
		case WdViewID.PERSONAL_CENTER_VIEW_ID:
			return new WdInnerPersonalCenterView(context);
		case WdViewID.CHANGE_PASSWORD_VIEW_ID:
			return new WdInnerChangePwdView(context);
		case WdViewID.BINDING_PHONE_VIEW_ID:
			return new WdInnerBindingPhone(context);
		case WdViewID.FORGET_PASSWORD_VIEW_ID:
			return new WdInnerForgetPwdView(context);
		case WdViewID.PAY_FOR_COIN_VIEW_ID:
			return new WdInnerFragementPayCenterView(context);
		case WdViewID.PAY_CHOICE_UPMP_VIEW_ID:
			return new WdInnerUpmpView(context);
		case WdViewID.PAY_TYPE_MORE_VIEW_ID:
			return new WdInnerPayMoreView(context);
		case WdViewID.PAY_CENTER_HELP_VIEW_ID:
			return new WdInnerPayHelpView(context);
		case WdViewID.PAY_PASS_VIEW_ID:
			return new WdInnerPayPassView(context);
		default:
			return null;
		}
	}

	/**
	 * 返回上一个界面，没有上一个界面时关闭平台
	 */
	public static void back(Context context) {
		if (mActivity == null || mViewStack.isEmpty()) {
			return;
		}
		// The view leaving the screen is paused before it is dropped.
		mViewStack.pop().getFrameInnerView().pause();
		if (mViewStack.isEmpty()) {
			// Backing out of the last view closes the whole container.
			mActivity.finish();
			return;
		}
		WdStackInnerViewData data = mViewStack.peek();
		mActivity.getPanelHelper().replaceFrameInnerContentView(data.getFrameInnerView(), false,
				data.getViewId());
	}

	/**
	 * 关闭平台
	 */
	public static void exitPlatform() {
		if (mActivity != null) {
			mActivity.finish();
		}
		// The exit listener is notified even when no container was open.
		if (ZalbeNiaCallBackListener.mExitPlatformListener != null) {
			ZalbeNiaCallBackListener.mExitPlatformListener.onExitPlatform();
		}
	}

	public static WdFrameInnerView getCurrentView() {
		return mViewStack.isEmpty() ? null : mViewStack.peek().getFrameInnerView();
	}

	/**
	 * Binding a new container clears views that belonged to the previous one.
	 */
	static void attach(WdPlatformActivity activity) {
		mActivity = activity;
		mViewStack.clear();
	}

	static void detach(WdPlatformActivity activity) {
		// Only the currently bound activity may clear the state. A late detach from an older
		// activity, after a newer one has attached, leaves the newer state intact.
		if (mActivity == activity) {
			mActivity = null;
			mViewStack.clear();
		}
	}

	/**
	 * The transfer map methods are synchronized because toShowView adds entries from the caller's
	 * thread while views read them on the main thread. A second info with the same id replaces the
	 * first.
	 */
	public static synchronized WdTransferInfo getTransferInfo(int infoId) {
		return mTransferInfos.get(infoId);
	}

	public static synchronized void addTransferInfo(WdTransferInfo info) {
		if (info != null) {
			mTransferInfos.put(info.getInfoId(), info);
		}
	}

	public static synchronized void removeTransferInfo(int infoId) {
		mTransferInfos.remove(infoId);
	}
}
