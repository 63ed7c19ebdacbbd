/*
 * Builds the root view from the layout id or View the subclass returns, then holds back one-time
 * setup (ARouter injection, onInitView and EventBus registration) until the fragment is resumed
 * and visible, or runs it on the first resume when the class carries NoLazyFragment. The flags
 * isViewInit and isInit are shared by onResume, setUserVisibleHint, onHiddenChanged and
 * lazyInitData and keep setup to once per view. onDestroyView clears them and unregisters from
 * EventBus.
 */
package com.evvevia.chatframework.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import initializer.Initializable
import java.lang.ref.WeakReference

abstract class BaseFragment : Fragment(), Initializable {

    /**
     * isViewInit is set by the first onResume after a view is made, and isInit just before
     * initFragment runs; clearing both in onDestroyView lets a recreated view be set up again.
     */
    private var isViewInit: Boolean = false
    private var isInit: Boolean = false

    private var hasEvent = false
    private var statusBarHeight = 0
    /**
     * Held only weakly, so if the bundle has been collected before deferred setup, onInitView
     * receives null.
     */
    private var tempSavedInstanceState: WeakReference<Bundle?>? = null


    private fun hasAnnotationFromMethods(clazz: Class<out Annotation>): Boolean {
        return javaClass.methods.any {
            it.isAnnotationPresent(clazz)
        }
    }

    /**
     * Cached after the first lookup; while there is no context the cache stays 0, and the next
     * call tries again.
     */
    fun getStatusBarHeight(): Int {
        if (statusBarHeight == 0) {
            context?.apply {
                val resourceId = resources.getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                )

                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }

        }

        return statusBarHeight
    }

    private fun initEvent() {
        hasEvent = hasAnnotationFromMethods(Subscribe::class.java)
    }

    private fun initARouter() {

        try {
            // ARouter's annotation processor generates a class with this suffix for @Autowired
            // fields; when none exists, Class.forName throws and injection is skipped.
            Class.forName("${javaClass.name}\$\$ARouter\$\$Autowired").run {
                ARouter.getInstance().inject(this@BaseFragment)
            }
        } catch (e: Exception) {
        }
    }

    private fun initContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // An Int is inflated as a layout without attaching to container, a View is used as is, and
        // any other value, null included, throws with the subclass's simple name.
        val contentView = when (val layoutId = onCreatRootView(inflater, container, savedInstanceState)) {

            is Int -> inflater.inflate(layoutId, container, false)

            is View -> layoutId

            else -> throw NullPointerException("${this.javaClass.simpleName}'s contentView is null")
        }

        return contentView
    }


    abstract fun onCreatRootView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): Any

    abstract fun onInitView(savedInstanceState: Bundle?)

    /**
     * Injection runs before onInitView so injected fields are set when the subclass reads them,
     * and registration comes last so events reach this fragment only after onInitView.
     */
    private fun initFragment() {

        initEvent()
        initARouter()

        onInitView(tempSavedInstanceState?.get())

        if (hasEvent) {
            EventBus.getDefault().register(this)
        }
    }

    open fun onUserVisible() {}

    open fun onUserHint() {}

    override fun init(context: Context?) {}

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        tempSavedInstanceState = WeakReference(savedInstanceState)

        return initContentView(inflater, container, savedInstanceState)
    }

    /**
     * 首次 resume 时初始化（非懒加载直接初始化，否则尝试懒加载）
     */
    override fun onResume() {
        super.onResume()

        // Only the first resume after the view is created initializes. Fragments annotated
        // NoLazyFragment initialize at once; the others wait until they are shown and visible.
        if (!isViewInit && !isInit) {
            isViewInit = true

            if (javaClass.isAnnotationPresent(NoLazyFragment::class.java)) {

                isInit = true
                initFragment()

            } else if (!isHidden) {
                lazyInitData()
            }
        }
        // Unlike setup, onUserVisible fires on every resume while the hint is true.
        if (userVisibleHint) {
            onUserVisible()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Called for either value because lazyInitData checks the hint itself; a pager hint of
        // true that arrives before the first onResume does nothing here.
        lazyInitData()

        if (isVisibleToUser) {
            if (isResumed) {
                onUserVisible()
            }
        } else {
            onUserHint()
        }
    }



    override fun onStop() {
        super.onStop()
        if (userVisibleHint) {
            onUserHint()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Registration only happens inside initFragment, so a fragment whose deferred setup never
        // ran is not registered.
        if (hasEvent && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        isViewInit = false
        isInit = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (hasEvent && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            onUserHint()
        } else {
            // Showing a fragment after hiding it can run the deferred setup, because
            // userVisibleHint stays at its default true unless a pager changed it.
            lazyInitData()
            onUserVisible()
        }
    }

    private fun lazyInitData() {
        // Runs initFragment at most once per view, and only after the first onResume has set isViewInit and
        // while userVisibleHint is true. A visibility hint that arrives before the view exists
        // does nothing here; onResume retries it later.
        if (isViewInit && !isInit && userVisibleHint) {
            isInit = true

            initFragment()
        }
    }
}
