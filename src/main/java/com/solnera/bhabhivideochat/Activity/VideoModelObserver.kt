package com.solnera.bhabhivideochat.Activity

import androidx.lifecycle.Observer
import com.solnera.bhabhivideochat.model.VideoModel
import com.solnera.bhabhivideochat.utils.SessionPrefs

class VideoModelObserver(private val playerActivity: MainPlayerActivity) : Observer<VideoModel> {
    override fun onChanged(videoModel: VideoModel) {
        // Only a successful model with data is used; the first item's id is saved before
        // playback starts.
        if (videoModel.status && !videoModel.data.isNullOrEmpty()) {
            val preference = SessionPrefs.get(playerActivity)
            preference.saveVideoId(videoModel.data?.get(0)?.videoId!!)
            playerActivity.initializePlayer(videoModel.data?.get(0)?.videoUrl.toString())
        }
    }
}
