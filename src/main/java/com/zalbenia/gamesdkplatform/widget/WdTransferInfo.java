package com.zalbenia.gamesdkplatform.widget;

import java.util.HashMap;

/**
 * 页面转替传递的参数
 */
public class WdTransferInfo implements Cloneable{
	
	protected int mInfoId = 0;
	protected HashMap<String, Object> mHashMap= null;
	
	public WdTransferInfo(int  fragmentFlag) {
		this.mInfoId = fragmentFlag;
		this.mHashMap = new HashMap<String, Object>();
	}

	public int getInfoId() {
		return mInfoId;
	}
	
	
	public Object addElement(String name, Object valueObject) {
		mHashMap.remove(name);
		return mHashMap.put(name, valueObject);
	}
	
	public Object getValueByKey(String key) {
		return mHashMap.get(key);
	}

	public Object removeValueByKey(String key) {
		return mHashMap.remove(key);
	}
	
	public void clearMap() {
		mHashMap.clear();
		mHashMap = null;
	}
	
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("mOrderType:");
        stringBuilder.append(this.mInfoId).append("|");
        stringBuilder.append("cardId:").append(getValueByKey("payCardId")).append("|");
        stringBuilder.append("cardPass:").append(getValueByKey("payCardPassword")).append("|");
        stringBuilder.append("orderId:").append(getValueByKey("cooOrderSerial")).append("|");
        stringBuilder.append("coinCount:").append(getValueByKey("productCount"));
		return stringBuilder.toString();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public WdTransferInfo clone() throws CloneNotSupportedException {
		WdTransferInfo info = (WdTransferInfo)super.clone();
		info.mInfoId= this.mInfoId;
		info.mHashMap = (HashMap<String, Object>) this.mHashMap.clone();
		return info;
	}
}
