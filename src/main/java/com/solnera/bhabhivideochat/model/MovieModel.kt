/*
 * Plain image, URL and optional name record; @Keep guards it from shrinking.
 */
package com.solnera.bhabhivideochat.model

import androidx.annotation.Keep

@Keep
data class MovieModel (
    val image : String,
    val VideoUrl : String,
    val name : String? = null,
)
