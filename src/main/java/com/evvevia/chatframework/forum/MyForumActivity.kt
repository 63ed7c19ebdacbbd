/*
 * Shows a paged list of the user's own forum posts and loads its pages from the server.
 * getForumList fetches the page held in the shared page field, then either replaces or extends the
 * adapter's data. Three things drive it: pull-to-refresh, a sticky RefreshForumList event and a
 * scroll listener that fires near the end of the list. The moreLoading flag keeps the scroll
 * listener from starting overlapping requests. Each row shows text clamped to five lines with a
 * toggle, a media grid, comment entry points that appear only when openComment is set, and an
 * optional product box card.
 */
package com.evvevia.chatframework.forum

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvevia.R
import com.evvevia.chatframework.base.BaseAdapter
import com.evvevia.chatframework.base.BaseAppActivity
import com.evvevia.chatframework.base.getDataBinding
import com.evvevia.chatframework.bean.ForumFileBean
import com.evvevia.chatframework.bean.ForumListBean
import com.evvevia.chatframework.bean.RefreshForumList
import com.evvevia.chatframework.utils.JsonUtils
import com.evvevia.chatframework.utils.route
import com.evvevia.chatframework.bean.GotoMainFragmentByIndexEvent
import com.evvevia.databinding.ActivityForumMineBinding
import com.evvevia.databinding.ItemForumListBinding
import com.bumptech.glide.Glide
import kotlin.jvm.JvmField
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evvevia.chatframework.bean.DataModel
import com.evvevia.chatframework.bean.ForumDataMainBean
import com.evvevia.chatframework.bean.RequestWS
import com.evvevia.chatframework.utils.net.EasyClient
import com.evvevia.chatframework.utils.net.NetConfig
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(name = "我的圈子", path = "/main/MyForumActivity")
class MyForumActivity : BaseAppActivity() {
    /**
     * Filled from the intent extra by the generated injector; it decides whether the comment icon
     * and count are shown on every row.
     */
    @Autowired(desc = "评论开启", required = true)
    @JvmField
    var openComment = false

    private val binding: ActivityForumMineBinding by lazy {
        getDataBinding(R.layout.activity_forum_mine) }

