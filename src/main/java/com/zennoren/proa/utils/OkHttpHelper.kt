/*
 * Builds an OkHttpClient that applies one timeout to connecting, reading and writing, and retries
 * failed connections only when asked. When a listener is given, a network interceptor wraps each
 * response body in ProgressBody. ProgressBody passes on the body's type and length and counts
 * bytes as the caller reads its source, reporting every read to the listener.
 */
package com.zennoren.proa.utils

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttpClient that Proa's Retrofit uses.
 */
object OkHttpHelper {

    /**
     * Told how much of a response body has been read.
     */
    interface ProgressListener {
        fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean)
    }

    /**
     * [timeout] is in seconds for connecting, reading and writing; [hasTry] retries a failed
     * connection; a [progressListener] follows every response body.
     */
    @JvmStatic
    fun getInstance(context: Context?, timeout: Long, hasTry: Boolean,
                    progressListener: ProgressListener?): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(hasTry)
        if (progressListener != null) {
            builder.addNetworkInterceptor { chain ->
                val response = chain.proceed(chain.request())
                // The body is not read here; counting happens only as the caller consumes the
                // wrapped source, and !! throws if the response has no body.
                response.newBuilder().body(ProgressBody(response.body()!!, progressListener)).build()
            }
        }
        return builder.build()
    }

    private class ProgressBody(val body: ResponseBody, val listener: ProgressListener) : ResponseBody() {
        /**
         * lazy builds one wrapped source per body, so every read goes through the same running
         * total.
         */
        private val source: BufferedSource by lazy {
            Okio.buffer(object : ForwardingSource(body.source()) {
                var read = 0L
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count = super.read(sink, byteCount)
                    // -1 marks the end of the stream and is not added. For example, reads of 8192
                    // bytes, then 1808, then -1 report 8192, 10000 and 10000, with done true only
                    // on the last. contentLength is -1 when OkHttp does not know it.
                    read += if (count != -1L) count else 0
                    listener.onProgress(read, body.contentLength(), count == -1L)
                    return count
                }
            })
        }

        override fun contentType() = body.contentType()
        override fun contentLength() = body.contentLength()
        override fun source() = source
    }
}
