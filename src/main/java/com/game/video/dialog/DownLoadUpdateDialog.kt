/*
 * Shows an app-update prompt built from a CheckVersionBean, then downloads and installs the new
 * APK. newInstance stores the bean in the fragment arguments, and initView reads it back to fill
 * the version text and decide whether the dialog can be closed. Tapping the update image swaps it
 * for a progress bar, downloads bean.url into the app's files directory while updating the bar,
 * and then opens the saved file with the system package installer.
 */
package com.game.video.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.FileProvider
import com.drake.net.Get
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.scopeNetLife
import com.game.video.App
import com.game.video.R
import com.game.video.base.BaseDialogFragment
import com.game.video.base.toast
import com.game.video.bean.CheckVersionBean
import com.game.video.databinding.DialogDownloadUpdateBinding
import java.io.File
import kotlinx.coroutines.launch

class DownLoadUpdateDialog : BaseDialogFragment<DialogDownloadUpdateBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.dialog_download_update
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView(v: View) {
        // The cast is non-null, so a missing "bean" argument throws here; create the dialog
        // through newInstance.
        val bean = arguments?.getSerializable("bean") as CheckVersionBean

        // Update type "3" makes the update mandatory: back and outside taps no longer cancel, and
        // the close button is hidden, leaving only the download path.
        if (bean.updateType == "3")
        {
            isCancelable = false
            binding.imgClose.visibility = View.GONE
        }
        binding.tvContent.text = "v${bean.versionName}\n${bean.tips}"

        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.imgLjgx.setOnClickListener {
            binding.imgLjgx.visibility = View.GONE
            binding.taskProgress.visibility = View.VISIBLE
            binding.tvProgress.visibility = View.VISIBLE
            // Download the APK while showing progress, then hand it to the package installer
            scopeNetLife {
                // await suspends the scope until the whole file is written to
                // filesDir/playgame.apk; the listener below receives progress along the way.
                val file : File = Get<File>(bean.url){
                    val downloadDir = App.instance.filesDir.absolutePath
                    setDownloadDir(downloadDir)
                    setDownloadFileName("playgame.apk")
                    addDownloadListener(object : ProgressListener() {
                        override fun onProgress(p: Progress) {
                              // The view changes run as a coroutine launched in this scope, not
                              // directly in the listener callback. For example, a progress of 42
                              // sets the bar to 42 and the text to "正在下载42%".
                              launch {
                                  binding.taskProgress.progress = p.progress()
                                  binding.tvProgress.text = "正在下载${p.progress()}%"
                              }
                        }
                    })
                }.await()

                if (file.absolutePath.isNotEmpty()){
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.putExtra("name", "")
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        var uri: Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            uri = FileProvider.getUriForFile(requireContext(), "com.cwcgq.android.video.fileprovider", File(file.absolutePath))
                        } else {
                            uri = Uri.fromFile(File(file.absolutePath))
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        // NEW_TASK lets the installer start as its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        requireActivity().startActivity(intent)
                    }catch (e : Exception)
                    {
                        e.toString()
                        // Any failure while building or launching the install intent shows a toast
                        // and closes the dialog.
                        toast("安装失败")
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Packs the bean into the arguments bundle so initView can read it, including after the
         * fragment is recreated.
         */
        fun newInstance(bean: CheckVersionBean): DownLoadUpdateDialog {
            val dialogFragment = DownLoadUpdateDialog()
            val bundle = Bundle()
            bundle.putSerializable("bean",bean)
            dialogFragment.arguments = bundle

            return dialogFragment
        }
    }
}
