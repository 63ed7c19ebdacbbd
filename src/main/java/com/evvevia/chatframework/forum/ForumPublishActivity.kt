/*
 * Drives a screen for composing a forum post made of text plus either uploaded images or a single
 * video, with an optional box chosen from a popup list. Adding media follows one chain: the add
 * tile opens AlbumPopup, a permission check leads to a system picker or CameraActivity,
 * onActivityResult sends the chosen file to handlePhoto or handleVideo for compression,
 * getUploadInfo requests a presigned upload URL, and putOssFile uploads the file and hands its
 * access URL to the adapter. Publishing reads the adapter's URL list with the isPushVideo and
 * duration fields to build the post type and src JSON, then posts them. One shared loading dialog
 * is shown before each chain and dismissed in its callbacks.
 */
package com.evvevia.chatframework.forum

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.evvevia.R
import com.evvevia.chatframework.BrowserImageActivity
import com.evvevia.chatframework.UserConfig
import com.evvevia.chatframework.VideoActivity
import com.evvevia.chatframework.adapter.PicAddAdapter
import com.evvevia.chatframework.adapter.ShareListAdapter
import com.evvevia.chatframework.base.BaseAppActivity
import com.evvevia.chatframework.base.getDataBinding
import com.evvevia.chatframework.bean.BoxListBean
import com.evvevia.chatframework.bean.BoxMainBean
import com.evvevia.chatframework.bean.ForumFileBean
import com.evvevia.chatframework.bean.OSSBean2
import com.evvevia.chatframework.bean.RefreshForumList
import com.evvevia.chatframework.utils.FileUtil
import com.evvevia.chatframework.utils.JsonUtils
import com.evvevia.chatframework.utils.KeyboardUtils
import com.evvevia.chatframework.utils.HttpUtil
import com.evvevia.chatframework.utils.loading.LoadingDialogUtil
import com.evvevia.chatframework.utils.loading.LoadingType
import com.evvevia.chatframework.view.CustomProgressDialog
import com.evvevia.databinding.ActivityForumPublishBinding
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions

class ForumPublishActivity : BaseAppActivity() {

    /**
     * Permissions checked before opening the gallery; CAMERA is the larger set checked before
     * launching CameraActivity.
     */
    private val STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val CAMERA = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Request code shared by both the storage-only and the camera permission requests.
     */
    private val RC_STORAGE = 10001

    /**
     * Copied from the adapter's onAddClick; when true the gallery offers images only, and
     * CameraActivity receives it as the "limitPic" extra.
     */
    private var limitPic = false

    /**
     * Request codes that onActivityResult uses to route each returned result.
     */
    companion object {
        private const val CHOOSE_PHOTO = 2001
        private const val CHOOSE_PHOTO_OR_VIDEO = 2002
        const val CAMERA_REQUEST_CODE = 2003
    }

    private var recyclerView: RecyclerView? = null
    private var albumPopup: AlbumPopup? = null
    private var shareListPopup: ShareListPopup? = null
    private var adapter: PicAddAdapter? = null
    /**
     * Video length from FileUtil.getVideoDuration, sent as "times" when asking for the upload URL
     * and as the file duration at publish. A gallery image resets it to 0, but a camera photo
     * leaves it unchanged.
     */
    var duration: Long = 0
    /**
     * Set by the most recent media result. It decides the upload dataType and whether publish
     * sends the first file as a video.
     */
    var isPushVideo = false
    private var loadingDialog: CustomProgressDialog? = null

    /**
     * Box picked in the share popup; forumPublish sends its id as boxId only when it is non-null.
     */
    private var boxBean: BoxListBean? = null

    private val binding by lazy {
        getDataBinding<ActivityForumPublishBinding>(R.layout.activity_forum_publish)
    }

    override fun onCreateRootView() = binding.root

