/*
 * Click listener that opens the fixed privacy-policy web address with an ACTION_VIEW intent
 * started from the given activity.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.Intent
import android.net.Uri
import android.view.View

class PrivacyPolicyClickListener(@JvmField val activity: UserInformationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://apphost.example/privacy-policy")))
    }

}
