/*
 * Full-screen intro screen that, on creation, binds its views, posts a config request through
 * Volley and collects ad events from AdsViewModel while started. When an ad reports Closed, it
 * opens StartActivity. The start button leads to a camera permission check that ends in showAd
 * whether or not permission is granted. A first-run accept dialog appears when the intent carries
 * the isFirst extra. Views must be bound after setContentView and before listeners are attached,
 * and the config queue is stopped in onDestroy.
 */
package com.solnera.bhabhivideochat.Activity

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.app.ads.AdsViewModel
import com.app.ads.utils.AdsState
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.setSafeClickListener
import java.util.Arrays
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class UserInformationActivity : HiltUserInformationActivity() {

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches to recognise the camera request.
         */
        const val CAMERA_REQUEST = 100
    }

    /**
     * Resolves only after setContentView has inflated activity_intro.
     */
    override fun getBannerContainer(): LinearLayout {
        return findViewById(R.id.banner_container)
    }

    // Decodes a hex string (two characters per byte) into its bytes
    fun hexToBytes(str: String, hex: String): ByteArray {
        val length = hex.length
        val bytes = ByteArray(length / 2)
        var i = 0
        // An odd-length string makes hex[i + 1] run past the end and throw.
        while (i < length) {
            // Each pair of characters becomes one byte; for example "0aff" gives 0*16+10 = 10 and
            // 15*16+15 = 255, which toByte turns into -1.
            bytes[i / 2] = (Character.digit(hex[i], 16) * 16 + Character.digit(hex[i + 1], 16)).toByte()
            i += 2
        }
        Log.d("ALEXArr", Arrays.toString(bytes))
        return bytes
    }

    /**
     * These views stay null until InitializeWidget binds them.
     */
    var shareImageView: ImageView? = null
    var reviewImageView: ImageView? = null
    var privacyImageView: ImageView? = null
    var startLayout: LinearLayout? = null

    private val adsViewModel: AdsViewModel by viewModels()
    /**
     * Kept so that onDestroy can stop the queue that getConfig creates.
     */
    private var configQueue: RequestQueue? = null

    /**
     * super is not called, so the default finish on back does not happen here.
     */
    override fun onBackPressed() {
        ExitHandler.handleBackPress()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_intro)

        // Must run after setContentView and before the !! listener setup below, or those calls
        // throw.
        InitializeWidget()

        getConfig()

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and it restarts after
            // each stop and start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsViewModel.eventFlow.collect { state ->
                    when (state) {
                        is AdsState.Loading -> {
                        }

                        is AdsState.Closed -> {
                            // This activity is not finished, so it stays under StartActivity.
                            val intent = Intent(this@UserInformationActivity, StartActivity::class.java)
                            startActivity(intent)
                        }

                        is AdsState.Failed -> {
                        }

                        else -> {}
                    }
                }
            }
        }

        val extra = intent.getStringExtra("isFirst")
        // The template turns a missing extra into "null", so only the literal "isFirst" shows the
        // dialog.
        if ("$extra" == "isFirst") {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_accept_layout)
            val btnAccept = dialog.findViewById<Button>(R.id.btnAccept)
            btnAccept.setOnClickListener(DismissDialogClickListener(dialog))
            // Outside taps cannot dismiss the dialog, so the accept button is the intended way
            // out.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        startLayout!!.setSafeClickListener {
            requestPermissions()
        }
        shareImageView!!.setOnClickListener(ShareAppClickListener(this))
        reviewImageView!!.setOnClickListener(OpenMarketClickListener(this))
        privacyImageView!!.setOnClickListener(PrivacyPolicyClickListener(this))
    }

    public override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        configQueue?.stop()
    }

    private fun getConfig() {
        val json = JSONObject().apply {
            try {
                put("version", 8)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val queue = Volley.newRequestQueue(this).also { configQueue = it }
        // The URL comes from the config.url system property, with the built-in address as
        // fallback; the response goes to ConfigListener and errors go to VolleyErrorLogger.
        val request = JsonObjectRequest(
            Request.Method.POST, System.getProperty("config.url", "https://www.configserver.example/api/index_v1.php?p=app_config"), json,
            ConfigListener(this), VolleyErrorLogger.INSTANCE
        )
        // The first attempt waits 30000 ms. With Volley's default single retry and backoff
        // multiplier of 1, the retry waits 30000 + 30000*1 = 60000 ms.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        queue.cache.clear()
        queue.add(request)
    }

    /**
     * Asks for the camera the call screen needs, then shows the interstitial; its close (or no ad)
     * opens the start screen.
     */
    private fun requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showAd()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not checked, so showAd runs after both grant and denial.
        if (requestCode == CAMERA_REQUEST) {
            showAd()
        }
    }

    private fun InitializeWidget() {
        shareImageView = findViewById(R.id.ivShare)
        reviewImageView = findViewById(R.id.ivReview)
        privacyImageView = findViewById(R.id.ivPrivacy)
        startLayout = findViewById(R.id.llStart)
    }
}
