/*
 * Checks the RSA signature in a text payment result. It cuts out the `result={...}` body, splits
 * off the signed part and the signature, and verifies them against the configured public key.
 */
package com.zalbenia.gamesdkplatform.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 支付宝返回结果的验签
 */
public class WdResultChecker {

	public static final int RESULT_NO_SIGN = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private String mContent;

	public WdResultChecker(String content) {
		mContent = content;
	}

	/**
	 * 验证result中sign对签名部分的RSA签名
	 * 
	 * @return 0 没有签名，1 验签失败，2 验签成功
	 */
	public int checkSign() {
		// Any content without the `result={` marker is treated as unsigned rather than as a failed
		// check.
		int start = mContent.indexOf("result={");
		if (start == -1) {
			return RESULT_NO_SIGN;
		}
		String result = mContent.substring(start + "result={".length());
		if (result.endsWith("}")) {
			// Only one trailing brace is removed, namely the one closing the `result={` block.
			result = result.substring(0, result.length() - 1);
		}
		int signTypeIndex = result.indexOf("&sign_type=");
		int signIndex = result.indexOf("&sign=\"");
		if (signTypeIndex == -1 || signIndex == -1) {
			return RESULT_NO_SIGN;
		}
		// Everything before `&sign_type=` is the signed text. For example,
		// `a=1&b=2&sign_type="RSA"&sign="xyz"` gives signed text `a=1&b=2` and signature `xyz`.
		String signContent = result.substring(0, signTypeIndex);
		String sign = result.substring(signIndex + "&sign=\"".length());
		// The signature value ends at the first quote after `&sign="`.
		sign = sign.substring(0, sign.indexOf("\""));
		try {
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(
					WdPartnerConfig.RSA_ALIPAY_PUBLIC, Base64.DEFAULT));
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(keySpec);
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(key);
			signature.update(signContent.getBytes("UTF-8"));
			if (signature.verify(Base64.decode(sign, Base64.DEFAULT))) {
				return RESULT_CHECK_SIGN_SUCCEED;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return RESULT_CHECK_SIGN_FAILED;
	}
}
