/*
 * Base activity that watches connectivity and shows a NoInternetDialog when the connection drops.
 * One local dialog reference is shared by the listener and the dialog's OK handler: it is non-null
 * only while the dialog is showing. Both reconnection and an OK click dismiss the dialog, clear
 * the reference, and restart the activity with its own intent.
 */
package com.solnera.bhabhivideochat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solnera.bhabhivideochat.Dialog.NoInternetDialog
import com.solnera.bhabhivideochat.utils.ConnectivityListener
import com.solnera.bhabhivideochat.utils.InternetManagerClass

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Captured by both the listener and the dialog subclass; it keeps at most one dialog
        // showing at a time.
        var offlinePage: NoInternetDialog? = null

        val internetListener = object : ConnectivityListener {
            override fun onConnectivityChanged(connected: Boolean) {
                if (connected) {
                    // A connected event only restarts the activity if the dialog had been shown,
                    // so being online from the start causes no restart.
                    if (offlinePage != null) {
                        offlinePage?.dismiss()
                        offlinePage = null

                        // Restart the activity when back online after the offline dialog was shown
                        val intent = intent
                        // finish() then startActivity() with the same intent recreates this screen
                        // so it can reload now that it is online.
                        finish()
                        startActivity(intent)
                    }
                } else {
                    // Repeated offline events while the dialog is up are ignored.
                    if (offlinePage == null) {
                        offlinePage = object : NoInternetDialog(this@BaseActivity) {
                            override fun onOkClicked() {
                                offlinePage?.dismiss()
                                offlinePage = null

                                // Restart the activity on OK click
                                val intent = intent
                                finish()
                                startActivity(intent)
                            }
                        }
                        offlinePage?.show()
                    }
                }
            }
        }

        // Passes this activity, the listener and the application context so that connectivity
        // changes reach the listener.
        InternetManagerClass.BoundInternetListener(this, internetListener, applicationContext)


    }



}
