/*
 * Keeps a launch counter and the last video id in the "session" preferences, through one shared
 * instance that get creates on its first call.
 */
package com.solnera.bhabhivideochat.utils

import android.content.Context

/**
 * The app's session values in shared preferences: how often it was launched, and the last video.
 */
class SessionPrefs(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    private val launchCount: Int
        get() = preferences.getInt(LAUNCH_COUNT, 0)

    fun addLaunchCount() {
        // Reads and then writes, so a first call on an empty file stores 1 and the next stores 2.
        preferences.edit().putInt(LAUNCH_COUNT, launchCount + 1).apply()
    }

    fun saveVideoId(id: Int) {
        preferences.edit().putInt(VIDEO_ID, id).apply()
    }

    companion object {
        private const val NAME = "session"
        private const val LAUNCH_COUNT = "launch_count"
        private const val VIDEO_ID = "video_id"

        var instance: SessionPrefs? = null

        fun get(context: Context): SessionPrefs {
            // Later calls return the first instance and ignore their context.
            return instance ?: SessionPrefs(context).also { instance = it }
        }
    }
}
