/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk), which no registry serves.
 */
package com.zalbenia.gamesdk.model;

/** The game's coin: its names, the coins per yuan and the rates of the card payments. */
public class CoinInfo {
	private int ret;
	private String name;
	private String b_name;
	private String exchange_rate;
	private Rate rate = new Rate();

	public static class Rate {
		private float shenzhoufu;
		private float jCard;

		public float getShenzhoufu() {
			return shenzhoufu;
		}

		public void setShenzhoufu(float shenzhoufu) {
			this.shenzhoufu = shenzhoufu;
		}

		public float getJCard() {
			return jCard;
		}

		public void setJCard(float jCard) {
			this.jCard = jCard;
		}
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getB_name() {
		return b_name;
	}

	public void setB_name(String b_name) {
		this.b_name = b_name;
	}

	public String getExchange_rate() {
		return exchange_rate;
	}

	public void setExchange_rate(String exchange_rate) {
		this.exchange_rate = exchange_rate;
	}

	public Rate getRate() {
		return rate;
	}

	@Override
	public String toString() {
		return name + "|" + b_name + "|" + exchange_rate;
	}
}
