/*
 * Stand-in for the 915 platform's account and payment server, which cannot be reached from here.
 * Its state is kept in memory for the life of the process and is shared by LoginService,
 * SystemService and PayService, which apply the server's rules to it.
 */
package com.zalbenia.gamesdk.service;

import com.zalbenia.gamesdk.model.LoginInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class PlatformServer {

	static final int OK = 1;
	// wrong account or password, or bad input
	static final int ERROR_INPUT = -2;
	// any other refusal
	static final int ERROR_REFUSED = -1;

	static class Account {
		String name;
		String password;
		String phone = "";
		String serverId;
	}

	static class Session {
		String uname;
		String phone;
		String code;
		boolean codeChecked;
	}

	static class Card {
		String password;
		int faceValue;
	}

	static final Map<String, Account> accounts = new HashMap<String, Account>();
	static final Map<String, Session> sessions = new HashMap<String, Session>();
	// login history of each device (UDID), newest last
	static final Map<String, List<LoginInfo>> histories = new HashMap<String, List<LoginInfo>>();
	static final Map<String, Card> cards = new HashMap<String, Card>();
	static final List<String> orders = new ArrayList<String>();
	private static final Map<String, String> outbox = new HashMap<String, String>();
	// the session the client library holds
	static String deviceSession;
	static final SecureRandom random = new SecureRandom();
	private static Properties coinData;

	private PlatformServer() {
	}

	/**
	 * Records a card that was bought (number, password, face value in yuan). Card payments are
	 * refused unless a test registered the card with this call first.
	 */
	public static synchronized void registerCard(String cardNo, String cardPwd, int faceValue) {
		Card card = new Card();
		card.password = cardPwd;
		card.faceValue = faceValue;
		cards.put(cardNo, card);
	}

	/**
	 * The last SMS sent to a phone: the SMS gateway is a host this machine lacks.
	 */
	public static synchronized String lastSmsTo(String phone) {
		return outbox.get(phone);
	}

	static String sendCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		outbox.put(phone, "【915游戏】您的验证码是" + code + "，请勿泄露。");
		return code;
	}

	/**
	 * @return the id of a new session of uname
	 */
	static String openSession(String uname) {
		String id = new BigInteger(64, random).toString(16);
		Session session = new Session();
		session.uname = uname;
		sessions.put(id, session);
		return id;
	}

	/**
	 * @return the open session with this id when it belongs to uname (any account when uname is null)
	 */
	static Session session(String sessionId, String uname) {
		Session session = sessions.get(sessionId);
		if (session == null || (uname != null && !uname.equals(session.uname))) {
			return null;
		}
		return session;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return parameters of an order string such as "cardno=1&cardpwd=2"
	 */
	static Map<String, String> parseOrder(String orderInfo) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : orderInfo.split("&")) {
			int index = pair.indexOf('=');
			if (index > 0) {
				map.put(pair.substring(0, index), pair.substring(index + 1));
			}
		}
		return map;
	}

	static synchronized Properties coinData() {
		if (coinData == null) {
			coinData = new Properties();
			try {
				InputStream in = PlatformServer.class.getResourceAsStream("coin.properties");
				coinData.load(new InputStreamReader(in, "UTF-8"));
				in.close();
			} catch (Exception e) {
				throw new IllegalStateException("coin.properties", e);
			}
		}
		return coinData;
	}
}
