/*
 * Retrofit endpoint that fetches the ad configuration JSON as a raw Response.
 */
package com.app.ads.data.remote

import com.app.ads.domain.models.AdsRoot
import retrofit2.Response
import retrofit2.http.GET

interface AdsApi {
    @GET("indian-bhabhi-video-chat.json")
    suspend fun fetchAds(): Response<AdsRoot>
}
