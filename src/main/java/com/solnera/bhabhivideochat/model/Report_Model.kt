/*
 * Generic reply whose Data field, typed Any, takes whatever JSON shape arrives.
 */
package com.solnera.bhabhivideochat.model

import androidx.annotation.Keep

@Keep
data class Report_Model (
    val Data : Any,
    val HttpStatus : Int,
    val Message : String,
    val Status : Boolean
)
