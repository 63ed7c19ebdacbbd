/*
 * Collects feedback text, a phone number and up to nine gallery images, then submits them. The
 * images are uploaded one at a time: each file first gets a presigned target from getPresignedUrl,
 * is uploaded there, and its fileUrl is collected. After the last image, feedSave sends the
 * trimmed text, the phone number and the collected URLs. The fields index and mFilepath carry the
 * progress of the chain across the asynchronous callbacks.
 */
package com.game.video.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evvevia.chatframework.utils.HttpUtil
import com.game.video.R
import com.game.video.adapter.GridImageAdapter
import com.game.video.base.BaseActivity
import com.game.video.base.toast
import com.game.video.databinding.ActivityFeedbackBinding
import com.game.video.http.feedSave
import com.game.video.http.getPresignedUrl
import com.game.video.utils.FullyGridLayoutManager
import com.game.video.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * description :意见反馈页面
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    /**
     * Holds the picked images; its data list is both what the grid shows and the upload queue,
     * read by position through index.
     */
    var mAdapter: GridImageAdapter? = null
    /**
     * URLs of uploads that returned HTTP 200, in upload order; passed to feedSave.
     */
    var mFilepath = ArrayList<String>()
    /**
     * Position in mAdapter.data of the file being uploaded; it starts at 0 and is reset to 0 only
     * on failure.
     */
    var index = 0
    /**
     * Requests a presigned URL using the byte count that available() reports, then uploads to
     * data.uploadUrl; the callback either starts the next upload or submits the form.
     */
    fun uploadFiles(file: File) {
        if (file.exists()) {
            getPresignedUrl(FileInputStream(file).use { it.available() }.toString()) { data ->
                HttpUtil.uploadFile(data.uploadUrl, file.absolutePath, "multipart/form-data", object : Callback {
                    // Clearing index and mFilepath lets a new tap on submit restart from the first
                    // image without leftover URLs.
                    override fun onFailure(call: Call, e: IOException) {
                        index = 0
                        mFilepath.clear()
                        runOnUiThread {
                            dismissLoading()
                            toast("上传失败！")
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.close()
                        // A non-200 reply adds no URL but does not stop the chain, so mFilepath
                        // can end up shorter than the image list.
                        if (response.code == 200) {
                            mFilepath.add(data.fileUrl)
                        }
                        // With 3 images, the uploads run at index 0, 1 and 2, and only when index
                        // is 2 does feedSave run.
                        if (index == mAdapter!!.data.size - 1) {
                            feedSave(
                                binding.etContent.text.toString().trim(),
                                binding.etPhone.text.toString().trim(),
                                mFilepath) {
                                runOnUiThread {
                                    dismissLoading()
                                    toast("上传成功！")
                                    finish()
                                }
                            }
                        } else {
                            // Advancing before the recursive call makes the next callback check
                            // against the file it actually uploaded.
                            index++
                            val path: String = mAdapter!!.data[index].compressPath
                            uploadFiles(File(path))
                        }
                    }
                })
            }
        }
    }

    /**
     * 验证信息是否完整
     *
     */
    fun checkEmptey(): Boolean {
        // Content, images and phone are checked in that order, and only the first missing one is
        // reported.
        if (binding.etContent.text.toString().trim().length == 0) {
            toast("请输入内容！")
            return false
        }
        if (mAdapter!!.data.size == 0) {
            toast("请添加图片！")
            return false
        }
        if (binding.etPhone.text.toString().trim().length == 0) {
            toast("请输入手机号！")
            return false
        }
        return true
    }

    override fun getLayoutResId() = R.layout.activity_feedback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        binding.v = this
        //添加图片
        val manager = FullyGridLayoutManager(this@FeedbackActivity, 4, GridLayoutManager.VERTICAL, false)
        binding.mRecyclerView.layoutManager = manager
        //添加分割线
        binding.mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ScreenUtils.dip2px(this, 8f), false
            )
        )
        // The lambda given to the adapter opens the gallery picker for up to nine compressed,
        // non-GIF images.
        mAdapter = GridImageAdapter(this) {
            var selectionModel = PictureSelector.create(this@FeedbackActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .minSelectNum(1)
                .isCamera(false)
                .isCompress(true)
                .isGif(false)
                .minimumCompressSize(10)
            // Passing the current list preselects earlier picks, and onResult then replaces the
            // whole list with the new selection.
            selectionModel.selectionData(mAdapter?.data)
                .isPreviewImage(true)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: List<LocalMedia?>?) {
                        mAdapter?.setList(result)
                        mAdapter?.notifyDataSetChanged()
                    }

                    override fun onCancel() {
                        // 取消了
                    }
                })

        }
        //设置选择个数
        mAdapter?.selectMax = 9
        binding.mRecyclerView.adapter = mAdapter
    }


    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.btn_back_firend -> finish()
            R.id.img_commit -> {
                if (!checkEmptey()) {
                    return
                }
                showLoading("上传中..")
                // The chain starts at the first image, which matches index being 0 on a fresh
                // start.
                uploadFiles(File(mAdapter!!.data[0].compressPath))
            }
        }
    }
}
