/*
 * Click listener that dismisses the dialog it was built with, no matter which view was clicked.
 */
package com.solnera.bhabhivideochat.Activity

import android.app.Dialog
import android.view.View

class DismissDialogClickListener(@JvmField val dialog: Dialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.dismiss()
    }

}
