package com.yc.networklibrary.remote

import com.yc.baselibrary.cache.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Makes the API services. [init] (at start, from the app's setting) gives the server's base URL;
 * every request then carries the logged-in user's token (Cache "user_token") in the "token" header.
 */
class RetrofitManager {

    fun <S> create(service: Class<S>): S =
        (retrofit ?: throw IllegalStateException("RetrofitManager.init(baseUrl) was not called")).create(service)

    companion object {
        const val HEADER_TOKEN = "token"

        @Volatile
        private var retrofit: Retrofit? = null

        /** The server's base URL (ends with "/"), null before [init]. */
        @JvmStatic
        val baseUrl: String? get() = retrofit?.baseUrl()?.toString()

        @JvmStatic
        fun init(baseUrl: String) {
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val token = Cache.getString("user_token")
                    val req = chain.request().newBuilder()
                    if (!token.isNullOrEmpty()) req.header(HEADER_TOKEN, token)
                    chain.proceed(req.build())
                }
                .build()
            retrofit = Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
