/*
 * Builds a plain Dialog whose content is a data-binding layout, through chained setters that each
 * return the builder. with must be called first because it creates the dialog and stores the
 * context; later calls fail on an uninitialized lateinit property without it. setBindingLayout
 * must come before bindClick and onBindData, since they need the content view and binding. Window
 * settings are kept in fields and applied by show, after the dialog is displayed.
 */
package com.game.video.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.game.video.R
import com.game.video.base.getNavigationBarHeight
import com.game.video.base.onClick

class EasyDialog<B : ViewDataBinding> {

    /**
     * animationRes, windowHeight and dimAmount are applied to the window only in initDialogStyle,
     * so changes made after show have no effect through these fields.
     */
    var animationRes = android.R.style.Animation_Dialog
    private var windowHeight = WindowManager.LayoutParams.MATCH_PARENT
    private var dimAmount = 0f
    lateinit var dialog: Dialog
    lateinit var context: Context
    lateinit var binding: B

    /**
     * Full-width window, transparent background and status bar, and layout flags that let content
     * extend under the status bar. Bottom padding equal to the navigation bar height keeps the
     * content above that bar.
     */
    private fun initDialogStyle() {
        val window = dialog.window
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = windowHeight
        params.flags = params.flags
        params.horizontalMargin = 0f
        params.verticalMargin = 0f
        window.setWindowAnimations(animationRes)
        window.setDimAmount(dimAmount)
        window.attributes = params
        window.decorView.setPadding(0, 0, 0, context.getNavigationBarHeight())
        window.decorView.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Choosing a gravity also switches the height to WRAP_CONTENT, so the content sits at that
     * edge instead of filling the screen.
     */
    fun gravity(gravity: Int): EasyDialog<B> {
        val params = dialog.window?.attributes
        params?.gravity = gravity
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowHeight = WindowManager.LayoutParams.WRAP_CONTENT
        return this
    }

    fun setBindingLayout(@LayoutRes layoutId: Int): EasyDialog<B> {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        // DataBindingUtil.bind returns null for a layout without a data-binding root, and the !!
        // then throws.
        binding = DataBindingUtil.bind(view)!!
        dialog.setContentView(view)
        return this
    }

    /**
     * Styling runs after show because the window attributes are set once the dialog is displayed.
     */
    fun show() {
        dialog.show()
        initDialogStyle()
    }

    fun with(context: Context): EasyDialog<B> {
        this.context = context
        initDialog(context)
        return this
    }

    private fun initDialog(context: Context): EasyDialog<B> {
        dialog = Dialog(context, R.style.baseDialogStyle)
        return this
    }


    /**
     * findViewById only finds views once setBindingLayout has set the content. The callback
     * receives this builder and the dialog, so it can dismiss or read the binding.
     */
    fun bindClick(@IdRes id: Int, onClick: (EasyDialog<B>, Dialog) -> Unit): EasyDialog<B> {
        dialog.findViewById<View>(id).setOnClickListener {
            onClick.invoke(this, dialog)
        }
        return this
    }

    fun build(): Dialog {
        return dialog
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Runs onBind at once with the current binding, so it must follow setBindingLayout.
     */
    fun onBindData(onBind: (it: EasyDialog<B>, binding: B) -> Unit): EasyDialog<B> {
        onBind.invoke(this, binding)
        return this
    }

    fun setAnimStyle(anim: Int): EasyDialog<B> {
        animationRes = anim
        return this
    }

    fun setBackgroundDim(
        @FloatRange(from = 0.0, to = 1.0) dim: Float
    ): EasyDialog<B> {
        // Applies the dim now if the window exists and also stores it for show, which sets it
        // again.
        dialog.window?.setDimAmount(dim)
        dimAmount = dim
        return this
    }

    fun setCancelable(flag: Boolean): EasyDialog<B> {
        dialog.setCancelable(flag)
        return this
    }
}
