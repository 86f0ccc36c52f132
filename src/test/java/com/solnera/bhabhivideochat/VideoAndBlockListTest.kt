/*
 * Checks the video list on AgeVerifyActivity and the block list on ActivityBlockList against users
 * saved with BlockListStore. user() builds the Data expected for a server id; id 2 has an empty
 * thumbnail and appears as "Private Girl". names() lays a RecyclerView out by hand and reads each
 * child's name text.
 */
package com.solnera.bhabhivideochat

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnera.bhabhivideochat.Activity.ActivityBlockList
import com.solnera.bhabhivideochat.Activity.AgeVerifyActivity
import com.solnera.bhabhivideochat.Activity.BlockListStore
import com.solnera.bhabhivideochat.Activity.MainPlayerActivity
import com.solnera.bhabhivideochat.model.Data
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class VideoAndBlockListTest : AppTest() {
    /**
     * Parcel equality in the tests depends on every field matching, including id 2's empty
     * thumbnail.
     */
    private fun user(id: Int, name: String?) = Data(
        name, null, if (id == 2) "" else "${StubServer.BASE}/app-data/thumbs/$id.png", id, "${StubServer.BASE}/app-data/media/$id.mp4"
    )

    private fun names(recycler: RecyclerView, nameId: Int): List<String> {
        // Without a window the RecyclerView never lays out; measuring and laying it out at
        // 1000x2000 makes it bind rows that can be read.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 2000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(nameId).text.toString() }
    }

    private fun videoList(): RecyclerView {
        val screen = Robolectric.buildActivity(AgeVerifyActivity::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.rvVideoList)
        // The adapter is set only when the list reply arrives.
        waitUntil { recycler.adapter != null }
        return recycler
    }

    @Test
    fun videoListLeavesOutBlockedUsersAndATapOpensThePlayer() {
        BlockListStore.save(RuntimeEnvironment.getApplication(), listOf(user(1, "Asha")))
        val recycler = videoList()
        assertEquals(listOf("Private Girl", "Meera"), names(recycler, R.id.tvName))
        // Row 1 is Meera. The tap starts MainPlayerActivity with her link and her Data, and the
        // start is recorded on the application's shadow.
        recycler.getChildAt(1).performClick()
        val player = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(user(3, "Meera").videoUrl, player.getStringExtra("videourl"))
        assertEquals(user(3, "Meera"), player.getParcelableExtra<Data>("video"))
    }

    @Test
    fun videoListShowsEveryoneWhenAllAreBlocked() {
        // With all three blocked, no one is left out and the full list is shown.
        BlockListStore.save(RuntimeEnvironment.getApplication(), listOf(user(1, "Asha"), user(2, null), user(3, "Meera")))
        assertEquals(listOf("Asha", "Private Girl", "Meera"), names(videoList(), R.id.tvName))
    }

    @Test
    fun blockListShowsStoredUsersAndUnblockRemovesOne() {
        BlockListStore.save(RuntimeEnvironment.getApplication(), listOf(user(1, "Asha"), user(3, "Meera")))
        val screen = Robolectric.buildActivity(ActivityBlockList::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.rvBlockList)
        // The stored list loads asynchronously, so the test waits for both rows.
        waitUntil { recycler.adapter!!.itemCount == 2 }
        assertEquals(listOf("Asha", "Meera"), names(recycler, R.id.username))
        // Unblocking the first row removes Asha from both the list and BlockListStore.
        recycler.getChildAt(0).findViewById<Button>(R.id.unblockbtn).performClick()
        waitUntil { recycler.adapter!!.itemCount == 1 }
        assertEquals(listOf("Meera"), names(recycler, R.id.username))
        assertEquals(listOf(user(3, "Meera")), BlockListStore.load(screen))
    }
}
