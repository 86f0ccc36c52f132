/*
 * Click listener that starts MainPlayerActivity from the adapter's context, passing the item's
 * video URL under videourl and the whole Data object under video.
 */
package com.solnera.bhabhivideochat.Dialog

import android.content.Intent
import android.view.View
import com.solnera.bhabhivideochat.Activity.MainPlayerActivity
import com.solnera.bhabhivideochat.model.Data

class MovieClickListener(
    @JvmField val adapter: MovieAdapter,
    @JvmField val movie: Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(adapter.context, MainPlayerActivity::class.java)
        intent.putExtra("videourl", movie.videoUrl)
        intent.putExtra("video", movie!!)
        adapter.context.startActivity(intent)
    }
}
