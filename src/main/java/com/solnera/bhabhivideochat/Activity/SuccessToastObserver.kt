/*
 * Observer that shows the message of each delivered SuccessModel as a long toast over the player
 * activity.
 */
package com.solnera.bhabhivideochat.Activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.solnera.bhabhivideochat.model.SuccessModel

class SuccessToastObserver(
    private val player: MainPlayerActivity
) : Observer<SuccessModel> {

    override fun onChanged(model: SuccessModel) {
        Toast.makeText(
            player, model.message, Toast.LENGTH_LONG
        ).show()
    }
}
