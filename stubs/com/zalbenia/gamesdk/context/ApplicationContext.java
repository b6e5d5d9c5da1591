/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk), which no registry serves.
 */
package com.zalbenia.gamesdk.context;

/**
 * The client's shared context: the device id sent with every request, and the client's key.
 */
public class ApplicationContext {

	private static ApplicationContext sContext;

	public String UDID;
	public String privateKey;

	public static synchronized ApplicationContext shareContext() {
		if (sContext == null) {
			sContext = new ApplicationContext();
		}
		return sContext;
	}
}
