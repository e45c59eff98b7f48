/*
 * Measures and clears the app cache on background threads and reports through CacheCallback on the
 * main thread. Only the image disk cache folder is measured, while clearing deletes a wider app
 * directory as well as the disk cache.
 */
package com.eldero.android.product.appproject.navigation;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.eldero.android.complat.cache.CacheUtils;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.PathUtils;

import java.io.File;

/**
 * 缓存管理器
 */
public class CacheManager {
    /**
     * 格式化文件大小
     *
     * @param size 以B为单位
     * @return 转化后的文件显示大小
     */
    @SuppressLint("DefaultLocale")
    private static String formatSize(long size) {
        // A negative size returns a message instead of a size.
        if (size < 0) {
            return "shouldn't be less than zero!";
        }
        if (size < 1024) {
            // Adding 0.0005 before rounding to two decimals turns size 0 into "0.00B", which
            // becomes "" so the screen shows no size at all.
            String fileSizeStr = String.format("%.2fB", size + 0.0005);
            if("0.00B".equals(fileSizeStr))fileSizeStr = "";
            return fileSizeStr;
        } else if (size < 1024 * 1024) {
            // Example: 1536 bytes gives 1.5 + 0.0005, formatted as "1.50KB".
            return String.format("%.2fKB", (double) size / 1024 + 0.0005);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2fMB", (double) size / (1024 * 1024) + 0.0005);
        } else {
            return String.format("%.2fGB", (double) size / (1024 * 1024 * 1024) + 0.0005);
        }
    }

    /**
     * 清除缓存
     */
    public void clearCache(final CacheCallback callback) {

        @SuppressLint("StaticFieldLeak")
        AsyncTask<Integer, Integer, Boolean> clearCacheAsyncTask = new AsyncTask<Integer, Integer, Boolean>() {

            @Override
            protected Boolean doInBackground(Integer... integers) {
                // Deletes the directory PathUtils gives for an empty name, then the disk cache;
                // the result is always true and onPostExecute ignores it.
                FileUtils.delete(PathUtils.getDirectory(""));
                CacheUtils.clearDiskCache(ContextHolder.getContext());
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // onPostExecute runs on the main thread, so the callback may touch views.
                callback.onCleared();
            }
        };
        // The thread pool executor keeps the task from waiting behind other AsyncTasks on the
        // default serial executor.
        clearCacheAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 计算缓存大小
     */
    public void computeCacheSize(final CacheCallback callback) {

        @SuppressLint("StaticFieldLeak")
        AsyncTask<Integer, Integer, String> computeCacheSizeTask = new AsyncTask<Integer, Integer, String>() {

            @Override
            protected String doInBackground(Integer... integer) {
                File cacheFile = ContextHolder.getContext().getCacheDir();
                if(null == cacheFile) return "";
                // Only the image_manager_disk_cache subfolder of the cache directory is measured;
                // a result of -1 becomes "".
                long size = FileUtils.getFolderSize(cacheFile + "/image_manager_disk_cache");
                return size != -1 ? formatSize(size) : "";
            }

            @Override
            protected void onPostExecute(String cacheSize) {
                super.onPostExecute(cacheSize);
                // Delivered on the main thread; an empty string means the size is zero or unknown.
                callback.onSizeComputed(cacheSize);
            }
        };
        computeCacheSizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
