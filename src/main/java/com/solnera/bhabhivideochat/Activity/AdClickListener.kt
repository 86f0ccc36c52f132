/*
 * Forwards every click on the view it is attached to to StartActivity.showAd.
 */
package com.solnera.bhabhivideochat.Activity

import android.view.View

class AdClickListener(private val startActivity: StartActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        startActivity.showAd()
    }
}
