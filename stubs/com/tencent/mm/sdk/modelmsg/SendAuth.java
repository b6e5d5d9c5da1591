/*
 * Stand-in for the WeChat SDK (a sign-in service that cannot be reached from here).
 */
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {

	/** A request for the user's authorization. */
	public static class Req {
		public String scope;
		public String state;
	}
}
