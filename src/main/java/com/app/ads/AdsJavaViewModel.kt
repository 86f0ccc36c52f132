/*
 * Holds the ads loaded from the repository and relays ad lifecycle callbacks to observers as
 * LiveData. Construction starts collecting the repository's ads flow in viewModelScope, copying
 * each Success or Error into state. onAdEvent maps each AdEvents case to the matching AdsState and
 * sends it through a channel that liveState reads.
 */
package com.app.ads

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.app.ads.domain.models.AdsRoot
import com.app.ads.domain.repository.AdsRepository
import com.app.ads.utils.AdEvents
import com.app.ads.utils.AdsResult
import com.app.ads.utils.AdsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AdsJavaViewModel(
    private val adsRepository: AdsRepository,

    ):ViewModel() {


    /**
     * Starts as null, meaning no repository result has arrived yet; afterwards it holds the latest
     * Success or Error.
     */
    private val mutableState = MutableStateFlow<AdsResult<AdsRoot>?>(null)
    val state: StateFlow<AdsResult<AdsRoot>?> = mutableState


    private val events = Channel<AdsState>()
    /**
     * The channel is created without a buffer, so each send waits until this LiveData's collector
     * takes the value. The 5,000 ms timeout keeps that collection running for five seconds after
     * the last active observer goes away, so a quick configuration change does not cancel it.
     */
    val liveState: LiveData<AdsState> = events.receiveAsFlow().asLiveData(
        Dispatchers.Main, // context
        5_000 // timeout in milliseconds
    )



    // update ads state for the first time screen running
    init {
        viewModelScope.launch {
            val adsFlow = adsRepository.getAds()
            adsFlow.collect {
                when (it) {
                    is AdsResult.Success ->{
                        mutableState.value=it
                    }
                    is AdsResult.Error -> { mutableState.value=it}
                }
            }
        }
    }

    fun onAdEvent(event: AdEvents) {
        when (event) {
            is AdEvents.Failed -> {
                viewModelScope.launch {
                    events.send(AdsState.Failed)
                }
            }
            is AdEvents.Showing -> {
                viewModelScope.launch {
                    events.send(AdsState.Showing)
                }
            }
            is AdEvents.Clicked -> {
                viewModelScope.launch {
                    events.send(AdsState.Clicked)
                }
            }
            is AdEvents.Dismissed -> {
                viewModelScope.launch {
                    events.send(AdsState.Dismissed)
                }
            }

        }
    }

}
