/*
 * Gson target for the report categories response. The "Data" array maps to categories, and each
 * entry holds an id and a label.
 */
package com.solnera.bhabhivideochat.model

import com.google.gson.annotations.SerializedName

class ReportContentCategoryModel {
    /**
     * Stays null when "Data" is absent, so callers must null-check it.
     */
    @SerializedName("Data")
    var categories: List<Category>? = null

    @SerializedName("HttpStatus")
    var httpStatus = 0

    @SerializedName("Status")
    var status = false

    @SerializedName("Message")
    var message = ""
    class Category {
        @SerializedName("Id")
        var id = ""

        @SerializedName("ReportCategory")
        var reportCategory = ""
    }
}
