/*
 * Shows a paged forum feed in a pull-to-refresh RecyclerView, with the current user's own posts
 * ahead of everyone else's. Each load runs getForumConfig first, which sets openComment from the
 * comment switch and then calls getForumList, so comment controls follow the latest switch before
 * rows are bound. getForumList builds ForumListBean rows, attaches a DataModel to each and
 * replaces or appends them in the adapter by page. page and moreLoading are shared by refresh,
 * scroll-triggered loading and the sticky RefreshForumList event. The row binder stores per-row
 * text-expansion state in each bean's dataModel so it survives rebinds.
 */
package com.evvevia.chatframework.forum

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.evvevia.R
import com.evvevia.chatframework.base.BaseAdapter
import com.evvevia.chatframework.base.BaseFragment
import com.evvevia.chatframework.base.getDataBinding
import com.evvevia.chatframework.bean.DataModel
import com.evvevia.chatframework.bean.ForumConfigBean
import com.evvevia.chatframework.bean.ForumDataMainBean
import com.evvevia.chatframework.bean.ForumFileBean
import com.evvevia.chatframework.bean.ForumListBean
import com.evvevia.chatframework.bean.GotoMainFragmentByIndexEvent
import com.evvevia.chatframework.bean.PostOperationLog
import com.evvevia.chatframework.bean.RefreshForumList
import com.evvevia.chatframework.bean.RequestWS
import com.evvevia.chatframework.utils.JsonUtils
import com.evvevia.chatframework.utils.net.EasyClient
import com.evvevia.chatframework.utils.net.Method
import com.evvevia.chatframework.utils.net.NetConfig
import com.evvevia.chatframework.utils.route
import com.evvevia.databinding.FragmentForumBinding
import com.evvevia.databinding.ItemForumListBinding
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForumFragment : BaseFragment() {

    /**
     * Inflated lazily through getDataBinding; onCreatRootView returns its root.
     */
    private val binding: FragmentForumBinding by lazy { getDataBinding(R.layout.fragment_forum) }
    /**
     * Adapter created lazily with an empty list, filled by getForumList via clearAddAllData on
     * page 1 and addAllData on later pages.
     */
    private val apt by lazy {
        BaseAdapter<ForumListBean, ItemForumListBinding>(R.layout.item_forum_list, arrayListOf()).apply {
            onBind { vb, position, forumListBean ->

                if (forumListBean.dataModel.mineStart){
                    // The "go to my forum" header shows only on rows flagged mineStart, and it
                    // passes the current openComment value to MyForumActivity.
                    vb.llTop.visibility = View.VISIBLE
                    vb.tvGoMyForum.setOnClickListener {
                        route("/main/MyForumActivity", "openComment" to openComment)
                    }
                }else{
                    vb.llTop.visibility = View.GONE
                }
                if (forumListBean.dataModel.mineEnd){
                    vb.llBottom.visibility = View.VISIBLE
                }else{
                    vb.llBottom.visibility = View.GONE
                }
                // The nine-grid gets the files copied below, but only when src is non-empty and
                // its first entry is not type "3".
                vb.layoutNineGrid.setIsShowAll(true)
                val fileList = arrayListOf<ForumFileBean>()
                try {
                    if (forumListBean.src!=null&&forumListBean.src.isNotEmpty()&&!forumListBean.src[0].type.equals("3")){
                        fileList.addAll(forumListBean.src)
                    }
                }catch ( e:Exception){
                    "${e.message}\n${JsonUtils.toJson(forumListBean)}"
                }
                // Video mode is used only for exactly one file of type "2"; two files of type "2"
                // still use the grid.
                if (fileList.size==1&&fileList[0].type.equals("2")){
                    vb.layoutNineGrid.setIsVideo(true)
                }else{
                    vb.layoutNineGrid.setIsVideo(false)
                }
                Glide.with(vb.clBox).load(forumListBean.portrait).into(vb.ivHead)
                vb.ivHead.setOnClickListener {
                    // Tapping the avatar opens a single chat only for posts not flagged self,
                    // passing the post's nickname and portrait.
                    if (!forumListBean.dataModel.self) {
                        val bundle = Bundle()
                        bundle.putString("otherId", "0")
                        bundle.putString("otherNike", forumListBean.nickname)
                        bundle.putString("otherAvatar", forumListBean.portrait)
                        ARouter.getInstance()
                            .build("/chat/SingleChatActivity")
                            .with(bundle)
                            .navigation(ActivityUtils.getTopActivity(), -1, null)
                    }
                }

                vb.tvName.text = forumListBean.nickname
                vb.tvContent.text = forumListBean.content
                // hasEllipsis is null until the text has been measured once, so the first bind
                // measures it after layout and later binds reuse the stored value.
                if (forumListBean.dataModel.hasEllipsis == null) {
                    // Runs after the TextView has been laid out, so layout and lineCount reflect
                    // the real width.
                    vb.tvContent.post {
                        val layout = vb.tvContent.layout
                        val lineCount = vb.tvContent.lineCount
                        val ellipsisCount = layout.getEllipsisCount(lineCount - 1) // 最后一行被省略的字符数
                        // Checked again inside the posted block because the row can be rebound
                        // before this runs, queuing a second measurement for the same bean; only
                        // the first result is stored.
                        if (forumListBean.dataModel.hasEllipsis == null) {
                            forumListBean.dataModel.hasEllipsis = lineCount > 5 || ellipsisCount != 0
                        }

                        // 显示或隐藏"显示全部"按钮
                        vb.tvShowAll.visibility = if (forumListBean.dataModel.hasEllipsis!!) View.VISIBLE else View.GONE

                        // On the first measurement, isShowAll starts true, so the text starts
                        // collapsed.
                        forumListBean.dataModel.isShowAll = true
                        // The flag passed is !(hasEllipsis && !isShowAll): with no ellipsis, or
                        // with dataModel.isShowAll true, it is true and the text is limited to 5
                        // lines; only hasEllipsis true with isShowAll false expands it.
                        setTextViewLines(
                            vb.tvContent,
                            vb.tvShowAll,
                            (forumListBean.dataModel.hasEllipsis!! && !forumListBean.dataModel.isShowAll).not()
                        )
                    }
                }else{
                    // Already measured, so visibility and expansion come straight from the stored
                    // hasEllipsis and isShowAll.
                    vb.tvShowAll.visibility = if (forumListBean.dataModel.hasEllipsis!!) View.VISIBLE else View.GONE
                    setTextViewLines(
                        vb.tvContent,
                        vb.tvShowAll,
                        (forumListBean.dataModel.hasEllipsis!! && !forumListBean.dataModel.isShowAll).not()
                    )
                }
                vb.layoutNineGrid.setUrlList(fileList)
                val layoutParams = vb.layoutNineGrid.layoutParams
                // A nineLayoutHeight of 0 leaves the current layout params untouched.
                if (vb.layoutNineGrid.nineLayoutHeight!=0){
                    layoutParams.height =vb.layoutNineGrid.nineLayoutHeight // 设置目标高度
                    vb.layoutNineGrid.layoutParams = layoutParams // 应用更改
                }

                vb.tvZanNum.setOnClickListener {

                }

                // Comment icon and count follow openComment, which getForumConfig sets before the
                // list is fetched.
                vb.ivPl.visibility = if (openComment) View.VISIBLE else View.GONE
                vb.tvPlNum.visibility = if (openComment) View.VISIBLE else View.GONE
                vb.tvPlNum.setOnClickListener {
                    route("/main/ForumDetailActivity", "forumId" to forumListBean.id)
                }
                vb.ivPl.setOnClickListener {
                    route("/main/ForumDetailActivity", "forumId" to forumListBean.id)
                }
                // Flips dataModel.isShowAll, then rebinds this row; because hasEllipsis is set by
                // then, the rebind takes the branch that applies the new state directly.
                vb.tvShowAll.setOnClickListener {
                    forumListBean.dataModel.isShowAll = !forumListBean.dataModel.isShowAll
                    notifyItemChanged(position)
                }

                if (forumListBean.boxInfo!=null){
                    try {
                        vb.clBox.visibility = View.VISIBLE
                        vb.clBox.setOnClickListener {
                            // Posts an event with index 0 and the box id as a string for another
                            // screen to handle.
                            EventBus.getDefault().post(GotoMainFragmentByIndexEvent(0,forumListBean.boxInfo.id.toString()))

                        }
                        Glide.with(vb.clBox).load(forumListBean.boxInfo.image).into(vb.ivProduct)
                        vb.tvProductName.text = forumListBean.boxInfo.boxName
                        // Drops a ".00" suffix, so "99.00" shows as "99" while "99.50" stays as
                        // is.
                        vb.tvBoxPrice.text = forumListBean.boxInfo.boxPrice.replace(".00", "")
                        vb.tvBuyNum.text = "${forumListBean.boxInfo.quantity}人购买"
                        vb.tvProductInfo.text = forumListBean.boxInfo.desc
                        if (forumListBean.boxInfo.labelId == "1") {
                            vb.tvOtPrice.visibility = View.VISIBLE
                            // For labelId "1", the struck-through price is boxPrice plus costPrice
                            // cut at the decimal point, e.g. "99.00" + "20.5" gives 119.5, shown
                            // as "¥ 119".
                            val at = forumListBean.boxInfo.boxPrice.toFloat() + forumListBean.boxInfo.costPrice.toFloat()
                            vb.tvOtPrice.text = "¥ " + at.toString().substring(0, at.toString().indexOf("."))
                            vb.tvOtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)  //设置中间横线
                        } else if (forumListBean.boxInfo.labelId == "2") {
                            vb.tvOtPrice.visibility = View.GONE
                        } else if (forumListBean.boxInfo.labelId == "3") {
                            vb.tvOtPrice.visibility = View.GONE
                        } else {
                            vb.tvOtPrice.visibility = View.GONE
                        }
                    }catch (e:Exception){
                        // A failing parse or missing field anywhere in this block hides the whole
                        // box card instead of showing it half-filled.
                        vb.clBox.visibility = View.GONE
                    }
                }else{
                    vb.clBox.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Set from the config response in getForumConfig; read on every bind and when opening
     * MyForumActivity.
     */
    var openComment = false

    /**
     * A true isShowAll collapses the text to 5 lines with "显示全部"; false caps it at the screen
     * height in pixels and labels the button "收起".
     */
    private fun setTextViewLines(textView: TextView, button: TextView, isShowAll: Boolean) {
        if (isShowAll) {
            textView.maxLines = 5
            button.text = "显示全部"
        } else {
            val screenHeight = requireContext().resources.displayMetrics.heightPixels
            textView.maxHeight = screenHeight
            button.text = "收起"
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        EventBus.getDefault().post(PostOperationLog("2",""))
        // The scroll listener below casts to LinearLayoutManager, so this manager type must stay.
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        binding.recyclerView.adapter = apt
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-to-refresh resets to page 1 and goes through the config request, which then
            // reloads the list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getForumConfig()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.recyclerView.layoutManager
                val linearLayoutManager = layoutManager as LinearLayoutManager

                // moreLoading starts true, so no scroll-triggered load can start until the first
                // getForumList call finishes and clears it.
                if (dy>0 && !moreLoading) {
                    // Check if we've scrolled to the bottom
                    val visibleItemCount = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    // Change this number to the number of items left to prefetch
                    if (!moreLoading && visibleItemCount > linearLayoutManager.itemCount - 8) {
                        // Set before the request so further scroll events cannot start a second
                        // load for the same page.
                        moreLoading = true
                        // Start loading more data
                        page += 1
                        getForumList()
                    }
                }
            }
        })
        binding.ivRightAdd.setOnClickListener {
            startActivity(Intent(requireContext(),ForumPublishActivity::class.java))
        }
        getForumConfig()
    }

    fun getForumConfig(){
        EasyClient<RequestWS<ForumConfigBean>>().apply {
            initTypeToken(object : TypeToken<RequestWS<ForumConfigBean>>() {})
            NetConfig.appBBSConfig(this)
            url = "/comment/switch.do"
            // The list request will not run after a config failure, so both refresh indicators are
            // closed here.
            onError = {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
            onResult = { httpTag, data, success, code ->
                data.dispose {
                    // getForumList is called only when the config data is non-null, so a null body
                    // leaves the list and openComment as they were.
                    if (it!=null){
                        openComment = it.switch == "1"
                        getForumList()
                    }

                }
            }
            method = Method.GET
            lifecycle = this@ForumFragment.lifecycle
        }.asyn()
    }

    /**
     * Page number of the most recent list request; 1 means the adapter content is replaced.
     */
    var page = 1
    var moreLoading = true
    fun getForumList() {
        // Captures the page at call time so the callbacks act on the page this request asked for
        // even if page changes meanwhile.
        val requestPage = page
        EasyClient<RequestWS<ForumDataMainBean>>().apply {
            initTypeToken(object : TypeToken<RequestWS<ForumDataMainBean>>() {})
            NetConfig.appBBSConfig(this)
            url = "/moment/getList.do"
            params = {
                "page".to("$requestPage")
                "perPage".to("15")
            }
            // Closes the indicator matching the request, pull-to-refresh for page 1 and load-more
            // otherwise, and re-enables scroll loading.
            onEnd = {
                if (requestPage == 1) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                moreLoading = false
            }
            onError = {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1
                }
            }

            onResult = { httpTag, data, success, code ->
                data.dispose {
                    if (it != null) {
                        val list = arrayListOf<ForumListBean>()

                        for ((index, bean) in it.mine.list.withIndex()) {
                            // Own posts come first with flags for first (index 0) and last (index
                            // size - 1) position plus a trailing true; for three posts only index
                            // 0 and index 2 get those position flags, and null is passed as the
                            // first argument.
                            bean.dataModel = DataModel(null, bean.content, index == 0, index == it.mine.list.size - 1, true)
                            list.add(bean)
                        }

                        for (bean in it.all.list) {
                            // Other users' posts get only the first two arguments and go after the
                            // user's own posts.
                            bean.dataModel = DataModel(null, bean.content)
                            list.add(bean)
                        }


                        if (requestPage == 1) {
                            apt.clearAddAllData(list)
                        } else {
                            apt.addAllData(list)
                        }
                        // The count includes own posts, so 3 own posts plus 10 others gives 13 and
                        // load-more is closed as finished.
                        if (list.size < 15) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }
            method = Method.GET
            lifecycle = this@ForumFragment.lifecycle
        }.asyn()
    }


    /**
     * Being sticky, this event also reaches the subscriber when it registers after the event was
     * posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshForumList(event: RefreshForumList) {
        // Removing the sticky event stops it from triggering another reload on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        page = 1
        // Blocks scroll-triggered loading until the reload's getForumList call finishes.
        moreLoading = true
        getForumConfig()
    }

    override fun onCreatRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Any {
        return binding.root
    }

    override fun onUserVisible() {
        super.onUserVisible()
    }
}
