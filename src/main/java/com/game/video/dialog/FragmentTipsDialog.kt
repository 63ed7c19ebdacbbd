/*
 * Centered tip dialog built on BaseDialogFragment: its close button only dismisses it, while its
 * OK button dismisses it and also finishes the activity hosting it.
 */
package com.game.video.dialog

import android.view.Gravity
import android.view.View
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.databinding.DialogFragmentTipsBinding

class FragmentTipsDialog : BaseDialogFragment<DialogFragmentTipsBinding>(){
    override fun getLayoutId() = R.layout.dialog_fragment_tips

    override fun gravity(): Int {
        return Gravity.CENTER
    }
    override fun initView(v: View) {
        binding.imgClose.setOnClickListener { dismiss() }
        binding.imgOk.setOnClickListener {
            dismiss()
            // Ends the host screen, not just the dialog.
            requireActivity().finish()
        }
    }
    override fun getTransAnimationStyle(): Int {
        return R.style.dialog_ani_trans_in_out
    }
}
