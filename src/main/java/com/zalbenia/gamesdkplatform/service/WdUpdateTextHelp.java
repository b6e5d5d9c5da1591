/*
 * Formats a byte count as a size string with two decimals, moving to the next unit once the value
 * reaches half of it.
 */
package com.zalbenia.gamesdkplatform.service;

import java.text.DecimalFormat;

public class WdUpdateTextHelp {
    // 获取文件大小
    public static String formatFileSize(long fileSize) {// 单位为B
        String fileSizeString = "";
        DecimalFormat df = new DecimalFormat("0.00");
        // Limits are 512 B, 512000 B (500 KB) and 524288000 B (500 MB). For example, 1000 gives
        // 0.98KB and 600000 gives 0.57MB.
        if (fileSize < 512) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < 512000) {
            float f = (float) 1024;
            fileSizeString = df.format((float) fileSize / f) + "KB";
        } else if (fileSize < 524288000) {
            float f = (float) 1048576;
            fileSizeString = df.format((float) fileSize / f) + "MB";
        } else {
            float f = (float) 1073741824;
            fileSizeString = df.format((float) fileSize / f) + "GB";
        }
        return fileSizeString;
    }

}
