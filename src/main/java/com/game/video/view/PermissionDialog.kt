/*
 * Bottom-sheet dialog asking for permissions, with cancel and confirm buttons.
 */
package com.game.video.view

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.game.video.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class PermissionDialog(context:Context) : BottomSheetDialog(context, R.style.BottomSheetDialog){
    private lateinit var listener: () -> Unit

    /**
     * The layout is set in init, so the buttons exist when onCreate looks them up with the
     * non-null assertions.
     */
    init {
        setContentView(R.layout.permission_apply_dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.btn_cancel)!!.setOnClickListener {
            this.dismiss()
        }
        findViewById<TextView>(R.id.btn_ok)!!.setOnClickListener {
            // Confirm does not dismiss the dialog, so the listener must close it if needed. The
            // listener must be set before the tap or the lateinit throws.
            listener()
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }
}
