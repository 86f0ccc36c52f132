package com.solnera.bhabhivideochat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.view.View
import com.google.gson.Gson
import com.solnera.bhabhivideochat.model.VideoList_Model

/** Taps closer together than this count once. */
const val CLICK_INTERVAL_MS = 600L

/**
 * Runs [action] on a click, ignoring the clicks that follow it within CLICK_INTERVAL_MS.
 */
fun View.throttleClick(action: () -> Unit) {
    // Starts one interval back, so the first click always runs. E.g. clicks at 1000, 1400 and 1600
    // ms: the first and last run.
    var lastClick = -CLICK_INTERVAL_MS
    // Each call installs a new listener with its own lastClick.
    setOnClickListener {
        // elapsedRealtime ignores wall-clock changes, so the gap never goes negative.
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            action()
        }
    }
}

fun View.setSafeClickListener(action: () -> Unit) = throttleClick(action)

fun setOnClickAction(view: View, action: () -> Unit) = view.throttleClick(action)

/** The network in use, or null when there is none. */
fun getActiveNetworkInfo(context: Context): NetworkInfo? =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

private const val PREFERENCES = "shared preferences"
private const val VIDEO_LIST = "Video list"

/** Keeps the last video list with its mode (settings.videoCall). */
fun saveVideoList(context: Context, videoList: VideoList_Model) {
    context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
        .putString(VIDEO_LIST, Gson().toJson(videoList)).apply()
}

/** The list saveVideoList kept last, or null when there is none. */
fun loadCachedVideoList(context: Context): VideoList_Model? {
    val json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(VIDEO_LIST, null)
    // No saved JSON gives null from Gson.
    return Gson().fromJson(json, VideoList_Model::class.java)
}
