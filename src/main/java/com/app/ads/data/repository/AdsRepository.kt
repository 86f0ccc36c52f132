/*
 * Turns the AdsApi settings call into a one-item flow of AdsResult, run on the IO dispatcher.
 */
package com.app.ads.data.repository

import com.app.ads.data.remote.AdsApi
import com.app.ads.domain.models.AdsRoot
import com.app.ads.utils.AdsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches the ad settings once per collection; a failed call or reply becomes AdsResult.Error.
 */
class AdsRepository(private val api: AdsApi) : com.app.ads.domain.repository.AdsRepository {
    /**
     * The flow is cold, so each collector makes its own call and gets exactly one item.
     */
    override fun getAds(): Flow<AdsResult<AdsRoot>> = flow {
        val result = try {
            val response = api.fetchAds()
            val body = response.body()
            // A reply that is not successful, or has no body, becomes Error with the HTTP status
            // message.
            if (response.isSuccessful && body != null) AdsResult.Success(body) else AdsResult.Error(response.message())
        } catch (e: Exception) {
            AdsResult.Error(e.message)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
