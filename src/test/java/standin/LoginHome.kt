package standin

import android.content.Intent
import com.game.video.activity.HomeActivity
import org.robolectric.Shadows.shadowOf

/** Starts the program from its launcher, consents and logs in by SMS code with [phone]: the home screen it opens. */
fun loginHome(phone: String): HomeActivity {
    val splash = StartFlow.launcher()
    StartFlow.consent(splash)
    return StartFlow.home(StartFlow.smsLogin(splash, phone)) as HomeActivity
}

/** Starts the program again, as the user still logged in: the home screen the launcher opens. */
fun restartHome(): HomeActivity {
    val splash = StartFlow.launcher()
    var next: Intent? = null
    awaitMain { shadowOf(splash).nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name }?.also { next = it } != null }
    return StartFlow.home(next!!) as HomeActivity
}
