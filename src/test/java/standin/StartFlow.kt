package standin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.game.video.R
import com.game.video.dialog.OpenInfoDialog
import com.game.video.view.PhoneCodeLoginDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.util.WeakHashMap

/** The program's start as a person goes through it: launch, consent, SMS-code login, the next screen; and its picture. */
object StartFlow {
    private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

    /** Starts the activity of [intent] and draws its first frame; screens that finished themselves are gone once it shows, as on Android. */
    fun launch(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        controllers.keys.removeAll { it.application !== controller.get().application } // screens of an earlier test's process
        controllers.keys.filter { it.isFinishing }.forEach { controllers.remove(it)!!.pause().stop().destroy() }
        controllers[controller.get()] = controller
        frame()
        return controller.get()
    }

    /** Starts the program from its launcher, as tapping its icon does. */
    fun launcher(): Activity = RuntimeEnvironment.getApplication().let { launch(it.packageManager.getLaunchIntentForPackage(it.packageName)!!) }

    /** Starts the home screen (the intent [smsLogin] gave) and lets its first two seconds pass: its pages are made and laid out. */
    fun home(intent: Intent): Activity = launch(intent).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

    /** The user leaves [activity] (for the launcher or the next screen): Android pauses and stops it. */
    fun leave(activity: Activity) {
        controllers[activity]!!.pause().stop()
    }

    /** The user comes back to [activity]: Android restarts and resumes it. */
    fun back(activity: Activity) {
        controllers[activity]!!.restart().resume()
    }

    fun <T : DialogFragment> dialog(activity: Activity, type: Class<T>): T? {
        frame()
        val fragments = (activity as FragmentActivity).supportFragmentManager.fragments
        return (fragments + fragments.flatMap { it.childFragmentManager.fragments }).filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true }
    }

    /** Agrees in the consent dialog. */
    fun consent(activity: Activity) {
        dialog(activity, OpenInfoDialog::class.java)!!.requireView().findViewById<View>(R.id.dialog_ok).performClick()
        frame()
    }

    /** Logs in with an SMS code that the stand-in server sent to [phone]; gives the intent of the screen started next. */
    fun smsLogin(activity: Activity, phone: String): Intent {
        val view = dialog(activity, PhoneCodeLoginDialog::class.java)!!.requireView()
        view.findViewById<EditText>(R.id.et_phone).setText(phone)
        view.findViewById<View>(R.id.btn_get_code).performClick()
        awaitMain { StandInServers.app.smsCode(phone) != null }
        view.findViewById<EditText>(R.id.et_code).setText(StandInServers.app.smsCode(phone))
        view.findViewById<View>(R.id.check_box).performClick()
        view.findViewById<View>(R.id.btn_login).performClick()
        var next: Intent? = null
        awaitMain { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Draws the activity's window and the dialogs over it into [png], and writes the view tree as text to [tree]. */
    fun capture(activity: Activity, png: File, tree: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        val text = StringBuilder()
        dump(decor, 0, text)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.let { it + it.flatMap { f -> f.childFragmentManager.fragments } }?.filterIsInstance<DialogFragment>()
            ?.mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }?.forEach { d ->
                canvas.save()
                canvas.translate((decor.width - d.width) / 2f, (decor.height - d.height) / 2f)
                d.draw(canvas)
                canvas.restore()
                text.append("-- dialog window --\n")
                dump(d, 0, text)
            }
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        tree.writeText(text.toString())
    }

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        if (v.visibility == View.GONE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (v.visibility == View.INVISIBLE) out.append(" (invisible)")
        if (v is TextView && v.text.isNotEmpty()) out.append(" \"").append(v.text).append('"')
        out.append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
    }
}
