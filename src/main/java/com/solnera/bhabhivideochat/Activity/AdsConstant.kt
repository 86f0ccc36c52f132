package com.solnera.bhabhivideochat.Activity

/** What the app-config reply sets. */
object AdsConstant {
    /** Show an interstitial before the block list. */
    var blockAd = false
}
