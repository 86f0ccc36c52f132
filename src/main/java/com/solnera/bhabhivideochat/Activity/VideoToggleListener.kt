/*
 * Flips MainPlayerActivity.cameraEnabled on each click and applies the new state. When it is on,
 * the camera preview texture is shown, the background thread is started and the icon is set to on.
 * When it is off, the texture is hidden, the thread is stopped and the icon is set to off.
 */
package com.solnera.bhabhivideochat.Activity

import android.view.TextureView
import android.view.View
import android.widget.ImageView
import com.solnera.bhabhivideochat.R

class VideoToggleListener(private val playerActivity: MainPlayerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        playerActivity.cameraEnabled = playerActivity.cameraEnabled.not()
        if (playerActivity.cameraEnabled) {
            playerActivity.findViewById<TextureView>(R.id.textureView).visibility = View.VISIBLE
            playerActivity.startBackgroundThread()
            playerActivity.findViewById<ImageView>(R.id.ivControlVideo).setImageDrawable(playerActivity.getDrawable(R.drawable.camera_video_on))
        } else {
            playerActivity.findViewById<TextureView>(R.id.textureView).visibility = View.GONE
            playerActivity.stopBackgroundThread()
            playerActivity.findViewById<ImageView>(R.id.ivControlVideo).setImageDrawable(playerActivity.getDrawable(R.drawable.camera_video_off))
        }
    }
}
