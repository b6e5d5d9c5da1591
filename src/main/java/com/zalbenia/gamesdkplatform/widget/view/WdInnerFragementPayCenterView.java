/*
 * Shows the recharge center as two fragments added into the layout's wd_pay_kinds and wd_pay_money
 * containers. The payment-kind fragment receives the amount fragment when it is constructed. The
 * selected payment type and the coin exchange info are static, so every instance shares them, and
 * the exchange info is read from shared preferences only while it is still null. Clicks route on
 * the payment type, and the help button forwards the current type to the help view.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenia.gamesdk.model.CoinInfo;
import com.zalbenia.gamesdkplatform.alipay.WdPayType;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;

/**
 * 充值中心界面
 */
public class WdInnerFragementPayCenterView extends WdFrameInnerView implements View.OnClickListener{
	
	private static final String TAG = "WdPayCenterView";
	/**
	 * Starts at maxError until a click or setmPayType picks a type; it is static and separate from
	 * the same-named field in WdInnerPayCenterView.
	 */
	private static WdPayType mPayType = WdPayType.maxError;	
	private TextView mAlipayButton;
  private TextView mMobileButton;
  private TextView mUnicomButton;
  private TextView mJCardButton;
  private TextView mTelecomButton;
  private TextView mUpmpButton;
  private TextView m915button;
  /**
   * Kept because initChildView casts it to Activity to reach the fragment manager, so this view
   * must be built with an Activity context.
   */
  private Context context;
  public static CoinInfo mCoinInfo = null;// 游戏币兑换信息（描述、比率）
  public WdInnerFragementPayCenterView(Context context){
		super(context);
		this.context = context;
		// Loaded only while the static field is still null; later instances reuse the first value.
		if (mCoinInfo == null) {
			mCoinInfo = ImageUtils.getCoinInfoFromSharePreferences(context);
		}
		Log.i(TAG, "WdInnerPayCenterView: cioninfo:" + mCoinInfo.getName()
				+ "|" + mCoinInfo.getExchange_rate());
	}
	
	public static WdPayType getmPayType() {
		return mPayType;
	}
	
	public static void setmPayType(WdPayType payType) {
		mPayType = payType;
	}
	
	protected View getBaseView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.wd_pay_fragement_center , null);
	}
	@Override
	protected void initVariable() {
		isTitleVisible = false; //是否显示标题
		isTitleLeftVisible = false; //是否显示返回
		mTitleText = "";
		isTitleRightVisible = false; //是否显示右按钮
		mOnclickListener = null;
		isScrollView = false; //是否支持滚动
	}
	
	@SuppressLint("NewApi")
	protected void initChildView(View rootView) {
	    // Both fragments are added in one transaction, tagged leftfragment and rightfragment; the
	    // kind fragment gets the money fragment instance through its constructor.
	    FragmentManager manager = ((Activity) context).getFragmentManager();
	    FragmentTransaction trans = manager.beginTransaction();
	    WdInnerChooseMoneyFragment moneyFragment = new WdInnerChooseMoneyFragment();
	    WdInnerChooseKindFragment kindFragment = new WdInnerChooseKindFragment(moneyFragment);
	   trans.add(R.id.wd_pay_kinds, kindFragment, "leftfragment");
	   trans.add(R.id.wd_pay_money, moneyFragment, "rightfragment");
	   trans.commit();
		rootView.findViewById(R.id.wd_title_bar_button_left).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WdChangeCenterView.back(getContext());
                    }
                });
		rootView.findViewById(R.id.wd_title_bar_button_right).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WdTransferInfo transInfo = new WdTransferInfo(WdViewID.PAY_CENTER_HELP_VIEW_ID);
                        // mPayType may still be maxError here if nothing has been chosen yet.
                        transInfo.addElement(WdViewID.KEY_SHOW_HELP_PAYTYPE, mPayType);
                        WdChangeCenterView.toShowNextView(WdViewID.PAY_CENTER_HELP_VIEW_ID, transInfo);
                    }
                });
	}
	
	
	@Override
	protected void resume(boolean isFrontView ,int transferID) {
		Log.i(TAG, "set gIsPayCallback = false");
		// On every resume, whatever the arguments, the global pay-callback flag is cleared.
		WdBaseInfo.gIsPayCallback = false;
	}

	@Override
	public void onClick(View v) {
	    
		// Any view except the 915 button needs valid rate info; without it a toast asks the user
		// to check the network and nothing else happens.
		if (!checkRateInfo(mCoinInfo)&& (v != m915button)) {    
            Toast.makeText(getContext(), "获取支付信息失败，请检查网络.", Toast.LENGTH_SHORT).show();
            return;
        }
	    
		// A view that matches no button leaves mPayType unchanged, so the navigation below follows
		// the previous choice.
		if (v == mAlipayButton) {
			mPayType = WdPayType.zhifubao;
	    } else if (v == mMobileButton) {
	    	mPayType = WdPayType.mobileCard;
	    } else if (v == mUnicomButton) {
	    	mPayType = WdPayType.unicomCard;
	    } else if (v == mJCardButton) {
	    	mPayType = WdPayType.jCard;
	    } else if (v == mTelecomButton) {
	    	mPayType = WdPayType.telecomCard;
	    } else if (v == m915button) {
	    	mPayType = WdPayType._915web;
	    } else if (v == mUpmpButton) {
	    	mPayType =WdPayType.upmp;
	    }
		// Alipay, 915 and upmp each have their own next view; every other type, including the card
		// types and maxError, goes to the card choice view.
		if (mPayType == WdPayType.zhifubao) {
			WdChangeCenterView.toShowNextView(WdViewID.PAY_CHOICE_ALIPAY_VIEW_ID, null);
		} else if (mPayType == WdPayType._915web){
			WdChangeCenterView.toShowNextView(WdViewID.PAY_TYPE_MORE_VIEW_ID, null);
		} else if (mPayType == WdPayType.upmp) {
			WdChangeCenterView.toShowNextView(WdViewID.PAY_CHOICE_UPMP_VIEW_ID, null);
		}else {
		    WdChangeCenterView.toShowNextView(WdViewID.PAY_CHOICE_CARD_VIEW_ID, null);
		}
	}
	
	/**
	 * Returns false when info is null or its exchange rate is null or empty; the do-while(false)
	 * serves only as a block to break out of.
	 */
	public boolean checkRateInfo(CoinInfo info) {
		boolean isOk = true;
		do {
			if (info == null) {
				isOk = false;
				break;
			}
			if (TextUtils.isEmpty(info.getExchange_rate())) {
				isOk = false;
				break;
			}
		} while (false);
		return isOk;
	}

}
