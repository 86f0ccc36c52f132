package com.unity3d.mediation.tracking

import com.unity3d.mediation.logger.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * This class is used for sending tracking event to cloud. It is using OkHttpClient which is a
 * third-part library for sending http request.
 *
 * Synchronously and asynchronously sending requests are all supported.
 */
open class HttpEventSender : RequestSender {
    /**
     * Per-call clients in sendSync derive from this one through newBuilder, so they share its
     * connection pool and its retryOnConnectionFailure setting.
     */
    val httpClient = OkHttpClient.Builder().retryOnConnectionFailure(true).build()

    /**
     * Synchronously sends http request
     *
     * @param[requestBody]  post parameter for request body
     * @param[url]          diagnostic url for sending the request
     * @param[timeout]      timeout (in milliseconds) for the request
     * @return Returns the response from the the request
     */
    override fun sendSync(requestBody: ByteArray, url: String?, timeout: Long): Response? {
        // A null or empty url yields a null Response rather than an exception, so callers must
        // handle null.
        if (url.isNullOrEmpty()) {
            Logger.severe("Diagnostic url is null or missing for sending request.")
            return null
        }

        val body = requestBody.toRequestBody("application/protobuf; charset=utf-8".toMediaTypeOrNull())
        // An unparseable url makes Request.Builder.url throw IllegalArgumentException, which is
        // not caught here and reaches the caller.
        val request = Request.Builder().url(url).post(body).build()

        // Creates a new httpClient from the shared one so that [timeout] applies to this call only.
        // [timeout] must not be negative and must fit in an Int once converted to milliseconds.
        val client = httpClient.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build()

        // Returns response from call.execute which is using OkHttp Client's synchronous operation.
        return client.newCall(request).execute()
    }

    /**
     * Asynchronously sends http request
     *
     * @param[requestBody]  post parameter for request body
     * @param[url]          diagnostic url for sending the request
     * @param[callback]     API interface for receiving the response result
     */
    override fun sendAsync(requestBody: ByteArray, url: String, callback: RequestSender.ResponseCallback) {
        // Every path of sendAsync reports to the callback exactly once: here, in the catch below,
        // or through CallbackAdapter.
        if (url.isEmpty() || url == "") {
            Logger.warning("Url is missing in HttpClient.")
            callback.onFailure(IllegalArgumentException("Url is missing in HttpClient."))
            return
        }

        val body = requestBody.toRequestBody("application/protobuf; charset=utf-8".toMediaTypeOrNull())

        try {
            val request = Request.Builder().url(url).post(body).build()
            // enqueue returns at once. The callback later runs on an OkHttp dispatcher thread, not
            // on the caller's thread.
            httpClient.newCall(request).enqueue(CallbackAdapter(callback))
        } catch (e: IllegalArgumentException) {
            callback.onFailure(e)
            Logger.info("Url is invalid for sending event. $e")
        }
    }

    /**
     * The Response is handed on without being closed, so the ResponseCallback owns it and must
     * close it.
     */
    class CallbackAdapter(private val responseCallback: RequestSender.ResponseCallback) : Callback {
        override fun onResponse(call: Call, response: Response) {
            responseCallback.onResponse(response)
        }

        override fun onFailure(call: Call, e: IOException) {
            responseCallback.onFailure(e)
        }
    }
}
