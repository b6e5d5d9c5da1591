/*
 * Loads cached login data from a JSON file on external storage into its fields. initConfig must
 * run before the getters mean anything; until then they hold the constructor's empty defaults. The
 * path is the external storage root, a fixed subfolder, the given file name or a default one, and
 * a ".json" suffix, and building it also creates the folder.
 */
package com.zalbenia.gamesdkplatform.loginInfo;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WdManagerLoginConfig {
	protected String mFileName;
	protected String mUserName;
	protected String mAutoLoginSign;
	protected boolean isAutoLogin;
	protected boolean isSavePassword;
	protected String mSimNum;
	protected long mMarkTime;

	private static final String CONFIG_PATH = "wdcommplatform/preference";
	private static final String CONFIG_FILE_NAME = "config.xml";

	public String getmFileName() {
		return mFileName;
	}

	public void setmFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public String getmUserName() {
		return mUserName;
	}

	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getmAutoLoginSign() {
		return mAutoLoginSign;
	}

	public void setmAutoLoginSign(String mAutoLoginSign) {
		this.mAutoLoginSign = mAutoLoginSign;
	}

	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

	public boolean isSavePassword() {
		return isSavePassword;
	}

	public void setSavePassword(boolean isSavePassword) {
		this.isSavePassword = isSavePassword;
	}

	public String getmSimNum() {
		return mSimNum;
	}

	public void setmSimNum(String mSimNum) {
		this.mSimNum = mSimNum;
	}

	public long getmMarkTime() {
		return mMarkTime;
	}

	public void setmMarkTime(long mMarkTime) {
		this.mMarkTime = mMarkTime;
	}

	/**
	 * Strings start empty rather than null, so they can be read even when loading fails.
	 */
	public WdManagerLoginConfig(String fileName) {
		mFileName = fileName;
		mUserName = "";
		mAutoLoginSign = "";
		isAutoLogin = false;
		isSavePassword = false;
		mSimNum = "";
		mMarkTime = 0;
	}
	
	/**
	 * Returns true only when the file exists and was read and parsed; otherwise the fields keep
	 * their defaults.
	 */
	public boolean initConfig() {
		File wdFile = new File(getFilePath());

		if (wdFile.exists()) {
			return initConfigExistFile();
		} else {
			return initConfigNotExistFile();
		}
	}

	//针对json的存储
	private boolean initConfigExistFile() {
		//如果sdcard没有，那么就不读取
		if(!CommonFunctionUtils.isSDCardExist()) {
			return false;
		}
		
		File wdFile = new File(getFilePath());

		if (!wdFile.exists()) {
			return false;
		}

		try {
			String res;
			try (FileInputStream in = new FileInputStream(wdFile)) {
				res = inputStream2String(in);
			}

			JSONObject obj = new JSONObject(res);
			// Missing keys fall back to the same defaults the constructor sets, so a partial file
			// still loads.
			mUserName = obj.optString("userName", "");
			mAutoLoginSign = obj.optString("autoLoginSign", "");
			isAutoLogin = obj.optBoolean("autoLogin", false);
			isSavePassword = obj.optBoolean("isSavePassword", false);
			mSimNum = obj.optString("simNum", "");
			mMarkTime = obj.optLong("markTime", 0);

			return true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A read or parse failure is printed and reported as false; parsing happens before any
		// field is set, so the fields keep their earlier values.
		return false;
	}
	
	/**
	 * Reads the whole stream into a buffer that grows by 1024 bytes each time it fills, then
	 * decodes it as UTF-8. For a 1500-byte file, the first read fills 1024 bytes, the buffer grows
	 * to 2048, the next read adds 476, and the following -1 ends the loop with 1500 bytes.
	 */
	private static String inputStream2String(InputStream in) throws IOException {
		byte[] buf = new byte[1024];
		int len = 0;
		int readLen = 0;
		while ((len = in.read(buf, readLen, buf.length - readLen)) != -1) {
			readLen += len;
			if (buf.length == readLen) {
				byte[] buf2 = new byte[buf.length + 1024];
				System.arraycopy(buf, 0, buf2, 0, buf.length);
				buf = buf2;
			}
		}
		return new String(buf, 0, readLen, "UTF-8");
	}

	private boolean initConfigNotExistFile() {
		// do nothing
		return false;
	}

	public String getFilePath() {
		StringBuilder builder = new StringBuilder(getDefaultFilePath());
		builder.append(".json");
		return builder.toString();
	}

	@SuppressLint("SdCardPath")
	public String getDefaultFilePath() {
		String dir = Environment.getExternalStorageDirectory().getPath();
		// Falls back to the fixed /sdcard root when the storage path is empty.
		if (dir == null || dir.equals("")) {
			dir = "/sdcard";
		}

		File wdFile = new File(dir + File.separator + CONFIG_PATH);
		// mkdirs runs on every path lookup, so the folder exists even before anything is written;
		// its result is ignored.
		wdFile.mkdirs();
		// With a null file name this gives <root>/wdcommplatform/preference/config.xml, and
		// getFilePath then adds ".json".
		return wdFile.getPath() + File.separator + ((mFileName == null) ? CONFIG_FILE_NAME : mFileName);
	}
}
