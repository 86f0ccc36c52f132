/*
 * Flips MainPlayerActivity.isSpeakerOn on each click, then sets the speaker icon and the player's
 * volume to match the new state.
 */
package com.solnera.bhabhivideochat.Activity

import android.view.View
import android.widget.ImageView
import com.solnera.bhabhivideochat.R

class SpeakerToggleListener(private val playerActivity: MainPlayerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // isSpeakerOn: true means sound on with volume 1, false means
        // muted with volume 0.
        playerActivity.isSpeakerOn = playerActivity.isSpeakerOn.not()
        if (playerActivity.isSpeakerOn) {
            playerActivity.findViewById<ImageView>(R.id.ivControlSpeaker).setImageDrawable(playerActivity.getDrawable(R.drawable.camera_on_speaker))
            // If player is null, only the flag and the icon change.
            playerActivity.player?.setVolume(1f)
        } else {
            playerActivity.findViewById<ImageView>(R.id.ivControlSpeaker).setImageDrawable(playerActivity.getDrawable(R.drawable.camera_off_speaker))
            playerActivity.player?.setVolume(0f)
        }
    }
}