    private val apt by lazy {
        BaseAdapter<ForumListBean, ItemForumListBinding>(R.layout.item_forum_list, ArrayList()).apply {
            onBind { itemBingding, i, data ->
                val dataModel = data.dataModel!!
                itemBingding.layoutNineGrid.setIsShowAll(true)
                val urlList = ArrayList<ForumFileBean>()
                try {
                    // A list whose first attachment has type "3" leaves the grid empty; an
                    // exception here is caught, so the row still binds.
                    if (data.src != null && data.src!!.isNotEmpty() && !data.src!![0].type.equals("3")){
                        urlList.addAll(data.src!!)
                    }
                }catch (e : Exception){
                    "${e.message}\n${JsonUtils.toJson(data)}"
                }
                // Only a lone attachment of type "2" puts the grid in video mode; any other count
                // or type shows it as images.
                if (urlList.size == 1 && urlList[0].type.equals("2")){
                    itemBingding.layoutNineGrid.setIsVideo(true)
                }else{
                    itemBingding.layoutNineGrid.setIsVideo(false)
                }
                Glide.with(itemBingding.clBox).load(data.portrait).into(itemBingding.ivHead)
                itemBingding.ivHead.setOnClickListener {

                }
                itemBingding.tvName.text = data.nickname
                itemBingding.tvContent.text = data.content
                // A null hasEllipsis means this bean's text has not been measured yet, so
                // measuring waits until the TextView has a layout.
                if (dataModel.hasEllipsis == null){
                    itemBingding.tvContent.post {
                        val layout = itemBingding.tvContent.layout
                        val lines = itemBingding.tvContent.lineCount
                        // Counts the characters cut from the last displayed line; a nonzero count
                        // means the text is already truncated.
                        val currentEllipsisCount = layout.getEllipsisCount(lines - 1)
                        // Checked again because the posted block runs later, and by then the value
                        // may already be set.
                        if (dataModel.hasEllipsis == null){
                            // Example: eight lines of text gives lineCount 8 > 5, so hasEllipsis
                            // becomes true and the toggle button appears.
                            dataModel.hasEllipsis = itemBingding.tvContent.lineCount > 5 || currentEllipsisCount != 0
                        }
                        itemBingding.tvShowAll.visibility = if (dataModel.hasEllipsis!!) View.VISIBLE else View.GONE
                        // Setting isShowAll to true makes the next call always pass true, so text
                        // is clamped to five lines on its first display.
                        dataModel.isShowAll = true
                        setTextViewLines(itemBingding.tvContent,itemBingding.tvShowAll,if (dataModel.hasEllipsis!! && !dataModel.isShowAll) false else true)
                    }
                }else{
                    itemBingding.tvShowAll.visibility = if (dataModel.hasEllipsis!!) View.VISIBLE else View.GONE
                    // Once measured, the expanded or collapsed state comes from isShowAll, which
                    // the toggle below flips.
                    setTextViewLines(itemBingding.tvContent,itemBingding.tvShowAll,if (dataModel.hasEllipsis!! && !dataModel.isShowAll) false else true)
                }
                itemBingding.layoutNineGrid.setUrlList(urlList)
                val gridParams = itemBingding.layoutNineGrid.layoutParams
                // The grid's own height is applied only when it reports a nonzero value; zero
                // leaves the layout params as they are.
                if (itemBingding.layoutNineGrid.nineLayoutHeight != 0){
                    gridParams.height = itemBingding.layoutNineGrid.nineLayoutHeight
                    itemBingding.layoutNineGrid.layoutParams = gridParams
                }
                itemBingding.tvZanNum.setOnClickListener {
                }
                itemBingding.ivPl.visibility = if (openComment) View.VISIBLE else View.GONE
                itemBingding.tvPlNum.visibility = if (openComment) View.VISIBLE else View.GONE
                itemBingding.tvPlNum.setOnClickListener {
                    route("/main/ForumDetailActivity", "forumId" to data.id)
                }
                itemBingding.ivPl.setOnClickListener {
                    route("/main/ForumDetailActivity", "forumId" to data.id)
                }
                itemBingding.tvShowAll.setOnClickListener {
                    // Flipping the state and rebinding position i sends the row through the
                    // measured branch above with the new state.
                    dataModel.isShowAll = !dataModel.isShowAll
                    notifyItemChanged(i)
                }
                // Any exception while filling the box card hides the card instead of breaking the
                // row.
                if (data.boxInfo != null) {
                    try{
                        val boxInfo = data.boxInfo
                        itemBingding.clBox.visibility = View.VISIBLE
                        itemBingding.clBox.setOnClickListener {
                            route("/start/MainActivity")
                            EventBus.getDefault().post(
                                GotoMainFragmentByIndexEvent(
                                    0,
                                    boxInfo.id.toString()
                                )
                            )
                        }
                        Glide.with(itemBingding.clBox).load(boxInfo.image).into(itemBingding.ivProduct)
                        itemBingding.tvProductName.text = boxInfo.boxName
                        // Drops a trailing ".00", so "19.00" shows as "¥ 19" while "19.50" stays
                        // unchanged.
                        itemBingding.tvBoxPrice.text = "¥ ${boxInfo.boxPrice.replace(".00","")}"
                        itemBingding.tvBuyNum.text = "${boxInfo.quantity}人购买"
                        itemBingding.tvProductInfo.text = boxInfo.desc
                        if(boxInfo.labelId!=null&&boxInfo.labelId.equals("1")){
                            itemBingding.tvOtPrice.visibility=View.VISIBLE
                            // Example: boxPrice "19.00" and costPrice "10.50" sum to 29.5, so the
                            // text cut at the dot is "¥ 29", drawn struck through.
                            val sumPrice = (boxInfo.boxPrice.toFloat() + boxInfo.costPrice.toFloat()).toString()
                            val replace = "¥ " + sumPrice.substring(
                                0,
                                (sumPrice).indexOf(".")
                            )
                            itemBingding.tvOtPrice.text=replace
                            itemBingding.tvOtPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG         //中间横线
                        }else  if(boxInfo.labelId!=null&&boxInfo.labelId.equals("2")){
                            itemBingding.tvOtPrice.visibility=View.GONE
                        }else  if(boxInfo.labelId!=null&&boxInfo.labelId.equals("3")){
                            itemBingding.tvOtPrice.visibility=View.GONE
                        }else{
                            itemBingding.tvOtPrice.visibility=View.GONE
                        }
                    }catch (e: Exception){
                        itemBingding.clBox.visibility = View.GONE
                    }
                } else {
                    itemBingding.clBox.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The page to request next, starting at 1; the refresh paths reset it and the scroll listener
     * raises it.
     */
    var page = 1

    /**
     * True clamps the text to five lines. False raises maxHeight to the screen height, which in
     * TextView replaces the line limit with a pixel limit.
     */
    fun setTextViewLines(textView: TextView, button: TextView, isShowAll: Boolean) {
        if (isShowAll) {
            textView.maxLines = 5
            button.text = "显示全部"
        } else {
            textView.maxHeight = resources.displayMetrics.heightPixels
            button.text = "收起"
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = apt
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            // Pulling down reloads from page 1, and the reply then replaces the whole list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getForumList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = binding.recyclerView.layoutManager as LinearLayoutManager
                // Only downward scrolls can page, and only while no request is in flight.
                if (dy > 0 && !moreLoading) {
                    val lastPosition = lm.findLastCompletelyVisibleItemPosition()
                    // Example: with 15 items loaded, the next page is requested once item 8 is
                    // fully visible, because 8 > 15 - 8.
                    if (!moreLoading && lastPosition > lm.itemCount - 8) {
                        moreLoading = true
                        // The page is raised before the request, so the error handler below can
                        // roll it back.
                        page += 1
                        getForumList()
                    }
                }
            }
        })
        binding.ivRightAdd.setOnClickListener {
            startActivity(Intent(this@MyForumActivity,ForumPublishActivity ::class.java))
        }
    }
    /**
     * Starts true so scrolling cannot page until the first request's onEnd clears it.
     */
    var moreLoading = true

    /**
     * Delivered on the main thread; a sticky subscription also gets the last posted
     * RefreshForumList once registered, and it reloads from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshForumList(event: RefreshForumList) {
        page = 1
        moreLoading = true
        getForumList()
    }

    /**
     * The user's own posts: the "mine" part of the forum list reply.
     */
    fun getForumList() {
        // Captures the page at request time, so the callbacks can tell whether a newer request has
        // changed page since.
        val requestPage = page
        EasyClient<RequestWS<ForumDataMainBean>>().apply {
            initTypeToken(object : TypeToken<RequestWS<ForumDataMainBean>>() {})
            NetConfig.appBBSConfig(this)
            url = "/moment/getList.do"
            params = {
                "page".to("$requestPage")
                "perPage".to("15")
            }
            // Runs after success or failure: it stops both refresh indicators and lets the scroll
            // listener page again.
            onEnd = {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                moreLoading = false
            }
            onError = {
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1
                }
            }
            onResult = { _, data, _, _ ->
                data.dispose {
                    if (it != null) {
                        // Each bean gets a new DataModel, so its text is measured again on first
                        // bind.
                        val list = it.mine.list.onEach { bean -> bean.dataModel = DataModel(null, bean.content, self = true) }
                        // Page 1 replaces the rows and later pages append; an empty list then
                        // stops further load-more.
                        if (requestPage == 1) apt.clearAddAllData(list) else apt.addAllData(list)
                        if (list.isEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            // Ties the request to this activity's lifecycle.
            lifecycle = this@MyForumActivity.lifecycle
        }.asyn()
    }

    override fun initData() {
        // Loads page 1 when the screen starts.
        getForumList()
    }

    override fun initListener() {
        // The title's right button opens the publish screen, like the add icon set up in
        // onInitView.
        binding.tvTitle.setOnRightClick {
            val intent = Intent(this@MyForumActivity, ForumPublishActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreateRootView(): Any? {
        return binding.root
    }
}
