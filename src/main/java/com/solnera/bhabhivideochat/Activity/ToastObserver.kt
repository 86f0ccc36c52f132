/*
 * Shows each message sent to this observer as a long toast on MainPlayerActivity.
 */
package com.solnera.bhabhivideochat.Activity

import android.widget.Toast
import androidx.lifecycle.Observer

class ToastObserver(private val playerActivity: MainPlayerActivity) : Observer<String> {
    override fun onChanged(message: String) {
        Toast.makeText(playerActivity, message, Toast.LENGTH_LONG).show()
    }
}
