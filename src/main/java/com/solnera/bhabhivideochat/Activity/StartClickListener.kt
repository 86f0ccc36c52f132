/*
 * Decides where the start button leads, based on the network state and StartActivity.videoUrl.
 * Without an active network it only shows an apology toast. With a network, videoUrl acts as a
 * command: "Prank" and null open AgeVerifyActivity, "Live" opens ConnectLiveActivity, and "Fail"
 * shows the apology toast. Any other value is treated as a download link and offered in a dialog
 * whose buttons are handled by OpenUrlClickListener and CancelDownloadListener.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.solnera.bhabhivideochat.getActiveNetworkInfo
import com.solnera.bhabhivideochat.livevideocall.activity.ConnectLiveActivity

class StartClickListener(private val startActivity: StartActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null result from getActiveNetworkInfo is treated as no connection.
        if(getActiveNetworkInfo(startActivity) != null) {
            when (startActivity.videoUrl) {
                "Prank" -> {
                    val intent = Intent(startActivity, AgeVerifyActivity::class.java)
                    startActivity.startActivity(intent)
                }
                "Live" -> {
                    val live = Intent(startActivity, ConnectLiveActivity::class.java)
                    startActivity.startActivity(live)
                }
                "Fail" -> {
                    Toast.makeText(startActivity, "Can't connect. We apologize for the inconvenience. Please try again later.", Toast.LENGTH_SHORT)
                            .show()
                }
                else -> {
                    // Null reaches this branch because it matches none of the string cases. For
                    // example, null opens AgeVerifyActivity, while a value such as "x" shows the
                    // download dialog.
                    if (startActivity.videoUrl == null) {
                        val i = Intent(startActivity, AgeVerifyActivity::class.java)
                        startActivity.startActivity(i)
                    } else {
                        val alertDialogBuilder = AlertDialog.Builder(startActivity)
                        alertDialogBuilder.setTitle("Download new version")
                        alertDialogBuilder.setMessage("Please download the new version of this app to continue.")
                        // OpenUrlClickListener reads videoUrl again when the button is pressed, so
                        // it opens whatever value is set at that moment.
                        alertDialogBuilder.setPositiveButton("DownloadApp", OpenUrlClickListener(startActivity))
                        alertDialogBuilder.setNegativeButton("Cancel", CancelDownloadListener(startActivity))
                        val alertDialog = alertDialogBuilder.create()
                        alertDialog.show()
                    }
                }
            }
        }
        else{
            Toast.makeText(startActivity, "Can't connect. We apologize for the inconvenience. Please try again later.", Toast.LENGTH_SHORT).show()
        }
    }
}
