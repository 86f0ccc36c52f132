/*
 * Handles the dialog's positive button by opening StartActivity.videoUrl with an ACTION_VIEW
 * intent. If videoUrl is null, nothing happens.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class OpenUrlClickListener(private val startActivity : StartActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        startActivity.videoUrl?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            startActivity.startActivity(intent)
        }
    }
}
