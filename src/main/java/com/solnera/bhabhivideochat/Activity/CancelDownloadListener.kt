/*
 * Handles the negative button of the download dialog. It only logs and shows a toast, and the
 * dialog closes on its own.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.DialogInterface
import android.util.Log
import android.widget.Toast

class CancelDownloadListener(private val startActivity : StartActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        Log.d("NagavtiveButton", "onClick: Cancelling")
        Toast.makeText(startActivity,"You need to download this app to continue",Toast.LENGTH_SHORT).show()
    }
}
