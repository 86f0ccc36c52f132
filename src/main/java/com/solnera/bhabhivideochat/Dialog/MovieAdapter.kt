/*
 * RecyclerView adapter over a list of Data. Each row loads the thumbnail with Glide, or shows the
 * app icon when the URL is empty. It shows firstName or a fixed fallback name, and gets a
 * MovieClickListener that opens the player for that item.
 */
package com.solnera.bhabhivideochat.Dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.model.Data

class MovieAdapter(@JvmField var context: Context, moviesList: List<Data>) :
    RecyclerView.Adapter<MovieAdapter.MovieViewHolder>() {
    /**
     * Set once in init from the constructor list. Replacing it later needs a notify call before
     * the RecyclerView redraws.
     */
    @JvmField var movies: List<Data>

    inner class MovieViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView

        val thumbImage: ImageView

        init {
            titleText = view.findViewById<View>(R.id.tvName) as TextView
            thumbImage = view.findViewById<View>(R.id.imageView) as ImageView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video, parent, false)
        return MovieViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val movie = movies[position]

        // The else branch sets the icon explicitly, so a recycled row does not keep the previous
        // item's thumbnail.
        if (movie.thumbnailUrl.length > 0) {
            Glide.with(context).load(movie.thumbnailUrl)
                .placeholder(R.drawable.icon).into(holder.thumbImage)
        } else {
            holder.thumbImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon))
        }

        if (movie.firstName != null)
            holder.titleText.setText(movie.firstName)
        else
            holder.titleText.setText("Private Girl")
        // A new listener is attached on each bind, so a click always refers to the item currently
        // shown in this row.
        holder.itemView.setOnClickListener(
            MovieClickListener(
                this,
                movie
            )
        )
    }

    override fun getItemCount(): Int {
        return movies.size
    }

    init {
        movies = moviesList
    }
}
