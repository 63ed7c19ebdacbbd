/*
 * Shows one post chosen by forumId: its text, a banner of pictures and videos, an optional box
 * card, and a paged comment list with an input for new comments. initData sends three requests
 * bound to the activity lifecycle, and each result writes straight into the binding. Paging state
 * is shared by the scroll listener and getForumComments: the listener asks for the next page only
 * when no fetch is running and the last page was full. The detail response refills banners and
 * rebuilds the banner. Pressing Enter in the input posts the trimmed text.
 */
package com.evvevia.chatframework.forum

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.evvevia.R
import com.evvevia.chatframework.BrowserImageActivity
import com.evvevia.chatframework.VideoActivity
import com.evvevia.chatframework.base.BaseAdapter
import com.evvevia.chatframework.base.BaseAppActivity
import com.evvevia.chatframework.base.getDataBinding
import com.evvevia.chatframework.bean.ForumBoxBean
import com.evvevia.chatframework.bean.ForumCommentBean
import com.evvevia.chatframework.bean.ForumCommentsList
import com.evvevia.chatframework.bean.ForumDetailBean
import com.evvevia.chatframework.bean.ForumFileBean
import com.evvevia.chatframework.bean.RequestWS
import com.evvevia.chatframework.utils.net.RequestType
import com.evvevia.chatframework.utils.net.getBBS
import com.evvevia.chatframework.utils.net.postBBS
import com.evvevia.databinding.ActivityForumDetailsBinding
import com.evvevia.databinding.ItemForumCommentListBinding
import com.google.gson.reflect.TypeToken
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.util.BannerUtils

/**
 * forumId is filled in from the "forumId" string extra by
 * ForumDetailActivity$$ARouter$$Autowired.inject.
 */
@Route(path = "/main/ForumDetailActivity", name = "圈子详情")
class ForumDetailActivity : BaseAppActivity() {
    /**
     * Sent as "id" or "momentId" in every request below; it is an empty string when the extra is
     * missing.
     */
    @JvmField
    @Autowired(desc = "圈子id", required = true)
    var forumId = ""

    /**
     * True while a comment page is being fetched. It starts true, so bottom scrolls do nothing
     * until the first fetch's onEnd clears it.
     */
    private var loadMore = true
    /**
     * Set from each successful comment response; it becomes false once a page returns fewer than
     * 15 items, which stops further scroll loads.
     */
    private var hasMore = true
    /**
     * 1-based comment page: page 1 replaces the adapter's rows and later pages append. Example:
     * after two full pages page is 2, and the next bottom scroll raises it to 3 before fetching.
     */
    var page = 1
    /**
     * Starts with an empty list; each row shows the commenter's head image, name and comment.
     */
    private val apt by lazy {
        BaseAdapter<ForumCommentBean, ItemForumCommentListBinding>(R.layout.item_forum_comment_list, ArrayList())
            .apply {
                onBind { itemBingding, i, data ->
                    Glide.with(itemBingding.ivHead).load(data.portrait).into(itemBingding.ivHead)
                    itemBingding.tvName.text = data.nickname
                    itemBingding.tvContent.text = data.content
                    itemBingding.ivHead.setOnClickListener {

                    }
                }
            }
    }
    /**
     * Built on first access; onCreateRootView hands its root to the base activity.
     */
    private val binding: ActivityForumDetailsBinding by lazy {
        getDataBinding(R.layout.activity_forum_details)
    }
    /**
     * Passed to the banner adapter in initBanner. It must be assigned in onInitView before any
     * detail response arrives, or the lateinit read throws.
     */
    lateinit var banners: ArrayList<ForumFileBean>

    override fun onCreateRootView(): Any? = binding.root


