/*
 * Checked-change listener that colors ageCheckBox black when checked and red when not. It reads
 * the box's own state rather than the isChecked argument, clearing the red warning
 * TermUseAcceptClickListener sets.
 */
package com.solnera.bhabhivideochat.Activity

import android.widget.CompoundButton
import com.solnera.bhabhivideochat.R

class TermUseAgeColorListener(@JvmField val activity: TermUseActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (activity.ageCheckBox.isChecked) {
            activity.ageCheckBox.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            activity.ageCheckBox.setTextColor(activity.resources.getColor(R.color.red))
        }
    }
}
