package standin

import androidx.fragment.app.FragmentActivity
import com.evvevia.chatframework.forum.ForumFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The forum list's example (README): ForumFragment is made for a host screen this app doesn't have, so it is put
 * in a plain activity, and nothing else is done; the stand-in servers start and App is created as for the start
 * command. Its posts open their detail, "我的" opens MyForumActivity. Leaves target/screen.png and target/screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartForum {
    @Test
    fun run() {
        val fragment = ForumFragment()
        val activity = host(fragment)
        awaitMain { !fragment.moreLoading }
        StartFlow.capture(activity, File("target/screen.png"), File("target/screen.txt"))
        println("screen: ForumFragment in ${activity.javaClass.name} -> target/screen.png, target/screen.txt")
    }

    companion object {
        /** A plain activity showing [fragment]. */
        fun host(fragment: ForumFragment): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
    }
}
