/*
 * Configures the HTTP stack for the RSS feed. An OkHttp client gets a 10 MiB disk cache and a
 * header rewrite that keeps responses fresh for 30 seconds. Retrofit wraps that client with a
 * Simple XML converter to create RssNetworkService. The module also provides one shared
 * network-status LiveData and the parser for feed timestamps.
 */
package com.norvofen.di

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.norvofen.rss.network.RssNetworkService
import com.norvofen.rss.viewModel.NetworkStatus

import dagger.Module
import dagger.Provides

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

@Module
class RssApiModule {
    /**
     * The Int 10 * 1024 = 10240 is multiplied by the Long 1024, giving 10,485,760 bytes as a Long
     * for the Cache constructor.
     */
    val cacheSize = 10 * 1024 * 1024.toLong()
    val cacheTimeSec = 30

    // Marks every response as cacheable for cacheTimeSec seconds
    fun getCacheInterceptor(): Interceptor {
        // Proceeds first, then replaces whatever Cache-Control the server sent with max-age=30, so
        // a repeat request within 30 seconds can be answered from the disk cache.
        return Interceptor { chain ->
            val response: Response = chain.proceed(chain.request())
            val cacheControl = CacheControl.Builder()
                .maxAge(cacheTimeSec, TimeUnit.SECONDS)
                .build()

            response.newBuilder()
                .header("Cache-Control", cacheControl.toString())
                .build()
        }
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
        // With level NONE the interceptor passes requests through and logs nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        return logging
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        context: Context,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        val cache = Cache(File(context.cacheDir, "http-cache"), cacheSize)

        // Logging comes before the Cache-Control rewrite, which runs as a network interceptor so
        // that the cache stores the response with the rewritten header.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(getCacheInterceptor())
            .cache(cache)
            .followRedirects(true)
            .build()
    }

    @Provides
    @Singleton
    fun providesNetworkStatus(): MutableLiveData<NetworkStatus> {
        // One instance for the whole graph, so every class that injects it writes and observes the
        // same status.
        return MutableLiveData()
    }

    @Provides
    @Singleton
    fun provideRssNetworkService(client: OkHttpClient): RssNetworkService {
        return Retrofit.Builder()
            .baseUrl("https://gomel.today/")
            .client(client)
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .build()
            .create(RssNetworkService::class.java)
    }

    @Provides
    @Singleton
    @Named("FeedDateFormat")
    fun providesSimpleDateFormat(): SimpleDateFormat {
        // Uses the English locale so that day and month names in feed dates parse whatever the
        // device language is.
        return SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
    }
}
