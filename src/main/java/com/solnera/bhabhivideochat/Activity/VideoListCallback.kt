/*
 * Retrofit callback that stores a fetched VideoList_Model on StartActivity, sets activity.videoUrl
 * from the settings' videoCall mode and removes locally blocked videos from the list. A successful
 * response with data chooses the mode as follows. Cache reuses the mode from the previously saved
 * list, or Prank if there is none. Fail keeps the value without saving, and every other value
 * saves the new list and uses the value as it is. The blocklist is a JSON array of Data stored
 * under a shared-preferences key. Unsuccessful HTTP responses change nothing here.
 */
package com.solnera.bhabhivideochat.Activity

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnera.bhabhivideochat.loadCachedVideoList
import com.solnera.bhabhivideochat.saveVideoList
import com.solnera.bhabhivideochat.model.Data
import com.solnera.bhabhivideochat.model.VideoList_Model
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoListCallback(@JvmField val activity: StartActivity) : Callback<VideoList_Model> {
    override fun onResponse(
        call: Call<VideoList_Model>,
        response: Response<VideoList_Model>
    ) {
        if (response.isSuccessful) {
            Log.e("Data", "Successfull")
            activity.videoList = response.body()
            // When data is empty, mode selection and filtering are skipped and the response
            // message is shown as a toast.
            if (activity.videoList!!.data.isNotEmpty()) {
                var data: List<Data> = activity.videoList!!.data

                val videoCall = activity.videoList!!.settings.videoCall

                when (videoCall) {
                    "Cache" -> {
                        val sharedValue = loadCachedVideoList(activity)
                        activity.videoUrl = if (sharedValue != null) {
                            Log.d("DEEP", "shreddata is not null")
                            // Falls back to Prank when the saved settings have a null videoCall.
                            sharedValue.settings.videoCall ?: "Prank"
                        } else {
                            "Prank"
                        }
                    }
                    "Live" -> {
                        saveVideoList(activity, activity.videoList!!)
                        activity.videoUrl = videoCall
                    }
                    "Fail" -> {
                        activity.videoUrl = videoCall
                    }
                    "Prank" -> {
                        saveVideoList(activity, activity.videoList!!)
                        activity.videoUrl = videoCall

                    }
                    else -> {
                        saveVideoList(activity, activity.videoList!!)
                        activity.videoUrl = videoCall
                    }
                }
                Log.d("DEEPSIZE", data.size.toString())
                /*---blocklist---*/
                val sharedPreferences = activity.getSharedPreferences("shared preferences", Context.MODE_PRIVATE)
                var arrayList:ArrayList<Data> = ArrayList()
                val gson = Gson()
                val json = sharedPreferences.getString("Block list", null)
                val type = object : TypeToken<java.util.ArrayList<Data>>(){}.type
                // Gson returns null for a null JSON string, which is the case when nothing was
                // ever blocked, so an empty list is used instead.
                arrayList = gson.fromJson<ArrayList<Data>>(json, type) ?: ArrayList()
                val filteredData = ArrayList<Data>()
                if (arrayList.isNotEmpty()) {
                    for (item in data) {
                        Log.d("DEEP", (data == data).toString())
                        // Matching uses Data.equals, so whether a fetched item counts as blocked
                        // depends on that method.
                        if (arrayList.contains(item)) {
                            Log.d("DEEPcontains", item.videoId.toString())
                            continue
                        }
                        filteredData.add(item)
                    }
                    // keep the full list when every entry is blocked
                    if (filteredData.isNotEmpty()) {
                        // Writing back to videoList is what makes the filtered list visible to
                        // StartActivity. For example, 5 fetched with 2 blocked leaves 3, while 5
                        // with all 5 blocked keeps all 5.
                        data = filteredData
                        activity.videoList!!.data = data
                    }
                }
                Log.d("DEEPSIZE", data.size.toString())
            } else {
                Toast.makeText(activity, activity.videoList!!.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Network failures are shown; videoList and videoUrl keep their earlier values.
     */
    override fun onFailure(
        call: Call<VideoList_Model>,
        t: Throwable
    ) {
        Toast.makeText(activity, "Can't connect. We apologize for the inconvenience. Please try again later.", Toast.LENGTH_SHORT).show()
    }
}
