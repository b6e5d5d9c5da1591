/*
 * Carries parameters from one page to the next: an integer id fixed at construction and a map of
 * named values of any type. clone copies the map itself, so keys added to or removed from a copy
 * leave the original alone, while the values are shared.
 */
package com.zalbenia.gamesdkplatform.widget;

import com.zalbenia.gamesdkplatform.widget.view.WdViewID;

import java.util.HashMap;

/**
 * 页面转替传递的参数
 */
public class WdTransferInfo implements Cloneable{
	
	protected int mInfoId = 0;
	protected HashMap<String, Object> mHashMap= null;
	
	public WdTransferInfo(int  infoId) {
		this.mInfoId = infoId;
		this.mHashMap = new HashMap<String, Object>();
	}

	public int getInfoId() {
		return mInfoId;
	}
	
	
	/**
	 * Because the key is removed before put, the previous value that put returns is always null.
	 */
	public Object addElement(String name, Object value) {
		mHashMap.remove(name);
		return mHashMap.put(name, value);
	}
	
	public Object getValueByKey(String key) {
		return mHashMap.get(key);
	}

	public Object removeValueByKey(String key) {
		return mHashMap.remove(key);
	}
	
	/**
	 * The map is set to null, so any later add, get, remove, toString or clone on this object
	 * throws NullPointerException.
	 */
	public void clearMap() {
		mHashMap.clear();
		mHashMap = null;
	}
	
	@Override
	public String toString() {
		// Prints the id and four known keys; a key that is absent prints as null.
		StringBuilder stringBuilder = new StringBuilder("mOrderType:");
        stringBuilder.append(this.mInfoId).append("|");
        stringBuilder.append("cardId:").append(getValueByKey(WdViewID.KEY_CARD_ID)).append("|");
        stringBuilder.append("cardPass:").append(getValueByKey(WdViewID.KEY_CARD_PASSWORD)).append("|");
        stringBuilder.append("orderId:").append(getValueByKey(WdViewID.KEY_ORDER_SERIAL)).append("|");
        stringBuilder.append("coinCount:").append(getValueByKey(WdViewID.KEY_COIN_COUNT));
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
