/*
 * Lists the payment channels as enum constants, ending with maxError.
 */
package com.zalbenia.gamesdkplatform.alipay;

public enum WdPayType {
	zhifubao/*支付宝*/,mobileCard,unicomCard,telecomCard,jCard,_915web,upmp,tencentPay,jdPay,wechatPay,maxError
}
