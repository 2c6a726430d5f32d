/*
 * Builds and caches a Retrofit client with an RxJava call adapter and a Gson converter, running
 * over an OkHttp client from OkHttpHelper. The build {} DSL fills a Builder, and Builder.build
 * stores the first Proa in the companion's proa and returns that same instance on every later
 * call, so the settings of later builds are ignored. getRetrofitInstance creates Retrofit once on
 * first use and then reuses it, and createApi generates service interfaces from it.
 */
package com.zennoren.proa.retrofit

import android.content.Context
import com.zennoren.proa.utils.OkHttpHelper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 *  Proa:
 *  Retrofit2+Rxjava build
 */
open class Proa(
        val context: Context?,
        val baseUrl: String?,
        var hasTry: Boolean,
        var timeout: Long,
        var progressListener: OkHttpHelper.ProgressListener?) {
    companion object{
        var proa: Proa? = null

        fun build(block: Builder.() -> Unit): Proa {
            return Builder().apply(block).build()
        }
    }

    var retrofit: Retrofit? = null

    private constructor(builder: Builder) : this(
            builder.ctx,
            builder.baseUrl,
            builder.hasTry,
            builder.timeout,
            builder.progressListener)

    /**
     * Changing hasTry after Retrofit exists has no effect on it, because the OkHttp client is
     * fixed when Retrofit is first built.
     */
    fun hasTry(hasTry: Boolean): Proa {
        this.hasTry = hasTry
        return this
    }

    /**
     * 抽象统一生成类
     *
     */
    fun <T> createApi(cls: Class<T>): T = getRetrofitInstance()
            .create(cls)

    /**
     * 全局复用单例
     *
     */
    fun getRetrofitInstance() : Retrofit{
        // Fetched on every call, but used only while retrofit is still null.
        var okhttpClient = OkHttpHelper.getInstance(context, timeout, hasTry, progressListener)
        if(retrofit == null){
            retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okhttpClient)
                    .baseUrl(baseUrl)
                    .build()
        }
        return retrofit!!
    }


    open class Builder {
        var ctx: Context? = null
        var baseUrl: String? = null
        var progressListener: OkHttpHelper.ProgressListener? = null

        var hasTry: Boolean = true
        var timeout: Long = 5

        fun build(): Proa {
            if (Proa.proa == null)
                Proa.proa = Proa(this)
            return Proa.proa!!
        }

    }

}