    /**
     * Creates the loading dialog once; every upload, box-list and publish chain reuses it. Media
     * tiles are laid out three per row.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        this.loadingDialog =
            LoadingDialogUtil.create(LoadingType.GENERAL) as CustomProgressDialog
        this.recyclerView = findViewById(R.id.recycler_view)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = PicAddAdapter(this)
        binding.recyclerView.adapter = adapter
        albumPopup = AlbumPopup(this, albumListener)
    }

    override fun initData() {

    }

    private fun getHeightPixels(): Int {
        val dm = resources.displayMetrics
        return dm.heightPixels
    }

    private val albumListener = object : AlbumPopup.AlbumListener {

        override fun onAlbum() {
            // Without permission, this method only requests it and returns, so it does not reopen
            // the picker after a grant.
            if (!EasyPermissions.hasPermissions(this@ForumPublishActivity, *STORAGE)) {
                //请求权限
                EasyPermissions.requestPermissions(
                    this@ForumPublishActivity,
                    "App 需要访问相册来选择图片",
                    RC_STORAGE,
                    *STORAGE
                )
                return
            }
            // An images-only picker returns under CHOOSE_PHOTO. The mixed picker returns under
            // CHOOSE_PHOTO_OR_VIDEO, where the MIME type of the result decides how it is handled.
            if (limitPic) {
                openAlbum()
            } else {
                openAlbumOrVideo()
            }

        }

        override fun onShot() {
            if (!EasyPermissions.hasPermissions(this@ForumPublishActivity, *CAMERA)) {
                //请求权限
                EasyPermissions.requestPermissions(
                    this@ForumPublishActivity,
                    "App 需要访问访问相机、录音和存储权限",
                    RC_STORAGE,
                    *CAMERA
                )
                return
            }
            // The result is read in the CAMERA_REQUEST_CODE branch, which expects a "video"
            // boolean extra and a "url" path extra.
            val intent = Intent(this@ForumPublishActivity, CameraActivity::class.java)
            intent.putExtra("limitPic", limitPic)
            startActivityForResult(intent, CAMERA_REQUEST_CODE)
        }
    }

    private val onShareItemClickListener = object : ShareListAdapter.OnItemClickListener {

        // Closes the popup, keeps the bean for the next publish, and shows its name with a
        // trailing space.
        override fun onClick(bean: BoxListBean) {
            if (shareListPopup != null && shareListPopup!!.isShowing) {
                shareListPopup!!.dismiss()
            }
            boxBean = bean
            binding.tvBoxName.text = String.format("%s ", bean.boxName)
        }
    }

    override fun initListener() {
        // Uses adapter!!, so onInitView must already have created the adapter.
        adapter!!.setOnItemClickListener(onItemClickListener)
        binding.flBox.setOnClickListener { onBoxClick(it) }
        binding.tvPublish.setOnClickListener { onPublishClick(it) }
    }

    private val onItemClickListener =
        object :
            PicAddAdapter.OnItemClickListener {
            // The adapter reports whether only pictures may be added; caching that lets
            // albumListener choose the right picker.
            override fun onAddClick(limitPic: Boolean) {
                KeyboardUtils.hideKeyboard(binding.edtContent, this@ForumPublishActivity)
                this@ForumPublishActivity.limitPic = limitPic
                albumPopup?.showPopupWindow()
            }

            // Opens the image browser with one-element path and id lists, using "0" as the id and
            // message id.
            override fun onPicClick(url: String) {
                KeyboardUtils.hideKeyboard(binding.edtContent, this@ForumPublishActivity)
                val intent =
                    Intent(this@ForumPublishActivity, BrowserImageActivity::class.java)
                val sendPath: ArrayList<String> = ArrayList()
                sendPath.add(url)
                val sendId: ArrayList<String> = ArrayList()
                sendId.add("0")
                intent.putExtra("msgId", "0")
                intent.putStringArrayListExtra("pathList", sendPath)
                intent.putStringArrayListExtra("idList", sendId)
                startActivity(intent)
            }

            override fun onVideoClick(url: String) {
                KeyboardUtils.hideKeyboard(binding.edtContent, this@ForumPublishActivity)
                val intent = Intent(this@ForumPublishActivity, VideoActivity::class.java)
                intent.putExtra("VIDEO_PATH", url)
                startActivity(intent)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("IntentReset")
    private fun openAlbum() {
        val intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI) //Album
        intent.type = "image/*"
        startActivityForResult(intent, CHOOSE_PHOTO)
    }

    @SuppressLint("IntentReset")
    private fun openAlbumOrVideo() {
        val intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI) //Album
        intent.type = "image/* video/*"
        startActivityForResult(intent, CHOOSE_PHOTO_OR_VIDEO)
    }


    /**
     * Final request. type is "1", "2" or "3"; src is the JSON array of ForumFileBean built in
     * onPublishClick. A reply code of 0 counts as success.
     */
    private fun forumPublish(content: String, type: String, srcJsonStr: String) {
        val headers = HashMap<String, String>()
        headers["Client-Token"] = UserConfig.getToken()
        headers["Client-App"] = "mh"

        val params = HashMap<String, String>()
        params["type"] = type
        params["content"] = content
        // The boxId key is left out entirely when no box was chosen.
        if (boxBean != null) {
            params["boxId"] = boxBean!!.id
        }
        params["src"] = srcJsonStr
        HttpUtil.post(
            "https://disc-api.example/moment/publish.do",
            headers,
            params,
            object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        ToastUtils.showShort("发布失败 fail")
                        LoadingDialogUtil.dismiss(loadingDialog)
                    }
                }

