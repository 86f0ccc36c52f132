/*
 * Colours the report button blue while it is pressed and red when it is released. On release it
 * also calls GetReport and hands the response to a Report callback bound to the player.
 */
package com.solnera.bhabhivideochat.Activity

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.VideoInterface.RetrofitClient
import com.solnera.bhabhivideochat.VideoInterface.VideoApi

class ReportTouchListener(private val playerActivity: MainPlayerActivity) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            playerActivity.findViewById<Button>(R.id.tvReport).setBackgroundColor(Color.RED)
            val apiService = RetrofitClient.createService(VideoApi::class.java)
            val call = apiService.GetReport()
            call.enqueue(Report(playerActivity))
        } else if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            playerActivity.findViewById<Button>(R.id.tvReport).setBackgroundColor(Color.BLUE)
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after this.
        return false
    }
}
