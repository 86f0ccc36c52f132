package com.app.ads.utils

/**
 * Outcome of one ad-settings fetch.
 */
sealed class AdsResult<out T> {
    data class Success<out T>(val data: T) : AdsResult<T>()
    /**
     * message may be null, as from an exception that has none.
     */
    data class Error(val message: String?) : AdsResult<Nothing>()
}