                // OkHttp runs this on a background thread, so toasts, events and finish are
                // wrapped in runOnUiThread.
                override fun onResponse(call: Call, response: Response) {
                    LoadingDialogUtil.dismiss(loadingDialog)
                    val res = response.body!!.string()
                    try {
                        val js = JsonUtils.fromJson(res, JsonObject::class.java)
                        // A sticky RefreshForumList is still delivered to list subscribers that
                        // register after this screen has finished.
                        if (js["code"].asInt == 0) {
                            runOnUiThread {
                                EventBus.getDefault().postSticky(RefreshForumList())
                                ToastUtils.showShort("发布成功")
                                finish()
                            }
                        } else {
                            runOnUiThread { ToastUtils.showShort("发布失败") }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread { ToastUtils.showShort("发布失败 err") }
                    }
                }
            })
    }

    /**
     * Fetches the boxes and builds the popup once. onBoxClick reuses the popup afterwards, so the
     * list is fetched only on the first tap.
     */
    private fun getBoxList() {
        val headers = HashMap<String, String>()
        headers["Client-Token"] = UserConfig.getToken()
        headers["Client-App"] = "mh"
        headers["Client-Type"] = "application/json"

        HttpUtil.get(
            "https://disc-api.example/tools/box/getBoxList.do",
            headers,
            object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        ToastUtils.showShort("获取盒子列表错误")
                        LoadingDialogUtil.dismiss(loadingDialog)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Reads the body on the callback thread, because string() does blocking I/O;
                    // only parsing and popup work move to the UI thread.
                    val res = response.body!!.string()
                    runOnUiThread {
                        LoadingDialogUtil.dismiss(loadingDialog)
                        try {
                            val bean = JsonUtils.fromJson(res, BoxMainBean::class.java)
                            if (bean.code == 0) {
                                val list = bean.data.list
                                shareListPopup = ShareListPopup(
                                    this@ForumPublishActivity,
                                    list,
                                    onShareItemClickListener
                                )
                                // Caps the popup at half the screen height, for example 2400 px
                                // gives 1200 px.
                                shareListPopup!!.setMaxHeight(getHeightPixels() * 1 / 2)
                                shareListPopup!!.showPopupWindow()
                            } else {
                                ToastUtils.showShort("获取盒子列表错误")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showShort("获取盒子列表错误")
                        }
                    }
                }
            })
    }

    /**
     * Second step of the upload chain; it receives the compressed file path from handlePhoto or
     * handleVideo.
     */
    private fun getUploadInfo(filePath: String, isVideo: Boolean) {
        // Compression can hand back an empty path. In that case the chain stops here and the
        // dialog is closed.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showShort("文件压缩错误")
            LoadingDialogUtil.dismiss(loadingDialog)
            return
        }

        val headers = HashMap<String, String>()
        headers["Client-Token"] = UserConfig.getToken()
        headers["Client-App"] = "mh"

        val params = HashMap<String, String>()
        // The extension is the text after the last dot, for example "/data/x/clip.mp4" gives
        // "mp4"; a path with no dot sends the whole path.
        val arr = filePath.split("\\.".toRegex()).toTypedArray()
        // dataType comes from the isPushVideo field, which onActivityResult sets just before
        // calling handleVideo or handlePhoto.
        params["dataType"] = if (isPushVideo) "2" else "1"
        params["fileType"] = arr[arr.size - 1]
        params["mimeType"] = "multipart/form-data"
        // Size in bytes of the compressed file.
        params["fileSize"] = File(filePath).length().toString()
        if (isPushVideo) {
            params["times"] = duration.toString()
        } else {
            params["times"] = "0"
        }

        HttpUtil.post(
            "https://disc-api.example/tools/oss/getPresignedUrl.do",
            headers,
            params,
            object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        ToastUtils.showShort("获取Oss签名错误 fail")
                        LoadingDialogUtil.dismiss(loadingDialog)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val res = response.body!!.string()
                    try {
                        val js = JsonUtils.fromJson(res, JsonObject::class.java)
                        if (js["code"].asInt == 0) {
                            // The "data" object is re-serialized and parsed as OSSBean2. uploadUrl
                            // is where the file goes, and fileUrl is the address kept for
                            // publishing.
                            val jsonObject = js.getAsJsonObject("data")
                            val ossBean =
                                JsonUtils.fromJson(
                                    JsonUtils.toJson(jsonObject),
                                    OSSBean2::class.java
                                )
                            // On success the chain moves straight to the upload from this
                            // background callback, without switching threads.
                            putOssFile(
                                ossBean.uploadUrl,
                                filePath, "multipart/form-data", ossBean.fileUrl, isVideo
                            )
                        } else {
                            runOnUiThread {
                                ToastUtils.showShort("获取Oss签名错误 code" + js["code"].asInt)
                                LoadingDialogUtil.dismiss(loadingDialog)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            ToastUtils.showShort("获取Oss签名错误 err")
                            LoadingDialogUtil.dismiss(loadingDialog)
                        }
                    }
                }
            })
    }

    /**
     * Last step of the upload chain. accessUrl joins the adapter only when the upload response is
     * successful.
     */
    private fun putOssFile(
        url: String?, filePath: String?, fileType: String?,
        accessUrl: String, isVideo: Boolean
    ) {
        HttpUtil.uploadFile(url, filePath, fileType, object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    ToastUtils.showShort("文件上传错误")
                    LoadingDialogUtil.dismiss(loadingDialog)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // isSuccessful means an HTTP 2xx status; the response is closed because its body
                // is not needed.
                val ok = response.isSuccessful
                response.close()
                runOnUiThread {
                    LoadingDialogUtil.dismiss(loadingDialog)
                    if (!ok) {
                        ToastUtils.showShort("文件上传错误")
                    } else if (adapter != null) {
                        // Because URLs are added only here, the list read at publish holds only
                        // files that finished uploading.
                        adapter!!.addUrl(accessUrl, isVideo)
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CHOOSE_PHOTO -> {
                if (resultCode != RESULT_OK || data == null) {
                    return
                }
                // An unresolvable URI is dropped without a message.
                val imagePath = FileUtil.getPathFromUri(this, data.data) ?: return
                handlePhoto(imagePath)
            }
            CAMERA_REQUEST_CODE -> {
                if (resultCode != RESULT_OK || data == null) {
                    return
                }
                val isVideo = data.getBooleanExtra("video", false)
                val path: String? = data.getStringExtra("url")
                if (isVideo) {
                    isPushVideo = true
                    // A missing camera path leaves duration at 0 and still goes on to handleVideo.
                    duration = path?.let { FileUtil.getVideoDuration(it).toLong() } ?: 0L
                    handleVideo(path)
                } else {
                    isPushVideo = false
                    handlePhoto(path)
                }
            }
            CHOOSE_PHOTO_OR_VIDEO -> {
                if (resultCode != RESULT_OK || data == null) {
                    return
                }
                val uri = data.data
                val path: String = FileUtil.getPathFromUri(this, uri) ?: return
                // The MIME type from the content resolver picks the branch. A type that is neither
                // video/ nor image/, or no type at all, is ignored.
                val type = contentResolver.getType(uri!!) ?: return
                if (type.startsWith("video/")) {
                    isPushVideo = true
                    duration = FileUtil.getVideoDuration(path).toLong()
                    handleVideo(path)
                } else if (type.startsWith("image/")) {
                    isPushVideo = false
                    duration = 0L
                    handlePhoto(path)
                }
            }
        }
    }

    private fun handlePhoto(filePath: String?) {
        // Shows the dialog here; the upload chain's callbacks close it later.
        LoadingDialogUtil.show(loadingDialog)
        FileUtil.compressImage(
            this@ForumPublishActivity,
            filePath
        ) { path -> getUploadInfo(path, false) }
    }

    private fun handleVideo(videoPath: String?) {
        LoadingDialogUtil.show(loadingDialog)
        FileUtil.compressVideo(
            this@ForumPublishActivity,
            videoPath
        ) { path -> getUploadInfo(path, true) }
    }

    /**
     * The first tap shows the loading dialog and fetches boxes; later taps reopen the same popup.
     */
    private fun onBoxClick(view: View) {
        KeyboardUtils.hideKeyboard(binding.edtContent, this);
        if (shareListPopup == null) {
            LoadingDialogUtil.show(loadingDialog)
            getBoxList()
        } else {
            shareListPopup!!.showPopupWindow()
        }
    }

    private fun onPublishClick(view: View) {

        // Trims every character at or below the space character. Text that is empty after trimming
        // stops the publish with a toast.
        val content: String = binding.edtContent.text.toString().trim { it <= ' ' }
        if (content.length == 0) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show()
            return
        }
        LoadingDialogUtil.show(loadingDialog)
        val fileList: MutableList<ForumFileBean> = ArrayList()
        // files!! requires the adapter to exist, even for a text-only post.
        val files = adapter?.getList()
        var type = "1"
        if (files!!.size > 0) {
            // In video mode only the first URL is sent, with type "2" and the duration as a
            // string.
            if (isPushVideo) {
                val fileBean = ForumFileBean()
                fileBean.duration = "" + duration
                fileBean.url = files[0]
                fileBean.type = "2"
                fileList.add(fileBean)
            } else {
                // Null entries are skipped, so fileList can be shorter than the adapter's list.
                for (i in files.indices) {
                    if (files[i] != null) {
                        val fileBean = ForumFileBean()
                        fileBean.duration = "0"
                        fileBean.url = files[i]
                        fileBean.type = "1"
                        fileList.add(fileBean)
                    }
                }
            }
        }
        // 1 图文 2视频 3纯文
        type = if (fileList.size > 0) {
            if (isPushVideo) "2" else type
        } else {
            "3"
        }
        //      type 1 图文  2视频  3纯文
        //      duration  0 图文
        forumPublish(
            content.trim { it <= ' ' },
            type,
            JsonUtils.toJson(
                fileList
            )
        )
    }

}
