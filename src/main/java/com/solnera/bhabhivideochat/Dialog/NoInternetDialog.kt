/*
 * Untitled dialog that shows the no-connection layout with the soft keyboard hidden. Subclasses
 * supply onOkClicked, which runs when the layout's OK button is clicked.
 */
package com.solnera.bhabhivideochat.Dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.setOnClickAction

abstract class NoInternetDialog(context: Context) :
    Dialog(context, R.style.MyCustomDialog) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = this.window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(R.layout.dialog_connection_no_internet_layout)
        // Back presses and taps outside the dialog cannot close it.
        setCancelable(false)
        setOnClickAction(
            findViewById(R.id.tvDialogBtnOk) as LinearLayout
        ) {
            onOkClicked()
        }

    }

    abstract fun onOkClicked()
}
