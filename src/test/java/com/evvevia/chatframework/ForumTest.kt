package com.evvevia.chatframework

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvevia.R
import com.evvevia.chatframework.base.BaseAdapter
import com.evvevia.chatframework.bean.ForumCommentBean
import com.evvevia.chatframework.bean.ForumListBean
import com.evvevia.chatframework.forum.ForumDetailActivity
import com.evvevia.chatframework.forum.ForumFragment
import com.evvevia.chatframework.forum.ForumPublishActivity
import com.evvevia.chatframework.forum.MyForumActivity
import com.google.gson.JsonParser
import java.io.File
import java.io.FileOutputStream
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StartForum

/** The system gallery a picker result points into: a picked item's type and file path. */
class GalleryProvider : android.content.ContentProvider() {
    companion object {
        /**
         * Maps a URI's last path segment to a file; the map lives in the companion and is shared
         * by every provider instance.
         */
        val files = HashMap<String, File>()
    }

    override fun onCreate() = true
    /**
     * A name whose file ends in .mp4 is a video, and every other name, including an unknown one,
     * is reported as a PNG.
     */
    override fun getType(uri: Uri) = if (files[uri.lastPathSegment]?.name?.endsWith(".mp4") == true) "video/mp4" else "image/png"
    /**
     * Returns one row whose _data column holds the file path, or null for an unknown name;
     * projection, selection and order are ignored.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        android.database.MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(files[uri.lastPathSegment]?.absolutePath)) }
    override fun insert(uri: Uri, values: android.content.ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ForumTest {
    private val http = OkHttpClient()

    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView) = (list.adapter as BaseAdapter<ForumListBean, *>).data

    @Test
    fun forumListsPublishesWithPictureAndOpensMyPosts() {
        val server = ChatHost.start()
        // another user has posted already
        val other = FormBody.Builder().add("type", "3").add("content", "楼下的第一条动态").add("src", "[]").build()
        // The post is made under its own Client-Token, so it belongs to a different user from the
        // one running the app.
        http.newCall(Request.Builder().url("${server.base}/moment/publish.do").header("Client-Token", "other-user").post(other).build())
            .execute().close()

        val fragment = ForumFragment()
        val host = StartForum.host(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        ChatHost.waitFor("the forum list") { rows(list).any { it.content == "楼下的第一条动态" } }

        // publish a post with a picture from the album
        val publish = Robolectric.buildActivity(ForumPublishActivity::class.java).setup().get()
        shadowOf(publish.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val pictures = publish.findViewById<RecyclerView>(R.id.recycler_view)
        // Laying out the grid gives it children, so getChildAt(0) exists; clicking that first cell
        // opens albumPopup.
        pictures.measure(0, 0); pictures.layout(0, 0, 1000, 1000)
        pictures.getChildAt(0).performClick()
        // albumPopup is private, so it is read by reflection; the first child of its content
        // starts the album pick.
        val popup = ForumPublishActivity::class.java.getDeclaredField("albumPopup").apply { isAccessible = true }.get(publish) as PopupWindow
        (popup.contentView as android.view.ViewGroup).getChildAt(0).performClick()
        val pick = shadowOf(publish).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = File(publish.cacheDir, "album.png")
        FileOutputStream(picture).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registering the provider under "gallery" makes the returned URI resolve to the PNG
        // written above.
        Robolectric.setupContentProvider(GalleryProvider::class.java, "gallery")
        GalleryProvider.files["photo"] = picture
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/photo")))
        // The grid grows from one item to two once the picked picture has been added.
        ChatHost.waitFor("the uploaded picture") { pictures.adapter!!.itemCount == 2 }
        publish.findViewById<TextView>(R.id.edtContent).text = "我的带图动态"
        publish.findViewById<TextView>(R.id.tvPublish).performClick()
        // The publish screen finishes after posting, so isFinishing marks the end of the request.
        ChatHost.waitFor("the post to be published") { publish.isFinishing }

        // the forum reloads: the post heads the list, as the user's own, with its picture stored
        ChatHost.waitFor("the post in the forum") { rows(list).any { it.content == "我的带图动态" } }
        val mine = rows(list).first()
        assertEquals("我的带图动态", mine.content)
        // The list marks the post as the user's own, and both flags must be set.
        assertTrue(mine.dataModel.self && mine.dataModel.mineStart)
        val pictureUrl = mine.src!!.single().url
        // The stored picture URL must serve a non-empty body, which shows the upload reached the
        // server.
        http.newCall(Request.Builder().url(pictureUrl).build()).execute().use { assertTrue(it.isSuccessful && it.body!!.bytes().isNotEmpty()) }

        // "my posts" from the list's header
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<TextView>(R.id.tvGoMyForum).performClick()
        val myPostsIntent = shadowOf(host).nextStartedActivity
        val myPosts = Robolectric.buildActivity(MyForumActivity::class.java, myPostsIntent).setup().get()
        assertTrue(myPosts.openComment)
        val myList = myPosts.findViewById<RecyclerView>(R.id.recycler_view)
        ChatHost.waitFor("my posts") { rows(myList).map { it.content } == listOf("我的带图动态") }
        myList.measure(0, 0); myList.layout(0, 0, 1000, 4000)
        // In "my posts", llTop on the first row is hidden.
        assertEquals(View.GONE, myList.getChildAt(0).findViewById<View>(R.id.llTop).visibility)
    }

    @Test
    fun postDetailShowsTextPicturesAndCommentsAndTakesAComment() {
        val server = ChatHost.start()
        // Posts a form as "poster" and returns the reply's data object, from which the caller
        // reads the new post's id.
        fun post(path: String, form: FormBody) = http.newCall(Request.Builder().url("${server.base}$path").header("Client-Token", "poster")
            .post(form).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
        val picture = "${server.base}/files/box.png"
        val id = post("/moment/publish.do", FormBody.Builder().add("type", "1").add("content", "今天开了个好箱子")
            .add("src", "[{\"type\":\"1\",\"url\":\"$picture\"}]").build())["id"].asString
        post("/comment/publish.do", FormBody.Builder().add("momentId", id).add("content", "恭喜").build())

        // from the forum list, the post's comment icon opens its detail
        val fragment = ForumFragment()
        val host = StartForum.host(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        ChatHost.waitFor("the post") { rows(list).any { it.id == id } }
        // The list is laid out very tall so the post's row has a view holder wherever it sits.
        list.measure(0, 0); list.layout(0, 0, 1000, 40000)
        list.findViewHolderForAdapterPosition(rows(list).indexOfFirst { it.id == id })!!.itemView.findViewById<View>(R.id.ivPl).performClick()
        val detail = Robolectric.buildActivity(ForumDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun text(view: View) = (view as TextView).text.toString()
        @Suppress("UNCHECKED_CAST")
        fun comments() = (detail.findViewById<RecyclerView>(R.id.recycler_view).adapter as BaseAdapter<ForumCommentBean, *>).data.map { it.content }
        // Text, banners, comments and the like count load separately, so a single condition waits
        // for all of them together.
        ChatHost.waitFor("the post, its picture, comment and like") {
            text(detail.findViewById(R.id.tvContent)) == "今天开了个好箱子" && detail.banners.map { it.url } == listOf(picture) &&
                comments() == listOf("恭喜") && text(detail.findViewById(R.id.tvZanNum)) == "赞 1"
        }

        // a comment is sent with the Enter key and heads the list; an empty one is refused
        val box = detail.findViewById<EditText>(R.id.etContent)
        // Sets the text and sends only a key-down Enter, which the box handles as the send action.
        fun enter(comment: String) = box.setText(comment).also { box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)) }
        enter("我也想要")
        // The new comment heads the list, ahead of the older one.
        ChatHost.waitFor("my comment") { comments() == listOf("我也想要", "恭喜") }
        enter("   ")
        // A comment of spaces only counts as empty and is refused with a toast.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast())
    }
}
