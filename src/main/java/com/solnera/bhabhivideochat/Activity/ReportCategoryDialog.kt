package com.solnera.bhabhivideochat.Activity

import com.solnera.bhabhivideochat.Dialog.ReportDialog
import com.solnera.bhabhivideochat.VideoInterface.RetrofitClient
import com.solnera.bhabhivideochat.VideoInterface.VideoApi
import com.solnera.bhabhivideochat.model.ReportContentCategoryModel
import com.solnera.bhabhivideochat.model.ReportModel
import com.solnera.bhabhivideochat.model.SuccessModel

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
        RetrofitClient.createService(VideoApi::class.java).SubmitReport(report)
            .enqueue(PlayerReplyCallback<SuccessModel>(activity) { it.reportSuccessObservable })
        dismiss()
    }

    override fun onCancelReport() {
        dismiss()
    }
}
