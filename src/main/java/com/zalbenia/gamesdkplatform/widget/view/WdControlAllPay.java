/*
 * Starts card, wallet and UnionPay-style payments for an in-game coin purchase and reports each
 * outcome to a caller-supplied Handler. Card payments (payByJCard, payByPhoneCard) run on a new
 * thread. They build an unencoded `&`-joined query string from WdTransferInfo values, submit it
 * through PayService, and map the numeric result to a message code that sendMsg posts to mHandler.
 * aliPay_new builds a quoted key="value" order string, RSA-signs it, appends the sign and sign
 * type, and runs PayTask on its own thread. The get*Id and get*OrderInfo fetchers call PayService
 * synchronously and return null on failure. alipayId must be set before upmpPay or
 * getAlipayOrderInfo, because both read it as the server order id.
 */
package com.zalbenia.gamesdkplatform.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.junnet.heepay.ui.activity.WelcomeActivity;
import com.zalbenia.gamesdk.model.AlipayOrderResult;
import com.zalbenia.gamesdk.model.CoinInfo;
import com.zalbenia.gamesdk.model.JDpayOrderResult;
import com.zalbenia.gamesdk.model.ShenzhoufuResult;
import com.zalbenia.gamesdk.service.PayService;
import com.zalbenia.gamesdk.utilss.Rsa;
import com.zalbenia.gamesdkplatform.WdControlCenter;
import com.zalbenia.gamesdkplatform.alipay.WdMobileSecurePayHelper;
import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.R;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;
import com.zalbenia.gamesdkplatform.utils.UnionpayUtils;
import com.zalbenia.gamesdkplatform.widget.WdTransferInfo;

import java.net.URLEncoder;

public class WdControlAllPay {
	
	private static final String TAG = "WdControlAllPay";
	/**
	 * Server order id, null until setAlipayId is called; upmpPay passes it as the transaction
	 * number and getAlipayOrderInfo puts it into out_trade_no.
	 */
	private String alipayId = null;
	private Handler mHandler;
	private Context mContext;
	/**
	 * Read once from WdInnerChooseKindFragment's static field in the constructor, so a later
	 * reassignment of that field is not seen here; its exchange rate converts coin counts to
	 * money.
	 */
	private CoinInfo mCoinInfo;
	/**
	 * Static, so it is shared by every instance and lets only one thread at a time run the locked
	 * section of upmpPay.
	 */
	private static final Object PAY_LOCK = new Object();
	
	public WdControlAllPay(Context ctx, Handler handler) {
		mContext = ctx;
		mCoinInfo = WdInnerChooseKindFragment.mCoinInfo;
		mHandler = handler;
	}
	
	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public String getAlipayId() {
		return alipayId;
	}

	public void setAlipayId(String alipayId) {
		this.alipayId = alipayId;
	}
	
	
	/**
	 * Returns at once; the order string, PayService call and result message all happen on a new
	 * thread, so the caller learns the outcome only through mHandler.
	 */
	public void payByJCard(final int orderType,final WdTransferInfo buyInfo) 
	{
        if(buyInfo == null)
        {
        	Log.i(TAG,"payByJCard WdToBuyInfo is null");
        	return;
        }
		new Thread(new Runnable() {

			@Override
			public void run() {
				String strInfo = "";
				int result = 0;
				strInfo = getJCardOrderInfo(orderType,buyInfo);
			    try
			    {
			    	PayService payService = new PayService();
				    String des = (String) buyInfo.getValueByKey(WdViewID.KEY_DESCRIPTION);
				    result = payService.payByJCard(WdBaseInfo.gAppId, WdBaseInfo.gAppKey, 
				    		(String)buyInfo.getValueByKey(WdViewID.KEY_ORDER_SERIAL), 
				    		strInfo, 
				    		CommonFunctionUtils.getCorpsId(mContext), 
				    		des,
				    		CommonFunctionUtils.getPlaceId(mContext));
				    
				    Log.i(TAG,"payByJCard status:" + result);
				    
				    // Result codes map to messages as 1 to -80, -1 to -79, -2 to -77, -3 to -78,
				    // and any other value to -79; for example -3 sends what=-78 with obj "-3".
				    if(result == 1)
				    {
				    	sendMsg(-80,result+"");
				    }
				    else if(result == -1)
				    {
				    	sendMsg(-79,result+"");
				    }
				    else if(result == -2)
				    {
				    	sendMsg(-77,result+"");
				    }
				    else if(result == -3)
				    {
				    	sendMsg(-78,result+"");
				    }
				    else
				    {
				    	sendMsg(-79,result+"");
				    }
			    }
			    catch (Exception e)
			    {
			    	// result still holds its starting 0 if payByJCard threw, so the failure
			    	// message carries obj "0".
			    	sendMsg(-79,result+"");
					e.printStackTrace();
				}
			}
		}).start();
		
	}
	

