package standin

import com.game.video.activity.HomeActivity
import org.robolectric.RuntimeEnvironment

/** Starts the program from its launcher, consents and logs in by SMS code with [phone]: the home screen it opens. */
fun loginHome(phone: String): HomeActivity {
    val app = RuntimeEnvironment.getApplication()
    val splash = StartFlow.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    StartFlow.consent(splash)
    return StartFlow.home(StartFlow.smsLogin(splash, phone)) as HomeActivity
}
