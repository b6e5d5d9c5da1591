/*
 * Fragment that lists payment methods on the recharge screen. Tapping a method marks only that
 * button selected and stores the matching WdPayType in the static mPayType. It then passes that
 * type to the money fragment through setPageType. Exchange-rate info is loaded from shared
 * preferences into the static mCoinInfo the first time it is null. While it is missing or has an
 * empty rate, every method except the 915 button is refused with a toast.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenia.gamesdk.model.CoinInfo;
import com.zalbenia.gamesdkplatform.alipay.WdPayType;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;

/**
 * 充值界面中，选择充值方式的Fragment
 */
@SuppressLint("NewApi")
public class WdInnerChooseKindFragment extends Fragment implements
		View.OnClickListener {

	private View mConvertView = null;
	/**
	 * Static, so it is shared by every instance and kept across view recreation; it is loaded in
	 * initView only while null.
	 */
	public static CoinInfo mCoinInfo = null;
	/**
	 * Static; each constructor resets it to zhifubao, so creating a new fragment resets the
	 * selected type for all readers.
	 */
	public static WdPayType mPayType;// 充值方式


	/* 支付宝 */
	private TextView mAlipayButton;
	/* 移动卡 */
	private TextView mMobileButton;
	/* 联通卡 */
	private TextView mUnicomButton;
	/* 久游卡 */
	private TextView mJCardButton;
	/* 电信卡 */
	private TextView mTelecomButton;
	/* 915卡 */
	private TextView m915button;
	/* 银联支付 */
	private TextView mUpmpButton;
	/* 京东支付 */
	private TextView mJDButton;
	/* Q币支付 */
	private TextView mTencentButton;
	/* 微信支付 */
	private TextView mWechatButton;

	/**
	 * Receives the chosen type; it is null after the no-argument constructor until onClick looks
	 * it up by tag.
	 */
	private WdInnerChooseMoneyFragment moneyFragment;

	public WdInnerChooseKindFragment() {
		mPayType = WdPayType.zhifubao;
	}
	
	public WdInnerChooseKindFragment(
			WdInnerChooseMoneyFragment wdInnerChooseMoneyFragment) {
		mPayType = WdPayType.zhifubao;
		moneyFragment = wdInnerChooseMoneyFragment;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated view is kept and reused, so later onCreateView calls return the same view
		// tree.
		if (mConvertView == null) {
			mConvertView = inflater.inflate(R.layout.wd_pay_fragement_kinds,
					null);
		}
		// A view can have only one parent, so the cached view is detached from its previous
		// container before it is returned for reuse.
		ViewGroup parent = (ViewGroup) mConvertView.getParent();
		if (parent != null) {
			parent.removeView(mConvertView);
		}
		initView();
		
		return mConvertView;
	}

	private void initView() {
		
		if (mCoinInfo == null) {
			mCoinInfo = ImageUtils.getCoinInfoFromSharePreferences(getActivity());
		}
		
		mAlipayButton = mConvertView.findViewById(R.id.wd_alipayButton);
		// Alipay starts selected to match the zhifubao default set by the constructors.
		mAlipayButton.setSelected(true);
		
		mMobileButton = mConvertView.findViewById(R.id.wd_mobileButton);
		mUnicomButton = mConvertView.findViewById(R.id.wd_unicomButton);
		mJCardButton = mConvertView.findViewById(R.id.wd_jCardButton);
		mTelecomButton = mConvertView.findViewById(R.id.wd_telecomButton);
		m915button = mConvertView.findViewById(R.id.wd_m915Button);
		mUpmpButton = mConvertView.findViewById(R.id.wd_upmpButton);

		mTencentButton = mConvertView.findViewById(R.id.wd_tencentPayButton);
		mJDButton = mConvertView.findViewById(R.id.wd_jdPayButton);
		mWechatButton = mConvertView.findViewById(R.id.wd_wechatPayButton);

		mAlipayButton.setOnClickListener(this);
		mMobileButton.setOnClickListener(this);
		mUnicomButton.setOnClickListener(this);
		mJCardButton.setOnClickListener(this);
		mTelecomButton.setOnClickListener(this);
		m915button.setOnClickListener(this);
		mUpmpButton.setOnClickListener(this);
		mTencentButton.setOnClickListener(this);
		mJDButton.setOnClickListener(this);
		mWechatButton.setOnClickListener(this);
		
		// The JD button is hidden but keeps its listener, so it is only unreachable through the
		// UI.
		mJDButton.setVisibility(View.GONE);
		
	}

	@Override
	public void onClick(View v) {
		// The 915 button skips the rate check: with mCoinInfo null, tapping it still selects 915,
		// while tapping Alipay shows the toast and changes nothing.
		if (!checkRateInfo(mCoinInfo)&&(v != m915button)) {
			Toast.makeText(getActivity(), "获取支付信息失败，请检查网络.",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Selection is updated before the type mapping; a view matching none of the branches is
		// marked selected but leaves mPayType unchanged.
		setSelect(v);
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
			mPayType = WdPayType.upmp;
		} else if (v == mTencentButton) {
			mPayType = WdPayType.tencentPay;
		} else if (v == mJDButton) {
			mPayType = WdPayType.jdPay;
		} else if (v == mWechatButton) {
			mPayType = WdPayType.wechatPay;
		}
		if (moneyFragment == null) {// 系统重建时由无参构造创建，取同一界面的金额Fragment
			moneyFragment = (WdInnerChooseMoneyFragment) getFragmentManager().findFragmentByTag("rightfragment");
		}
		// The money fragment always receives the current mPayType, even when it did not change.
		moneyFragment.setPageType(mPayType);
	}

	/**
	 * Clears the selected state on all ten buttons and then selects only v, so exactly one method
	 * appears chosen.
	 */
	private void setSelect(View v) {
		mAlipayButton.setSelected(false);
		mMobileButton.setSelected(false);
		mUnicomButton.setSelected(false);
		mJCardButton.setSelected(false);
		mTelecomButton.setSelected(false);
		m915button.setSelected(false);
		mUpmpButton.setSelected(false);
		mTencentButton.setSelected(false);
		mJDButton.setSelected(false);
		mWechatButton.setSelected(false);

		v.setSelected(true);
	}

	/**
	 * 检查CoinInfo
	 * 
	 * @param info
	 * @return
	 */
	public boolean checkRateInfo(CoinInfo info) {
		// Returns true only when info is non-null and its exchange rate is non-empty;
		// TextUtils.isEmpty also treats a null rate as empty.
		if (info == null) {
			return false;
		}
		if (TextUtils.isEmpty(info.getExchange_rate())) {
			return false;
		}
		return true;
	}
	
	
}