	public void upmpPay(Context context,int viewId,WdTransferInfo buyInfo) {
		
		if(buyInfo == null)
        {
        	Log.i(TAG,"payByAlipay WdToBuyInfo is null");
        	return;
        }
		
		// Everything from helper creation through the launch call is serialized across instances
		// by the shared lock.
		synchronized (PAY_LOCK) {	
			
			WdMobileSecurePayHelper mspHelper = new WdMobileSecurePayHelper(mContext);
			mspHelper.setAllpayHandler(mHandler);	
			
			// Cleared before the payment call, so the flag is false even when the call below
			// throws.
			WdInnerUpmpView.isClick = false;		
			
        		   try{
			   // mContext must be an Activity; otherwise the cast throws and the catch shows the
			   // failure toast instead of starting payment.
			   UnionpayUtils.pay((Activity) mContext,alipayId, "00");
		   } catch (Exception ex) {
			   ex.printStackTrace();
			   Toast.makeText(mContext, R.string.wd_remote_call_failed,
					      Toast.LENGTH_SHORT).show();
			}
		
		}
		
	}
	
	
/**
 * Runs signing on the calling thread and only the PayTask call on a new one; the catch shows a
 * Toast, so the method is meant to be called where Toasts can be shown.
 */
public void aliPay_new(final Activity activity,WdTransferInfo buyInfo,AlipayOrderResult result) 
{
    
    if(buyInfo == null)
    {
    	Log.i(TAG,"payByAlipay WdToBuyInfo is null");
    	return;
    }
	 try {
         String orderInfo = getAlipayOrderInfo(mContext,buyInfo,result);	       
         String signType = getSignType();
         String strsign = sign(signType, orderInfo);
         Log.i(TAG, "sign:"+strsign);
         // The signature is URL-encoded before it is embedded, so characters such as `+` and `=`
         // survive; for example a sign ending `ab+c=` becomes `ab%2Bc%3D`.
         strsign = URLEncoder.encode(strsign, "UTF-8");
         // Final layout is the order string, then `&sign="<encoded sign>"`, then
         // `&sign_type="RSA"`; the signed part is exactly orderInfo, so it must not change after
         // sign is called.
         String info = orderInfo + "&sign=" + "\"" + strsign + "\"" + "&" + getSignType();
         Runnable payRunnable = new Runnable() {

             @Override
             public void run() {
                 PayTask alipay = new PayTask(activity); 
                 // PayTask.pay blocks until the payment flow finishes, which is why it runs on
                 // payThread rather than the caller's thread.
                 String payResult = alipay.pay(info);
                 
                 Message msg = new Message();
                 // Raw result string goes to the handler as-is with what=-74; unlike sendMsg, this
                 // path does not set gIsPayCallback.
                 msg.what = -74;
                 msg.obj = payResult;
                 mHandler.sendMessage(msg);
             }
         };
         
         Thread payThread = new Thread(payRunnable);
         payThread.start();
     } catch (Exception ex) {
         ex.printStackTrace();
         Toast.makeText(mContext, R.string.wd_remote_call_failed,
                        Toast.LENGTH_SHORT).show();
    }
 
}

/**
 * result must be non-null and its partner id numeric, or Integer.valueOf throws
 * NumberFormatException; the outcome comes back to the activity's onActivityResult under request
 * code 262144.
 */
public void payByWeChat(final Activity activity,AlipayOrderResult result) {
	
	Bundle payInfoBundle = new Bundle();
	payInfoBundle.putString("tid", result.getToken_id());
	payInfoBundle.putInt("aid",	Integer.valueOf(result.getPartnerid()));
	payInfoBundle.putString("bn",  result.getOrderid());
		
	Intent wechatIntent = new Intent(activity, WelcomeActivity.class)     
	.putExtras(payInfoBundle);
	activity.startActivityForResult(wechatIntent,262144);
		
}


