/*
 * Holds LiveData for the age check: a loading flag, an error message and the device-registration
 * response that observers watch.
 */
package com.solnera.bhabhivideochat.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class AgeVerifyViewModel(application: Application) : AndroidViewModel(application) {
    val isLoading = MutableLiveData<Boolean>()
    var errorObservable = MutableLiveData<String>()
    var registerDeviceObservable = MutableLiveData<RegisterDeviceModel>()
}
