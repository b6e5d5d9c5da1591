/*
 * Downloads a URL to a local file on a background thread per task, resuming from the bytes already
 * on disk unless reload is requested, and reports progress and outcome to a WdUpdateHandler as
 * delayed messages. startDownload picks an int key, registers the thread under it and returns the
 * key. Each later step looks up and stores its per-task state in the static synchronized maps
 * under that key: connection setup, redirect handling, file writing and cleanup. The path runs
 * from download through createHttpURLConnection, getCurrentFileLength, createRandomAccessFile,
 * getResponseCode and getRedirectConnection to writeDownLoadFile, and the thread's finally block
 * then closes the file and calls clearDownload. All settings and maps are static, so every
 * instance and every task shares them.
 */
package com.zalbenia.gamesdkplatform.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 自定义的网络协议
 */
@SuppressLint("UseSparseArrays")
public class WdUpdateManageAllNet {
    /**
     * 缓存区大小
     */
    private static final int BUFF_SIZE = 1024 * 8;
    /**
     * Log tag. TIME_OUT is applied to both the connect and read timeouts in
     * createHttpURLConnection. Each map below is keyed by the value startDownload returns.
     */
    private static final String TAG = "WdUpdateManageAllNet";
    // 超时时间 30s
    private static final int TIME_OUT = 1000 * 30;
    // 连接通道集：hashMap:HttpURLConnection
    private static Map<Integer, HttpURLConnection> mConnectionMap = Collections.synchronizedMap(new HashMap<Integer, HttpURLConnection>());
    // 文件路径
    private static Map<Integer, String> mFilePath = Collections.synchronizedMap(new HashMap<Integer, String>());
    // 下载文件的总大小
    private static Map<Integer, Long> mDownloadFilesSizeMap = Collections.synchronizedMap(new HashMap<Integer, Long>());
    // 文件输出流
    private static Map<Integer, RandomAccessFile> mOutputStreamMap = Collections.synchronizedMap(new HashMap<Integer, RandomAccessFile>());
    // 多线程执行队列
    private static Map<Integer, Thread> mThreadMap = Collections.synchronizedMap(new HashMap<Integer, Thread>());
    // 每个任务的请求头缓存
    private static Map<Integer, HashMap<String, Object>> mHttpHeaderMap = Collections.synchronizedMap(new HashMap<Integer, HashMap<String, Object>>());
    // 回执集合缓存
    private static Map<Integer, Map<String, List<String>>> mHeaderFieldsMap = Collections.synchronizedMap(new HashMap<Integer, Map<String, List<String>>>());
    /**
     * 回调间隔的时间，默认0
     */
    private static long mIntervalTime = 0;
    /**
     * 是否获取头部参数数据，默认false
     */
    private static boolean isAddHeadFieldsMap = false;// 默认不进行头部参数抓取
    /**
     * 百分比回调参数
     */
    private static int PERCENT = 100;

    /**
     * 设置回调的间隔时间
     *
     * @param intervalTime
     */
    protected void setIntervalTime(long intervalTime) {
        // Read in writeDownLoadFile, which sleeps this long before each percent callback; 0 or
        // less disables the sleep. Being static, it applies to all running downloads.
        mIntervalTime = intervalTime;
    }

    /**
     * 设置百分比回调的基数
     *
     * @param percent
     */
    public void setPercent(int percent) {
        // Scale used for progress as totalSize * PERCENT / len, so 100 gives 0 to 100 and 1000
        // gives tenths of a percent. It is shared by all tasks.
        PERCENT = percent;
    }

    /**
     * 获取不同线程的连接通道
     *
     * @param keyValue
     * @return
     */
    public HttpURLConnection getConnection(int keyValue) {
        // Returns null before download registers the connection and after clearDownload removes
        // it.
        return mConnectionMap.get(keyValue);
    }

    /**
     * 获取服务器回发的含有回执的集合
     *
     * @param keyValue
     * @return
     */
    public Map<String, List<String>> getHeaderFieldsMap(int keyValue) {
        // Holds data only if setAddHeadFieldsMap(true) was called before the task reached its
        // response; nothing in this class removes entries.
        return mHeaderFieldsMap.get(keyValue);
    }