	/**
	 * Same thread-and-message pattern as payByJCard, but PayService returns a result object whose
	 * ret and error fields are checked in turn.
	 */
	public void payByPhoneCard(final int cardType, final int viewId,final WdTransferInfo buyInfo)
	{
        if(buyInfo == null)
        {
        	Log.i(TAG,"payByPhoneCard WdToBuyInfo is null");
        	return;
        }
		new Thread(new Runnable() {

			@Override
			public void run() {
				
				String strInfo = "";
				ShenzhoufuResult result = null;
				
				strInfo = getShenZhouFuOrderInfo(cardType,buyInfo);
			    try
			    {
			    	PayService payService = new PayService();
				    String des = (String) buyInfo.getValueByKey(WdViewID.KEY_DESCRIPTION);
				    result = payService.payByShenzhou(WdBaseInfo.gAppId, WdBaseInfo.gAppKey, 
				    		(String)buyInfo.getValueByKey(WdViewID.KEY_ORDER_SERIAL), 
				    		strInfo, 
				    		CommonFunctionUtils.getCorpsId(mContext), 
				    		des,
				    		CommonFunctionUtils.getPlaceId(mContext));
				    
				    Log.i(TAG,"payByPhoneCard status:" + result);
				    
				    // A null result makes getRet throw; the catch then sends -79 with obj "null".
				    if(result.getRet() == 1)
				    {
				    	// Success here posts -76 rather than the -80 used for JCard; errors -1, -2
				    	// and -3 map to -79, -77 and -78, and the obj is the result object's
				    	// string form, not a number.
				    	sendMsg(-76,result+"");
				    }
				    else if(result.getError() == -1)
				    {
				    	sendMsg(-79,result+"");
				    }
				    else if(result.getError() == -2)
				    {
				    	sendMsg(-77,result+"");
				    }
				    else if(result.getError() == -3)
				    {
				    	sendMsg(-78,result+"");
				    }
				    else
				    {
				    	sendMsg(-79,result+"");
				    }
			    }
			    catch (Exception e) 
			    {
			    	sendMsg(-79,result+"");
					e.printStackTrace();
				}
			}
		}).start();
		
	}
	public String getShenZhouFuOrderInfo(int cardType,WdTransferInfo buyInfo) 
	{
		String strOrderInfo="";
		String userName = WdControlCenter.getInstance().getAccount(mContext);
		// Integer division, so fractions are dropped: 1000 coins at rate "10" gives 100, and 15
		// coins give 1. The coin count must be an Integer, and a rate of "0" throws
		// ArithmeticException.
		int payCount = ((int)buyInfo.getValueByKey(WdViewID.KEY_COIN_COUNT))/(Integer.parseInt(mCoinInfo.getExchange_rate()));
		
		// cardmoney and paymoney both carry payCount, and every value is concatenated without URL
		// encoding.
		strOrderInfo = "cardtypecombine=" + cardType + "&" + 
						"cardmoney=" + payCount + "&" + 
						"paymoney=" + payCount + "&" + 
						"cardno=" + buyInfo.getValueByKey(WdViewID.KEY_CARD_ID)+"&" + 
						"cardpwd=" + buyInfo.getValueByKey(WdViewID.KEY_CARD_PASSWORD)+"&" + 
						"username=" + userName +"&" + 
						"merOrderid=" + buyInfo.getValueByKey(WdViewID.KEY_ORDER_SERIAL)+"&" + 
						"serverid=" + buyInfo.getValueByKey(WdViewID.KEY_SERVER_ID)+"&" + 
						"agentid=" + CommonFunctionUtils.getAgentId(mContext);
		
		// card password is masked in the log
		Log.i(TAG, "shenzfu orderInfo:" + strOrderInfo.replaceAll("cardpwd=[^&]*", "cardpwd=***"));
		return strOrderInfo;
	}
	
