/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk): its payment requests,
 * answered by the in-memory PlatformServer. This is billing: a card payment is refused (unpaid)
 * unless the card was registered by a test's own call; the other ways to pay only make an order
 * here, and the money would move at the third-party payment stand-ins, which answer unpaid.
 */
package com.zalbenia.gamesdk.service;

import com.zalbenia.gamesdk.model.AlipayOrderResult;
import com.zalbenia.gamesdk.model.JDpayOrderResult;
import com.zalbenia.gamesdk.model.ShenzhoufuResult;

import java.math.BigInteger;
import java.util.Map;
import java.util.Properties;

public class PayService {

	/**
	 * @return 1 paid, negative refused
	 */
	public int payByJCard(String appId, String appKey, String orderId, String orderInfo,
			String corpsId, String des, String placeId) {
		return payByCard("jcard", orderId, orderInfo);
	}

	/**
	 * @return ret 1 when the card order was accepted
	 */
	public ShenzhoufuResult payByShenzhou(String appId, String appKey, String orderId, String orderInfo,
			String corpsId, String des, String placeId) {
		ShenzhoufuResult result = new ShenzhoufuResult();
		int ret = payByCard("shenzhoufu", orderId, orderInfo);
		result.setRet(ret);
		result.setError(ret == PlatformServer.OK ? 0 : ret);
		return result;
	}

	private int payByCard(String type, String orderId, String orderInfo) {
		Map<String, String> order = PlatformServer.parseOrder(orderInfo);
		synchronized (PlatformServer.class) {
			PlatformServer.Card card = PlatformServer.cards.get(order.get("cardno"));
			int money = parseMoney(order.get("cardmoney"));
			if (card == null || !card.password.equals(order.get("cardpwd")) || money <= 0
					|| card.faceValue < money) {
				return PlatformServer.ERROR_REFUSED;
			}
			// a card pays once
			PlatformServer.cards.remove(order.get("cardno"));
			PlatformServer.orders.add(type + ":" + orderId + ":" + money);
			return PlatformServer.OK;
		}
	}

	public AlipayOrderResult alipayUpload(String appId, String appKey, String serverId, String payMoney,
			String userName, String merOrderId, String agentId, String corpsId, String ext, String placeId) {
		return upload("alipay", payMoney, merOrderId);
	}

	public AlipayOrderResult UpmpUpload(String appId, String appKey, String serverId, String payMoney,
			String userName, String merOrderId, String agentId, String corpsId, String des, String placeId) {
		return upload("upmp", payMoney, merOrderId);
	}

	public AlipayOrderResult TenUpload(String appId, String appKey, String serverId, String payMoney,
			String userName, String merOrderId, String agentId, String corpsId, String des, String placeId) {
		return upload("tenpay", payMoney, merOrderId);
	}

	public AlipayOrderResult WeChatUpload(String appId, String appKey, String serverId, String payMoney,
			String userName, String merOrderId, String agentId, String corpsId, String des, String placeId) {
		return upload("wechat", payMoney, merOrderId);
	}

	public JDpayOrderResult JdUpload(String appId, String appKey, String serverId, String payMoney,
			String userName, String merOrderId, String agentId, String corpsId, String ext, String placeId) {
		AlipayOrderResult order = upload("jdpay", payMoney, merOrderId);
		JDpayOrderResult result = new JDpayOrderResult();
		result.setRet(order.getRet());
		result.setOrderid(order.getOrderid());
		return result;
	}

	/**
	 * Records an order and returns its id, the merchant's partner id and a token for the payment app.
	 */
	private AlipayOrderResult upload(String type, String payMoney, String merOrderId) {
		AlipayOrderResult result = new AlipayOrderResult();
		int money = parseMoney(payMoney);
		if (money <= 0) {
			result.setRet(PlatformServer.ERROR_INPUT);
			return result;
		}
		Properties data = PlatformServer.coinData();
		synchronized (PlatformServer.class) {
			PlatformServer.orders.add(type + ":" + merOrderId + ":" + money);
			result.setOrderid(String.valueOf(PlatformServer.orders.size()));
			result.setToken_id(new BigInteger(128, PlatformServer.random).toString(16));
		}
		result.setRet(PlatformServer.OK);
		result.setPartnerid(data.getProperty("partnerid"));
		result.setNotify_url(data.getProperty("notify_url"));
		return result;
	}

	private static int parseMoney(String money) {
		try {
			return Integer.parseInt(money);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
