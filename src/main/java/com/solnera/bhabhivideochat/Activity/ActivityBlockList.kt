/*
 * Lists the blocked users kept by BlockListStore, and removes one when its row reports a click,
 * saving the shorter list back.
 */
package com.solnera.bhabhivideochat.Activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.model.Data

/** The stored blocked users; Unblock removes one. */
class ActivityBlockList : HiltActivityBlockList(), BlockListAdapter.OnItemClickListener {
    lateinit var blockListAdapter: BlockListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_block_list)
        blockListAdapter = BlockListAdapter(this)
        val recycler = findViewById<RecyclerView>(R.id.rvBlockList)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = blockListAdapter
        blockListAdapter.submitList(BlockListStore.load(this))
    }

    override fun onItemClick(position: Int, item: Data?) {
        // Reloads from the store rather than the adapter, so the saved list stays the source.
        // ArrayList.remove drops the first entry equal to item, and does nothing when none
        // matches.
        val list = BlockListStore.load(this)
        list.remove(item)
        BlockListStore.save(this, list)
        blockListAdapter.submitList(list)
    }
}