    /**
     * 设置是否保存头部的抓取集合
     *
     * @param addHeadFields
     */
    public void setAddHeadFieldsMap(boolean addHeadFields) {
        // Checked in addHeaderFields2Map after the redirect step, so a change only affects tasks
        // that have not reached that point.
        isAddHeadFieldsMap = addHeadFields;
    }

    /***
     * 获取文件路径
     *
     * @param keyValue
     * @return
     */
    public String getFilePath(int keyValue) {
        // Set after the read loop ends but before the size check, so a path can be present for a
        // download that then reports -4.
        return mFilePath.get(keyValue);
    }

    /**
     * 关闭连接通道
     *
     * @param keyValue startDownload返回的下载索引
     */
    protected void stopURLConnection(int keyValue, WdUpdateHandler netHandler) {
        // Does nothing if the connection is not registered yet or was already cleared. Otherwise
        // clearDownload interrupts the thread, disconnects and posts CLEAR_CONNECT.
        HttpURLConnection connection = mConnectionMap.get(keyValue);
        try {
            if (null != connection) {
                clearDownload(connection, keyValue, netHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理异常
     *
     * @param keyValue
     * @param e
     * @param type
     */
    private void handlerException(final int keyValue, Exception e, int type, WdUpdateHandler netHandler) {
        // Reports only while the task's thread is still registered. Errors raised after
        // stopURLConnection removed the thread, such as a read broken by disconnect, produce no
        // EXCEPTION message.
        if (mThreadMap.containsKey(keyValue)) {
            e.printStackTrace();
            // arg1 carries the key, arg2 the type code (-1 for I/O or timeout, -2 for protocol,
            // -100 otherwise), and obj carries the exception.
            sendMessage(WdUpdateHandler.EXCEPTION, keyValue, type, e, 0, netHandler);
        }
    }

    /**
     * 删除多余活动的线程，并终止连接
     *
     * @param connection
     * @param keyValue
     */
    private void clearDownload(HttpURLConnection connection, int keyValue, WdUpdateHandler netHandler) {
        if (connection == null) {
            return;
        }

        // Locking on the connection serializes a caller-initiated stop with the worker's own
        // cleanup in its finally block.
        synchronized (connection) {
            try {
                // 清理该线程
                final Thread thread = mThreadMap.get(keyValue);
                if (thread != null) {
                    thread.interrupt();
                    // Removing the thread entry also makes handlerException ignore later errors
                    // for this key.
                    mThreadMap.remove(keyValue);
                }

                // 断开连接
                if (connection != null) {
                    connection.disconnect();
                }

                // Once removed, a later clearDownload from the finally block gets null from the
                // map and returns at the null check.
                mConnectionMap.remove(keyValue);
                // Only a stop from the caller passes a handler; the worker's finally passes null,
                // so a normal finish posts no CLEAR_CONNECT. The 50 ms delay replaces the default
                // 10 ms.
                if (netHandler != null) {
                    sendMessage(WdUpdateHandler.CLEAR_CONNECT, keyValue, 0, null, 50, netHandler);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始下载
     *
     * @param url          下载路径
     * @param path         文件保存路径
     * @param reload       是否重新下载（false时断点续传）
     * @param map          其它参数
     * @param netHandler   消息处理句柄
     * @param context
     * @return 下载索引
     */
    protected int startDownload(final String url, final String path, final boolean reload,
                                final HashMap<String, Object> map, final WdUpdateHandler netHandler, final Context context) {
        // The key is unique only against keys still held in the connection and thread maps.
        final int keyValue = getRandomNumber();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                // These locals stay null because download cannot return its objects through
                // parameters; cleanup below finds them in mOutputStreamMap and mConnectionMap
                // instead.
                RandomAccessFile outputStream = null;
                try {
                    download(url, path, reload, map, netHandler, context, keyValue, outputStream,
                            connection);
                } catch (ProtocolException pe) {
                    handlerException(keyValue, pe, -2, netHandler);
                } catch (SocketTimeoutException ste) {
                    handlerException(keyValue, ste, -1, netHandler);
                } catch (IOException ie) {
                    handlerException(keyValue, ie, -1, netHandler);
                } catch (Exception e) {
                    handlerException(keyValue, e, -100, netHandler);
                } finally {
                    try {
                        // Removing the entry keeps the static map from holding the file after the
                        // task. writeDownLoadFile may already have closed it, and closing it again
                        // does no harm.
                        outputStream = mOutputStreamMap.remove(keyValue);
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Log.i(TAG, "startDownload: clearDownload");
                    clearDownload(mConnectionMap.get(keyValue), keyValue, null);
                }
            }
        });
        // Registered before start so that handlerException in the new thread finds the key.
        mThreadMap.put(keyValue, thread);
        thread.start();
        return keyValue;
    }

    /**
     * 正式下载
     *
     * @param url
     * @param path
     * @param reload
     * @param requestParams
     * @param netHandler
     * @param context
     * @param keyValue
     * @param outputStream
     * @param connection
     */
    private void download(String url, String path, boolean reload, HashMap<String, Object> requestParams,
                          WdUpdateHandler netHandler, Context context, int keyValue, RandomAccessFile outputStream,
                          HttpURLConnection connection) throws IOException {
        long fileLength = 0;

        // 构建下载请求通道
        connection = createHttpURLConnection(context, url, requestParams, keyValue, netHandler);
        // A null connection means createHttpURLConnection already posted HTTP_CREATE_CONNECTION
        // with -5 or an EXCEPTION message.
        if (connection == null) {
            Log.e(TAG, "downlaod createHttpURLConnection fail");
            return;
        }
        // Redirects are followed by hand in getRedirectConnection, which copies the Range and
        // other headers onto the new request.
        connection.setInstanceFollowRedirects(false);
        String filePath = handlerUrlAndPath(url, path);
        // Returns the bytes already stored (the resume point), 0 for a fresh or reloaded file, or
        // -1 after posting EXCEPTION -4.
        fileLength = getCurrentFileLength(filePath, reload, keyValue, netHandler);
        Log.i(TAG, "downlaod getCurrentFileLength:" + fileLength);
        if (fileLength == -1) {
            Log.e(TAG, "downlaod create dowaload file fail");
            return;
        }
        // Opened in rw mode without truncation, so resumed bytes stay; writeDownLoadFile sets the
        // length and the write position.
        outputStream = createRandomAccessFile(filePath, keyValue, "CNetHttpTransfer.netGetFile", netHandler);
        if (outputStream == null) {
            Log.e(TAG, "downlaod createRandomAccessFile fail");
            return;
        }
        // Registered so the finally block in startDownload can close it.
        mOutputStreamMap.put(keyValue, outputStream);
        connection.setRequestMethod("GET");
        if (fileLength > 0) {
            // 重新设置写请求
            fileLength--;
            // Resumes one byte before the stored end. With 1000 bytes on disk the header is
            // bytes=999-, writeDownLoadFile truncates the file to 999 and rewrites that byte, and
            // 999 is passed on as startIndex.
            connection.setRequestProperty("RANGE", "bytes=" + fileLength + "-");
        }

        // Registered before connecting so stopURLConnection can disconnect it while connect or a
        // read blocks.
        mConnectionMap.put(keyValue, connection);
        // Request headers must be captured before connecting, since HttpURLConnection refuses to
        // return them afterwards; they are reused to rebuild a redirected request.
        Map<String, List<String>> requestMap = connection.getRequestProperties();
        // Connects and posts HTTP_RESPONSE_CODE; the code decides whether getRedirectConnection
        // follows a redirect.
        int responseCode = getResponseCode(keyValue, connection, "CNetHttpTransfer.netGetFile", netHandler);
        connection = getRedirectConnection(context, url, connection, responseCode, keyValue, netHandler,
                "GET", requestMap);

        // 获取回执的集合
        addHeaderFields2Map(keyValue, connection.getHeaderFields());

        // 开始写入下载文件
        writeDownLoadFile(filePath, outputStream, connection, fileLength, keyValue, netHandler);
    }

    /**
     * 开始写入文件
     *
     * @param filePath
     * @param outputStream
     * @param connection
     * @param startIndex
     * @param netHandler
     */
    private void writeDownLoadFile(String filePath, RandomAccessFile outputStream,
                                   HttpURLConnection connection, long startIndex, int keyValue, WdUpdateHandler netHandler)
            throws IOException {
        // The stored header map was only needed to rebuild a redirected request, which has already
        // happened at this point.
        mHttpHeaderMap.remove(keyValue);
        int responseCode = connection.getResponseCode();
        // 200 means the server ignored Range and is sending the whole file, so writing restarts at
        // 0. 206 keeps the resume offset. Any other code, including a redirect from the redirected
        // URL, ends with EXCEPTION -1.
        switch (responseCode) {
            case 200:
                // 服务器未按断点续传，返回的是整个文件
                startIndex = 0;
                break;
            case 206:
                break;
            default:
                sendMessage(WdUpdateHandler.EXCEPTION, keyValue, -1, null, 0, netHandler);
                return;
        }
        // The value is -1 when the length is unknown. For a 206 response it counts only the
        // remaining bytes, so startIndex is added to get the full size: a 5000-byte file resumed
        // at 999 gives 4001 + 999 = 5000.
        long len = connection.getContentLength();
        // 仅仅内存不够无法保存文件时提示
        if (!isMemoryEnough(filePath, len, netHandler, keyValue)) {
            // isMemoryEnough has already posted EXCEPTION -7.
            Log.e(TAG, "writeDownLoadFile disk size is not enough.");
            return;
        }
        len = len + startIndex;
        InputStream responseSource = connection.getInputStream();
        boolean isIgnoreRate = false;
        // If the stream is already a GZIPInputStream, the bytes read will not match
        // Content-Length, so the final size check is skipped.
        if (responseSource instanceof GZIPInputStream) {
            isIgnoreRate = true;
        }

        String contentEncoding = connection.getContentEncoding();
        boolean isProgressKnown = true;
        // A gzip Content-Encoding means the bytes written are decompressed, so progress is turned
        // off and the size check is skipped.
        if (contentEncoding != null && contentEncoding.toLowerCase().indexOf("gzip") != -1) {
            responseSource = new GZIPInputStream(responseSource);
            isIgnoreRate = true;
            isProgressKnown = false;
        }
        // With an unknown or zero length no percent can be computed and no size is recorded.
        if (len < 1) {
            isProgressKnown = false;
        } else {
            // 记录文件大小
            mDownloadFilesSizeMap.put(keyValue, len);
        }
        if (startIndex >= 0) {// 只有在已经存在缓存文件 的前提下尝试断点续传才有效
            // Trims anything stored past startIndex so that stale tail bytes cannot remain, then
            // seeks to where writing resumes. For a 200 response this rewrites from byte 0.
            long existingLength = outputStream.length();
            if (existingLength > startIndex) {
                outputStream.setLength(startIndex);
            }
            outputStream.seek(startIndex);
        }
        // 8 KB read buffer.
        byte[] byteBuff = new byte[BUFF_SIZE];
        int size = 0;
        int percent = 0;
        long totalSize = startIndex;
        int lastPercent = 0;
        // read returns -1 at end of stream; a read of 0 would also end the loop.
        while ((size = responseSource.read(byteBuff)) > 0) {
            // 写入文件
            outputStream.write(byteBuff, 0, size);
            totalSize = totalSize + size;
            // Example with len 5000, PERCENT 100 and totalSize 2500: percent is 50. A callback
            // fires only when this value rises above the last one sent.
            if (isProgressKnown) {// 只有长度已知且未经gzip解压时才计算进度
                if (netHandler.onlyPercentCallback != null || netHandler.detailPercentCallback != null) {
                    // 计算文件长度百分比
                    percent = (int) ((totalSize * PERCENT) / len);
                    // 如果进度与之前进度相等，则不更新，如果更新太频繁，否则会造成界面卡顿
                    if (percent > lastPercent) {
                        // The sleep runs on the download thread, so it slows the transfer as well
                        // as the callbacks.
                        if (mIntervalTime > 0) {
                            SystemClock.sleep(mIntervalTime);
                        }
                        lastPercent = percent;
                        // ONLY_PERCENT is sent when either callback is set; DOWNLOAD_PERCENT also
                        // carries the total length.
                        sendMessage(WdUpdateHandler.ONLY_PERCENT, keyValue, percent, null, 0, netHandler);
                        if (netHandler.detailPercentCallback != null) {
                            sendPercent(percent, len, keyValue, netHandler);
                        }
                    }
                }
            }
        }

        // Recorded before the size check, so getFilePath also returns the path for a -4 result.
        mFilePath.put(keyValue, filePath);
        // 关闭输入输出流
        outputStream.close();
        responseSource.close();
        // 如果是压缩文件故而大小差别甚大的话就忽略检查文件正确性，直接判定是成功标记。
        if (totalSize == len || len <= 0 || isIgnoreRate) {// 容错的可能
            Log.d("writeFile", "success!");
            sendMessage(WdUpdateHandler.SUCCESS, keyValue, 0, null, 0, netHandler);
        } else {
            Log.w("writeFile", "file error!");
            sendMessage(WdUpdateHandler.EXCEPTION, keyValue, -4, null, 0, netHandler);
            return;
        }
    }

    /**
     * 回调当前百分比及文件总长度
     */
    private void sendPercent(long percent, long maxLength, int keyValue, WdUpdateHandler netHandler) {
        // obj is a two-element Long array of percent and total length, for example {50, 5000}.
        Long[] percentInfo = new Long[]{percent, maxLength};
        sendMessage(WdUpdateHandler.DOWNLOAD_PERCENT, keyValue, 0, percentInfo, 0, netHandler);
    }

    /**
     * 测试内存大小是否够用
     *
     * @param filePath
     * @param netHandler
     * @param keyValue
     * @return
     */
    private boolean isMemoryEnough(String filePath, long maxLength, WdUpdateHandler netHandler, final int keyValue) {
        // StatFs describes the filesystem that holds filePath. Available bytes = block size ×
        // available blocks, for example 4096 × 250000 = 1024000000.
        StatFs statFs = new StatFs(filePath);
        if (statFs != null) {
            long availableMemory = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
            Log.i(TAG, "isMemoryEnough Memory Available: " + availableMemory + " = " + availableMemory + "B");
            long totalMemory = statFs.getBlockCount();
            // A block count of 0 or less skips the check and allows the write.
            if (totalMemory <= 0) {
                // 当手机的总容量是小于或等于0的时候默认为能存储
            } else {
                // 检测文件要下载的大小是否大于现有存储空间
                if (availableMemory < maxLength) {
                    sendMessage(WdUpdateHandler.EXCEPTION, keyValue, -7, null, 0, netHandler);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 存入抓取的原消息回执内容
     *
     * @param keyValue
     * @param headerFields
     */
    private void addHeaderFields2Map(int keyValue, Map<String, List<String>> headerFields) {
        if (isAddHeadFieldsMap) {
            // Stores the headers of the final connection, after any redirect.
            mHeaderFieldsMap.put(keyValue, headerFields);
        }
    }

    /**
     * 判断是否获取重定向连接
     *
     * @param context
     * @param url
     * @param connection
     * @param responseCode
     * @param keyValue
     * @param netHandler
     * @param method
     * @param requestMap
     * @return
     * @throws IOException
     */
    private HttpURLConnection getRedirectConnection(Context context, String url,
                                                    HttpURLConnection connection, int responseCode, int keyValue, WdUpdateHandler netHandler,
                                                    String method, Map<String, List<String>> requestMap) throws IOException {
        // Only 301 and 302 are followed, and only once. Other 3xx codes pass through unchanged and
        // writeDownLoadFile treats them as errors.
        if (responseCode == 301 || responseCode == 302) {
            // 在此进行根据301 3O2进行跳转后的处理
            connection.disconnect();
            String location = connection.getHeaderField("location");
            // Location may be relative; getRedirectUrl resolves it against the host of the
            // original url.
            location = getRedirectUrl(location, url);

            // 替换空格
            location = location.replace(" ", "%20");
            // 获取对应的参数

            HashMap<String, Object> map = mHttpHeaderMap.get(keyValue);
            // Rebuilt from the header map that createHttpURLConnection saved for this key, so the
            // defaults and caller parameters carry over.
            connection = createHttpURLConnection(context, location, map, keyValue, netHandler);
            // 重设请求头
            Iterator<Map.Entry<String, List<String>>> entryIterator = requestMap.entrySet().iterator();
            // Copies the first connection's request properties, including RANGE, taking only the
            // first value of each header.
            while (entryIterator.hasNext()) {
                Map.Entry<String, List<String>> entry = entryIterator.next();
                connection.setRequestProperty(entry.getKey(), entry.getValue().get(0));
            }

            // obj is the new URL as a string.
            sendMessage(WdUpdateHandler.HTTP_REDIRECT, keyValue, 0, connection.getURL().toString(), 0, netHandler);
            connection.setRequestMethod(method);
            connection.connect();
            final int code = connection.getResponseCode();
            sendMessage(WdUpdateHandler.HTTP_RESPONSE_CODE, keyValue, code, null, 0, netHandler);
        }
        // Replaces the registered connection so that stopping and cleanup act on the one that is
        // actually downloading.
        mConnectionMap.put(keyValue, connection);
        return connection;
    }

    /**
     * 获取可重定向的地址连接
     *
     * @param url
     * @param baseUrl
     * @return
     */
    private String getRedirectUrl(String url, String baseUrl) {
        // A missing Location passes through as null.
        if (url == null) {
            return url;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (baseUrl.startsWith("http://") || baseUrl.startsWith("https://")) {
            // 相对地址拼接到原链接的主机上
            String array[] = baseUrl.split("//");
            String array2[] = array[1].split("/");
            String redirectUrl = array[0] + "//" + array2[0] + "/" + url;
            return redirectUrl;
        }
        return url;
    }

    /**
     * 设置当前连接的响应码
     *
     * @param keyValue
     * @param connection
     * @param tag
     * @param netHandler
     * @return
     * @throws IOException
     */
    private int getResponseCode(int keyValue, HttpURLConnection connection, String tag, WdUpdateHandler netHandler)
            throws IOException {
        // 连接
        connection.connect();
        final int responseCode = connection.getResponseCode();
        // 当发生错误的时候仍需要回调原返回参数以方便处理（面向用户）
        // 此处使用消息机制因为网络线程是在主线程外运行的
        if (responseCode != -1) {
            sendMessage(WdUpdateHandler.HTTP_RESPONSE_CODE, keyValue, responseCode, null, 0, netHandler);
        }
        return responseCode;
    }

    /**
     * 初始化基本配置
     *
     * @param context
     * @param url
     * @param requestParams
     * @param keyValue
     * @param netHandler
     * @return
     */
    private HttpURLConnection createHttpURLConnection(Context context, String url,
                                                      HashMap<String, Object> requestParams, int keyValue, WdUpdateHandler netHandler) {
        HttpURLConnection connection = null;
        try {
            // 此处应进行编码过滤，因为URL是基于ASCII
            url = url.replace(" ", "%20");
            url = handlerString(url);
            URL parsedUrl = new URL(url);
            // 主机名中带端口时拆分出端口
            String host = parsedUrl.getHost();
            if (host != null) {
                // A host that still contains a colon is split into name and port. A non-numeric
                // port throws NumberFormatException, which is reported as -100.
                if (host.indexOf(":") != -1) {
                    String array[] = host.split(":");// 尝试拆分
                    parsedUrl = new URL(parsedUrl.getProtocol(), array[0], Integer.parseInt(array[1]), parsedUrl.getFile());
                }
            }
            // A null result is reported as HTTP_CREATE_CONNECTION with arg2 -5, and success with
            // 0.
            connection = WdBaseNet.createConnection(context, parsedUrl);
            if (connection == null) {
                sendMessage(WdUpdateHandler.HTTP_CREATE_CONNECTION, keyValue, -5, null, 0, netHandler);
                return null;
            }
            sendMessage(WdUpdateHandler.HTTP_CREATE_CONNECTION, keyValue, 0, null, 0, netHandler);
            // 设置超时参数
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            // 拼接 REQUEST HEAD LIST
            HashMap<String, Object> map = getHttpHeadMap(requestParams);
            // 检测是否包含布尔开关，并进行转换
            Iterator<Map.Entry<String, Object>> entryIterator = map.entrySet().iterator();
            // Boolean values with one of the four keys below set connection flags, and other
            // Boolean keys are ignored. Any non-Boolean value is cast to String and sent as a
            // header, so a non-String value throws ClassCastException, which reaches the -100
            // handler in startDownload.
            while (entryIterator.hasNext()) {
                Map.Entry<String, Object> entry = entryIterator.next();
                Object value = entry.getValue();
                String key = entry.getKey().toUpperCase();
                if (value instanceof Boolean) {
                    if (key.equals("DOINPUT")) {
                        connection.setDoInput(Boolean.valueOf(value.toString()));
                    } else if (key.equals("DOOUTPUT")) {
                        connection.setDoOutput(Boolean.valueOf(value.toString()));
                    } else if (key.equals("USECACHES")) {
                        connection.setUseCaches(Boolean.valueOf(value.toString()));
                    } else if (key.equals("ALLOWUSERINTERACTION")) {
                        connection.setAllowUserInteraction(Boolean.valueOf(value.toString()));
                    }
                } else {
                    connection.setRequestProperty(key, (String) value);
                }
            }
            // Saved so a redirect can rebuild the same headers.
            mHttpHeaderMap.put(keyValue, map);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            sendMessage(WdUpdateHandler.EXCEPTION, keyValue, -100, e, 0, netHandler);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            sendMessage(WdUpdateHandler.EXCEPTION, keyValue, -1, e, 0, netHandler);
        }
        return connection;
    }

    /**
     * 检测得到缺省的默认Http请求列表和参拼凑
     *
     * @param requestParams
     * @return
     */
    private HashMap<String, Object> getHttpHeadMap(HashMap<String, Object> requestParams) {
        // Defaults go in first, then caller entries with upper-cased keys override them; for
        // example accept=text/html replaces ACCEPT.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ACCEPT", "*/*");
        map.put("CONNECTION", "Keep-Alive");

        map.put("CONTENT-TYPE", "application/x-www-form-urlencoded");
        map.put("ACCEPT-LANGUAGE", "zh-cn");
        map.put("ACCEPT-CHARSET", "UTF-8");

        if (null != requestParams && !requestParams.isEmpty()) {
            Iterator<Map.Entry<String, Object>> entryIterator = requestParams.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, Object> entry = entryIterator.next();
                map.put(entry.getKey().toUpperCase(), entry.getValue());
            }
            return map;
        }
        return map;
    }

    /**
     * 创建文件操作流
     *
     * @param filePath
     * @param keyValue
     * @param tag
     * @param netHandler
     * @return
     */
    private RandomAccessFile createRandomAccessFile(String filePath, int keyValue, String tag, WdUpdateHandler netHandler) {
        RandomAccessFile outputStream = null;
        try {
            // rw mode creates a missing file and keeps existing content.
            outputStream = new RandomAccessFile(filePath, "rw");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            sendMessage(WdUpdateHandler.EXCEPTION, keyValue, -4, e, 0, netHandler);
            return null;
        }
        return outputStream;
    }

    /**
     * 获取已经存储到缓存内的文件大小
     *
     * @param filePath
     * @param reload
     * @param keyValue
     * @param netHandler
     * @return
     */
    private long getCurrentFileLength(String filePath, boolean reload, int keyValue, WdUpdateHandler netHandler) {
        long fileLength = 0;
        File downloadFile = new File(filePath);
        if (downloadFile.exists()) {
            // Reload deletes and recreates the file so the download starts at 0.
            if (reload) {
                downloadFile.delete();
                try {
                    downloadFile.createNewFile();
                } catch (IOException e) {
                    sendMessage(WdUpdateHandler.EXCEPTION, keyValue, -4, e, 0, netHandler);
                    return -1;
                }
            } else {
                fileLength = downloadFile.length();
                Log.i(TAG, "getCurrentFileLength:" + fileLength);
            }
        } else {

            try {
                // create the directories
                final File parentDir = new File(downloadFile.getParent());
                // The file is created only when its parent directory was missing; otherwise the
                // RandomAccessFile opened later creates it.
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                    downloadFile.createNewFile();
                }

            } catch (IOException e) {
                sendMessage(WdUpdateHandler.EXCEPTION, keyValue, -4, e, 0, netHandler);
                return -1;
            }
        }
        return fileLength;
    }

    /**
     * 对下载的文件路径进行处理
     *
     * @param url
     * @param path
     * @return
     */
    private String handlerUrlAndPath(String url, String path) {
        // A path whose last segment contains a dot is taken as the target file. For example,
        // /sdcard/dl/game.apk is returned unchanged after /sdcard/dl/ is created.
        int index = path.lastIndexOf("/");
        if (index != -1) {
            String fileName = path.substring(index + 1);
            if (fileName.indexOf(".") != -1) {
                String dirPath = path.substring(0, index + 1);
                if (dirPath != null) {
                    if (dirPath.length() > 0) {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    }
                }
                return path;
            }
        }

        // Otherwise path is treated as a directory, created if needed, and the file name comes
        // from the URL.
        if (path != null) {
            if (path.length() > 0) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
        }

        index = url.lastIndexOf("?");
        if (index == -1) {// 不包含 ? 参数
            int slashIndex = url.lastIndexOf("/");
            if (slashIndex != -1) {
                String urlFileName = url.substring(slashIndex + 1);
                return path + "/" + urlFileName;
            }
        } else {
            String query = url.substring(index + 1);
            if (query.indexOf(".") != -1) {
                return path + "/" + query;
            }
        }
        return path + "/untitle";
    }

    /**
     * 将非ASCII字符进行URL编码
     *
     * @param url
     * @return
     */
    private String handlerString(String url) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < url.length(); i++) {
            char ch = url.charAt(i);
            // Characters 0 to 127 are copied unchanged.
            if (((ch >= 0) && (ch <= 127))) {
                result.append(ch);
            } else {
                byte[] byteArray = new byte[0];
                try {
                    // Each non-ASCII character is turned into UTF-8 bytes, and the result is
                    // passed through URLEncoder.encode below and appended.
                    byteArray = Character.toString(ch).getBytes("UTF-8");
                } catch (Exception e) {

                }
                for (int j = 0; j < byteArray.length; j++) {
                    int k = byteArray[j];
                    if (k < 0) {
                        k += 256;
                    }
                    byteArray[j] = (byte) k;
                }
                String reStr = URLEncoder.encode(new String(byteArray));
                result.append(reStr);
            }
        }
        return result.toString();
    }

    /**
     * 获得一个在mConnectionMap中没有重复的随机数
     *
     * @return
     */
    private int getRandomNumber() {
        int number = 0;
        // Starts at a random value from 0 to 999 and counts up past keys in use and past 0, so 0
        // becomes 1 and a taken 42 becomes 43; keys can exceed 999.
        number = (int) (Math.random() * 1000);
        while (mConnectionMap.containsKey(number) || mThreadMap.containsKey(number) || number == 0) {
            number++;
        }
        return number;
    }

    /**
     * 发生Handler事件
     *
     * @param what
     * @param keyValue
     * @param code
     * @param obj
     * @param delayMillis
     */
    private void sendMessage(int what, int keyValue, int code, Object obj, long delayMillis, WdUpdateHandler netHandler) {
        if (netHandler != null) {
            // arg1 always holds the task key and arg2 the code.
            Message message = netHandler.obtainMessage(what, keyValue, code, obj);
            // A delay of 0 becomes 10 ms, so every message is delivered at least 10 ms after it is
            // sent.
            delayMillis = delayMillis == 0 ? 10 : delayMillis;
            netHandler.sendMessageDelayed(message, delayMillis);
        }
    }

}
