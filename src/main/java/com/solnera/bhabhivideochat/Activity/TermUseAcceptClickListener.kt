/*
 * Click listener for the terms screen's accept button. Each unchecked box is turned red. Only when
 * both the age and share boxes are checked does it store the first-run flag as false, open
 * UserInformationActivity with an isFirst extra and finish the terms screen; otherwise it shows a
 * toast.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.solnera.bhabhivideochat.R

class TermUseAcceptClickListener(@JvmField val activity: TermUseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!activity.ageCheckBox.isChecked) {
            activity.ageCheckBox.setTextColor(activity.resources.getColor(R.color.red))
        }
        if (!activity.shareCheckBox.isChecked) {
            activity.shareCheckBox.setTextColor(activity.resources.getColor(R.color.red))
        }
        if (activity.shareCheckBox.isChecked && activity.ageCheckBox.isChecked) {
            val getfirstTimeRun = activity.getSharedPreferences("PREFERENCE_NEW", Context.MODE_PRIVATE)
            // commit() writes synchronously, so the flag is saved before the terms screen
            // finishes.
            getfirstTimeRun.edit().putBoolean("isFirstRun_NEW", false).commit()
            val i = Intent(activity, UserInformationActivity::class.java)
            i.putExtra("isFirst", "isFirst")
            activity.startActivity(i)
            activity.finish()
        } else {
            Toast.makeText(activity, "Please Check Use Of Term", Toast.LENGTH_LONG).show()
        }
    }
}
