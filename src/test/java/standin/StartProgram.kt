package standin

import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the program in Robolectric as Android would: the stand-in servers start, App is
 * created with the providers of its manifest (ProcessStart), the launcher (or the activity named by -Dgv.start)
 * starts. With -Dgv.login=true it goes on through consent and SMS-code login (phone -Dgv.phone) to the next screen.
 * Leaves target/screen.png and target/screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val start = System.getProperty("gv.start")
        val intent = if (start.isNullOrEmpty()) context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        else Intent().setClassName(context, start)
        var activity = StartFlow.launch(intent)
        if (System.getProperty("gv.login") == "true") {
            StartFlow.consent(activity)
            activity = StartFlow.home(StartFlow.smsLogin(activity, System.getProperty("gv.phone", "13800138000")))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StartFlow.capture(activity, File("target/screen.png"), File("target/screen.txt"))
        println("screen: ${activity.javaClass.name} -> target/screen.png, target/screen.txt")
    }
}
