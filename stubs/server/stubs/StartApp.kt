// The start command's host (README): starts the stub server, then launches the app's launcher
// activity under Robolectric as Android would, follows each screen it opens and prints it.
package stubs

import android.app.Activity
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        repeat(5) {
            val next = intent ?: return
            // Only explicit intents are followed here, unlike Android, which also resolves
            // implicit ones.
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<Activity>
            Robolectric.buildActivity(screen, next).setup()
            println("screen: ${screen.simpleName}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = shadowOf(context).nextStartedActivity
        }
    }
}
