/*
 * Click listener that opens the report dialog's category spinner dropdown by calling performClick
 * on it.
 */
package com.solnera.bhabhivideochat.Dialog

import android.view.View
import android.widget.Spinner
import com.solnera.bhabhivideochat.R

class SpinnerOpenClickListener(@JvmField val dialog: ReportDialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val spinnerCategory = dialog.findViewById(R.id.spinnerCategory) as Spinner
        spinnerCategory.performClick()
    }

}
