/*
 * Click listener that opens this app's store page through a market: URI built from the activity's
 * package name, and shows a long toast instead when the launch fails.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

class OpenMarketClickListener(@JvmField val activity: UserInformationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

}
