/*
 * Report request body. A null videoId is left out of the JSON, while the empty-string defaults are
 * sent as they are.
 */
package com.solnera.bhabhivideochat.model

import com.google.gson.annotations.SerializedName

class ReportModel {
    @SerializedName("CompanyId")
    var companyId = 1

    @SerializedName("BranchId")
    var branchId = 9

    @SerializedName("Remarks")
    var remarks = ""

    @SerializedName("VideoId")
    var videoId:Int? = null

    @SerializedName("DeviceToken")
    var deviceToken = ""

    @SerializedName("ReportCategoryId")
    var reportCategoryId = ""
}
