/*
 * Click handler that swaps the player activity between its front and back camera ids while the
 * camera is enabled. It closes the current camera before opening the new one, and does nothing if
 * cameraId matches neither id.
 */
package com.solnera.bhabhivideochat.Activity

import android.view.View

class ModeToggleListener(
    private val player: MainPlayerActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (player.cameraEnabled) {
            if (player.cameraId == player.frontCameraId) {
                player.cameraId = player.backCameraId
                player.closeCamera()
                player.openCamera()
            } else if (player.cameraId == player.backCameraId) {
                player.cameraId = player.frontCameraId
                player.closeCamera()
                player.openCamera()
            }
        }
    }
}
