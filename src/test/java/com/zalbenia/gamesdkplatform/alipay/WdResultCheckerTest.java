package com.zalbenia.gamesdkplatform.alipay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WdResultCheckerTest {

	/**
	 * A result with no sign at all gives RESULT_NO_SIGN, a value apart from a sign that fails
	 * verification.
	 */
	@Test
	public void aPaidResultCountsOnlyWithAlipaysSignature() {
		// a cancelled payment carries nothing to check
		assertEquals(WdResultChecker.RESULT_NO_SIGN,
				new WdResultChecker("resultStatus={6001};memo={用户中途取消};result={}").checkSign());
		// "paid", signed by somebody else: the pay centre takes it as failed
		String forged = "resultStatus={9000};memo={};result={partner=\"1000001\"&out_trade_no=\"100001_7\""
				+ "&total_fee=\"1\"&success=\"true\"&sign_type=\"RSA\"&sign=\"bm90IGFsaXBheSdzIHNpZ25hdHVyZQ==\"}";
		// Reporting 9000 is not enough; the sign must verify.
		assertEquals(WdResultChecker.RESULT_CHECK_SIGN_FAILED, new WdResultChecker(forged).checkSign());
	}
}
