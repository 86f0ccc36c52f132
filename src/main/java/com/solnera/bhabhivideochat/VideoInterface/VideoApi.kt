/*
 * Retrofit declarations for the content server: two reads and one report submission, each returned
 * as an unstarted Call.
 */
package com.solnera.bhabhivideochat.VideoInterface

import com.solnera.bhabhivideochat.model.ReportContentCategoryModel
import com.solnera.bhabhivideochat.model.ReportModel
import com.solnera.bhabhivideochat.model.SuccessModel
import com.solnera.bhabhivideochat.model.VideoList_Model
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The content server, relative to RetrofitClient's base URL. */
interface VideoApi {
    /**
     * No leading slash, so each path resolves under the base URL's own path.
     */
    @GET("videos")
    fun GetVideoList(): Call<VideoList_Model>

    @GET("report-categories")
    fun GetReport(): Call<ReportContentCategoryModel>

    /**
     * The report goes as the request body, through the client's converter.
     */
    @POST("report")
    fun SubmitReport(@Body report: ReportModel): Call<SuccessModel>
}
