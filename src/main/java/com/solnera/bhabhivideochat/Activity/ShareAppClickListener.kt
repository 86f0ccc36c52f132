/*
 * Click listener that builds a plain-text ACTION_SEND intent, with the app name as subject and a
 * fixed recommendation with a store link as body, and shows it in a system chooser.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.Intent
import android.view.View
import com.solnera.bhabhivideochat.R

class ShareAppClickListener(@JvmField val activity: UserInformationActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val appShareIntent = Intent(Intent.ACTION_SEND)
        appShareIntent.type = "text/plain"
        appShareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        appShareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Indian Bhabhi Video Chat Let me recommend you this application \n https://play.google.com/store/apps/details?id=com.solnera.bhabhivideochat"
        )
        // createChooser makes the user pick a target each time instead of going straight to a
        // default share app.
        activity.startActivity(Intent.createChooser(appShareIntent, "choose one"))
    }

}
