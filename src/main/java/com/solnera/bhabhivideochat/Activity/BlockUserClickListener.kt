/*
 * Adds the video shown in MainPlayerActivity to the stored block list, saves the list, tells the
 * user and closes the player.
 */
package com.solnera.bhabhivideochat.Activity

import android.util.Log
import android.view.View
import android.widget.Toast
import com.solnera.bhabhivideochat.model.Data
import java.util.ArrayList

class BlockUserClickListener(private val playerActivity: MainPlayerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Throws if the player has no videoData yet.
        val video=playerActivity.videoData!!
        var blockedUsers = ArrayList<Data>()
        // Both branches give the stored list plus this video. A video already in the list is added
        // again.
        if ((BlockListStore.load(playerActivity)).isNotEmpty()) {
            blockedUsers= BlockListStore.load(playerActivity)
            blockedUsers.add(video)
        } else {
            blockedUsers.add(video)
        }
        Log.d("DEEP list size", blockedUsers.size.toString())
        BlockListStore.save(playerActivity, blockedUsers)
        Log.d("DEEP", BlockListStore.load(playerActivity).toString())
        Toast.makeText(playerActivity,"User is blocked",Toast.LENGTH_SHORT).show()
        playerActivity.finish()
    }
}
