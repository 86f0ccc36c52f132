package com.solnera.bhabhivideochat.Activity

import com.solnera.bhabhivideochat.model.ReportContentCategoryModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the report categories to the player's view model; failures go to its errors. */
class Report(private val playerActivity: MainPlayerActivity) : Callback<ReportContentCategoryModel> {
    override fun onResponse(call: Call<ReportContentCategoryModel>, response: Response<ReportContentCategoryModel>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            playerActivity.mainViewModel.dataCategoryObservable.value = body
        } else {
            playerActivity.mainViewModel.errorObservable.value = response.message()
        }
    }

    override fun onFailure(call: Call<ReportContentCategoryModel>, t: Throwable) {
        playerActivity.mainViewModel.errorObservable.value = t.message
    }
}
