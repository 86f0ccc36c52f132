/*
 * Reads and writes the blocked users as one JSON array in shared preferences, through Gson.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnera.bhabhivideochat.model.Data

/** The blocked users: the "Block list" key of the "shared preferences" file. */
object BlockListStore {
    fun load(context: Context): ArrayList<Data> {
        val json = context.getSharedPreferences("shared preferences", Context.MODE_PRIVATE).getString("Block list", null)
        val type = object : TypeToken<ArrayList<Data>>() {}.type
        // With nothing stored, fromJson gets null and returns null, so an empty list comes back.
        return Gson().fromJson<ArrayList<Data>>(json, type) ?: ArrayList()
    }

    fun save(context: Context, list: List<Data>) {
        // Replaces the whole stored list; apply writes it in the background.
        context.getSharedPreferences("shared preferences", Context.MODE_PRIVATE).edit()
            .putString("Block list", Gson().toJson(list)).apply()
    }
}
