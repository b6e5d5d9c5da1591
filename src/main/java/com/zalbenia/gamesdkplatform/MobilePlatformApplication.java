/*
 * Installs itself as the process-wide default uncaught-exception handler when first built, clears
 * the SDK log folder on external storage, and points the SDK Log output at a new timestamped file
 * there. When a thread dies with an uncaught throwable, uncaughtException writes a crash file in
 * the external root. That file holds a logcat dump followed by the stack trace, and the same
 * thread and throwable then go to the handler that was the default before construction.
 * getExternalRoot and getLogExternalRoot supply those folders and create them on demand, while
 * isExternalStorageEnough is a separate free-space check.
 */
package com.zalbenia.gamesdkplatform;

import android.app.Application;
import android.os.Environment;
import android.os.StatFs;

import com.zalbenia.gamesdkplatform.base.CommonFunctionUtils;
import com.zalbenia.gamesdkplatform.base.PhoneBaseInfoHelper;
import com.zalbenia.gamesdkplatform.log.Log;
import com.zalbenia.gamesdkplatform.status.WdBaseInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MobilePlatformApplication extends Application implements
        Thread.UncaughtExceptionHandler {

    private static final String TAG = "915Zalbenia.App";
    /**
     * Default handler captured before this instance replaces it; uncaughtException passes to it
     * last so the earlier crash behaviour still runs.
     */
    private Thread.UncaughtExceptionHandler originalHandler;

    private static final boolean DEBUG = false;

    /**
     * the single instance of the {@link MobilePlatformApplication}
     */
    private static MobilePlatformApplication app = null;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards; creation
     * runs the constructor's handler swap and log setup.
     */
    public static MobilePlatformApplication getApp() {
        if (app == null) {
            app = new MobilePlatformApplication();
        }
        return app;
    }

    private MobilePlatformApplication() {
        // Saved before the swap so the chain at the end of uncaughtException reaches the earlier
        // handler rather than this one.
        this.originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        try {
            // 删除之前的日志
            CommonFunctionUtils.deleteSubFile(getLogExternalRoot().getPath());
            File folder = getLogExternalRoot();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd_HH.mm.ss.SSS", Locale.getDefault());
            // Names have the form 915wd, then date_time with milliseconds, then .log, so each
            // start gets its own file.
            String fileName = "915wd" + sdf.format(new Date()) + ".log";
            File file = new File(folder, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            PrintStream ps = new PrintStream(fos);
            // Both settings run only after the file opened; any earlier exception skips them.
            Log.setLevel(0);
            Log.setLogOutput(ps);

        } catch (Exception ex) {
            android.util.Log.e(TAG, "Can not initialize log output", ex);
        }

    }

    /**
     * Returns the com.zalbenia.mobile folder under external storage, creating it with parents if
     * absent; null when there is no external directory or mkdirs fails. Crash files go here.
     */
    private File getExternalRoot() {
        File retVal = Environment.getExternalStorageDirectory();
        if (retVal != null) {
            retVal = new File(retVal, "com.zalbenia.mobile");
            if (!retVal.exists() && !retVal.mkdirs())
                retVal = null;
        }
        return retVal;
    }

    /**
     * Same steps as getExternalRoot but for its log subfolder, which receives the startup log
     * files.
     */
    private File getLogExternalRoot() {
        File retVal = Environment.getExternalStorageDirectory();
        if (retVal != null) {
            retVal = new File(retVal, "com.zalbenia.mobile" + File.separator
                    + "log");
            if (!retVal.exists() && !retVal.mkdirs())
                retVal = null;
        }
        return retVal;
    }

    /**
     * True only when storage is mounted and desSize is strictly below free bytes, taken as
     * available blocks times block size; e.g. 1000 free blocks of 4096 bytes give 4096000, so a
     * request of exactly 4096000 returns false.
     */
    public boolean isExternalStorageEnough(long desSize) {
        boolean retval = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File root = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(root.getPath());
            long blockSize = sf.getBlockSize();
            long availableBlocks = sf.getAvailableBlocks();
            retval = desSize < availableBlocks * blockSize;
        }
        return retval;
    }

    /**
     * Runs logcat -d in long format at verbose for all tags and copies each output line plus the
     * platform line separator into writer. An IOException is logged and leaves writer with
     * whatever was copied; writer stays open for the caller.
     */
    private void logcat(PrintWriter writer) {
        try {
            ArrayList<String> commandLine = new ArrayList<>();
            commandLine.add("logcat");
            commandLine.add("-d");
            commandLine.add("-v");
            commandLine.add("long");
            commandLine.add("*:V");
            Process process = Runtime.getRuntime().exec(
                    commandLine.toArray(new String[commandLine.size()]));
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String lineSeparator = System.getProperty("line.separator");
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                writer.append(line);
                writer.append(lineSeparator);
            }
            bufferedReader.close();
        } catch (IOException e) {
            Log.e(TAG, "Dump log failed", e);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // 保存异常信息
            File folder = getExternalRoot();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH.mm.ss.SSS", Locale.CHINA);
            String fileName = "crash_"
                    + PhoneBaseInfoHelper.getPhoneId(WdBaseInfo.gContext) + "_"
                    + sdf.format(new Date()) + ".html";
            Log.i(TAG, "crash file name: " + fileName);

            File file = new File(folder, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            PrintWriter writer = new PrintWriter(fos);
            logcat(writer);
            // The logcat dump precedes the stack trace in the file; close flushes both.
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            Log.e(MobilePlatformApplication.class.getName(),
                    "Can not save exception.", e);
        }
        originalHandler.uncaughtException(thread, ex);
    }

}
