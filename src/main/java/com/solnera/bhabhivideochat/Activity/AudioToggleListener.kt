/*
 * Click handler that flips the player activity's shared isAudioMuted flag and swaps the audio
 * control icon to match.
 */
package com.solnera.bhabhivideochat.Activity

import android.view.View
import android.widget.ImageView
import com.solnera.bhabhivideochat.R

class AudioToggleListener(
    private val player: MainPlayerActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        player.isAudioMuted = !player.isAudioMuted
        // The flag is flipped first, so the icon chosen here always reflects the new state.
        if (player.isAudioMuted) {
            player.findViewById<ImageView>(R.id.ivControlAudio)
                .setImageDrawable(player.getDrawable(R.drawable.camera_audio_mute))
        } else {
            player.findViewById<ImageView>(R.id.ivControlAudio)
                .setImageDrawable(player.getDrawable(R.drawable.camera_audio_unmute))
        }
    }
}
