/*
 * Handles the result of configuring a camera capture session for MainPlayerActivity. On success it
 * stores the session on the activity and starts a repeating preview request in auto control mode,
 * with results delivered on the activity's background handler. On failure it only shows a toast.
 */
package com.solnera.bhabhivideochat.Activity

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.widget.Toast

class CameraSessionCallback(private val playerActivity: MainPlayerActivity) : CameraCaptureSession.StateCallback() {
    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
        Toast.makeText(playerActivity, "Configuration change", Toast.LENGTH_SHORT).show()
    }

    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        // The camera is already closed
        if (null == playerActivity.cameraDevice) {
            // The device may have been closed while the session was being configured, so nothing
            // is stored or started.
            return
        }

        // Store the session reference here so as to use it in future for capture requests
        playerActivity.captureSession = cameraCaptureSession

        try {
            // Now we can start capturing
            if (playerActivity.cameraDevice == null) {
                Log.e(playerActivity.TAG, "updatePreview error, return")
            }

            // previewRequestBuilder must already be set on the activity by the time the session is
            // configured, otherwise this throws.
            playerActivity.previewRequestBuilder!![CaptureRequest.CONTROL_MODE] = CameraMetadata.CONTROL_MODE_AUTO
            // A repeating request keeps frames flowing to the preview until the session is closed
            // or the request is replaced.
            playerActivity.captureSession?.setRepeatingRequest(playerActivity.previewRequestBuilder!!.build(), null,playerActivity.backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }
}
