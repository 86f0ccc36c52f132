/*
 * Sets up a screen that requests a video list, wires a next button and a block-list button, and
 * opens ActivityBlockList when the interstitial ad reports Dismissed. onCreate sends the Retrofit
 * request asynchronously and gives its reply to VideoListCallback. Ad events come through
 * AdsViewModel.eventFlow, which is collected only while the activity is at least STARTED.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.ads.AdsViewModel
import com.app.ads.utils.AdsState
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.VideoInterface.RetrofitClient
import com.solnera.bhabhivideochat.VideoInterface.VideoApi
import com.solnera.bhabhivideochat.model.VideoList_Model
import kotlinx.coroutines.launch
import retrofit2.Call

class StartActivity : HiltStartActivity() {

    var videoList: VideoList_Model? = null

    var videoUrl : String? = null


    /**
     * Scoped to this activity, so each instance collects its own eventFlow.
     */
    private val viewModelLazy by viewModels<AdsViewModel>()
    /**
     * findViewById returns null if the current layout has no banner_container view.
     */
    override fun getBannerContainer(): LinearLayout? {
        return findViewById(R.id.banner_container)
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input)

        val nextLayout = findViewById<View>(R.id.llNext) as LinearLayout

        val retroInterface = RetrofitClient.createService(VideoApi::class.java)
        val videoCall: Call<VideoList_Model> = retroInterface.GetVideoList()

        // enqueue returns at once, so onCreate goes on before the list arrives. The callback keeps
        // a reference to this activity until the reply comes.
        videoCall.enqueue(VideoListCallback(this))

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Opens the block list once the interstitial ad has been dismissed
                viewModelLazy.eventFlow.collect {
                    when (it) {
                        is AdsState.Loaded -> {}
                        is AdsState.Dismissed -> {
                            // Every Dismissed event that is collected opens another
                            // ActivityBlockList, whatever started the ad.
                            startActivity(
                                Intent(
                                    this@StartActivity,
                                    ActivityBlockList::class.java
                                )
                            )
                        }

                        is AdsState.Failed -> {}
                    }
                }
            }
        }

        nextLayout.setOnClickListener(StartClickListener(this))
        val textView: TextView =findViewById(R.id.btn_blocklist)
        textView.setOnClickListener {
            // With blockAd set, the block list opens only after the interstitial reports
            // Dismissed; a Failed ad opens nothing.
            if(AdsConstant.blockAd ==true)
            {
               showAd()

            }
            else{
                // This path opens the block list without showing an ad.
                val intent = Intent(this, ActivityBlockList::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }
}
