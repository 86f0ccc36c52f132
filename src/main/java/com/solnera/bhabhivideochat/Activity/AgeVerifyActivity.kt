/*
 * Fetches the video list from the server, removes entries found in the locally stored block list
 * and shows the rest in a single-column RecyclerView through MovieAdapter. onCreate sets up a
 * secure, untitled window, binds the RecyclerView and starts a fetch. onResume fetches again, so
 * the list is rebuilt against the block list as it stands at each resume. Results arrive
 * asynchronously through a Retrofit callback, and errors are reported only as toasts.
 */
package com.solnera.bhabhivideochat.Activity

import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnera.bhabhivideochat.Dialog.MovieAdapter
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.VideoInterface.RetrofitClient
import com.solnera.bhabhivideochat.VideoInterface.VideoApi
import com.solnera.bhabhivideochat.model.Data
import com.solnera.bhabhivideochat.model.VideoList_Model
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AgeVerifyActivity : HiltAgeVerifyActivity(), LifecycleObserver {
    /**
     * Stays null until onCreate binds it. The response callback dereferences it with !!, so a
     * fetch must not start before setContentView and findViewById have run.
     */
    var videoRecycler: RecyclerView? = null
    lateinit var videoListAdapter: MovieAdapter
    /**
     * Holds the body of the latest successful response and is replaced on each one.
     */
    var videoList: VideoList_Model? = null

    /**
     * Looks the view up on each call, so it only finds the banner after setContentView has run in
     * onCreate.
     */
    override fun getBannerContainer(): LinearLayout {
            return findViewById(R.id.banner_container)
        }


    /**
     * Returns at once; Retrofit delivers onResponse or onFailure later on the main thread, which
     * is why the callbacks can touch views and show toasts directly.
     */
    fun fetchVideoList() {
        val apiService: VideoApi = RetrofitClient.createService(VideoApi::class.java)
        val videoCall: Call<VideoList_Model> = apiService.GetVideoList()
        videoCall.enqueue(object : Callback<VideoList_Model>  {
            override fun onResponse(
                call: Call<VideoList_Model>,
                response: Response<VideoList_Model>
            ) {
                // Non-2xx responses fall through with no message and leave the list unchanged.
                if (response.isSuccessful()) {
                    Log.e("Data", "Successfull")
                    videoList = response.body()
                    // Assumes a successful response always has a non-null body with a non-null
                    // data list.
                    if (!videoList!!.data.isEmpty()) {
                        var filteredList:List<Data>? = videoList!!.data
                        // A null result from the store is replaced with an empty list, which turns
                        // filtering off.
                        var storedBlockListArrayList: ArrayList<Data?>? =
                            BlockListStore.load(this@AgeVerifyActivity) as ArrayList<Data?>?
                        if (storedBlockListArrayList == null) {
                            storedBlockListArrayList = ArrayList()
                        }
                        // Leave out blocked videos; if every video is blocked, the full list is shown
                        val listFirst = ArrayList<Data>()
                        if (!storedBlockListArrayList.isEmpty()) {
                            if (filteredList != null) {
                                for (filteredData in filteredList) {
                                    Log.d("DEEP", filteredList.equals(filteredList).toString())
                                    // Matching relies on Data.equals. For example, if the server
                                    // returns 5 videos and 2 of them equal stored entries,
                                    // listFirst ends up with 3.
                                    if (storedBlockListArrayList.contains(filteredData)) {
                                        Log.d("DEEPcontains", filteredData.videoId.toString())
                                    } else {
                                        listFirst.add(filteredData)
                                    }
                                }
                            }
                            if (!listFirst.isEmpty()) {
                                filteredList = listFirst
                            }
                        }
                        Log.d("DEEPSIZE", filteredList!!.size.toString())

                        for (i in filteredList!!.indices) {
                            // A video with an empty thumbnailUrl shows the server's message as a
                            // toast instead of being bound.
                            if (filteredList!![i].thumbnailUrl.isEmpty()){
                                Toast.makeText(
                                    this@AgeVerifyActivity,
                                    videoList!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }else{
                                videoListAdapter = MovieAdapter(this@AgeVerifyActivity, filteredList as List<Data>)
                                val gridLayoutManager =
                                    GridLayoutManager(applicationContext, 1)
                                // A span count of 1 lays the grid out as a single column.
                                videoRecycler!!.layoutManager = gridLayoutManager
                                videoRecycler!!.adapter = videoListAdapter
                            }
                        }

                    } else {

                        // An empty data list shows the server's message, and the grid keeps its
                        // previous content.
                        Toast.makeText(
                            this@AgeVerifyActivity,
                            videoList!!.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // Network failures are shown; the grid keeps whatever it last showed.
            override fun onFailure(call: Call<VideoList_Model>, t: Throwable) {
                Toast.makeText(this@AgeVerifyActivity, "Can't connect. We apologize for the inconvenience. Please try again later.", Toast.LENGTH_SHORT).show()
            }
        })
    }

    public override fun onBackPressed() {
        // super is not called, so whether the activity closes depends entirely on ExitHandler.
        ExitHandler.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must come before setContentView; otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // FLAG_SECURE blocks screenshots and blanks this window in the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_video_list)
        videoRecycler  = findViewById(R.id.rvVideoList)
        fetchVideoList()
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate on first start, so a fresh launch issues two
        // requests.
        fetchVideoList()
    }
}
