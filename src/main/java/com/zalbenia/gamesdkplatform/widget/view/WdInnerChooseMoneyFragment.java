/*
 * Shows a pay page inside the SDK's center view: an order summary, the chosen pay method and, for
 * prepaid cards, a grid of face values with card number and password fields. The confirm button
 * starts a payment based on the static pay type of WdInnerChooseKindFragment. Each path reports
 * back through mHandler, either via WdControlAllPay (built with that handler) or via code -79 from
 * the AsyncTask callbacks. The handler turns a message code into a result, hands it to the global
 * pay listener, and then either shows a failure dialog or moves to the pass view. mToBuyInfo
 * carries the order: it is cloned from the coin view's transfer info, the grid writes the coin
 * count into it, and checkInputParams adds the card fields.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tenpay.paybyqq.Tenpay;
import com.zalbenia.gamesdk.model.AlipayOrderResult;
import com.zalbenia.gamesdk.model.CoinInfo;
import com.zalbenia.gamesdk.model.JDpayOrderResult;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.alipay.WdPayType;
import com.zalbenia.gamesdkplatform.alipay.WdResultChecker;
import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.custom.CustProgressDialog;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.utils.ImageUtils;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;

import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class WdInnerChooseMoneyFragment extends Fragment implements View.OnClickListener{
	private final static String TAG = "WdInnerChooseMoneyFragment";
	/**
	 * Kept across onCreateView calls, so a fragment that is shown again reuses the same inflated
	 * view tree instead of inflating a new one.
	 */
	private View mConvertView = null;
	
	private GridView mChoiceGrideView;
	private GridAdapter mAdapter;
	private List<String> mList;
	private Button mSureButton;
	private TextView mOrderMoney;
	private TextView mGameText;
	private TextView mAccountText;
	private EditText mCardID,mCardPassWord;
	private TextView mChoiceResultShowText;
	private LinearLayout mGameLayout;
	private LinearLayout mAccountLayout;
	/**
	 * Index into the face-value list shown by the grid. getView reads it to set each check box,
	 * and onItemClick writes it.
	 */
	private int mCurrentChoice = -1;//-1 means not select
	private TextView mTipText;
	private CoinInfo mCoinInfo;
	/**
	 * Null when the coin view registered no transfer info or cloning failed; in that case the
	 * confirm button only logs and returns.
	 */
	private WdTransferInfo mToBuyInfo;
	private LinearLayout mCardLayout;
	/**
	 * Replaced on each confirm press; the handler and the card branches dismiss it through
	 * CommonFunctionUtils.cancelDialog.
	 */
	private Dialog mProgressdialog = null;
	private TextView changeTypeText;//show the selected pay type
	/**
	 * The three carrier card types set it from the Shenzhoufu rate and jCard from the JCard rate;
	 * the online pay types leave the last value in place.
	 */
	private float mRate = 1.0f;//类型转化比
	
	/**
	 * Shared by the Alipay, UnionPay, Tenpay and WeChat branches; each press replaces the
	 * reference with a new task. JD uses its own field because its result type differs.
	 */
	private AsyncTask<String, Integer, AlipayOrderResult> mAsyncTask = null;
	private AsyncTask<String, Integer, JDpayOrderResult> mJdpayAsyncTask = null;
	
	/**
	 * Loaded and sized in initView; setPageType attaches one of these to the pay type label.
	 */
	Drawable unionpayIcon = null;
	Drawable alipayIcon = null;
	Drawable tenpayIcon = null;
	Drawable jdIcon = null;	
	Drawable wechatIcon = null;
	 
	/**
	 * Handler() with no Looper binds to the thread that constructs the fragment. Codes arrive from
	 * WdControlAllPay and from the onPostExecute callbacks below.
	 */
	private Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		// Every case that reaches the dispatch below reassigns ret, so the listener only ever
    		// receives 0, -150 or -151.
    		int ret = 1;
    		switch(msg.what) {
    		// -81 only closes the progress dialog: nothing goes to the listener and the view does
    		// not change.
    		case -81:
    			CommonFunctionUtils.cancelDialog(mProgressdialog);
    			return;
    		case -80:
    			ret = 0;
    			break;
    		case -79:
    		case -78:
    		case -77:
    			ret = -150;
    			break;
    		case -76:
    			ret = -151;
    			break;
    		case -74:
    			// For -74, msg.obj holds a result string. The status is the text between
    			// "resultStatus={" and "};memo=", so "resultStatus={9000};memo={}" gives "9000".
    			// If a marker is missing, substring gets a bad index and throws. That exception,
    			// like a null obj, is caught below and yields -150.
    			String strRet = (String)msg.obj;
    			try {	
        			String tradeStatus = "resultStatus={";
					int imemoStart = strRet.indexOf("resultStatus=");
					imemoStart += tradeStatus.length();
    				int imemoEnd = strRet.indexOf("};memo=");
    				tradeStatus = strRet.substring(imemoStart, imemoEnd);
       	        	//先验签通知
            		WdResultChecker resultChecker = new WdResultChecker(strRet);
            		// A check result of 1 forces -150 whatever the status says. Any other value
            		// falls through to the status test, and only the exact text "9000" gives 0.
            		int retVal = resultChecker.checkSign();
            		Log.i(TAG,"验签:" + retVal);
            		if ( retVal == 1){
            			ret = -150;
            		}else{
            			if (tradeStatus.equals("9000")){
            				ret = 0; 
            			}else{
            				ret = -150;
            			}
            		}    									
				} catch (Exception e) {
					e.printStackTrace();
					ret = -150;
				}
				break;
    		default:
    			ret = -150;
    			break;
    		}
    		
    		// From here on, 0 and -151 both lead to the pass view with the code stored under
    		// PAY_PASS_TYPE, while -150 shows the failure dialog instead.
    		CommonFunctionUtils.cancelDialog(mProgressdialog);
			if (ZalbeNiaCallBackListener.mOnPayProcessListener!=null)
				ZalbeNiaCallBackListener.mOnPayProcessListener.sendEmptyMessage(ret);
			if (ret == -150)
				dialog(getActivity());
			else{
				//success, go to the correct page
				Log.i(TAG,"WdInnerChooseMoneyFragmentresult:"+ret);
				// The transfer info is registered before toShowNextView so that the next view can
				// read the pay code.
				WdTransferInfo info = new WdTransferInfo(WdViewID.PAY_PASS_VIEW_ID);
				info.addElement(WdViewID.PAY_PASS_TYPE, ret);
				WdChangeCenterView.addTransferInfo(info);
	    		WdChangeCenterView.toShowNextView(WdViewID.PAY_PASS_VIEW_ID, null);
			}
    	}
    };
	
   	 /**
   	  * initView runs on every call, even when the view is reused. It rebinds the listeners and
   	  * resets the page to the Alipay layout.
   	  */
   	 public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState){
	    	if (mConvertView == null)
	    		mConvertView = inflater.inflate(R.layout.wd_pay_fragement_money, null);
	    	//the view may still be attached to an old parent, so remove it first
		    ViewGroup parent = (ViewGroup)mConvertView.getParent();
		    if (parent!=null)
		    	parent.removeView(mConvertView);
	    	
	    	initView();
	    	return mConvertView;
	    }
	    
	    
	    /**
	     * Must run before setPageType, because it loads the icons and looks up every view that
	     * setPageType touches.
	     */
	    private void initView(){
	    	//different icon
	    	unionpayIcon = getResources().getDrawable(R.drawable.icon_unionpay);
			alipayIcon = getResources().getDrawable(R.drawable.icon_alipay_big);
			tenpayIcon = getResources().getDrawable(R.drawable.icon_tenpay);
			jdIcon = getResources().getDrawable(R.drawable.icon_jdpay);	
			wechatIcon = getResources().getDrawable(R.drawable.icon_weixin);
			
			// 这一步必须要做,否则不会显示.
			unionpayIcon.setBounds(0, 0, unionpayIcon.getMinimumWidth(), unionpayIcon.getMinimumHeight());
			alipayIcon.setBounds(0, 0, alipayIcon.getMinimumWidth(), alipayIcon.getMinimumHeight());		
			tenpayIcon.setBounds(0, 0, tenpayIcon.getMinimumWidth(), tenpayIcon.getMinimumHeight());	
			jdIcon.setBounds(0, 0, jdIcon.getMinimumWidth(), jdIcon.getMinimumHeight());	
			wechatIcon.setBounds(0, 0, wechatIcon.getMinimumWidth(), wechatIcon.getMinimumHeight());	
	    	
	    	// mCoinInfo supplies the exchange rate, the game name and the per-card rates used
	    	// throughout the fragment.
	    	mCoinInfo = ImageUtils.getCoinInfoFromSharePreferences(getActivity());
	    	
	    	mChoiceGrideView = mConvertView.findViewById(R.id.wd_show_choice_gridview);
	    	mChoiceGrideView.setOnItemClickListener(new MyItemClickLIstener());
	    	mAdapter = new GridAdapter(getActivity());
	    	mChoiceGrideView.setAdapter(mAdapter);
	    	
		    mOrderMoney = mConvertView.findViewById(R.id.wd_pay_fragment_pay_money);
		    mOrderMoney.setOnClickListener(this);
		    WdTransferInfo info = WdChangeCenterView.getTransferInfo(WdViewID.PAY_FOR_COIN_VIEW_ID);
		    if (info != null){
		    	Log.i("info", info.toString()+".."+info.getValueByKey(WdViewID.KEY_COIN_COUNT));
		    	// The price shown is the coin count divided by the exchange rate using integer
		    	// division. For example, 1050 coins at rate "100" gives 10元. A rate of "0" throws
		    	// ArithmeticException, and non-numeric text throws NumberFormatException.
		    	int coinCount = (Integer)info.getValueByKey(WdViewID.KEY_COIN_COUNT);
		    	mOrderMoney.setText(String.valueOf(coinCount/Integer.parseInt(mCoinInfo.getExchange_rate()))+"元");
			    try {
			    	// If cloning throws, mToBuyInfo stays null and the confirm button then does
			    	// nothing.
			    	mToBuyInfo = info.clone();
				} catch (CloneNotSupportedException e) {
					mToBuyInfo = null;
				}
		    }
		    
		    changeTypeText = mConvertView.findViewById(R.id.wd_show_exchange_rate_text);
		    
		    mGameText = mConvertView.findViewById(R.id.wd_pay_fragment_pay_game);
		    mGameText.setText(mCoinInfo.getName());
		    mAccountText = mConvertView.findViewById(R.id.wd_pay_fragment_pay_account);
		    mAccountText.setText(WdControlCenter.getInstance().getAccount(getActivity()));
		    
		    mCardID = mConvertView.findViewById(R.id.wd_cardId);
		    mCardPassWord = mConvertView.findViewById(R.id.wd_cardPassword);
		    mChoiceResultShowText = mConvertView.findViewById(R.id.wd_choice_result);
		    mSureButton = mConvertView.findViewById(R.id.wd_sure_button);
		    mSureButton.setOnClickListener(this);
		    mCardLayout = mConvertView.findViewById(R.id.wd_pay_fragment_pay_card_layout);
		    
		    mTipText = mConvertView.findViewById(R.id.wd_sure_tips);
		    mGameLayout = mConvertView.findViewById(R.id.wd_pay_game_layout);
		    mAccountLayout = mConvertView.findViewById(R.id.wd_pay_account_layout);
		    
		    // The page always opens in the Alipay layout, whatever type was chosen earlier.
		    setPageType(WdPayType.zhifubao);
	    }
	    
	    /**
	     * Sets the label, tip, face-value list and the visibility of the card inputs and grid for
	     * one pay type. The three carrier cards show both the grid and the card fields. jCard
	     * shows only the card fields. The online methods hide both and set mList to null, which
	     * leaves the adapter's old list in place behind a hidden grid.
	     */
	    public void setPageType(WdPayType payType){
	    	switch(payType){
	    		case zhifubao:
	    			changeTypeText.setText(R.string.wd_pay_alipay);
	    			changeTypeText.setCompoundDrawables(alipayIcon, null, null, null);
	    			mTipText.setText("您将转入支付宝官方页面进行充值");
	    			mList = null;//not show
	    			mCardLayout.setVisibility(View.GONE);
	    			mChoiceGrideView.setVisibility(View.GONE);
	    			break;

	    		case mobileCard:
	    			changeTypeText.setText(R.string.wd_pay_mobile);
	    			mTipText.setText("请您选择正确的充值卡面额，以免造成充值失败或卡内资金损失，由此所造成的损失由用户自行承担，我司不承担任何责任！");
	    			// The entries must parse as integers, because onItemClick multiplies them with
	    			// parseInt.
	    			mList = Arrays.asList(getResources().getStringArray(R.array.wd_mobile_choice));
	    			mRate = mCoinInfo.getRate().getShenzhoufu();
	    			mCardLayout.setVisibility(View.VISIBLE);
	    			mChoiceGrideView.setVisibility(View.VISIBLE);
	    			if (mList!=null && mList.size()>0)
	    				mAdapter.setList(mList);
	    			break;

	    		case unicomCard:
	    			changeTypeText.setText(R.string.wd_pay_unicom);
	    			mTipText.setText("请您选择正确的充值卡面额，以免造成充值失败或卡内资金损失，由此所造成的损失由用户自行承担，我司不承担任何责任！");
	    			mList = Arrays.asList(getResources().getStringArray(R.array.wd_unicom_choice));
	    			mRate = mCoinInfo.getRate().getShenzhoufu();
	    			mCardLayout.setVisibility(View.VISIBLE);
	    			mChoiceGrideView.setVisibility(View.VISIBLE);
	    			if (mList!=null && mList.size()>0)
	    				mAdapter.setList(mList);
	    			break;

	    		case telecomCard:
	    			changeTypeText.setText(R.string.wd_pay_telcom);
	    			mTipText.setText("请您选择正确的充值卡面额，以免造成充值失败或卡内资金损失，由此所造成的损失由用户自行承担，我司不承担任何责任！");
	    			mList = Arrays.asList(getResources().getStringArray(R.array.wd_telecom_choice));
	    			mRate = mCoinInfo.getRate().getShenzhoufu();
	    			mCardLayout.setVisibility(View.VISIBLE);
	    			mChoiceGrideView.setVisibility(View.VISIBLE);
	    			if (mList!=null && mList.size()>0)
	    				mAdapter.setList(mList);
	    			break;

	    		// The grid is hidden here, so no face value can be picked, and the coin count
	    		// stays as it came from the transfer info.
	    		case jCard:
	    			changeTypeText.setText(R.string.wd_pay_jcard);
	    			mTipText.setText("请您选择正确的充值卡面额，以免造成充值失败或卡内资金损失，由此所造成的损失由用户自行承担，我司不承担任何责任！");
	    			mList = Arrays.asList(getResources().getStringArray(R.array.wd_jcard_choice));
	    			mRate = mCoinInfo.getRate().getJCard();
	    			mCardLayout.setVisibility(View.VISIBLE);
	    			mChoiceGrideView.setVisibility(View.GONE);
	    			if (mList!=null && mList.size()>0)
	    				mAdapter.setList(mList);
	    			break;
	    		case upmp:
	    			changeTypeText.setText(R.string.wd_pay_upmp);
	    			changeTypeText.setCompoundDrawables(unionpayIcon, null, null, null);
	    			mTipText.setText("您将转入银联官方页面进行充值");
	    			mList = null;//not show
	    			mCardLayout.setVisibility(View.GONE);
	    			mChoiceGrideView.setVisibility(View.GONE);
	    			break;
	    		case tencentPay:
	    			changeTypeText.setText(R.string.wd_pay_tencentpay);
	    			changeTypeText.setCompoundDrawables(tenpayIcon, null, null, null);
	    			mTipText.setText("您将转入财付通官方页面进行充值");
	    			mList = null;//not show
	    			mCardLayout.setVisibility(View.GONE);
	    			mChoiceGrideView.setVisibility(View.GONE);
	    			break;
	    		case jdPay:
	    			changeTypeText.setText(R.string.wd_pay_jdpay);
	    			changeTypeText.setCompoundDrawables(jdIcon, null, null, null);
	    			mTipText.setText("您将转入京东官方页面进行充值");
	    			mList = null;//not show
	    			mCardLayout.setVisibility(View.GONE);
	    			mChoiceGrideView.setVisibility(View.GONE);
	    			break;	 
	    		case wechatPay:
	    			changeTypeText.setText(R.string.wd_pay_wechatpay);
	    			changeTypeText.setCompoundDrawables(wechatIcon, null, null, null);
	    			mTipText.setText("您将转入微信官方页面进行充值");
	    			mList = null;//not show
	    			mCardLayout.setVisibility(View.GONE);
	    			mChoiceGrideView.setVisibility(View.GONE);
	    			break;	 
	    		default:
	    			break;
	    	}
	    }
	    
		@Override
		public void onClick(View v) {
			// Each row flips its own visibility, so the game and account rows toggle independently
			// of each other.
			if (v == mOrderMoney){
				if (mGameLayout.getVisibility() == View.VISIBLE)
					mGameLayout.setVisibility(View.GONE);
				else
					mGameLayout.setVisibility(View.VISIBLE);
				if (mAccountLayout.getVisibility() == View.VISIBLE)
					mAccountLayout.setVisibility(View.GONE);
				else
					mAccountLayout.setVisibility(View.VISIBLE);
			}else if (v == mSureButton){
				// A new controller is built on every press and given mHandler, so its outcome
				// returns through the handler above.
				final WdControlAllPay payControl = new WdControlAllPay(getActivity(),mHandler);
				if (mToBuyInfo == null){
					Log.i(TAG, "toPay WdToBuyInfo is null");
					return;
				}
				// The dialog is shown before the dispatch. The card branches close it at once and
				// show a new one only when input passes, so a failed input check leaves no dialog
				// open.
				mProgressdialog = new CustProgressDialog(getActivity(), R.style.wd_LoginDialog, getString(R.string.wd_is_loading));
				mProgressdialog.show();
				String userName =  WdControlCenter.getInstance().getAccount(getActivity());
				// Same integer division as the displayed price: 5000 coins at rate "100" gives a
				// payCount of 50.
				int payCount = (Integer)mToBuyInfo.getValueByKey(WdViewID.KEY_COIN_COUNT)/Integer.parseInt(mCoinInfo.getExchange_rate());//计算由游戏币兑换比决定实付款金额
				String serverId = (String)mToBuyInfo.getValueByKey(WdViewID.KEY_SERVER_ID);
				String merOrderId = (String)mToBuyInfo.getValueByKey(WdViewID.KEY_ORDER_SERIAL);
				String des = (String)mToBuyInfo.getValueByKey(WdViewID.KEY_DESCRIPTION);
				String agentId = CommonFunctionUtils.getAgentId(getActivity());
				// The branch is chosen by the static pay type of WdInnerChooseKindFragment, not by
				// the type last passed to setPageType.
				switch(WdInnerChooseKindFragment.mPayType){
		    		case zhifubao:
		    			// doInBackground runs off the UI thread. The args are ordered serverId,
		    			// payCount, userName, merOrderId, agentId, des (see alipayParams). A count
		    			// of 0 or less returns ret -200 without calling the controller.
		    			mAsyncTask = new AsyncTask<String, Integer, AlipayOrderResult>() {
		    				
		    				@Override
		    				protected AlipayOrderResult doInBackground(String... args) {
		    					AlipayOrderResult result = null; 
		    					if (Integer.valueOf(args[1]) > 0 && Integer.valueOf(args[1]) != 0){
			    					result = payControl.getAlipayId(args[0],args[1],args[2],args[3],args[4],args[5]);//direction:description 
			    					System.out.println("alipay result:"+(result == null ? null : result.getOrderid())); 
		    					}else{	
			    					result = new AlipayOrderResult();
			    					result.setRet(-200);
			    				}
		    					return result;
		    				}
		    				
		    				@Override
		    				protected void onPostExecute(AlipayOrderResult result) {
		    					// onPostExecute runs on the UI thread. A null result, ret -200 or
		    					// an empty order id posts -79, which the handler maps to -150 and
		    					// the failure dialog.
		    					if (result == null || result.getRet() == -200 || result.getOrderid().isEmpty()){
		    						mHandler.sendEmptyMessage(-79);
		    					}else{	
		    						// The order id is stored on the controller before aliPay_new
		    						// starts the payment.
		    						payControl.setAlipayId(result.getOrderid());
		    						payControl.aliPay_new(getActivity(),mToBuyInfo,result);
		    					}			
		    					super.onPostExecute(result);
		    				}
		    			};	
		    			String[] alipayParams = {serverId, String.valueOf(payCount),userName,merOrderId,agentId,des};
		    			mAsyncTask.execute(alipayParams);
		    			break;	

		    		// The three carrier branches differ only in the first argument to
		    		// payByPhoneCard: 0, 1 or 2. checkInputParams has to succeed first, because it
		    		// adds the card number and password to mToBuyInfo before that object is passed
		    		// on.
		    		case mobileCard:
		    			CommonFunctionUtils.cancelDialog(mProgressdialog);
		    			if (checkInputParams()){
		    				mProgressdialog = new CustProgressDialog(getActivity(), R.style.wd_LoginDialog, getString(R.string.wd_is_loading));
		    				mProgressdialog.show();
		    				payControl.payByPhoneCard(0, WdViewID.PAY_FOR_COIN_VIEW_ID, mToBuyInfo);
		    			}else
		    				Toast.makeText(getActivity(), getString(R.string.wd_error_pay_input), Toast.LENGTH_SHORT).show();

		    			break;
		    		case unicomCard:
		    			CommonFunctionUtils.cancelDialog(mProgressdialog);
		    			if (checkInputParams()){
		    				mProgressdialog = new CustProgressDialog(getActivity(), R.style.wd_LoginDialog, getString(R.string.wd_is_loading));
		    				mProgressdialog.show();
		    				payControl.payByPhoneCard(1, WdViewID.PAY_FOR_COIN_VIEW_ID, mToBuyInfo);
		    			}else
		    				Toast.makeText(getActivity(), getString(R.string.wd_error_pay_input), Toast.LENGTH_SHORT).show();
		    			break;

		    		case telecomCard:
		    			CommonFunctionUtils.cancelDialog(mProgressdialog);
		    			if (checkInputParams()){
		    				mProgressdialog = new CustProgressDialog(getActivity(), R.style.wd_LoginDialog, getString(R.string.wd_is_loading));
		    				mProgressdialog.show();
		    				payControl.payByPhoneCard(2, WdViewID.PAY_FOR_COIN_VIEW_ID, mToBuyInfo);
		    			}else
		    				Toast.makeText(getActivity(), getString(R.string.wd_error_pay_input), Toast.LENGTH_SHORT).show();
		    			break;

		    		case jCard:
		    			CommonFunctionUtils.cancelDialog(mProgressdialog);
		    			if (checkInputParams()){
		    				mProgressdialog = new CustProgressDialog(getActivity(), R.style.wd_LoginDialog, getString(R.string.wd_is_loading));
		    				mProgressdialog.show();
		    				// jCard passes 9001 and the order info, without a server-side order
		    				// request.
		    				payControl.payByJCard(9001, mToBuyInfo);
		    			}else
		    				Toast.makeText(getActivity(), getString(R.string.wd_error_pay_input), Toast.LENGTH_SHORT).show();
		    			break;
		    		// UnionPay follows the Alipay pattern but fetches order info with
		    		// getUpmpOrderInfo and then calls upmpPay with the coin view id.
		    		case upmp:
		    			mAsyncTask = new AsyncTask<String, Integer, AlipayOrderResult>() {
		    				
		    				@Override
		    				protected AlipayOrderResult doInBackground(String... args) {
		    					AlipayOrderResult result = null; 
		    					if (Integer.valueOf(args[1]) > 0 && Integer.valueOf(args[1]) != 0){
			    					result = payControl.getUpmpOrderInfo(args[0],args[1],args[2],args[3],args[4],args[5]);//direction:description 
			    					System.out.println("alipay result:"+(result == null ? null : result.getOrderid())); 
		    					}else{	
			    					result = new AlipayOrderResult();
			    					result.setRet(-200);
			    				}
		    					return result;
		    				}
		    				
		    				@Override
		    				protected void onPostExecute(AlipayOrderResult result) {
		    					if (result == null || result.getRet() == -200 || result.getOrderid().isEmpty()){
		    						mHandler.sendEmptyMessage(-79);
		    					}else{	
		    						payControl.setAlipayId(result.getOrderid());
		    						payControl.upmpPay(getActivity(),WdViewID.PAY_FOR_COIN_VIEW_ID,mToBuyInfo);
		    					}			
		    					super.onPostExecute(result);
		    				}
		    			};	
		    			String[] upmpParams = {serverId, String.valueOf(payCount),userName,merOrderId,agentId,des};
		    			mAsyncTask.execute(upmpParams);
		    			break;
		    		// Unlike the other online branches, onPostExecute here does not test for an
		    		// empty order id. Instead it requires mobile QQ to be installed, a non-null QQ
		    		// version and a non-empty token. Any failed check, or any exception, posts
		    		// -79.
		    		case tencentPay:
		    			mAsyncTask = new AsyncTask<String, Integer, AlipayOrderResult>() {	  									    		
		    				@Override
		    				protected AlipayOrderResult doInBackground(String... args) {
		    					AlipayOrderResult result = null; 
		    					if (Integer.valueOf(args[1]) > 0 && Integer.valueOf(args[1]) != 0){
			    					result = payControl.getTenPayOrderInfo(args[0],args[1],args[2],args[3],args[4],args[5]);//direction:description 
		    					}else{	
			    					result = new AlipayOrderResult();
			    					result.setRet(-200);
			    				}
		    					return result;
		    				}
		    				
		    				@Override
		    				protected void onPostExecute(AlipayOrderResult result) {
		    					if (result == null || result.getRet() == -200){
		    						mHandler.sendEmptyMessage(-79);
		    					}else{	
		    						try{
			    						payControl.setAlipayId(result.getOrderid());
			    						if (!Tenpay.checkMobileQQ(getActivity()))//check for install
			    						{
			    							mHandler.sendEmptyMessage(-79);
			    							return;
			    						}
			    						
			    						// 手机QQ 4.2 needs SDK 12 or above
			    						String qqVersion = Tenpay.getMobileQQVersion(getActivity());
			    						// A QQ version starting with "4.2" is rejected when the
			    						// device SDK level is below 12.
			    						if (qqVersion != null && qqVersion.startsWith("4.2")) {
			    							if (Build.VERSION.SDK_INT < 12) {
			    								mHandler.sendEmptyMessage(-79);
			    								return;
			    							}
			    						}	
			    						if (qqVersion == null) {
			    							mHandler.sendEmptyMessage(-79);
			    							return;
			    						}
			    						
			    						if (result.getToken_id() != null && !result.getToken_id().isEmpty()){
			    							// Only the token is passed; the remaining three
			    							// arguments are empty strings.
			    							Tenpay.startQQPay(getActivity(), result.getToken_id(), "", "", "");
			    						}
			    						else{
			    							mHandler.sendEmptyMessage(-79);
			    						}
		    						}catch(Exception e){
		    							e.printStackTrace();
		    							mHandler.sendEmptyMessage(-79);
		    						}
		    					}			
		    					super.onPostExecute(result);
		    				}
		    			};	
		    			String[] tenpayParams = {serverId, String.valueOf(payCount),userName,merOrderId,agentId,des};
		    			mAsyncTask.execute(tenpayParams);
		    			break;
		    		// The task has the same shape as the Alipay one but returns a
		    		// JDpayOrderResult, which is why it is stored in mJdpayAsyncTask.
		    		case jdPay:
		    			mJdpayAsyncTask = new AsyncTask<String, Integer, JDpayOrderResult>() {
		    				
		    				@Override
		    				protected JDpayOrderResult doInBackground(String... params) {
		    					JDpayOrderResult result = null; 
		    					if (Integer.valueOf(params[1]) > 0 && Integer.valueOf(params[1]) != 0){
			    					result = payControl.getJdpayId(params[0],params[1],params[2],params[3],params[4],params[5]);//direction:description 
		    					}else{	
			    					result = new JDpayOrderResult();
			    					result.setRet(-200);
			    				}
		    					return result;
		    				}
		    				
		    				@Override
		    				protected void onPostExecute(JDpayOrderResult result) {
		    					// A null result, ret -200 or an empty order id posts -79.
		    					if (result == null || result.getRet() == -200 || result.getOrderid().isEmpty()){
		    						mHandler.sendEmptyMessage(-79);
		    					}
		    					super.onPostExecute(result);
		    				}
		    			};	
		    			String[] jdpayParams = {serverId, String.valueOf(payCount),userName,merOrderId,agentId,des};
		    			mJdpayAsyncTask.execute(jdpayParams);
		    			break;	
		    		// WeChat also needs a non-empty token id from the order result before
		    		// payByWeChat is called; without one it posts -79.
		    		case wechatPay:
		    			mAsyncTask = new AsyncTask<String, Integer, AlipayOrderResult>() {
		    				
		    				@Override
		    				protected AlipayOrderResult doInBackground(String... args) {
		    					AlipayOrderResult result = null; 
		    					if (Integer.valueOf(args[1]) > 0 && Integer.valueOf(args[1]) != 0){
			    					result = payControl.getWeChatOrderInfo(args[0],args[1],args[2],args[3],args[4],args[5]);//direction:description 
			    					System.out.println("alipay result:"+(result == null ? null : result.getOrderid())); 
		    					}else{	
			    					result = new AlipayOrderResult();
			    					result.setRet(-200);
			    				}
		    					return result;
		    				}
		    				
		    				@Override
		    				protected void onPostExecute(AlipayOrderResult result) {
		    					if (result == null || result.getRet() == -200 || result.getOrderid().isEmpty()){
		    						mHandler.sendEmptyMessage(-79);
		    					}else{	
		    						payControl.setAlipayId(result.getOrderid());
		    						if (result.getToken_id() != null && !result.getToken_id().isEmpty())
		    							payControl.payByWeChat(getActivity(),result);
		    						else
		    							mHandler.sendEmptyMessage(-79);
		    					}			
		    					super.onPostExecute(result);
		    				}
		    			};	
		    			String[] wechatParams = {serverId, String.valueOf(payCount),userName,merOrderId,agentId,des};
		    			mAsyncTask.execute(wechatParams);
		    			break;	
					default:
						break;
				} 
			}
		}
		
		/**
		 * The single button sets WdBaseInfo.gIsPayCallback and exits the platform. Dismissing the
		 * dialog with the back key, which AlertDialog allows by default, does neither.
		 */
		private void dialog(Context ctx) {

			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setMessage(getString(R.string.wd_alipay_fail));

			builder.setNegativeButton(getString(R.string.wd_show_ensure),
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							WdBaseInfo.gIsPayCallback = true;
		    				WdChangeCenterView.exitPlatform();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();
			
		}
		
		/**
		 * input two edit text and add params into WdToBuyInfo
		 * @return true if both card id and password are filled in
		 */
		public boolean checkInputParams(){
			// If either field is empty, the method returns false and mToBuyInfo is left untouched.
			// Only when both are filled are they added under KEY_CARD_ID and KEY_CARD_PASSWORD.
			String cardId = mCardID.getText().toString();
			String password = mCardPassWord.getText().toString();
			if (cardId==null ||cardId.length() < 1 || password==null||password.length() < 1)
				return false;
			mToBuyInfo.addElement(WdViewID.KEY_CARD_ID, cardId);
			mToBuyInfo.addElement(WdViewID.KEY_CARD_PASSWORD, password);
			return true;
		}
		


	/**
	 * Keeps its own mList, which hides the fragment field of the same name, and fills it through
	 * setList. getView reads the fragment's mCurrentChoice to decide which item is checked.
	 */
	public class GridAdapter extends BaseAdapter {  
		private Context mContext;
		private LayoutInflater mInflater;
		private List<String> mList = null;
		
		public GridAdapter (Context context){
			mContext = context;
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
		}
		public void setList(List<String> list){
			mList = list;
			notifyDataSetChanged();
		}

		/**
		 * Returns 0 until setList is called, so the grid is empty for the online pay types.
		 */
		public int getCount() {
			if (mList == null)
				return 0;
			return mList.size();
		}

		public Object getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * The CheckBox is stored as the row's tag so that recycled rows skip findViewById. The
		 * checked state is recomputed on every bind, so a recycled row never keeps a stale check.
		 */
		public View getView(int index, View convertView, ViewGroup parent) {			
			CheckBox textView = null;
	        Log.i(TAG,"getView index: "+index+"....."+mCurrentChoice);
			
			if(convertView==null){
				convertView= mInflater.inflate(R.layout.wd_pay_gridview_item, null);
				textView = convertView.findViewById(R.id.wd_text_item);
				convertView.setTag(textView);
			}else{
				textView = (CheckBox) convertView.getTag();
			}	
			String text = mList.get(index);
	        if(text!=null){
	        	textView.setText(text+mContext.getString(R.string.wd_pay_money_yuan));
	        }
	        if (index == mCurrentChoice){
	        	textView.setChecked(true);
	        }else{
	        	textView.setChecked(false);
	        }
	        
	        return convertView;
		}
	}
	 /**
	  * Clicking the already selected position is ignored. Any other click updates the choice,
	  * refreshes the grid and writes face value × exchange rate into KEY_COIN_COUNT. For example,
	  * "50" at rate "100" stores 5000, which the confirm button turns back into a payCount of 50.
	  */
	 private class MyItemClickLIstener implements AdapterView.OnItemClickListener{

         @Override  
         public void onItemClick(AdapterView<?> parent, View view, int position,  
                         long id) {  
                 Log.i(TAG,"onItemClick: "+position);

                 if (mCurrentChoice == position)
                	 return;
                 mCurrentChoice = position;
                 mAdapter.notifyDataSetChanged();
                 mToBuyInfo.addElement(WdViewID.KEY_COIN_COUNT, Integer.parseInt(mList.get(mCurrentChoice))*Integer.parseInt(mCoinInfo.getExchange_rate()));
         }

	 }
	
}