	/**
	 * Same fields and conversion as getShenZhouFuOrderInfo, but in a different order and with the
	 * amount key spelled payMoney.
	 */
	public String getJCardOrderInfo(int cardType,WdTransferInfo buyInfo) 
	{
		String strOrderInfo="";
		String userName = WdControlCenter.getInstance().getAccount(mContext);
		int payCount = ((int)buyInfo.getValueByKey(WdViewID.KEY_COIN_COUNT))/(Integer.parseInt(mCoinInfo.getExchange_rate()));
		strOrderInfo = "payMoney=" + payCount + "&" + 
						"cardno=" + buyInfo.getValueByKey(WdViewID.KEY_CARD_ID)+"&" + 
						"cardpwd=" + buyInfo.getValueByKey(WdViewID.KEY_CARD_PASSWORD)+"&" + 
						"username=" + userName +"&" + 
						"merOrderid=" + buyInfo.getValueByKey(WdViewID.KEY_ORDER_SERIAL)+"&" + 
						"serverid=" + buyInfo.getValueByKey(WdViewID.KEY_SERVER_ID)+"&" + 
						"agentid=" + CommonFunctionUtils.getAgentId(mContext) + "&" + 
						"cardtypecombine=" + cardType + "&" + 
						"cardmoney=" + payCount;
		
		// card password is masked in the log
		Log.i(TAG, "JCard orderInfo:" + strOrderInfo.replaceAll("cardpwd=[^&]*", "cardpwd=***"));
		return strOrderInfo;
	}
	
	public String getAlipayOrderInfo(Context ctx,WdTransferInfo info,AlipayOrderResult result) 
	{
		String strOrderInfo="";
		int payCount = ((int)info.getValueByKey(WdViewID.KEY_COIN_COUNT))/(Integer.parseInt(mCoinInfo.getExchange_rate()));
		Log.i(TAG,"getOrderInfo payCount:"+payCount);
		
		// For example appId "123" and alipayId "A9" give "123_A9"; an unset alipayId yields
		// "123_null".
		String trade_no = WdBaseInfo.gAppId+"_"+alipayId;
		// 合作商户号

		strOrderInfo = "partner=" + "\"" +result.getPartnerid() + "\"";
		// 卖家支付宝帐号
		strOrderInfo += "&" + "seller=" + "\"" + result.getPartnerid()  + "\"";
		
		// 商户网站唯一订单号
		strOrderInfo += "&" + "out_trade_no=" + "\"" + trade_no + "\"";
		// 商品名称
		strOrderInfo += "&" + "subject=" + "\"" + "虚拟币购买" + "\"";
		// 商品详情
		strOrderInfo += "&" + "body=" + "\"" + info.getValueByKey(WdViewID.KEY_DESCRIPTION) +":" + info.getValueByKey(WdViewID.KEY_COIN_COUNT) + "\"";
		// 商品金额
		strOrderInfo += "&" + "total_fee=" + "\"" + payCount + "\"";
		// 服务器异步通知页面路径
		strOrderInfo += "&" + "notify_url=" + "\"" + result.getNotify_url() + "\"";

		Log.i(TAG, "alipay getOrderInfo:"+strOrderInfo);
		return strOrderInfo;
	}

	public String getSignType() {
		return "sign_type=" + "\"" + "RSA" + "\"";
	}
	
	/**
	 * Signs the exact content string with Rsa.sign; the same string must be sent unchanged, since
	 * the signature covers it byte for byte.
	 */
	public String sign(String signType, String content) {
		return Rsa.sign(content,
				"YOUR_RSA_PRIVATE_KEY");
	}
	
