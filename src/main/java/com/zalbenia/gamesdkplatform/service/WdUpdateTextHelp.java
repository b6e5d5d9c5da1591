package com.zalbenia.gamesdkplatform.service;

import java.text.DecimalFormat;

public class WdUpdateTextHelp {
    // 获取文件大小
    public static String getDownloadPercent(long fileS) {// 单位为B
        String fileSizeString = "";
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileS < 512) {
            fileSizeString = fileS + "B";
        } else if (fileS < 512000) {
            float f = (float) 1024;
            fileSizeString = df.format((float) fileS / f) + "KB";
        } else if (fileS < 524288000) {
            float f = (float) 1048576;
            fileSizeString = df.format((float) fileS / f) + "MB";
        } else {
            float f = (float) 1073741824;
            fileSizeString = df.format((float) fileS / f) + "GB";
        }
        return fileSizeString;
    }

}
