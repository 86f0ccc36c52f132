package com.solnera.bhabhivideochat.Activity

import com.solnera.bhabhivideochat.Dialog.ReportDialog
import com.solnera.bhabhivideochat.VideoInterface.RetrofitClient
import com.solnera.bhabhivideochat.VideoInterface.VideoApi
import com.solnera.bhabhivideochat.model.ReportContentCategoryModel
import com.solnera.bhabhivideochat.model.ReportModel
import com.solnera.bhabhivideochat.model.SuccessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Binds ReportDialog to the player activity: Submit sends the report of the playing video and the
 * server's reply reaches the player's view model; Cancel closes the dialog.
 */
class ReportCategoryDialog(private val activity: MainPlayerActivity, categories: List<ReportContentCategoryModel.Category>) : ReportDialog(activity, categories) {
    override fun onSubmitReport(category: ReportContentCategoryModel.Category, remark: String) {
        val report = ReportModel()
        report.reportCategoryId = category.id
        report.remarks = remark
        report.videoId = activity.videoData.videoId
        RetrofitClient.createService(VideoApi::class.java).SubmitReport(report).enqueue(object : Callback<SuccessModel> {
            override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    activity.mainViewModel.reportSuccessObservable.value = body
                } else {
                    activity.mainViewModel.errorObservable.value = response.message()
                }
            }

            override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                activity.mainViewModel.errorObservable.value = t.message
            }
        })
        dismiss()
    }

    override fun onCancelReport() {
        dismiss()
    }
}
