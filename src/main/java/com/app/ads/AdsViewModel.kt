/*
 * Holds the ads loaded from the repository and relays ad lifecycle callbacks as a Flow for the
 * screen to collect. Construction launches a collection of the repository's ads flow in
 * viewModelScope that copies each Success or Error into state. onAdEvent maps each AdEvents case
 * to the matching AdsState and sends it through a channel that eventFlow reads.
 */
package com.app.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.ads.domain.models.AdsRoot
import com.app.ads.domain.repository.AdsRepository
import com.app.ads.utils.AdEvents
import com.app.ads.utils.AdsResult
import com.app.ads.utils.AdsState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AdsViewModel(
    private val adsRepository: AdsRepository,

    ):ViewModel() {

    private val mutableState = MutableStateFlow<AdsResult<AdsRoot>?>(null)
    val state: StateFlow<AdsResult<AdsRoot>?> = mutableState

    //---------------------------events for ads------------------------//

    private val events = Channel<AdsState>()
    /**
     * receiveAsFlow hands each event to only one collector, and each event is consumed once, so it
     * is not replayed to a later collector.
     */
    val eventFlow: Flow<AdsState> = events.receiveAsFlow()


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
                // Each send runs in its own coroutine because the unbuffered channel suspends
                // until a collector receives, which keeps onAdEvent non-suspending. Pending sends
                // end when viewModelScope is cancelled.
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
