/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk), which no registry serves.
 */
package com.zalbenia.gamesdk.model;

public class CommenHttpResult {
	private int ret;
	private String msg = "";
	private String sessionid = "";

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
