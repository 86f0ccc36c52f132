/*
 * Builds Retrofit service proxies that share one builder, which holds a base URL and a Gson JSON
 * converter. Each createService call attaches a fresh OkHttp client that logs full request and
 * response bodies.
 */
package com.solnera.bhabhivideochat.VideoInterface

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    @JvmField
    var retrofitBuilder: Retrofit.Builder

    init {
        // The base URL comes from the "content.url" system property when it is set, and otherwise
        // falls back to the given default.
        retrofitBuilder = Retrofit.Builder()
            .baseUrl(System.getProperty("content.url", "https://content.example/app-data/"))
            .addConverterFactory(GsonConverterFactory.create(Gson()))

    }

    @JvmStatic
    fun <T> createService(tClass: Class<T>): T {
        val logInterceptor: HttpLoggingInterceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        val httpClient = OkHttpClient.Builder()
        httpClient.interceptors().add(logInterceptor)
        httpClient.networkInterceptors().add(logInterceptor)
        httpClient.build()
        // client() replaces the client on the shared builder, so the most recent call's client
        // stays set for later builds.
        return retrofitBuilder
            .client(httpClient.build())
            .build()
            .create(tClass)
    }


}
