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
	private String alipayId = null;
	private Handler mHandler;
	private Context mContext;
	private CoinInfo mCoinInfo;
	private static final Object object = new Object();
	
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
			    	PayService mPayService = new PayService();
				    String des = (String) buyInfo.getValueByKey("payDescription");
				    result = mPayService.payByJCard(WdBaseInfo.gAppId, WdBaseInfo.gAppKey, 
				    		(String)buyInfo.getValueByKey("cooOrderSerial"), 
				    		strInfo, 
				    		CommonFunctionUtils.getCorpsId(mContext), 
				    		des,
				    		CommonFunctionUtils.getPlaceId(mContext));
				    
				    Log.i(TAG,"payByJCard status:" + result);
				    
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
			    }
			    catch (Exception e)
			    {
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
		
		synchronized (object) {	
			
			WdMobileSecurePayHelper mspHelper = new WdMobileSecurePayHelper(mContext);
			mspHelper.setAllpayHandler(mHandler);	
			
			WdInnerUpmpView.isClick = false;		
			
        		   try{
			   UnionpayUtils.pay((Activity) mContext,alipayId, "00");
		   } catch (Exception ex) {
			   ex.printStackTrace();
			   Toast.makeText(mContext, R.string.wd_remote_call_failed,
					      Toast.LENGTH_SHORT).show();
			}
		
		}
		
	}
	
	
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
         strsign = URLEncoder.encode(strsign, "UTF-8");
         String info = orderInfo + "&sign=" + "\"" + strsign + "\"" + "&" + getSignType();
         Runnable payRunnable = new Runnable() {

             @Override
             public void run() {
                 PayTask alipay = new PayTask(activity); 
                 String result = alipay.pay(info);
                 
                 Message msg = new Message();
                 msg.what = -74;
                 msg.obj = result;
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

public void payByWeChat(final Activity activity,AlipayOrderResult result) {
	
	Bundle _payInfoBundle = new Bundle();
	_payInfoBundle.putString("tid", result.getToken_id());
	_payInfoBundle.putInt("aid",	Integer.valueOf(result.getPartnerid()));
	_payInfoBundle.putString("bn",  result.getOrderid());
		
	Intent intent_wechat = new Intent(activity, WelcomeActivity.class)     
	.putExtras(_payInfoBundle);
	activity.startActivityForResult(intent_wechat,262144);
		
}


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
			    	PayService mPayService = new PayService();
				    String des = (String) buyInfo.getValueByKey("payDescription");
				    result = mPayService.payByShenzhou(WdBaseInfo.gAppId, WdBaseInfo.gAppKey, 
				    		(String)buyInfo.getValueByKey("cooOrderSerial"), 
				    		strInfo, 
				    		CommonFunctionUtils.getCorpsId(mContext), 
				    		des,
				    		CommonFunctionUtils.getPlaceId(mContext));
				    
				    Log.i(TAG,"payByPhoneCard status:" + result);
				    
				    if(result.getRet() == 1)
				    {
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
		int payCount = ((int)buyInfo.getValueByKey("productCount"))/(Integer.parseInt(mCoinInfo.getExchange_rate()));
		
		strOrderInfo = "cardtypecombine=" + cardType + "&" + 
						"cardmoney=" + payCount + "&" + 
						"paymoney=" + payCount + "&" + 
						"cardno=" + buyInfo.getValueByKey("payCardId")+"&" + 
						"cardpwd=" + buyInfo.getValueByKey("payCardPassword")+"&" + 
						"username=" + userName +"&" + 
						"merOrderid=" + buyInfo.getValueByKey("cooOrderSerial")+"&" + 
						"serverid=" + buyInfo.getValueByKey("payServerId")+"&" + 
						"agentid=" + CommonFunctionUtils.getAgentId(mContext);
		
		// card password is masked in the log
		Log.i(TAG, "shenzfu orderInfo:" + strOrderInfo.replaceAll("cardpwd=[^&]*", "cardpwd=***"));
		return strOrderInfo;
	}
	
	public String getJCardOrderInfo(int cardType,WdTransferInfo buyInfo) 
	{
		String strOrderInfo="";
		String userName = WdControlCenter.getInstance().getAccount(mContext);
		int payCount = ((int)buyInfo.getValueByKey("productCount"))/(Integer.parseInt(mCoinInfo.getExchange_rate()));
		strOrderInfo = "payMoney=" + payCount + "&" + 
						"cardno=" + buyInfo.getValueByKey("payCardId")+"&" + 
						"cardpwd=" + buyInfo.getValueByKey("payCardPassword")+"&" + 
						"username=" + userName +"&" + 
						"merOrderid=" + buyInfo.getValueByKey("cooOrderSerial")+"&" + 
						"serverid=" + buyInfo.getValueByKey("payServerId")+"&" + 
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
		int payCount = ((int)info.getValueByKey("productCount"))/(Integer.parseInt(mCoinInfo.getExchange_rate()));
		Log.i(TAG,"getOrderInfo payCount:"+payCount);
		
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
		strOrderInfo += "&" + "body=" + "\"" + info.getValueByKey("payDescription") +":" + info.getValueByKey("productCount") + "\"";
		// 商品金额
		strOrderInfo += "&" + "total_fee=" + "\"" + payCount + "\"";
		// 服务器异步通知页面路径
		strOrderInfo += "&" + "notify_url=" + "\"" + result.getNotify_url() + "\"";

		Log.i(TAG, "alipay getOrderInfo:"+strOrderInfo);
		return strOrderInfo;
	}

	public String getSignType() {
		String getSignType = "sign_type=" + "\"" + "RSA" + "\"";
		return getSignType;
	}
	
	public String sign(String signType, String content) {
		return Rsa.sign(content,
				"YOUR_RSA_PRIVATE_KEY");
	}
	
	private void sendMsg(int what,String obj)
	{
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
		AlipayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		PayService mPayService = new PayService();
		try {
			order = mPayService.alipayUpload(appId, appKey, serverId, payMoney, userName,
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
		JDpayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		PayService mPayService = new PayService();
		try {
			order = mPayService.JdUpload(appId, appKey, serverId, payMoney, userName,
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
		AlipayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		PayService mPayService = new PayService();

		try
		{
			order = mPayService.WeChatUpload(appId, appKey, serverId, payMoney, userName,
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
		AlipayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		PayService mPayService = new PayService();

		try
		{
			order = mPayService.UpmpUpload(appId, appKey, serverId, payMoney, userName,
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
		AlipayOrderResult order = null;
		String appId = WdBaseInfo.gAppId;
		String appKey = WdBaseInfo.gAppKey;
		
		PayService mPayService = new PayService();
		try
		{
			order = mPayService.TenUpload(appId, appKey, serverId, payMoney, userName,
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
