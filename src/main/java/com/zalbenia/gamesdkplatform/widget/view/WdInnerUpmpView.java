/*
 * Runs a recharge screen where the user picks a yuan amount from a grid or types one, and that
 * amount is paid through the upmp pay type. The chosen amount is kept in mToBuyInfo under
 * KEY_COIN_COUNT as yuan times the exchange rate. resume, setDefaultChoice, grid clicks and the
 * text watcher write that value, and onClick divides it back into yuan. toPay fetches an order in
 * an AsyncTask and hands it to WdControlAllPay, which reports back through mHandler as message
 * codes. mHandler turns each code into a result for the pay listener, then shows either a failure
 * dialog or the pass view, while pause and onKeyDown dismiss the progress dialog and cancel the
 * task.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbenia.gamesdk.model.AlipayOrderResult;
import com.zalbenia.gamesdk.model.CoinInfo;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.ZalbeNiaCallBackListener;
import com.zalbenia.gamesdkplatform.alipay.WdPayType;
import com.zalbenia.gamesdkplatform.alipay.WdResultChecker;
import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.custom.CustProgressDialog;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.widget.WdChangeCenterView;
import com.zalbenia.gamesdkplatform.widget.WdFrameInnerView;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;

import java.util.Arrays;
import java.util.List;

public class WdInnerUpmpView extends WdFrameInnerView implements
		View.OnClickListener {
	private final static String TAG = "WdInnerUpmpView";
	private Context mContext;
	private WdTransferInfo mToBuyInfo;
	private List<String> mList;
	private GridAdapter mAdapter;
	private TextView mChoiceResultShowText;
	private EditText mInputMoney;
	private CoinInfo mCoinInfo; // 货币信息对象，用于保存游戏货币信息

	private View mFrameView;

	private ScrollView mScrollView;
	private TextView mTitleTextView;
	private TextView mExchangeRateText;
	private ImageButton mTitleLeftButton;
	private Button mTitleRightButton;
	private GridView mChoiceGrideView;
	/**
	 * Index into mList of the highlighted grid item, or -1 while the custom amount field has focus
	 * so no grid item is drawn as selected.
	 */
	private int mCurrentChoice = 0;

	private TextView mTipsTextView;
	private Button mSureButton;

	/**
	 * Static, so it is shared by every instance; set before toPay so further taps on the sure
	 * button return without requesting another order.
	 */
	public static boolean isClick = false;
	/** 显示 请求 等待的对话框对象 */
	private Dialog mProgressdialog = null;
	private AsyncTask<String, Integer, AlipayOrderResult> mAsyncTask = null;

	public WdInnerUpmpView(Context context) {
		super(context);
		mContext = context;
		mCoinInfo = WdInnerFragementPayCenterView.mCoinInfo;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		mFrameView = inflater.inflate(R.layout.wd_pay_frame, null);

		View view = inflater.inflate(
				R.layout.wd_pay_choice_money, null);

		mScrollView = mFrameView.findViewById(R.id.wd_frame_scroll);
		// A ScrollView accepts only one direct child, so whatever the frame layout placed there is
		// removed before the amount view is added.
		mScrollView.removeAllViews();
		mScrollView.addView(view);

		return mFrameView;
	}

	@Override
	protected void initVariable() {
		isTitleVisible = false;
		isScrollView = false;
		mAdapter = null;
		// Starts on the first grid item; setDefaultChoice may move it once resume has the transfer
		// info.
		mCurrentChoice = 0;
	}

	@Override
	protected void initChildView(View view) {
		mTitleLeftButton = view.findViewById(R.id.wd_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(this);
		mTitleRightButton = view.findViewById(R.id.wd_title_bar_button_right);
		mTitleRightButton.setText(R.string.wd_title_help);
		mTitleRightButton.setOnClickListener(this);
		mTitleTextView = view.findViewById(R.id.wd_title_bar_title);
		
		mTitleTextView.setTextSize(16);
		mTitleTextView.setText(mContext.getString(R.string.wd_pay_center));
		
		
		mInputMoney = findViewById(R.id.wd_money_count);
		mTipsTextView = view.findViewById(R.id.wd_sure_tips);
		mTipsTextView.setText("您将转入银联官方页面进行支付");
		
		mChoiceResultShowText = view.findViewById(R.id.wd_choice_result);
		
		mExchangeRateText=view.findViewById(R.id.wd_show_exchange_rate_text);
		// Fills the rate line from the pay center's static coin info: the exchange rate, then the
		// coin name.
		mExchangeRateText.setText(mContext.getString(R.string.wd_exchangeRateText,WdInnerFragementPayCenterView.mCoinInfo.getExchange_rate(),WdInnerFragementPayCenterView.mCoinInfo.getB_name()));
		
		mChoiceGrideView = view.findViewById(R.id.wd_show_choice_gridview);
		mAdapter = new GridAdapter(getContext());

		mSureButton = view.findViewById(R.id.wd_sure_button);
		mSureButton.setText(mContext.getString(R.string.wd_sure_pay));
		mSureButton.setOnClickListener(this);
		
		mChoiceGrideView.setVisibility(View.VISIBLE);
		mInputMoney.addTextChangedListener(mTextWatcher);
		mInputMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus moves the choice to -1 and refreshes the grid so no item is
				// highlighted; the early return skips a redundant refresh when it is already -1.
				if (hasFocus) {
					if (mCurrentChoice == -1) {
						return;
					}
					mCurrentChoice = -1;
				} else {
					// Losing focus always falls back to the first item, not to the item chosen
					// before typing.
					mCurrentChoice = 0;
				}
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void resume(boolean isFirst, int viewId) {
		// On first show it works on a clone of the pay-for-coin transfer info; if cloning fails
		// the info is null and setDefaultChoice returns at once.
		if (isFirst) {
			try {
				mToBuyInfo = WdChangeCenterView
						.getTransferInfo(WdViewID.PAY_FOR_COIN_VIEW_ID)
						.clone();
			} catch (CloneNotSupportedException e) {
				mToBuyInfo = null;
			}
		} else {
			Log.i(TAG, "resume boolean is false");
		}
		// The grid options are yuan amounts stored as numeric strings, parsed with
		// Integer.parseInt wherever they are used.
		mList = Arrays
				.asList(getResources().getStringArray(R.array.wd_alipay_choice));

		mTitleTextView.setText(String.format(
				mContext.getString(R.string.wd_pay_title_format),
				mContext.getString(R.string.wd_pay_upmp)));

		// Must follow the mList assignment, because setDefaultChoice indexes mList.
		setDefaultChoice();

		if (mList != null && mList.size() > 0) {

			mAdapter.setList(mList);
			mChoiceGrideView.setAdapter(mAdapter);
			mChoiceGrideView
					.setOnItemClickListener(new MyItemClickLIstener());
			mChoiceResultShowText.setText(getResultShowText(Integer
					.parseInt(mList.get(mCurrentChoice))));
		}
		// Rewrites the stored count from the current choice, e.g. option "50" with rate 10 stores
		// 500 coins.
		int rate = Integer.parseInt(WdInnerFragementPayCenterView.mCoinInfo
				.getExchange_rate()); // 将当前选项的金券值转存
		mToBuyInfo.addElement(WdViewID.KEY_COIN_COUNT,
				Integer.parseInt(mList.get(mCurrentChoice)) * rate);
	}

	/**
	 * 按已有的购买数量选中第一个不小于它的金额选项
	 */
	private void setDefaultChoice() {
		if (mToBuyInfo == null) {
			return;
		}
		int coinCount = (Integer) mToBuyInfo.getValueByKey(WdViewID.KEY_COIN_COUNT);
		// No usable count yet, so the current choice times the rate is stored as the starting
		// value.
		if (coinCount < 1) {
			mToBuyInfo.addElement(WdViewID.KEY_COIN_COUNT,
					Integer.parseInt(mList.get(mCurrentChoice))
	                * Integer.parseInt(mCoinInfo.getExchange_rate()));
			return;
		}
		int rate = Integer.parseInt(WdInnerFragementPayCenterView.mCoinInfo
				.getExchange_rate());
		// Picks the first option whose coin value covers coinCount; with options 10, 30, 50, rate
		// 10 and coinCount 250, index 0 gives 100 (too small) and index 1 gives 300, so 1 is
		// chosen. If no option covers it, the loop leaves the last index.
		for (int i = 0; i < mList.size(); i++) {
			if (coinCount <= Integer.parseInt(mList.get(i)) * rate) {
				mCurrentChoice = i;
				break;
			}
			mCurrentChoice = i;
		}
		// Stores the chosen option's value, so 250 in the example becomes 300.
		mToBuyInfo.addElement(WdViewID.KEY_COIN_COUNT, Integer.parseInt(mList.get(mCurrentChoice))
                * Integer.parseInt(mCoinInfo.getExchange_rate()));
	}

	/**
	 * Takes yuan and shows coins: value 50 with rate 10 renders "500" in bold red, followed by the
	 * coin name.
	 */
	private Spanned getResultShowText(int value) {
		String newMessageInfo = mContext.getString(R.string.wd_pay_you_will)
				+ "<font color='red'><b>"
				+ value * Integer.parseInt(mCoinInfo.getExchange_rate())
				+ "</b></font>" + mCoinInfo.getB_name();
		return Html.fromHtml(newMessageInfo);
	}

	@Override
	public void onClick(View v) {
		// 判断点击事件
		if (v == mSureButton) {
			WdPayType payType = WdPayType.upmp;
			// Integer division turns the stored coin count back into yuan, e.g. 500 / 10 = 50.
			int payCount=((Integer)mToBuyInfo.getValueByKey(WdViewID.KEY_COIN_COUNT))/Integer.parseInt(mCoinInfo.getExchange_rate());	//支付多少元钱
			
			// The minimum check runs before the isClick guard, so a rejected amount does not block
			// a later attempt.
			if(!isMoneyEnough(payCount)){
				return;
			}
			
			if (isClick) { // 判断是否已请求到消息。
				return;
			}
			isClick = true;
			toPay(payType);  //去支付
		} else if (v == mTitleLeftButton) {
			// Marks the pay type as maxError before going back.
			WdInnerFragementPayCenterView.setmPayType(WdPayType.maxError);
			WdChangeCenterView.back(mContext);
		} else if (v == mTitleRightButton) {
			WdChangeCenterView
					.toShowNextView(
							WdViewID.PAY_CENTER_HELP_VIEW_ID,
							null);
		}
	}

	/**
	 * 支付
	 * 
	 * @param type
	 *            支付类型
	 */
	public void toPay(WdPayType type) { // 支付，支付类型

		// The control object gets mHandler, so its payment outcomes arrive as messages handled
		// below.
		final WdControlAllPay payControl = new WdControlAllPay(getContext(),
				mHandler);

		// 银联直接访问银联至的后台去请求订单信息
		switch (type) {
		case upmp:

			if (mToBuyInfo == null) {
				Log.i(TAG, "toPay WdToBuyInfo is null");
				return;
			}

			// Stays open until mHandler, pause or onKeyDown dismisses it.
			mProgressdialog = new CustProgressDialog(getContext(),
					R.style.wd_LoginDialog, getContext().getString(
							R.string.wd_is_loading));
			mProgressdialog.show();

			String userName = WdControlCenter.getInstance().getAccount(
					mContext);
			int payCount = ((Integer) mToBuyInfo.getValueByKey(WdViewID.KEY_COIN_COUNT))
					/ Integer.parseInt(mCoinInfo.getExchange_rate());
			String serverId = (String) mToBuyInfo
					.getValueByKey(WdViewID.KEY_SERVER_ID);
			String merOrderId = (String) mToBuyInfo
					.getValueByKey(WdViewID.KEY_ORDER_SERIAL);
			String des = (String) mToBuyInfo.getValueByKey(WdViewID.KEY_DESCRIPTION);

			String agentId = CommonFunctionUtils.getAgentId(mContext);
			
			mAsyncTask = new AsyncTask<String, Integer, AlipayOrderResult>() {

				@Override
				protected AlipayOrderResult doInBackground(String... params) {
					// params follow the array built below: server id, yuan amount, user name,
					// merchant order id, agent id, description.
					AlipayOrderResult res = payControl.getUpmpOrderInfo(
							params[0], params[1], params[2], params[3], params[4], params[5]);
					System.out.println("alipay result:" + (res == null ? null : res.getOrderid()));
					return res;
				}

				@Override
				protected void onPostExecute(AlipayOrderResult result) {
					// Only a result whose ret is 1 continues; its order id is set on payControl
					// before upmpPay starts. Anything else posts -79, which mHandler maps to -150
					// and the failure dialog.
					if (result != null && result.getRet() == 1) {

						payControl.setAlipayId(result.getOrderid());
						payControl.upmpPay(getContext(),
								WdViewID.PAY_FOR_COIN_VIEW_ID,
								mToBuyInfo);

					} else {
						mHandler.sendEmptyMessage(-79);
					}
					super.onPostExecute(result);
				}
			};

			// Order must match the params indices used in doInBackground.
			String[] asyncTaskParams = new String[]{serverId,String.valueOf(payCount),userName,merOrderId,agentId,des};
			mAsyncTask.execute(asyncTaskParams);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the pay-failure message with one button that only dismisses the dialog.
	 */
	private void dialog(Context ctx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setMessage(mContext.getString(R.string.wd_alipay_fail));
		builder.setNegativeButton(
				getContext().getString(R.string.wd_show_ensure),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	private class MyItemClickLIstener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// If the text field had focus, clearing it fires the focus listener, which resets the
			// choice to 0. The same-item check is then skipped, so the tapped item is still
			// applied.
			if (mInputMoney.hasFocus()) { // 判断是否有输入焦点，如果有，丢弃
				mInputMoney.clearFocus();
			} else if (mCurrentChoice == position) { // 不是点击头一次，判断是否点击同一个
				return;
			}

			// Emptying the field fires afterTextChanged with empty text, which it ignores, so the
			// stored count is only set below.
			mInputMoney.setText("");

			TextView textView = view.findViewById(R.id.wd_text_item);
			textView.setBackgroundResource(R.drawable.wd_choice_item_bg_select);
			// Un-highlights the previous item directly instead of rebuilding the grid through the
			// adapter.
			if (mCurrentChoice >= 0) {
				parent.getChildAt(mCurrentChoice)
						.findViewById(R.id.wd_text_item)
						.setBackgroundResource(R.drawable.wd_choice_item_bg);
			}
			mCurrentChoice = position;
			mChoiceResultShowText.setText(getResultShowText(Integer
					.parseInt(mList.get(mCurrentChoice))));
			// Grid choices overwrite any typed amount in the transfer info with the option value
			// times the rate.
			mToBuyInfo.addElement(WdViewID.KEY_COIN_COUNT, Integer.parseInt(mList.get(mCurrentChoice))
	                * Integer.parseInt(mCoinInfo.getExchange_rate()));
			Log.i(TAG, "mToBuyInfo: " + mToBuyInfo.toString());
		}
	}

	/**
	 * Draws each amount with the yuan unit and highlights the outer class's mCurrentChoice.
	 * setList must be called before the adapter is attached, since getCount reads mList.
	 */
	public class GridAdapter extends BaseAdapter {
		private Context mContext;

		private List<String> mList = null;

		private LayoutInflater mInflater;

		public GridAdapter(Context context) {
			mContext = context;
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void setList(List<String> list) {
			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = null;
			// New rows keep their TextView in the tag, so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.wd_pay_gridview_item, null);

				textView = convertView.findViewById(R.id.wd_text_item);
				convertView.setTag(textView);
			} else {
				textView = (TextView) convertView.getTag();
			}
			String text = mList.get(position);
			if (text != null) {
				textView.setText(text
						+ mContext.getString(R.string.wd_pay_money_yuan));
			}

			if (position == mCurrentChoice) {
				textView.setBackgroundResource(R.drawable.wd_choice_item_bg_select);
			} else {
				textView.setBackgroundResource(R.drawable.wd_choice_item_bg);
			}
			return convertView;
		}
	}

	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String money = null;
			// Empty text leaves the stored count unchanged; otherwise the typed yuan, e.g. 20 with
			// rate 10, updates the label and stores 200 coins.
			if (s != null && !"".equals((money = s.toString()))) {
				mChoiceResultShowText
						.setText(getResultShowText(Integer.parseInt(money)));

				mToBuyInfo.addElement(WdViewID.KEY_COIN_COUNT, Integer.parseInt(money)
						* Integer.parseInt(mCoinInfo.getExchange_rate()));
			}
		}
	};

	/**
	 * 取消异步查询支付订单的进程。
	 * 
	 * @return 是否成功取消进程
	 */
	private boolean cancelAsyncTask() {
		boolean result = false;
		if (mAsyncTask != null) {
			// cancel(true) may interrupt the running request; the field is cleared in every case,
			// so a second call returns false.
			result = mAsyncTask.cancel(true);
		}
		mAsyncTask = null;
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press dismisses the loading dialog and drops the pending order request before
		// the base class handles the key.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		cancelAsyncTask();

		Log.i(TAG, "WdInnerUpmpView:onKeyDown");
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void pause() {
		// Same cleanup as onKeyDown, so no request finishes after the view is paused.
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		cancelAsyncTask();

		Log.i(TAG, "WdInnerUpmpViewpause");
		super.pause();
	}

	/**
	 * Minimum payment in yuan.
	 */
	private static final int MONEYCOUNTLIMIT=5;

	private boolean isMoneyEnough(int money) {
		boolean isFit=true;

		// e.g. 4 yuan shows the toast and returns false; 5 passes.
		if(money<MONEYCOUNTLIMIT){

			Toast.makeText(mContext, "输入金额需不小于"+MONEYCOUNTLIMIT+"元.", Toast.LENGTH_SHORT).show();
			isFit=false;
		}

		return isFit;
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			int result = 1;
			// Maps codes from WdControlAllPay, or -79 from the order task, to a result: 0 or -151
			// go on to the pass view, -150 shows the failure dialog.
			switch (msg.what) {

			case -74:
				String strRet = (String) msg.obj;
				try {
					// Takes the text between "resultStatus={" and "};memo=", so
					// "resultStatus={9000};memo=..." yields "9000". A null obj or a missing marker
					// throws and lands in the catch as -150.
					String tradeStatus = "resultStatus={";
					int imemoStart = strRet.indexOf("resultStatus=");
					imemoStart += tradeStatus.length();
					int imemoEnd = strRet.indexOf("};memo=");
					tradeStatus = strRet.substring(imemoStart, imemoEnd);

					// 判断签名是否正确
					WdResultChecker resultChecker = new WdResultChecker(strRet);

					int retVal = resultChecker.checkSign();
					Log.i(TAG, "验签:" + retVal);
					// A checkSign result of 1 forces -150 whatever the status; otherwise only
					// "9000" gives 0.
					if (retVal == 1) {
						result = -150;
						
					} else {
						if (tradeStatus.equals("9000")) {// 结果返回码
							result = 0; // success
						} else if (tradeStatus.equals("8000")) {
							result = -150;
						} else {
							result = -150;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = -150;
				}
				break;
			case -76:
				result = -151;
				break;
			
			case -77:
			case -78:
			case -79:
				result = -150;
				break;
			case -80:
				result = 0;
				break;
			case -81:
				// This code only dismisses the dialog; the listener is not notified and no view
				// changes.
				CommonFunctionUtils.cancelDialog(mProgressdialog);
				return;
			default:
				result = -150;
				break;
			}
			// For every other code the dialog is dismissed and the pay listener is told the result
			// before the screen branches.
			CommonFunctionUtils.cancelDialog(mProgressdialog);
			if (ZalbeNiaCallBackListener.mOnPayProcessListener != null) {
				ZalbeNiaCallBackListener.mOnPayProcessListener
						.sendEmptyMessage(result);
			}

			// 判断验签
			if (result == -150) {
				dialog(mContext);
				return;
			}

			Log.i(TAG, "WdInnerUpmpViewresult:" + result);
			// 验签成功,跳转成功页.
			WdTransferInfo wdTransferInfo = new WdTransferInfo(
					WdViewID.PAY_PASS_VIEW_ID);
			// The pass view reads the result, 0 or -151, from PAY_PASS_TYPE in this transfer info.
			wdTransferInfo.addElement(WdViewID.PAY_PASS_TYPE, result);
			WdChangeCenterView.addTransferInfo(wdTransferInfo);

			WdChangeCenterView
					.toShowNextView(
							WdViewID.PAY_PASS_VIEW_ID,
							null);

		}
	};
}
