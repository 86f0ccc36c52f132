/*
 * Plays a video full screen while a small TextureView shows a live preview from the device camera,
 * laid out like a call screen. onCreate reads a video URL and a Data item from the intent,
 * observes four LiveData streams on a MainPlayerViewModel, collects ad events, wires the controls
 * and starts an ExoPlayer on the URL. The camera runs on its own path: onResume starts a
 * HandlerThread and opens the camera once the texture exists, cameraStateCallback builds a preview
 * request and capture session, and onPause closes session and device before stopping the thread.
 * The screen finishes when playback ends, an ad closes, or call-end or back is pressed.
 */
package com.solnera.bhabhivideochat.Activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.ads.AdsViewModel
import com.app.ads.utils.AdsState
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.solnera.bhabhivideochat.R
import com.solnera.bhabhivideochat.model.Data
import com.solnera.bhabhivideochat.model.MainPlayerViewModel
import com.solnera.bhabhivideochat.model.Report_Model
import com.solnera.bhabhivideochat.throttleClick
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainPlayerActivity : HiltMainPlayerActivity(), LifecycleObserver {
    val TAG = "MainPlayerActivity"
    lateinit var mainViewModel: MainPlayerViewModel
    /**
     * Decides whether onResume and onPause start and stop the camera thread, and with it open and
     * close the camera.
     */
    var cameraEnabled: Boolean = true
    var isSpeakerOn = true

    //Camera
    var isAudioMuted = false
    val frontCameraId = "1"
    val backCameraId = "0"
    /**
     * The id that openCamera looks up and opens; it starts at the front camera and is a var so it
     * can be switched to backCameraId.
     */
    var cameraId = frontCameraId
    /**
     * Passed to requestPermissions in openCamera so a permission result can be matched to this
     * request.
     */
    val permissionRequestCode = 200

    /**
     * Stays null until initializePlayer runs; onDestroy and the lifecycle methods reach it only
     * through null-safe calls or a null check.
     */
    var player: SimpleExoPlayer? = null
    var reportModel: Report_Model? = null

    //Camera
    var cameraDevice: CameraDevice? = null
    var previewSize: Size? = null
    var previewRequestBuilder: CaptureRequest.Builder? = null
    var captureSession: CameraCaptureSession? = null
    var backgroundHandler: Handler? = null
    var backgroundThread: HandlerThread? = null

    /**
     * Assigned in onCreate from the "video" extra; the intent must carry it, because casting a
     * missing extra to Data throws.
     */
    lateinit var videoData: Data

    /**
     * Set in onCreate; calling toString on a missing extra yields the text "null", not an empty
     * string, and that text is what reaches Uri.parse.
     */
    var videoUrl: String = ""
    val adsViewModel: AdsViewModel by viewModels()

    /**
     * Opens the camera the first time the texture's surface becomes available; size changes and
     * frame updates are ignored.
     */
    var surfaceTextureListener = object : TextureView.SurfaceTextureListener {

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
        }

        // Returning true lets the TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }
    /**
     * Reacts to the camera opening: it keeps the device, builds a preview request aimed at the
     * texture's surface and asks for a capture session with that one surface, leaving the
     * session's outcome to CameraSessionCallback.
     */
    val cameraStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            Log.e(TAG, "onOpened")
            cameraDevice = camera
            // The texture must already have a surface here; onOpened only follows openCamera,
            // which runs once the texture is available.
            val surfaceHolder = textureView.surfaceTexture!!
            // Fixes the camera's output buffer at 100 by 125 pixels.
            surfaceHolder.setDefaultBufferSize(100, 125)
            val surface = Surface(surfaceHolder)

            try {
                previewRequestBuilder =
                    cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                previewRequestBuilder?.addTarget(surface)
                cameraDevice!!.createCaptureSession(
                    listOf(surface), CameraSessionCallback(this@MainPlayerActivity),
                    null
                )
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }

        // Closes the device but keeps the reference, while onError below also clears it.
        override fun onDisconnected(camera: CameraDevice) {
            cameraDevice?.close()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            cameraDevice?.close()
            cameraDevice = null

        }

    }

    /**
     * Closes the session before the device and nulls both, so a second call does nothing through
     * the null-safe calls.
     */
    fun closeCamera() {
        try {
            captureSession?.close()
            captureSession = null

            cameraDevice?.close()
            cameraDevice = null
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.", e)
        }
    }
     override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so back and the call-end button both reach finish.
        callEnd()
    }

    override fun getBannerContainer(): LinearLayout? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must come before setContentView, or the window throws; FLAG_SECURE keeps
        // the window out of screenshots and non-secure displays.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_main)

        videoUrl = intent.getStringExtra("videourl").toString()
        videoData = intent.getParcelableExtra<Data>("video") as Data

        // A new view model is built on every onCreate; each stream is observed with this activity
        // as owner, and any null stream is skipped by the null-safe call.
        mainViewModel = MainPlayerViewModel(application)
        mainViewModel.dataObservable?.observe(this, VideoModelObserver(this))
        mainViewModel.dataCategoryObservable?.observe(this, ReportCategoryObserver(this))
        mainViewModel.errorObservable?.observe(this, ToastObserver(this))
        mainViewModel.reportSuccessObservable?.observe(this, SuccessToastObserver(this))
        // Removing before adding keeps this activity registered only once on the process
        // lifecycle; onDestroy removes it again.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        playerView.setShutterBackgroundColor(Color.TRANSPARENT)
        playerView.requestFocus()

        // repeatOnLifecycle cancels this collection when the activity drops below STARTED and
        // restarts it on the next start, so ad events are handled only while visible; only Closed
        // has an effect, finishing the screen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsViewModel.eventFlow.collect { state ->
                    when (state) {
                        is AdsState.Closed -> {
                            finish()
                        }

                        is AdsState.Shown -> {
                        }

                        is AdsState.Loading -> {
                        }

                        else -> {}
                    }
                }
            }
        }

        // Set before the texture is laid out, so the first availability callback opens the camera.
        textureView.surfaceTextureListener = surfaceTextureListener
        tvblock.setOnClickListener(BlockUserClickListener(this))
        ivSwitchCamera.setOnClickListener(ModeToggleListener(this))
        ivCallEnd.throttleClick {
            callEnd()
        }

        tvReport.setOnTouchListener(ReportTouchListener(this))
        ivControlVideo.setOnClickListener(VideoToggleListener(this))
        ivControlAudio.setOnClickListener(AudioToggleListener(this))
        ivControlSpeaker.setOnClickListener(SpeakerToggleListener(this))

        // Playback starts here, while the camera opens separately through onResume or the texture
        // callback.
        initializePlayer(videoUrl)
        textureView.setOnTouchListener(DragTouchListener.INSTANCE)
    }

    /**
     * Removes the process-lifecycle observer, then stops and releases the player and detaches it
     * from playerView.
     */
    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        if (player != null) {
            player?.playWhenReady = false
            player?.stop()
            player?.release()
            playerView!!.onPause()
            playerView?.player = null
        }
    }

    /**
     * The camera and its thread are shut down before super.onPause, and playback pauses
     * afterwards.
     */
    override fun onPause() {
        if (cameraEnabled) {
            stopBackgroundThread()
        }
        super.onPause()
        player?.playWhenReady = false
    }

    /**
     * Restarts the camera thread, which reopens the camera, and resumes playback.
     */
    override fun onResume() {
        super.onResume()
        if (cameraEnabled) {
            startBackgroundThread()
        }
        player?.playWhenReady = true
    }

    /**
     * Reads the characteristics of cameraId, records a preview size and, once CAMERA is granted,
     * opens that camera; CameraAccessException from either step is caught and only printed.
     */
    fun openCamera() {
        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        Log.e(TAG, "is camera open")
        try {
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
            // Takes the first size the camera lists for SurfaceTexture output, in whatever order
            // the device reports them.
            previewSize = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                .getOutputSizes(SurfaceTexture::class.java)[0]
            Log.e(
                "Arlo",
                "width : ${previewSize?.width} height : ${previewSize?.height}"
            )
            // The permission request runs when CAMERA is denied. In that case the method returns
            // without opening, and the camera opens on a later call.
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Asks for storage write access together with the camera.
                androidx.core.app.ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE

                    ),
                    permissionRequestCode
                )
                return
            }
            // With a null handler the state callback arrives on the calling thread's looper, which
            // here is the main thread.
            cameraManager.openCamera(cameraId, cameraStateCallback, null)

        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        Log.e(TAG, "openCamera X")
    }

    /**
     * Builds a player from explicit components with lazy preparation on the current or main
     * looper, then feeds it a single progressive source for url, starts playback and finishes the
     * activity when the stream ends.
     */
    fun initializePlayer(url: String) {
        var renderersFactory = DefaultRenderersFactory(this)
        val trackSelector = DefaultTrackSelector(this)
        val loadControl = DefaultLoadControl()
        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this)
        val clock = Clock.DEFAULT
        val analyticsCollector = AnalyticsCollector(clock)
        player = SimpleExoPlayer.Builder(
            this,
            renderersFactory,
            trackSelector,
            DefaultMediaSourceFactory(
                DefaultDataSourceFactory(this),
                DefaultExtractorsFactory()
            ),
            loadControl,
            bandwidthMeter,
            analyticsCollector
        )
            .setUseLazyPreparation(true)
            .setClock(clock)
            .setLooper(Util.getCurrentOrMainLooper())
            .build()
        // Util.getUserAgent joins the given name with the app and library versions; this factory
        // serves the progressive source built below.
        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(
                this,
                "kids"
            )
        )

        val extractorsFactory = DefaultExtractorsFactory()
        // A progressive source plays a single media file, not an adaptive stream manifest.
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        val uri = Uri.parse(url)
        val mediaItem = MediaItem.fromUri(uri)
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

        player?.setMediaSource(mediaSource)
        player?.prepare()
        playerView.player = player

        player?.playWhenReady = true
        // With repeat off the player reaches STATE_ENDED once, and the listener below then closes
        // the screen.
        player?.repeatMode = Player.REPEAT_MODE_OFF
        player?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    finish()
                }
            }
        })
    }

    /**
     * Creates a fresh HandlerThread on each call; if the texture is already available, as after a
     * pause, the camera opens now, and otherwise the listener opens it when the surface appears.
     */
    fun startBackgroundThread() {
        backgroundThread = HandlerThread("Camera Background")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)

        if (textureView.isAvailable) {
            openCamera()
        } else {
            textureView.surfaceTextureListener = surfaceTextureListener
        }

    }

    /**
     * Closes the camera first, then quitSafely lets queued messages finish and join blocks until
     * the thread exits; if join is interrupted, the thread and handler fields stay set.
     */
    fun stopBackgroundThread() {
        closeCamera()
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /** Ends the call: back to the screen before. */
    fun callEnd() {
        finish()
    }

}
