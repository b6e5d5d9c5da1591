/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk): its system requests,
 * answered by the in-memory PlatformServer instead of the platform's server.
 */
package com.zalbenia.gamesdk.service;

import com.zalbenia.gamesdk.model.CoinInfo;
import com.zalbenia.gamesdk.model.FastRegResult;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Properties;

public class SystemService {

	/**
	 * Registers an account with a random name and password and returns both.
	 */
	public FastRegResult getRandomAccount(HashMap<String, String> map) {
		synchronized (PlatformServer.class) {
			String name;
			do {
				name = "wd" + (10000000 + PlatformServer.random.nextInt(90000000));
			} while (PlatformServer.accounts.containsKey(name));
			String password = new BigInteger(40, PlatformServer.random).toString(36);
			while (password.length() < 6) {
				password = "0" + password;
			}
			LoginService.createAccount(name, password);
			FastRegResult result = new FastRegResult();
			result.setUname(name);
			result.setPwd(password);
			return result;
		}
	}

	public CoinInfo getGameCoinInfo(String appId) {
		Properties data = PlatformServer.coinData();
		CoinInfo coinInfo = new CoinInfo();
		coinInfo.setRet(PlatformServer.OK);
		coinInfo.setName(data.getProperty("name"));
		coinInfo.setB_name(data.getProperty("b_name"));
		coinInfo.setExchange_rate(data.getProperty("exchange_rate"));
		coinInfo.getRate().setShenzhoufu(Float.parseFloat(data.getProperty("rate.shenzhoufu")));
		coinInfo.getRate().setJCard(Float.parseFloat(data.getProperty("rate.jcard")));
		return coinInfo;
	}
}
