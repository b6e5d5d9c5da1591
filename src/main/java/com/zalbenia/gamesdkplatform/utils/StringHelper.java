/*
 * Blank means null, empty or only whitespace, so "  " is blank.
 */
package com.zalbenia.gamesdkplatform.utils;

public class StringHelper {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
