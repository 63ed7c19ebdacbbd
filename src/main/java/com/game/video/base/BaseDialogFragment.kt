/*
 * Base class for data-bound dialog fragments. onCreate calls init. onCreateDialog builds a plain
 * Dialog and sets its window's animation, transparent background, padding, gravity, size and dim.
 * onCreateView inflates getLayoutId and binds it, and onViewCreated passes the root to initView. A
 * Job created with the instance backs a main-thread coroutine scope; onDestroy cancels it and then
 * sends the DIALOG_DISMISS tag. show(FragmentManager) shows the dialog only when this instance is
 * not already added.
 */
package com.game.video.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.drake.channel.sendTag
import com.game.video.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment(), LifecycleOwner,
    CoroutineScope {
    lateinit var binding: T

    abstract fun getLayoutId(): Int

    /**
     * Coroutines launched on this scope run on the main dispatcher as children of job, so
     * cancelling job in onDestroy stops all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Created once per instance and never replaced, so after onDestroy cancels it, any further
     * launch on this scope is cancelled at once.
     */
    val job: Job = Job()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    // 过度动画
    open fun getTransAnimationStyle(): Int = android.R.style.Animation_Dialog

    // 宽度，0 表示铺满
    open val width: Int
        get() = 0

    // 高度，0 表示包裹内容
    open val height: Int
        get() = 0

    // 重力，位置
    abstract fun gravity(): Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())

        dialog.window!!.run {
            setWindowAnimations(getTransAnimationStyle())

            setBackgroundDrawableResource(android.R.color.transparent)

            // Clears the decor view's padding so that a MATCH_PARENT width reaches the window
            // edges.
            decorView.setPadding(0, 0, 0, 0)

            // Example: with width and height both left at 0, the window is MATCH_PARENT wide and
            // WRAP_CONTENT tall; a subclass returning 600 for width gets exactly 600 px.
            val layoutParams = attributes.apply {
                gravity = this@BaseDialogFragment.gravity()
                if (this@BaseDialogFragment.width != 0) {
                    width = this@BaseDialogFragment.width
                } else {
                    width = LayoutParams.MATCH_PARENT
                }

                if (this@BaseDialogFragment.height != 0) {
                    height = this@BaseDialogFragment.height
                } else {
                    height = LayoutParams.WRAP_CONTENT
                }
                // dimAmount is read only here, so a new value must be set before the dialog is
                // created to take effect.
                dimAmount = this@BaseDialogFragment.dimAmount
            }

            attributes = layoutParams
        }

        return dialog
    }

    // 背景黑色透明度
    var dimAmount = 0.3f

    open fun init() {}

    abstract fun initView(v: View)

    open fun show(fragmentManager: FragmentManager) {
        // Flushing queued transactions first makes isAdded and the fragments list include a show
        // that is still pending, so two quick calls do not add the dialog twice.
        fragmentManager.executePendingTransactions()

        if (!isAdded) {
            if (fragmentManager.fragments.firstOrNull { this@BaseDialogFragment == it } == null) {
                // The tag is the subclass's simple name, and the check above matches by instance,
                // so two different instances of one subclass can both be shown.
                show(fragmentManager, this::class.java.simpleName)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(getLayoutId(), container, false)
        // DataBindingUtil.bind returns null for a layout without data binding, and the !! then
        // throws.
        binding = DataBindingUtil.bind(view)!!
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        // Runs after job is cancelled, so coroutines on this scope are already stopped when
        // listeners for DIALOG_DISMISS react.
        sendTag(DIALOG_DISMISS)
    }

    /**延时弹出*/
    var delayShowFlag = true

    override fun onStart() {
        super.onStart()
        // The dialog has its own window, so the navigation bar is hidden on it separately each
        // time the dialog starts.
        dialog?.window?.let { Utils.setNavBarVisibility(it, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
}
