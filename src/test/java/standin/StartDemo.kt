package standin

import android.os.Looper
import android.view.View
import com.branoren.admore.MainActivity
import com.branoren.admore.R
import com.minovik.common.admore.AdmoreTestEnv.idleUntil
import com.minovik.common.admore.bidding.PlacementAdManager
import com.minovik.stub.AdmoreServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of the ad SDK's demo program (README): runs it in Robolectric with its own Application
 * (com.branoren.admore.App), which initialises the SDK against the stand-in servers; MainActivity loads a
 * rewarded video, and its button is tapped once the SDK has its placements. Leaves target/screen.png and target/screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.branoren.admore.App::class)
class StartDemo {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { PlacementAdManager.getInstance().getAds().containsKey("YOUR_REWARD_PLACEMENT_ID") }
        StartFlow.capture(activity, File("target/screen.png"), File("target/screen.txt"))
        val rewards = AdmoreServer.start().rewards()
        val before = rewards.size
        activity.findViewById<View>(R.id.tv_opeanad).performClick()
        idleUntil { rewards.size > before }
        shadowOf(Looper.getMainLooper()).idle()
        println("screen: ${activity.javaClass.name} -> target/screen.png, target/screen.txt; rewarded video shown: ${rewards.last()}")
    }
}
