/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk), which no registry serves.
 */
package com.zalbenia.gamesdk.model;

public class JDpayOrderResult {
	private int ret;
	private String orderid = "";

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
}