    override fun initListener() {
        // Acts only on Enter key-down; other keys and key-ups fall through unchanged.
        binding.etContent.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // The trim drops every char up to and including space, so text made only of spaces
                // or newlines counts as empty.
                var trim: String = binding.etContent.text.toString().trim { it <= ' ' }
                if (trim.isEmpty()) {
                    Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnKeyListener false;
                }
                postComments(trim)
                // The input is cleared at once, before the request returns.
                binding.etContent.setText("")
            }
            // The listener returns false in every case, so the key event is never consumed.
            false
        }
    }


    override fun onInitView(savedInstanceState: Bundle?) {
        // Bottom test: scrollY equals content height minus viewport height, e.g. 2400 − 1800 =
        // 600. The match must be exact.
        binding.nesScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight && !loadMore && hasMore) {
                //滑动到底部加载
                loadMore = true
                "滑动到底部加载>>>page${++page}"
                // page was already incremented above, so this result is appended to the list.
                getForumComments()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = apt
        // getForumDetail writes into this list, so it must exist before any detail response.
        banners = arrayListOf()
    }

    /**
     * Called after every full detail load. It sets a new adapter over banners each time and then
     * restyles the indicator.
     */
    private fun initBanner() {
        binding.banner
            .setAdapter(object : BannerImageAdapter<ForumFileBean>(banners) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: ForumFileBean,
                    position: Int,
                    size: Int
                ) {
                    // A type of "2" marks a video: its slide loads a still frame requested through
                    // query parameters on the url. Any other type loads the url as an image.
                    if (data.type.equals("2")) {
                        Glide.with(holder.itemView)
                            .load(data.url + "?spm=qipa250&x-oss-process=video/snapshot,t_3000,f_jpg,w_200,m_fast")
                            .into(holder.imageView)
                    } else
                        Glide.with(holder.itemView).load(data.url).into(holder.imageView)
                }

                // Each slide is a full-size ImageView with CENTER scaling, so the image is shown
                // unscaled.
                override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
                    val imageView = ImageView(parent.context)
                    imageView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    imageView.scaleType = ImageView.ScaleType.CENTER
                    return BannerImageHolder(imageView)
                }

            })
            .setBannerGalleryEffect(
                1,
                15
            )
            .setOnBannerListener { data: Any, position: Int ->
                var data = data as ForumFileBean
                // Pictures open BrowserImageActivity with one-item lists: pathList holds the url
                // and idList holds "0", with msgId "0". Videos pass the url as VIDEO_PATH to
                // VideoActivity.
                var intent =
                    if (!data.type.equals("2")) {
                        Intent(this, BrowserImageActivity::class.java).apply {
                            val files = arrayListOf<String>()
                            files.add(data.url)
                            val fileSize = arrayListOf<String>()
                            fileSize.add("0")
                            putExtra("msgId", "0")
                            putStringArrayListExtra("pathList", files)
                            putStringArrayListExtra("idList", fileSize)
                        }
                    } else {
                        Intent(this, VideoActivity::class.java).apply {
                            putExtra("VIDEO_PATH", data.url)

                        }
                    }
                startActivity(intent)

            }
      // The indicator is drawn in binding.indicator instead of inside the banner, 20dp wide with
      // 10dp spacing.
      binding.banner
            .setIndicator(binding.indicator,false)
            .setIndicatorWidth(
                BannerUtils.dp2px(20f),
                BannerUtils.dp2px(20f)
            )
            .setIndicatorNormalColor(0xFFF4DFDA.toInt())
            .setIndicatorSelectedColor(0xFFFF2B00.toInt())
            .setIndicatorSpace(BannerUtils.dp2px(10f))
    }


    override fun initData() {
        // The three requests run independently and their results may arrive in any order. The
        // like's refresh only touches the like views, so its timing against the full load does not
        // matter.
        postMomentZan()
        getForumDetail(true)
        getForumComments()
    }


    /** The comment list reloads from its first page once the comment is stored. */
    private fun postComments(content: String) {
        postBBS(object : TypeToken<RequestWS<ForumCommentBean>>() {}) {
            url = "/comment/publish.do"
            params = {
                "momentId".to(forumId)
                "content".to(content)
            }
            // When dispose hands back null, the server message is shown as a toast and the list is
            // left as it is.
            onResult = { _, data, _, _ ->
                data.dispose {
                    if (it != null) {
                        // Resetting page before the fetch makes the result replace the list
                        // instead of appending to it.
                        page = 1
                        getForumComments()
                    } else Toast.makeText(this@ForumDetailActivity, data.msg, Toast.LENGTH_SHORT).show()
                }
            }
            lifecycle = this@ForumDetailActivity.lifecycle
        }
    }

    /**
     * allUpdate fills the whole post (author, text, pictures, box); otherwise only its likes. Not
     * dropped while another load of the post runs, so the refresh after a like always happens.
     */
    private fun getForumDetail(allUpdate: Boolean) {
        getBBS(object : TypeToken<RequestWS<ForumDetailBean>>() {}) {
            url = "/moment/detail.do"
            params = { "id".to(forumId) }
            requestType = RequestType.NO_PROCESSING
            onResult = { _, data, _, _ ->
                data.dispose {
                    if (it != null) {
                        binding.tvZanNum.text = "赞 ${it.likeNum}"
                        // Only the exact string "1" marks the post as liked by this user and
                        // selects the like style.
                        binding.tvZanNum.isSelected = it.isLike == "1"
                        if (allUpdate) {
                            binding.tvName.text = it.nickname
                            binding.tvContent.text = it.content
                            // The list is cleared and refilled in place, so the object given to
                            // the banner adapter stays the same.
                            banners.clear()
                            banners.addAll(it.src)
                            initBanner()
                            val box: ForumBoxBean? = it.boxInfo
                            // Without boxInfo the box card is hidden, and setBoxInfo is skipped.
                            binding.clBox.isVisible = box != null
                            if (box != null) setBoxInfo(box)
                        }
                    }
                }
            }
            lifecycle = this@ForumDetailActivity.lifecycle
        }
    }

    /** One page of the comments, newest first; a short page means there are no more. */
    private fun getForumComments() {
        getBBS(object : TypeToken<RequestWS<ForumCommentsList>>() {}) {
            url = "/comment/getList.do"
            params = {
                "momentId".to(forumId)
                "page".to("$page")
                "perPage".to("15")
            }
            // Clearing loadMore here lets the scroll listener request the next page.
            onEnd = { loadMore = false }
            onResult = { _, data, _, _ ->
                data.dispose {
                    if (it != null) {
                        if (page == 1) apt.clearAddAllData(it.list) else apt.addAllData(it.list)
                        // Example: a full page of 15 keeps hasMore true; a page of 9 sets it
                        // false. A null response leaves it unchanged.
                        hasMore = it.list.size == 15
                    }
                }
            }
            lifecycle = this@ForumDetailActivity.lifecycle
        }
    }


    /**
     * Fills the box card: a main image, up to three product thumbnails, name, price texts, buyer
     * count and a label tag.
     */
    private fun setBoxInfo(forumBoxBean: ForumBoxBean) {
        Glide.with(binding.clBox).load(forumBoxBean.image).into(binding.ivProduct)
        if (forumBoxBean.productImage != null)
            // Only the first three productImage entries are used, and unfilled slots keep what
            // they showed before. Example: with 2 entries iv1 and iv2 load, and iv3 is left
            // untouched.
            when {
                forumBoxBean.productImage.size > 2 -> {
                    Glide.with(binding.clBox)
                        .load(forumBoxBean.productImage[0]).into(binding.iv1)
                    Glide.with(binding.clBox)
                        .load(forumBoxBean.productImage[1]).into(binding.iv2)
                    Glide.with(binding.clBox)
                        .load(forumBoxBean.productImage[2]).into(binding.iv3)
                }
                forumBoxBean.productImage.size > 1 -> {
                    Glide.with(binding.clBox)
                        .load(forumBoxBean.productImage[0]).into(binding.iv1)
                    Glide.with(binding.clBox)
                        .load(forumBoxBean.productImage[1]).into(binding.iv2)
                }
                forumBoxBean.productImage.size > 0 ->
                    Glide.with(binding.clBox)
                        .load(forumBoxBean.productImage[0]).into(binding.iv1)

            }
        binding.tvProductName.text = forumBoxBean.boxName
        binding.tvBd.text = forumBoxBean.priceRange
        // Every ".00" is removed, so "29.00" shows "¥ 29" while "29.50" stays as is.
        binding.tvBoxPrice.text = "¥ ${forumBoxBean.boxPrice.replace(".00", "")}"
        binding.tvBuyNum.text = "${forumBoxBean.quantity}人购买"
        binding.tvProductInfo.text = forumBoxBean.desc
        val context = binding.clBox.context
        // labelId "1", "2" and "3" each pick a tag image. Any other value, including null, hides
        // both the tag and the struck price.
        when {
            forumBoxBean.labelId != null && forumBoxBean.labelId == "1" -> {
                //售价+成本价=原价
                binding.ivTag.isVisible = true
                binding.ivTag.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.tag_limited_time_5_d
                    )
                )
                binding.tvOtPrice.isVisible = true
                // boxPrice and costPrice must parse as floats, or toFloat throws
                // NumberFormatException.
                var float = forumBoxBean.boxPrice.toFloat().plus(
                    forumBoxBean.costPrice.toFloat()
                )
                // Everything from the dot on is cut off, so the sum is truncated, not rounded.
                // Example: 29.0 + 10.5 = 39.5, which shows "¥ 39".
                binding.tvOtPrice.text =
                    "¥ ${float.toString().substring(0, float.toString().indexOf("."))}"
                // Replacing the paint flags draws the original price struck through, with
                // anti-aliasing kept.
                binding.tvOtPrice.paint.flags =
                    TextPaint.STRIKE_THRU_TEXT_FLAG or TextPaint.ANTI_ALIAS_FLAG
            }
            forumBoxBean.labelId != null && forumBoxBean.labelId == "2" -> {
                //机会赏
                binding.tvOtPrice.isVisible = false
                binding.ivTag.isVisible = true
                binding.ivTag.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.tag_chance_300_d
                    )
                )
            }

            forumBoxBean.labelId != null && forumBoxBean.labelId == "3" -> {
                //热卖
                binding.tvOtPrice.isVisible = false
                binding.ivTag.isVisible = true
                binding.ivTag.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.tag_hot_d
                    )
                )
            }
            else -> {
                //原价
                binding.tvOtPrice.isVisible = false
                binding.ivTag.isVisible = false
            }
        }
    }


    /** Likes the post (once per user), then shows its likes anew. */
    private fun postMomentZan() {
        postBBS(object : TypeToken<RequestWS<Any>>() {}) {
            url = "/moment/zan.do"
            params = { "id".to(forumId) }
            // Only a non-null result triggers the likes-only refresh; a failed like changes
            // nothing on screen.
            onResult = { _, data, _, _ -> data.dispose { if (it != null) getForumDetail(false) } }
            lifecycle = this@ForumDetailActivity.lifecycle
        }
    }
}
