package com.evvevia.chatframework.utils.loading

import android.app.Dialog
import com.blankj.utilcode.util.ActivityUtils
import com.evvevia.chatframework.view.CustomProgressDialog

/**
 * Loading dialogs on the top activity. Every method accepts null and then does nothing.
 */
object LoadingDialogUtil {

    /** A dialog for type, on the top activity; null for NONE or when no activity is up. */
    @JvmStatic
    fun createDialog(type: LoadingType): Dialog? {
        if (type == LoadingType.NONE) return null
        val activity = ActivityUtils.getTopActivity() ?: return null
        return CustomProgressDialog.create(activity)
    }

    @JvmStatic
    fun create(type: LoadingType): Dialog? = createDialog(type)

    @JvmStatic
    fun showDialog(dialog: Dialog?) {
        if (dialog != null && !dialog.isShowing) dialog.show()
    }

    /** Shows the dialog with message as its text; cancelable decides whether back closes it. */
    @JvmStatic
    fun showDialog(dialog: Dialog?, cancelable: Boolean, message: String) {
        dialog ?: return
        dialog.setCancelable(cancelable)
        (dialog as? CustomProgressDialog)?.setMessage(message)
        showDialog(dialog)
    }

    @JvmStatic
    fun show(dialog: Dialog?) = showDialog(dialog)

    @JvmStatic
    fun dismissDialog(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }

    @JvmStatic
    fun dismiss(dialog: Dialog?) = dismissDialog(dialog)

    @JvmStatic
    fun isShowing(dialog: Dialog?): Boolean = dialog?.isShowing == true
}
