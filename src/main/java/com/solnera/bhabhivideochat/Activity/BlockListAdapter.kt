/*
 * Shows a list of Data entries as rows with a thumbnail, a first name and an unblock button. Lists
 * given to submitList go through an AsyncListDiffer, which compares them off the main thread using
 * DiffCallback and then updates the adapter. For that reason getItemCount and onBindViewHolder
 * read differ.currentList rather than a list of their own. Each row's holder is built from
 * block_list_layout and carries the listener passed to the adapter. The unblock button gets an
 * ItemClickListener made from that holder and the bound item.
 */
package com.solnera.bhabhivideochat.Activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.model.Data

class BlockListAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val diffCallback = DiffCallback()

    private val differ: AsyncListDiffer<Data> = AsyncListDiffer(this, diffCallback)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BlockViewHolder -> {
                val currentItem = differ.currentList[position]
                Glide.with(holder.userImageView)
                        .load(currentItem.thumbnailUrl)
                        .into(holder.userImageView)
                // A null firstName shows a fixed placeholder text instead.
                holder.usernameView.text = currentItem.firstName ?: "Name not Avaliable"
                // A new listener is set on each bind, so a recycled row never keeps the listener
                // of the item it showed before.
                holder.unblockButton.setOnClickListener(ItemClickListener(holder, currentItem))
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Data>() {
        override fun areContentsTheSame(oldItem: Data, newItem: Data) = oldItem == newItem
        /**
         * Rows count as the same item when videoId matches. If their contents then differ by
         * equals, the row is rebound in place rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: Data, newItem: Data) = oldItem.videoId == newItem.videoId
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = BlockViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.block_list_layout, parent, false), listener)
        return holder
    }

    class BlockViewHolder(itemView: View, val listener: OnItemClickListener) : RecyclerView.ViewHolder(itemView) {
        val unblockButton : Button=itemView.findViewById(R.id.unblockbtn)
        val usernameView: TextView = itemView.findViewById(R.id.username)
        val userImageView: ImageView = itemView.findViewById(R.id.userdp)
    }
    /**
     * The new list is diffed asynchronously, so currentList may still hold the old list right
     * after this returns. A list should not be changed after it has been submitted.
     */
    fun submitList(list: List<Data>) {
        differ.submitList(list)

    }
    interface OnItemClickListener {
        fun onItemClick(position: Int, item: Data?)
    }

}
