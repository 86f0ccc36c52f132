/*
 * Click handler for a list row that passes the holder's current adapter position and its bound
 * Data item to the holder's listener.
 */
package com.solnera.bhabhivideochat.Activity

import android.view.View
import com.solnera.bhabhivideochat.model.Data

class ItemClickListener(
    private val holder: BlockListAdapter.BlockViewHolder,
    private val item: Data
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener.onItemClick(holder.adapterPosition, item)
    }
}
