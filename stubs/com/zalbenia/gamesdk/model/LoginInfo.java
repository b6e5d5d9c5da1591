/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk), which no registry serves.
 */
package com.zalbenia.gamesdk.model;

/** An entry of the device's login history. */
public class LoginInfo {
	private String u = "";
	private String p = "";

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}
}
