/*
 * Creates a cache directory when constructed and starts a DownloadTask for a given URL and file
 * name. It also exposes the count and total values, plus a cancel flag. prepareDir uses external
 * storage when it is mounted and the activity's cache dir otherwise, appends the storage root dir
 * and the product code, and creates the folder. The activity must be non-null, because the
 * constructor calls prepareDir, which may use it.
 */
package com.quicksdk.cache;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;

import com.quicksdk.utility.AppConfig;
import com.quicksdk.utility.StoragePath;

import java.io.File;

/**
 * 资源缓存。
 *
 */
public final class DownloadCache {

    private static final String TAG = "BaseLib U";

    private Activity activity;

    Handler handler;

    boolean started = false;

    boolean cancelRequested = false;

    public String fileName = "";

    String cacheDir = "";

    int count = 0;

    int total = 0;

    /**
     * 构造下载缓存管理器。
     *
     * @param activity
     * @param handler
     */
    public DownloadCache(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // prepareDir runs here, so activity must already be assigned above; the unmounted branch
        // calls activity.getCacheDir().
        cacheDir = prepareDir();
    }

    /** 请求取消下载。*/
    public final void cancel() {
        // Only sets the flag; this method does not interrupt any thread by itself.
        cancelRequested = true;
    }

    /**
     * 下载文件。
     *
     * @param baseUrl 文件地址。
     * @param fileName 文件名。
     */
    public final void download(String baseUrl, String fileName) {
        // A task starts only while started is false; the fileName argument goes to the task, not
        // to the public fileName field.
        if (!started) {
            new DownloadTask(this, baseUrl, fileName).start();
        }
    }

    /**
     * 获取总数。
     *
     * @return 总数。
     */
    public final int getTotal() {
        return total;
    }

    /**
     * 获取当前计数。
     *
     * @return 当前计数。
     */
    public final int getCount() {
        return count;
    }

    /**
     * 准备缓存目录。
     *
     * @return 缓存存储目录路径。
     */
    public final String prepareDir() {
        String productCode = AppConfig.getInstance().getProductCode();
        // Example: root dir "r" and product code "p" give "/r/p", which is then appended to the
        // chosen storage directory.
        String packageName = "/" + StoragePath.getRootDir()
            +"/"+productCode;

        String path = "";
        // Any state other than MEDIA_MOUNTED, read-only media included, falls back to the
        // activity's private cache directory.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 获得sd卡根目录
            path = Environment.getExternalStorageDirectory() + packageName;

        } else {
            // 获得应用的私有目录
            path = activity.getCacheDir() + packageName;
        }

        // 创建文件夹
        File root = new File(path);
        if (!root.exists()) {
            // mkdirs also creates missing parent folders; the path is returned whether or not
            // creation succeeded.
            root.mkdirs();
        }
        return path;
    }

    /**
     * 删除文件。
     */
    private void deleteFile() {
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            file.delete();
        }
    }
}
