/*
 * Copies the block_ad flag of a config reply into AdsConstant.
 */
package com.solnera.bhabhivideochat.Activity

import android.util.Log
import com.android.volley.Response
import org.json.JSONObject

/** Applies the app-config reply. */
class ConfigListener(activity: UserInformationActivity) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        Log.d("DEEP", "config: $response")
        // optBoolean keeps the current flag when block_ad is missing or is not a boolean.
        AdsConstant.blockAd = response.optBoolean("block_ad", AdsConstant.blockAd)
    }
}
