/*
 * SDK logger. Each message that passes the level check goes to android.util.Log and, when an
 * output stream has been set, is also written there with a timestamp.
 */
package com.zalbenia.gamesdkplatform.log;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK 日志：写入 android.util.Log，设置了输出流时同时写入该流（日志文件）。
 */
public class Log {

	// 低于该级别的日志不输出，取值同 android.util.Log
	private static int sLevel = android.util.Log.ERROR;
	/**
	 * Null means logging to the system log only.
	 */
	private static PrintStream sOutput = null;

	public static void setLevel(int level) {
		sLevel = level;
	}

	public static void setLogOutput(PrintStream output) {
		sOutput = output;
	}

	public static void setDebugMode() {
		sLevel = android.util.Log.VERBOSE;
	}

	public static void i(String tag, String msg) {
		// With the default ERROR level, info messages are dropped until setLevel or setDebugMode
		// lowers it.
		if (sLevel <= android.util.Log.INFO) {
			android.util.Log.i(tag, msg);
			write("I", tag, msg, null);
		}
	}

	public static void e(String tag, String msg) {
		e(tag, msg, null);
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (sLevel <= android.util.Log.ERROR) {
			android.util.Log.e(tag, msg, tr);
			write("E", tag, msg, tr);
		}
	}

	/**
	 * Synchronized so that lines from different threads, and their stack traces, do not interleave
	 * in the stream.
	 */
	private static synchronized void write(String level, String tag, String msg, Throwable tr) {
		if (sOutput == null) {
			return;
		}
		// A new formatter is made for each call. The line format is month-day time with
		// milliseconds, then level/tag: message.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
		sOutput.println(sdf.format(new Date()) + " " + level + "/" + tag + ": " + msg);
		if (tr != null) {
			tr.printStackTrace(sOutput);
		}
		// Flushing after each entry keeps the stream current if the process dies.
		sOutput.flush();
	}
}
