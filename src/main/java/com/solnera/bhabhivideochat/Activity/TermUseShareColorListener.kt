/*
 * Listener for the terms screen that reads shareCheckBox's current state instead of the isChecked
 * argument, so checking the box removes the red warning that TermUseAcceptClickListener applies.
 */
package com.solnera.bhabhivideochat.Activity

import android.widget.CompoundButton
import com.solnera.bhabhivideochat.R

/**
 * Recolors only shareCheckBox, black when checked and red when not.
 */
class TermUseShareColorListener(@JvmField val activity: TermUseActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (activity.shareCheckBox.isChecked) {
            activity.shareCheckBox.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            activity.shareCheckBox.setTextColor(activity.resources.getColor(R.color.red))
        }
    }
}
