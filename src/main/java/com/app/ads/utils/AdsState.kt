package com.app.ads.utils

/**
 * The ad states the screens collect.
 */
sealed class AdsState {
    object Loading : AdsState()
    object Loaded : AdsState()
    object Failed : AdsState()
    object Showing : AdsState()
    object Shown : AdsState()
    object Clicked : AdsState()
    /** An ad closed; screens that wait for Closed or for Dismissed both hear a dismissal. */
    open class Closed : AdsState()
    /**
     * Only this object is a Dismissed; test for closing with is Closed.
     */
    object Dismissed : Closed()
}
