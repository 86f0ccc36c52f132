package com.solnera.bhabhivideochat.Activity

import androidx.lifecycle.MutableLiveData
import com.solnera.bhabhivideochat.model.MainPlayerViewModel
import com.solnera.bhabhivideochat.model.ReportContentCategoryModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands a reply's body to one of the player's view-model streams; failures go to its errors. */
open class PlayerReplyCallback<T>(
    private val playerActivity: MainPlayerActivity,
    private val target: (MainPlayerViewModel) -> MutableLiveData<T>
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // Retrofit delivers callbacks on the main thread on Android, where setting a LiveData
            // value is allowed.
            target(playerActivity.mainViewModel).value = body
        } else {
            // A successful reply with no body is reported too, with the HTTP message.
            playerActivity.mainViewModel.errorObservable.value = response.message()
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // The message may be null.
        playerActivity.mainViewModel.errorObservable.value = t.message
    }
}

/** The report categories, for the player's report dialog. */
class Report(playerActivity: MainPlayerActivity) :
    PlayerReplyCallback<ReportContentCategoryModel>(playerActivity, { it.dataCategoryObservable })
