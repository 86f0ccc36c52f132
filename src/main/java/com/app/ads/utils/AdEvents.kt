package com.app.ads.utils

/**
 * What the ad callbacks report to the view models.
 */
sealed class AdEvents {
    /**
     * Each event is one object, carrying no details such as an error message.
     */
    object Failed : AdEvents()
    object Showing : AdEvents()
    object Clicked : AdEvents()
    /** The ad was closed, or there was none to show. */
    object Dismissed : AdEvents()
}
