/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk), which no registry serves.
 */
package com.zalbenia.gamesdk.model;

/** Third-party sign-in providers; the ordinal is the ThirdLogin extra of the SDK. */
public enum ThirdType {
	qq, weibo, wechat, meitu
}