	private void sendMsg(int what,String obj)
	{
		// With no handler, the method returns before setting gIsPayCallback, so the global flag
		// changes only when a message is actually posted.
		if (mHandler == null) 
		{
		    return;
		}
		WdBaseInfo.gIsPayCallback = true;
		Log.i(TAG,"set  gIsPayCallback = true");
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		mHandler.sendMessage(message);
	}

	/**
	 * 获取订单
	 * 
	 * @return 订单信息
	 */
	public AlipayOrderResult getAlipayId(String serverId, String payMoney,
			                             String userName, String merOrderId,
			                             String agentId, String ext) {
		// Calls PayService.alipayUpload on the calling thread with the global app id and key plus
		// the corps and place ids; any exception is logged and null returned, so callers must
		// check for null.
		AlipayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		PayService payService = new PayService();
		try {
			order = payService.alipayUpload(appId, appKey, serverId, payMoney, userName,
					merOrderId, agentId, CommonFunctionUtils.getCorpsId(mContext),ext,CommonFunctionUtils.getPlaceId(mContext));

		} catch (Exception e) {
			Log.e(TAG, "getAlipayId exc:"+e.toString());
			e.printStackTrace();
		}
		return order;
	}
	
	/**
	 * 获取订单
	 * 
	 * @return 订单信息
	 */
	public JDpayOrderResult getJdpayId(String serverId, String payMoney,
			                             String userName, String merOrderId,
			                             String agentId, String ext) {
		// Same contract as the alipay order fetch, using JdUpload and returning a
		// JDpayOrderResult, or null on any exception.
		JDpayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		PayService payService = new PayService();
		try {
			order = payService.JdUpload(appId, appKey, serverId, payMoney, userName,
					merOrderId, agentId, CommonFunctionUtils.getCorpsId(mContext),ext,CommonFunctionUtils.getPlaceId(mContext));

		} catch (Exception e) {
			Log.e(TAG, "getAlipayId exc:"+e.toString());
			e.printStackTrace();
		}
		return order;
	}
	
	public AlipayOrderResult getWeChatOrderInfo(String serverId, String payMoney,
            String userName, String merOrderId,
            String agentId, String des) 
	{
		// des is passed in the slot where the alipay fetch passes ext; any exception yields null.
		AlipayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		PayService payService = new PayService();

		try
		{
			order = payService.WeChatUpload(appId, appKey, serverId, payMoney, userName,
					merOrderId, agentId, CommonFunctionUtils.getCorpsId(mContext),des,CommonFunctionUtils.getPlaceId(mContext));

		} 
		catch (Exception e) 
		{
			Log.e(TAG, "getUpmpOrderInfo exc:"+e.toString());
			e.printStackTrace();
		}
		return order;
	}
	
	public AlipayOrderResult getUpmpOrderInfo(String serverId, String payMoney,
			                             String userName, String merOrderId,
			                             String agentId, String des) 
	{
		// Same synchronous fetch through UpmpUpload, returning null on any exception.
		AlipayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		PayService payService = new PayService();

		try
		{
			order = payService.UpmpUpload(appId, appKey, serverId, payMoney, userName,
					merOrderId, agentId, CommonFunctionUtils.getCorpsId(mContext),des,CommonFunctionUtils.getPlaceId(mContext));

		} 
		catch (Exception e) 
		{
			Log.e(TAG, "getUpmpOrderInfo exc:"+e.toString());
			e.printStackTrace();
		}
		return order;
	}
	
	public AlipayOrderResult getTenPayOrderInfo(String serverId, String payMoney,
            String userName, String merOrderId,
            String agentId, String des) 
	{
		// Same synchronous fetch through TenUpload, returning null on any exception.
		AlipayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		
		PayService payService = new PayService();
		try
		{
			order = payService.TenUpload(appId, appKey, serverId, payMoney, userName,
					merOrderId, agentId, CommonFunctionUtils.getCorpsId(mContext),des,CommonFunctionUtils.getPlaceId(mContext));

		} 
		catch (Exception e) 
		{
			Log.e(TAG, "getUpmpOrderInfo exc:"+e.toString());
			e.printStackTrace();
		}
		return order;
	}
}
