/*
 * Exercises MainPlayerActivity, which plays the intent's video while showing a camera preview that
 * can be dragged. It has buttons for audio, speaker, camera switch, video, block, report and end
 * call. playerController() first registers two cameras with the shadow CameraManager and then
 * builds the player with the "videourl" extra and the Data parcel. Tests then read the screen's
 * own fields, such as player, cameraId and captureSession. The report path loads its categories
 * from StubServer and posts there, and the test checks StubServer.reports.
 * CallerLooperCameraDevice gives capture-session callbacks a looper when the app passes no
 * handler.
 */
package com.solnera.bhabhivideochat

import android.Manifest
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.solnera.bhabhivideochat.Activity.BlockListStore
import com.solnera.bhabhivideochat.Activity.MainPlayerActivity
import com.solnera.bhabhivideochat.model.Data
import com.solnera.bhabhivideochat.model.VideoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import stubs.StubServer
import java.time.Duration

/** As on a device, a capture session without a handler calls back on the calling thread's looper. */
@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl")
class CallerLooperCameraDevice : ShadowCameraDeviceImpl() {
    /**
     * A null handler is replaced by one on the calling thread's looper, and a given handler is
     * passed through unchanged.
     */
    @Implementation
    override fun createCaptureSession(
        outputs: List<android.view.Surface>,
        callback: android.hardware.camera2.CameraCaptureSession.StateCallback,
        handler: android.os.Handler?
    ) = super.createCaptureSession(outputs, callback, handler ?: android.os.Handler(Looper.myLooper()!!))
}

@RunWith(RobolectricTestRunner::class)
class PlayerTest : AppTest() {
    /**
     * The user the player opens with; its videoId 3 is what the report body must carry.
     */
    private val video = Data("Meera", null, "${StubServer.BASE}/app-data/thumbs/3.png", 3, "${StubServer.BASE}/app-data/media/3.mp4")

    private fun player() = playerController().get()

