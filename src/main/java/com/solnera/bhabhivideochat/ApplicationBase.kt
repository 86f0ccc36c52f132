/*
 * Application class that initializes the Audience Network SDK once per process.
 */
package com.solnera.bhabhivideochat

import com.facebook.ads.AudienceNetworkAds

class ApplicationBase : HiltApplicationBase() {
    override fun onCreate() {
        super.onCreate()
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this)
    }


      }
