/*
 * Builds a new Qiniu UploadManager on each call with fixed chunk, threshold, timeout and zone0
 * settings.
 */
package com.calrorix.sleeping.module.upload;

import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class UploadHelper {
    private static final int chunkSize = 256 * 1024;
    /**
     * 512 * 20480 bytes is 10 MiB: files under about that size go up in one request, and larger
     * ones in 256 KiB chunks.
     */
    private static final int threshhold = 512 * 20480;
    private static final int timeout = 15;
    private static final int responseTimeout = 30;

    public static UploadManager get() {
        Configuration config = new Configuration.Builder()
                .chunkSize(chunkSize)        //分片上传时，每片的大小
                .putThreshhold(threshhold)   //启用分片上传阀值
                .connectTimeout(timeout)          //链接超时
                .responseTimeout(responseTimeout)         //服务器响应超时
                .zone(Zone.zone0)         //设置空间的区域
                .build();
        return new UploadManager(config);
    }
}
