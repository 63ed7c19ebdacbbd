package standin

import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleDispatcher
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Named

/**
 * The process start as Android does it, for the start command and every test: Robolectric's own step that creates the
 * providers the manifest declares (after App.attachBaseContext, before App.onCreate) is turned on, and the process-wide
 * singletons those providers set up (androidx.startup's initializer, the process lifecycle, the file providers' roots)
 * start over, as in a new process. Robolectric builds each sandbox's environment from [Spec] (META-INF/services).
 */
class ProcessStart(@Named("runtimeSdk") runtimeSdk: Sdk, @Named("compileSdk") compileSdk: Sdk, shadowProviders: Array<ShadowProvider>,
    plugins: Array<TestEnvironmentLifecyclePlugin>) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
    init {
        setInstallContentProviders(true)
    }

    override fun setUpApplicationState(tmpDirName: String, configuration: ConfigurationStrategy.Configuration, appManifest: AndroidManifest) {
        field(AppInitializer::class.java, "sInstance").set(null, null)
        field(FileProvider::class.java, "sCache").set(null, HashMap<Any, Any>()) // the file roots of the last test's App
        (field(LifecycleDispatcher::class.java, "initialized").get(null) as AtomicBoolean).set(false)
        val owner = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(owner))
            .forEach { (name, value) -> field(ProcessLifecycleOwner::class.java, name).set(owner, value) }
        super.setUpApplicationState(tmpDirName, configuration, appManifest)
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    class Spec : AndroidSandbox.TestEnvironmentSpec(ProcessStart::class.java)
}