    private fun playerController(): ActivityController<MainPlayerActivity> {
        // Both cameras share one set of characteristics with a single 100x125 output size, the
        // same size previewWith reports for the surface.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(android.util.Size(100, 125)).build()
        )
        val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        // Ids "0" and "1"; previewOpensOnTheFrontCamera expects "1" to be opened.
        shadowOf(cameras).addCamera("0", characteristics)
        shadowOf(cameras).addCamera("1", characteristics)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainPlayerActivity::class.java)
            .putExtra("videourl", video.videoUrl).putExtra("video", video)
        return Robolectric.buildActivity(MainPlayerActivity::class.java, intent).setup()
    }

    /**
     * The resource id the view's drawable was created from, used to compare icons.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun playsTheVideoAndFinishesAtItsEnd() {
        val screen = player()
        assertEquals(video.videoUrl, screen.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        // A real-time 10 s deadline. Each pass moves the looper clock 100 ms and sleeps 10 ms so
        // the player's own threads can move; the assert after the loop fails if the end is never
        // reached.
        val end = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun togglesChangeStateAndIcon() {
        val screen = player()
        // Each tap flips one state and swaps the icon; the speaker tap also sets the player's
        // volume to 0.
        screen.findViewById<ImageView>(R.id.ivControlAudio).performClick()
        assertEquals(R.drawable.camera_audio_mute, icon(screen.findViewById(R.id.ivControlAudio)))
        screen.findViewById<ImageView>(R.id.ivControlSpeaker).performClick()
        assertEquals(0f, screen.player!!.volume)
        assertEquals(R.drawable.camera_off_speaker, icon(screen.findViewById(R.id.ivControlSpeaker)))
        // From the default front camera, a switch moves cameraId to backCameraId.
        screen.findViewById<ImageView>(R.id.ivSwitchCamera).performClick()
        assertEquals(screen.backCameraId, screen.cameraId)
        screen.findViewById<ImageView>(R.id.ivControlVideo).performClick()
        assertFalse(screen.cameraEnabled)
        assertEquals(View.GONE, screen.findViewById<TextureView>(R.id.textureView).visibility)
        assertEquals(R.drawable.camera_video_off, icon(screen.findViewById(R.id.ivControlVideo)))
        // With video turned off, a switch tap leaves cameraId on the back camera.
        screen.findViewById<ImageView>(R.id.ivSwitchCamera).performClick()
        assertEquals(screen.backCameraId, screen.cameraId)
    }

    /** The player with [permission] granted, once its preview surface is there. */
    private fun previewWith(permission: String): MainPlayerActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        val screen = player()
        val texture = screen.findViewById<TextureView>(R.id.textureView)
        // The TextureView gets no surface without a real window, so one is set by hand. The
        // screen's listener is then told it is ready at 100x125.
        texture.setSurfaceTexture(SurfaceTexture(0))
        screen.surfaceTextureListener.onSurfaceTextureAvailable(texture.surfaceTexture!!, 100, 125)
        return screen
    }

    @Test
    @Config(shadows = [CallerLooperCameraDevice::class])
    fun previewOpensOnTheFrontCamera() {
        val screen = previewWith(Manifest.permission.CAMERA)
        waitUntil { screen.captureSession != null }
        assertEquals("1", screen.cameraDevice!!.id)
    }

    @Test
    fun previewAsksForTheCameraWhenOnlyStorageIsGranted() {
        val screen = previewWith(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With only storage granted, the screen requests the camera permission and opens no camera
        // device.
        assertTrue(Manifest.permission.CAMERA in shadowOf(screen).lastRequestedPermission.requestedPermissions)
        assertNull(screen.cameraDevice)
    }

    @Test
    fun aReplyWithoutVideosKeepsTheCall() {
        val screen = player()
        // A successful reply with an empty list is pushed straight into the view model's LiveData,
        // and the player keeps the video from the intent.
        screen.mainViewModel.dataObservable.value = VideoModel().apply { status = true; data = emptyList() }
        assertEquals(video.videoUrl, screen.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    @Test
    fun aDestroyedScreenLeavesTheProcessLifecycle() {
        // The process lifecycle registry's observer count; after destroy it must be back where it
        // started, so any observer the screen added is removed.
        val observers = { (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount }
        val before = observers()
        playerController().destroy()
        assertEquals(before, observers())
    }

    @Test
    fun previewFollowsTheFinger() {
        val preview = player().findViewById<TextureView>(R.id.textureView)
        // A move to (300, 400) must centre the preview on the finger, so x is 300 minus half its
        // width and y is 400 minus half its height.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300f, 400f, 0))
        assertEquals(300f - preview.width / 2, preview.x)
        assertEquals(400f - preview.height / 2, preview.y)
    }

    @Test
    fun blockStoresTheUserAndCloses() {
        val screen = player()
        screen.findViewById<View>(R.id.tvblock).performClick()
        // The store then holds exactly this user, and the screen closes.
        assertEquals(listOf(video), BlockListStore.load(screen))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun endCallCloses() {
        val screen = player()
        screen.findViewById<ImageView>(R.id.ivCallEnd).performClick()
        assertTrue(screen.isFinishing)
    }

    private fun reportDialog(screen: MainPlayerActivity): android.app.Dialog {
        val report = screen.findViewById<Button>(R.id.tvReport)
        // The touches go through dispatchTouchEvent, the path a finger takes, instead of
        // performClick.
        report.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        report.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The dialog has its spinner only once the categories reply has come back, so the wait
        // checks the latest dialog for it.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(R.id.spinnerCategory) != null }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun reportShowsTheCategoriesAndSubmitSendsTheReport() {
        val screen = player()
        val dialog = reportDialog(screen)
        val spinner = dialog.findViewById<Spinner>(R.id.spinnerCategory)
        // StubServer offers two categories; selecting position 1 sends ReportCategoryId "2" in the
        // body, as asserted below.
        assertEquals(2, spinner.adapter.count)
        spinner.setSelection(1)
        // Idling lets the spinner's selection callback run before the submit tap.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<LinearLayout>(R.id.tvDialogBtnOk).performClick()
        // The toast comes only after the report reply; by then the dialog is closed and exactly
        // one report was recorded.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Report received" }
        assertFalse(dialog.isShowing)
        assertTrue(StubServer.reports.single().contains("\"ReportCategoryId\":\"2\""))
        assertTrue(StubServer.reports.single().contains("\"VideoId\":3"))
    }

    @Test
    fun cancelClosesWithoutAReport() {
        val dialog = reportDialog(player())
        // Cancel closes the dialog and sends nothing to StubServer.
        dialog.findViewById<LinearLayout>(R.id.tvDialogBtnCancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(StubServer.reports.isEmpty())
    }
}
