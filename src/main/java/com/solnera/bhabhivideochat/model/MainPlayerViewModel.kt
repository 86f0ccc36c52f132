/*
 * Holds LiveData for the player screen: a loading flag, errors, video data, the report-success
 * result and report categories, which the screen observes.
 */
package com.solnera.bhabhivideochat.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MainPlayerViewModel(application: Application) : AndroidViewModel(application) {
    val isLoading = MutableLiveData<Boolean>()
    var errorObservable = MutableLiveData<String>()
    var dataObservable = MutableLiveData<VideoModel>()
    var reportSuccessObservable = MutableLiveData<SuccessModel>()
    var dataCategoryObservable = MutableLiveData<ReportContentCategoryModel>()
}
