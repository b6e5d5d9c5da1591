/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk), which no registry serves.
 */
package com.zalbenia.gamesdk.model;

public class LoginReturn {
	private int ret;
	private int error;
	private String uname = "";
	private String sessionid = "";
	private String bindPhone = "";

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}
}
