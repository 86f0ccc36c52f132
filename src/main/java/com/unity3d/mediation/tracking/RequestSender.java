package com.unity3d.mediation.tracking;

import okhttp3.Response;

/**
 * Sends a request body to a URL and hands back the response.
 */
public interface RequestSender
{
    interface ResponseCallback
    {
        void onResponse(Response response);

        void onFailure(Exception exception);
    }

    /**
     * timeout is in milliseconds, as EventTask passes it.
     */
    Response sendSync(byte[] requestBody, String url, long timeout) throws java.io.IOException;

    void sendAsync(byte[] requestBody, String url, ResponseCallback callback);
}
