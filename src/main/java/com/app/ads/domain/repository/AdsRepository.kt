package com.app.ads.domain.repository

import com.app.ads.domain.models.AdsRoot
import com.app.ads.utils.AdsResult
import kotlinx.coroutines.flow.Flow

/**
 * Source of the ad settings; each fetch arrives as Success or Error.
 */
interface AdsRepository {
    fun getAds(): Flow<AdsResult<AdsRoot>>
}

/** The name the DI components give the same repository. */
typealias AdsDomainRepository = AdsRepository
