/*
 * Runs a vertical short-video feed in which each video carries a quiz question, and animates
 * reward icons into a header of cash, yuanbao and fragment counters. Startup reads cached init
 * data and user info from MMKV, fills the adapter with the cached videos, then appends pages from
 * videoList as the user nears the end. One VideoView is moved into whichever page's holder is
 * selected. Each answer goes through doAnswer, whose server reply replaces mGameData and refreshes
 * the withdraw progress (analysisConfig) and the header (setUiData). Rewarded ads started from the
 * tip view either revive a wrong answer (resurrectAnswer == 1) or submit a video-type answer and
 * then auto-advance after three seconds.
 */
package com.game.video.fragment

import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.drake.channel.receiveEvent
import com.drake.channel.receiveTag
import com.game.video.App
import com.game.video.R
import com.game.video.activity.FragmentCompoundActivity
import com.game.video.activity.HomeActivity
import com.game.video.activity.SettingActivity
import com.game.video.activity.TaskActivity
import com.game.video.activity.WithdrawActivity
import com.game.video.base.BaseFragment
import com.game.video.base.FIRST_INTO_HOME
import com.game.video.base.dip2px
import com.game.video.base.startActivity
import com.game.video.base.toast
import com.game.video.bean.AliSubscription
import com.game.video.bean.AnswerItem
import com.game.video.bean.AuthReq
import com.game.video.bean.GameData
import com.game.video.bean.InitDataBen
import com.game.video.bean.LotteryBean
import com.game.video.bean.UserInfoBean
import com.game.video.bean.Video
import com.game.video.bean.event.PunchCashEvent
import com.game.video.cache.PreloadManager
import com.game.video.databinding.FragmentPlayerBinding
import com.game.video.dialog.AlipayAuthDialog
import com.game.video.dialog.AuthAliDialog
import com.game.video.dialog.DailyPunchDialog
import com.game.video.dialog.IntegralDialog
import com.game.video.dialog.LuckDrawTipsDialog
import com.game.video.dialog.LuckPanDialog
import com.game.video.dialog.NewUserFirstRedDialog
import com.game.video.dialog.NewUserFragmentDialog
import com.game.video.dialog.NewUserIntegralDialog
import com.game.video.dialog.NewUserRedDialog
import com.game.video.dialog.NewUserWithdrawDialog
import com.game.video.dialog.RankingListDialog
import com.game.video.ext.GONE
import com.game.video.ext.INVISIBLE
import com.game.video.ext.VISIBLE
import com.game.video.ext.drawable
import com.game.video.ext.playMp3
import com.game.video.http.AnswerType
import com.game.video.http.alipayAuth
import com.game.video.http.answer
import com.game.video.http.aws
import com.game.video.http.bullet
import com.game.video.http.dailyPunchList
import com.game.video.http.getFragments
import com.game.video.http.getGameConfig
import com.game.video.http.initDeduction
import com.game.video.http.isInitDeduction
import com.game.video.http.resurrect
import com.game.video.http.turanTable
import com.game.video.http.videoList
import com.game.video.http.win
import com.game.video.player.OnPlayerListener
import com.game.video.player.PlayerAdapter
import com.game.video.player.PlayerController
import com.game.video.player.PlayerLayoutManager
import com.game.video.player.PlayerRenderViewFactory
import com.game.video.utils.AnimUtils
import com.game.video.utils.As
import com.game.video.utils.DialogUtils
import com.game.video.utils.MmkvUtils
import com.game.video.utils.PermissionUtil
import com.game.video.utils.Utils
import com.game.video.view.AnswerItemView
import com.game.video.view.LuckDialog
import com.game.video.view.ToastView
import com.game.video.vipmodule.VipDialogg
import com.google.gson.Gson
import com.minovik.common.admore.beans.AdSource
import com.branoren.admore.AdListener
import com.branoren.admore.RewardVideoAdUtlis

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class PlayerFragment : BaseFragment<FragmentPlayerBinding>() {
    override fun getLayoutId() = R.layout.fragment_player

    /**
     * The one player shared by all pages. It is created in initVideoView; setUserVisibleHint and
     * the ad-close callback check isInitialized before touching it.
     */
    private lateinit var mVideoView: VideoView
    private lateinit var layout: PlayerLayoutManager
    internal lateinit var mAdapter: PlayerAdapter
    private lateinit var mController: PlayerController
    private var aliData: String? = null

    /**
     * Index in mData of the page that now hosts mVideoView. onPageSelected returns early when the
     * new position equals it, and playNext scrolls to mCurPos + 1.
     */
    private var mCurPos = 0
    /**
     * mCurVideo, mCurAnswerItemView and mCurAnswerItem are set together by an answer tap, and
     * resurrection() reads all three. A revive therefore needs an earlier tap in this fragment.
     */
    private lateinit var mCurVideo: Video

    private lateinit var mCurAnswerItemView: AnswerItemView
    private lateinit var mCurAnswerItem: AnswerItem

    private var currentPlayStatus = 0//当前的播放状态

    /**
     * Parsed from the "first.data" cache in initData. analysisConfig takes answerWithdrawConfig
     * from it and does nothing while it is null.
     */
    internal var mInitDataBean: InitDataBen? = null

    /**
     * Latest server counters. Each answer reply and each PunchCashEvent that carries game data
     * replaces it, and the fly animations read balances from it when they end.
     */
    internal var mGameData: GameData? = null

    private var isLoadMore = false

    /**
     * 1 for a right answer, 0 for a wrong one. doAnswer's reply reads this field, not its isRight
     * argument, so the branch follows the value held when the response arrives.
     */
    private var answerRight = 0 //答案是否对

    /**
     * True from an answer tap until the next page selection or load-more. While it is true,
     * onInitComplete does not start playback and onPageRelease does not release the player.
     */
    private var clickAnswer = false //用户是否点击了答案

    /**
     * Only onInitComplete reads it. Nothing in this class assigns it, so the first layout plays
     * page 0.
     */
    private var mIndex: Int = 0 //应该播放的位置

    /**
     * The server's total of right answers. It is compared against answerStep to decide when the
     * reward-video option appears.
     */
    private var mCurRightAnswer: Int = 0
    /**
     * Right answers counted in this session. newUserFragmentAward compares it with
     * showWhenRightAnswerEq.
     */
    var mAnswerNumber: Int = 0
    /**
     * Raised on every ad close. newUserIntegralAward compares it with showWhenWatchVideoEq.
     */
    private var mShowAdNum: Int = 0 //看广告次数

    /**
     * Both dialogs are built on first use through their providers. initVideoView wires
     * mAuthAliDialog's callback to awss.
     */
    internal val aliPayAuthDialog: AlipayAuthDialog by lazy(AliPayAuthDialogProvider)
    private val mAuthAliDialog: AuthAliDialog by lazy(AuthAliDialogProvider)

    private var isShowBarrageView = true

    /**
     * Empty by default. It becomes AnswerType.video.name when the user takes the bonus video, is
     * sent on ad close, and is cleared in doAnswer once a video or both answer comes back.
     */
    private var answerType: String = ""

    /**
     * The three defaults are replaced by gameConfig values in initData. fragmentStep drives the
     * countdown to the next draw in setUiData.
     */
    private var answerStep = 5 //默认为5
    private var deductionShowFrequency = 10//默认为10
    private var fragmentStep = 5//默认为5

    /**
     * True from showAds until onAdClose.
     */
    internal var isPlayingAd = false

    /**
     * When true, setRewardVideFlag marks each video's right option as a reward-video answer.
     * Example: answerStep 5 and rightAnswerCount 4 at startup give (4 + 1) % 5 == 0, so the flag
     * is set.
     */
    internal var isShowRewardVideoFlag = false

    /**
     * Set by analysisConfig when the mark count reaches the tier step. showLuckView uses it to
     * choose between the withdraw flow and a progress toast.
     */
    internal var isLuckDraw = false

    /**
     * initVideoView must run before initData, because initData calls mAdapter.initData and
     * mAdapter is created in initVideoView.
     */
    override fun initView() {
        binding.v = this
        setStatusBarTransparent()
        initVideoView()
        initData()
        receiveEvent()
        if (isShowBarrageView) initBarrageView()
    }

    private fun checkPermission() {
        // upKeepLog runs from the PermissionUtil callback, not directly.
        PermissionUtil(this) {
            upKeepLog()
        }.checkPermissions()
    }

    internal fun earnAgainTip(
        initDataBen: InitDataBen?,
        balance: String?
    ): ArrayList<String> {
        val gameConfig1 = initDataBen?.gameConfig?.gameConfig

        val balanceBig = BigDecimal(balance)

        // Picks the first answer level whose amount is above the balance. With levels 10, 20, 50
        // and a balance of "12.5", the target is 20 and the returned list is ["20", "7.5"]. The
        // balance must be a numeric string. When no level exceeds it, the target is the balance
        // itself and the remaining amount is 0.
        val levelAnswerBig =
            gameConfig1?.answerLevel?.firstOrNull { balanceBig < BigDecimal(it.amount) }

        val targetBig = levelAnswerBig?.amount?.let { BigDecimal(it) } ?: balanceBig
        val costBig = targetBig.subtract(balanceBig)

        val list = arrayListOf<String>()
        list.add("$targetBig")
        list.add("$costBig")
        return list
    }

    /**
     * Plays the reward sound and stacks ten fragment icons at ivCashIcon2Fragment's screen
     * position. It then animates them toward clFragment and refreshes the header from mGameData
     * when the animation ends. redFlyRl is emptied first so icons from an earlier run do not pile
     * up.
     */
    private fun fragmentFlyInit() {
        requireContext().playMp3(R.raw.get_reward)
        binding.apply {
            redFlyRl.removeAllViews()

            val startLocation = intArrayOf(0, 0)
            ivCashIcon2Fragment.getLocationOnScreen(startLocation)
            repeat(10) {
                val redFly = ImageView(activity)
                redFly.setBackgroundResource(R.mipmap.icon_fragment_home)
                redFly.x = startLocation[0].toFloat()
                redFly.y = startLocation[1].toFloat()
                redFlyRl.addView(redFly)
            }


            AnimUtils.setRedFlyViewAnim(
                this@PlayerFragment.context,
                redFlyRl,
                clFragment,
                rewardCashToastFragment,
                imgFragent
            ) {
                mGameData?.let { gameData -> setUiData(gameData) }
            }
        }
    }

    private fun setStatusBarTransparent() {
        val window = requireActivity().window
        val decorView = window.decorView

        // Keeps the left, right and bottom system insets but sets the top one to zero, so content
        // is laid out under the status bar.
        decorView.setOnApplyWindowInsetsListener { view, insets ->
            val adjustedInsets = view.onApplyWindowInsets(insets)
            adjustedInsets.replaceSystemWindowInsets(
                adjustedInsets.systemWindowInsetLeft,
                0, // 将顶部 inset 设为 0，以扩展到状态栏区域
                adjustedInsets.systemWindowInsetRight,
                adjustedInsets.systemWindowInsetBottom
            )
        }
        // Forces a new insets pass so the listener takes effect at once instead of waiting for the
        // next layout.
        ViewCompat.requestApplyInsets(decorView)

        // 将状态栏设为透明
        window.statusBarColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
    }

    private fun initData() {
        checkPermission()
        val json = MmkvUtils.getString("first.data")
        // Gson returns null when nothing is cached, which skips the whole block below.
        // getFragments and dailyPunchList still run.
        val baseData = Gson().fromJson(json, InitDataBen::class.java)
        mInitDataBean = baseData
        if (baseData != null) {
            mGameData = baseData.gameData
            mCurRightAnswer = baseData.gameData.rightAnswerCount.toInt()
            answerStep = baseData.gameConfig.gameConfig.answerStep.toInt()
            if ((mCurRightAnswer + 1) % answerStep == 0) isShowRewardVideoFlag = true

            // mData starts with the cached first page, passed through the adapter with the current
            // reward flag.
            mData = mAdapter.initData(baseData.video.list, isShowRewardVideoFlag)
            deductionShowFrequency =
                baseData.gameConfig.gameConfig.deductionShowFrequency.toInt()
            fragmentStep = baseData.gameConfig.gameConfig.fragmentStep.toInt()

            binding.apply {
                // Index 0 of earnAgainTip is the next answer level and index 1 is the amount still
                // missing. Example: levels 10 and 20 with an origin balance of 12.5 show "20元" and
                // "7.5元".
                tvMoney2.text =
                    earnAgainTip(baseData, mGameData?.redpacketOriginBalance)[0] + "元"
                tvMoney1.text =
                    earnAgainTip(baseData, mGameData?.redpacketOriginBalance)[1] + "元"
                mAdapter.setData(mData)
            }
            setUiData(baseData.gameData)
            analysisConfig(baseData.gameData)
            // Appends the next page from the server after the cached videos. This is not a
            // load-more, so clickAnswer is left as it is.
            getVideoData(false)
            // A new user's first entry: the tip (answer newUserRewardAnswerRightCount right to cash out) until its
            // button sets FIRST_INTO_HOME, and the new-user red packet while it is on offer.
            if (!MmkvUtils.getBoolean(FIRST_INTO_HOME)!! && mCurRightAnswer < baseData.gameConfig.gameConfig.newUserRewardAnswerRightCount.toInt()) {
                NewUserFirstRedDialog().show(childFragmentManager)
            }
            val userInfo = Gson().fromJson(MmkvUtils.getString("user.info"), UserInfoBean::class.java)
            // "1" in the cached user info means the new-user red packet is still on offer.
            if (userInfo?.newUserReward?.newUserRedpacketRewardConfig?.hasNewUserRedpacketReward == "1") {
                NewUserRedDialog().show(childFragmentManager)
            }
        }

        // These two requests run whether or not cached init data exists.
        getFragments(InitDataParentFragmentsHandler)
        dailyPunchList(InitDataDailyPunchHandler)
    }

    /**
     * The single list that backs the adapter and that layout positions index into. Pages are only
     * appended to it in this class.
     */
    internal var mData = mutableListOf<Video>()
    /**
     * Each reply's marks are stored comma-joined under "video.mark" and sent with the next
     * request. New videos pass through mAdapter.initData with the current reward flag, then are
     * appended and pushed to the adapter.
     */
    private fun getVideoData(isLoadMore: Boolean) {

        this.isLoadMore = isLoadMore
        if (isLoadMore) {
            clickAnswer = false
        }
        videoList(10, MmkvUtils.getString("video.mark").orEmpty()) {
            MmkvUtils.put("video.mark", it.mark.joinToString(","))
            val data = mAdapter.initData(it.list, isShowRewardVideoFlag)
            mData.addAll(data)
            mAdapter.setVideoData(mData)
        }
    }

    var test = false

    private fun initVideoView() {
        mVideoView = VideoView(requireContext())
        mVideoView.setRenderViewFactory(PlayerRenderViewFactory.create())
        mVideoView.setLooping(true)

        mController = PlayerController(requireContext())
        mVideoView.setVideoController(mController)
        mAdapter = PlayerAdapter()

        layout = PlayerLayoutManager(requireContext(), LinearLayoutManager.VERTICAL)
        binding.rv.layoutManager = layout
        binding.rv.adapter = mAdapter

        // mPlayVideoNumber starts at 1 and rises on each accepted tap. Five taps go through, and
        // from the sixth on every tap opens VipDialogg instead. Taps on already answered videos
        // also count, because the increment comes before the isSelect check.
        mAdapter.setAnswerClickListener { view, p, _, video ->
            if (mPlayVideoNumber > 5) {
                val vipDialogg = VipDialogg()
                vipDialogg.show(childFragmentManager)
            } else {
                mPlayVideoNumber++
                resurrectAnswer = 0
                if (video.isSelect) { //如果此问题已答过
                    getString(R.string.quesiton_end).toast()
                    return@setAnswerClickListener
                }

                val item = video.answerItem[p]
                clickAnswer = true
                // wrong_status 0 marks the right option.
                if (item.wrong_status == 0) { //答对
                    mAnswerNumber++
                    answerRight = 1
                    newUserFragmentAward()


                    redFlyDoubleInit()
                    doAnswer(AnswerType.answer.name, answerRight, resurrect_answer = resurrectAnswerEnd)


                    item.isSubmit = 1

                    // mCurRightAnswer still holds the count from before this answer, so + 2 looks
                    // one answer ahead. Example: answerStep 5 and count 3 give (3 + 2) % 5 == 0,
                    // meaning the next right answer will be the fifth and offers the reward video.
                    if ((mCurRightAnswer + 2) % (answerStep) == 0) isShowRewardVideoFlag = true

                    setRewardVideFlag(isShowRewardVideoFlag, mAdapter.videoData)
                } else { //答错
                    requireContext().playMp3(R.raw.answer_error)

                    answerRight = 0
                    item.wrong_mask = 1

                    doAnswer(AnswerType.answer.name, answerRight, resurrect_answer = resurrectAnswerEnd)
                }

                // Later taps on this video only toast quesiton_end until resurrection clears the
                // flag.
                video.isSelect = true

                mCurAnswerItemView = view
                mCurAnswerItem = item
                mCurVideo = video
                view.setAnswer(item)
            }
        }

        layout.setOnPlayerListener(object : OnPlayerListener {
            override fun onInitComplete() {
                if (!clickAnswer) {
                    startPlay(mIndex)
                }
            }

            // Only the page that hosts the player releases it. Pages leaving the screen elsewhere
            // leave it playing.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (!clickAnswer) {
                    if (mCurPos == position) {
                        mVideoView.release()
                    }
                }
            }

            override fun onPageSelected(
                position: Int,
                isBottom: Boolean,
                reciprocalCount: Boolean
            ) {
                // Drops a pending auto-advance so that a manual swipe is not followed by a second
                // scroll.
                handler.removeMessages(messageWhat)
                clickAnswer = false

                if (mCurPos == position) return

                startPlay(position)

                hideRewardVideoTipView()
                binding.llDoubleTip.GONE()

                // reciprocalCount from the layout manager triggers loading the next page, which
                // also resets clickAnswer.
                if (reciprocalCount) getVideoData(true)
            }
        })

        mVideoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                currentPlayStatus = playState
            }
        })

        AnimUtils.showAdVideoAnim(binding.ivAnswerBg2)
        binding.rlAnswer.setOnClickListener {
            showLuckView()
        }

        binding.checkboxIcon.setOnClickListener {
            if (isShowBarrageView) {
                isShowBarrageView = false
                binding.barrageView.hideBarrage()
                binding.checkboxIcon.setImageDrawable(
                    requireContext().drawable(R.drawable.close_barrage)
                )
            } else {
                isShowBarrageView = true
                initBarrageView()
                binding.checkboxIcon.setImageDrawable(
                    requireContext().drawable(R.drawable.open_barrage)
                )
            }
        }

        // Both the server's turntable count and the "可抽奖" label written by setUiData must agree
        // before the wheel opens.
        binding.rlLuckPan.setOnClickListener {
            mGameData?.apply {
                if (dailyFragmentTurntableCount.toInt() > 0) {
                    if (binding.tvAnswerNum.text.toString() == "可抽奖") {
                        val luckPanDialog = LuckPanDialog()
                        luckPanDialog.show(childFragmentManager)
                    } else {
                        "当前抽奖次数为0！请继续答题。".toast()
                    }
                } else {
                    "当前抽奖次数为0！请继续答题。".toast()
                }
            }
        }

        binding.ivPunch.setOnClickListener {
            val dailyPunchDialog = DailyPunchDialog()
            dailyPunchDialog.show(childFragmentManager)
        }

        binding.ivRanking.setOnClickListener {
            val rankingListDialog = RankingListDialog()
            rankingListDialog.show(childFragmentManager)
        }

        // Pull-to-refresh appends a new page like a load-more. The refresh indicator is finished
        // at once, before the request returns.
        binding.refresh.setOnRefreshListener {
            videoList(10, MmkvUtils.getString("video.mark").orEmpty()) {
                MmkvUtils.put("video.mark", it.mark.joinToString(","))
                val data = mAdapter.initData(it.list, isShowRewardVideoFlag)
                mData.addAll(data)
                mAdapter.setVideoData(mData)
            }
            binding.refresh.finishRefresh()
        }

        mAuthAliDialog.setAuthCallback {
            awss()
        }
    }

    var mPlayVideoNumber = 1

    /**
     * A max of 0 means the tier has no upper bound; otherwise the bound is exclusive. Example:
     * with max 10, 9 answers give true and 10 give false.
     */
    private fun maxS(curUserRightAnswer: Int, max: Int): Boolean {
        if (max == 0) {
            return true
        }
        return max > curUserRightAnswer
    }

    private fun startPlay(position: Int) {

        // Takes the holder of child 0, which assumes the layout manager keeps one full-screen page
        // attached as the first child.
        val tag: Any = binding.rv.getChildAt(0).getTag()
        val holder: PlayerAdapter.VideoHolder = tag as PlayerAdapter.VideoHolder
        mVideoView.release()
        // The player is detached from the previous page's container before being added to the new
        // one, since a view can have only one parent.
        Utils.removeViewFormParent(mVideoView)
        val video: Video = mData[position]
        val proxyUrl =
            PreloadManager.getInstance(requireContext()).getPlayUrl(video.playAddr)

        mVideoView.setUrl(proxyUrl)//设置视频地址

        mController.addControlComponent(holder.mPlayerView, true)
        // Index 0 places the player beneath the page's other children, such as the answer views.
        holder.mPlayerContainer.addView(mVideoView, 0)
        mVideoView.start()

        mCurPos = position
    }

    /**
     * On each video, the first option is flagged when it is the right one and the second is wrong;
     * otherwise the second is flagged. Each video needs at least two answer items.
     */
    private fun setRewardVideFlag(b: Boolean, videos: List<Video>) {
        videos.forEach {
            if (it.answerItem[0].wrong_status == 0 && it.answerItem[1].wrong_status == 1) {
                it.answerItem[0].isRewardVideo = b
            } else {
                it.answerItem[1].isRewardVideo = b
            }
        }
        mAdapter.setVideoData(videos)
    }

    internal var isVisibleToUser = true
    /**
     * Pauses or resumes playback as the fragment's tab visibility changes. It is skipped until
     * initVideoView has created the player.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (!::mVideoView.isInitialized) return
        this.isVisibleToUser = isVisibleToUser

        if (isVisibleToUser) {
            if (!mVideoView.isPlaying) {
                mVideoView.resume()
            }
        } else {
            if (mVideoView.isPlaying) {
                mVideoView.pause()
            }
        }
    }

    private fun initAd() {

    }

    private var messageWhat = 1

    /**
     * Runs on the main looper. Message 1 advances to the next video; it is sent three seconds
     * after an answer-ad closes and removed on any page selection.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == messageWhat) playNext()
        }
    }

    /**
     * At the last loaded page it only toasts. Otherwise the smooth scroll leads to onPageSelected,
     * which starts the next video.
     */
    internal fun playNext() {

        if (mCurPos >= mData.size - 1) {
            "已经看完啦。。".toast()
            return
        }
        binding.rv.smoothScrollToPosition(mCurPos + 1)
    }

    private fun receiveEvent() {

        // Only one fly animation runs per event, chosen in the order red packet, fragment, then
        // yuanbao. A red-packet event must carry gamedata, since its increment is read with !!.
        receiveEvent<PunchCashEvent> {
            if (it.gamedata != null) {
                mGameData = it.gamedata
            }
            if (it.isReadPackge) {
                binding.tvToastCash2.text = "+${it.gamedata!!.redpacketIncrbalance}元"
                redFlyInit()
            } else if (it.isFragment) {
                binding.tvToastCash2Fragment.text = it.fragmentName
                fragmentFlyInit()
            } else if (it.isYuanBao) {
                yuanbaoFlyInit()
            }
            if (it.gamedata != null) {
                setUiData(it.gamedata!!)
            }
        }

        receiveTag("get_user_gamedata") {
            // Refetches the game config when another screen posts this tag.
            getGameConfig(GameDataHandler(this@PlayerFragment))
        }

        receiveTag("qithdrawal_dialog_success") {
            showLuckView()
        }
    }

    private fun showAds() {
        // The ad is requested first, then isPlayingAd is set and playback paused. A revive ad
        // delivers onAdReward, which restores the question, before onAdClose finishes the revive;
        // any other ad submits the pending answer and auto-advances after three seconds.
        RewardVideoAdUtlis.showAd(requireActivity(), object : AdListener {
            override fun onAdClose(info: AdSource?) {
                super.onAdClose(info)
                isPlayingAd = false
                mShowAdNum++
                newUserIntegralAward()
                if (!::mVideoView.isInitialized) return
                mVideoView.resume()
                if (resurrectAnswer == 1) {
                    // Marks the revive so that the next doAnswer sends resurrect_answer = 1.
                    resurrectAnswerEnd = 1
                    handlerPostDelayed(1000L, AdCloseToast(this@PlayerFragment))
                    setPairdView(mGameData?.userConcAnswerRightCount!!.toInt())
                    doResurrect()
                    binding.rlAnswerVideo.INVISIBLE()
                } else {
                    redFlyDoubleInit()
                    doAnswer(answerType, answerRight, info?.price.toString(), resurrectAnswerEnd)
                    handler.sendEmptyMessageDelayed(messageWhat, 3000L)
                }
            }

            override fun onAdReward(info: AdSource?) {
                super.onAdReward(info)
                if (resurrectAnswer == 1) {
                    resurrection()
                }
            }

            override fun onAdStart(info: AdSource?) {
                super.onAdStart(info)
                App.instance.adReport("inner")
            }
        }, MmkvUtils.getString("inner_id").toString())
        isPlayingAd = true
        if (!::mVideoView.isInitialized) return
        mVideoView.pause()
    }

    private fun showAuth1(au: AliSubscription) {
        if (au.isOpen == "1") {
            if (mGameData?.isAuthAliDeduction == "0") {
                val authAliDialog = AuthAliDialog()
                authAliDialog.show(childFragmentManager)
            }
        } else {
            showLuckView()
        }
    }

    private fun showLuckView() {
        // Once the draw is unlocked, an initialised deduction ("1") goes straight to alipayAuth.
        // Otherwise the deduction is initialised and the Alipay auth dialog is shown. Before
        // unlock, a toast gives the remaining count; example: max 5 and progress 3 show 2.
        if (isLuckDraw) {
            isInitDeduction {
                if (it.isInitDeduction == "1") {
                    alipayAuth(AuthReqHandler(this))
                } else {
                    initDeduction { }
                    mAuthAliDialog.show(childFragmentManager)
                }
            }
        } else {
            val maxProgress = binding.progressAnswer.max
            val curProgress = binding.progressAnswer.progress

            ToastView.showToastView(
                requireContext(),
                "答对<font color=#FFDA50>${maxProgress - curProgress}</font>题后<br>继续提现"
            )
        }
    }

    /**
     * Same flight as fragmentFlyInit but with cash icons heading to llTop. At the end tvCash shows
     * redpacketBalance, not the origin balance, and onEnd runs after that.
     */
    internal fun redFlyInit(onEnd: () -> Unit = {}) {
        requireContext().playMp3(R.raw.get_reward)

        binding.apply {
            redFlyRl.removeAllViews()

            val startLocation = intArrayOf(0, 0)
            ivCashIcon2.getLocationOnScreen(startLocation)
            repeat(10) {
                val redFly = ImageView(activity)
                redFly.setBackgroundResource(R.mipmap.icon_cash)
                redFly.x = startLocation[0].toFloat()
                redFly.y = startLocation[1].toFloat()
                redFlyRl.addView(redFly)
            }

            AnimUtils.setRedFlyViewAnim(
                this@PlayerFragment.context,
                redFlyRl,
                llTop,
                rewardCashToast,
                cashImg
            ) {
                tvCash.text = mGameData?.redpacketBalance + "元"
                onEnd()
            }
        }
    }

    /**
     * Yuanbao version of the flight, ending with tvIntegral set to yuanbaoBalance.
     */
    private fun yuanbaoFlyInit() {
        requireContext().playMp3(R.raw.get_reward)
        binding.apply {
            redFlyRl.removeAllViews()
            val startLocation = intArrayOf(0, 0)
            ivCashIcon2Yuanbao.getLocationOnScreen(startLocation)
            repeat(10) {
                val redFly = ImageView(activity)
                redFly.setBackgroundResource(R.mipmap.icon_yuanbao_home)
                redFly.x = startLocation[0].toFloat()
                redFly.y = startLocation[1].toFloat()
                redFlyRl.addView(redFly)
            }

            AnimUtils.setRedFlyViewAnim(
                this@PlayerFragment.context,
                redFlyRl,
                llIntegral,
                rewardCashToastYuanbao,
                ivIntegral
            ) {
                tvIntegral.text = mGameData?.yuanbaoBalance
            }
        }
    }

    /**
     * resurrectAnswer picks the revive path in the ad callbacks. resurrectAnswerEnd is sent as
     * resurrect_answer with the next answer. doAnswer resets both once its reply arrives.
     */
    private var resurrectAnswer = 0 //此题是否复活 0-不复活，1-复活
    private var resurrectAnswerEnd = 0 //此题是否复活 0-不复活，1-复活
    /**
     * false starts a revive ad for a wrong answer. true starts the bonus ad: the answer type
     * becomes video, the answer counts as right, and the reward flag is cleared on every loaded
     * video so no other option offers it.
     */
    internal fun showRewardVideoTipViewClick(isShowRewardVideo: Boolean, view: View) {
        hideRewardVideoTipView()

        if (!isShowRewardVideo) {
            resurrectAnswer = 1
            resurrectAnswerEnd = 1
            showToastView("看完视频<font color=#FFDA50><br>即可复活</font>", false)
        } else {
            resurrectAnswer = 0
            showToastView("看完视频<br><font color=#FFDA50>最高再得${mGameData?.doubleRedpacketReward}元", true)
            answerType = AnswerType.video.name
            answerRight = 1
            isShowRewardVideoFlag = false
            setRewardVideFlag(false, mAdapter.videoData)
        }
        showAds()
    }

    private fun showToastView(str: String, isRight: Boolean) {
        // The bonus ad and the revive ad each play their own sound before the toast.
        requireContext().playMp3(if (isRight) R.raw.answer_video else R.raw.answer_relive)
        ToastView.showToastView(requireContext(), str)
    }

    private fun stepCountShow() {
        val rightAnswerCount = deductionShowFrequency
        mGameData?.apply {
            val toInt = totalAnswerCount.toInt()
            var idx = 0
            for (i in 1..toInt) {
                if (i % rightAnswerCount == 0) {
                    idx = i
                }

                if (idx / rightAnswerCount % 2 == 0) {
                    binding.llDoubleTip.VISIBLE()
                } else {
                    binding.llDoubleTip.GONE()
                }
            }
        }
    }

    //Ali 支付宝
    private fun awss() {
        // Fetches an auth URL, hands it to As.s2 with the context, then dismisses the auth dialog.
        aws {
            As.s2(it.authUrl, requireContext())
            mAuthAliDialog.dismiss()
        }
    }

    private fun doAnswer(type: String, isRight: Int, profit: String = "0", resurrect_answer: Int = 0) {
        // The reply becomes the new mGameData and mCurRightAnswer, then refreshes progress and
        // header. A "1" in showNewUserRewardFrame opens the new-user withdraw dialog.
        answer(type, isRight, profit, resurrect_answer) {
            mGameData = it
            mCurRightAnswer = it.rightAnswerCount.toInt()
            analysisConfig(it)
            setUiData(it)
            if (it.showNewUserRewardFrame == "1") NewUserWithdrawDialog.newInstance(it).show(childFragmentManager)
            if (answerRight == 0) {
                setPairdView(0)
                showRewardVideoTipView(false)
            } else {
                // Precedence makes this (no revive and a video answer) or a both answer. Those
                // hide the tip and clear answerType. A plain right answer instead shows the tip
                // with doubleRedpacketReward.
                if (resurrectAnswer == 0 && answerType == AnswerType.video.name
                    || answerType == AnswerType.both.name
                ) {
                    hideRewardVideoTipView()
                    answerType = ""
                } else {
                    showRewardVideoTipView(true, it.doubleRedpacketReward)
                }
                setPairdView(it.userConcAnswerRightCount.toInt())
            }
            // Resetting here means a revive flag covers only one submitted answer.
            resurrectAnswer = 0
            resurrectAnswerEnd = 0
        }
    }

    private fun doResurrect() {
        resurrect()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView.release()
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when the feed's tab (index 0) is the current HomeActivity tab.
        if (HomeActivity.currentTab != 0) {
            return
        }
        mVideoView.resume()
    }

    /**
     * Assigned in showTuranTable each time the turntable data arrives.
     */
    internal lateinit var luckDialog: LuckDialog

    fun playerViewClearAnim(view: View) {
        when (view.id) {
            R.id.tv_with_btn -> {
                view.clearAnimation()
            }
        }
    }

    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.tv_with_btn -> {
                // Splits the "current/max" text written by setAnswerProgressUi. Example: "3/5"
                // sends c_position "3" and max "5". An empty label opens nothing.
                val curPosition: String = binding.tvAnswerPro.text.toString()
                if (curPosition.isNotEmpty()) {
                    startActivity<WithdrawActivity>(
                        "c_position" to curPosition.split("/")[0],
                        "max" to curPosition.split("/")[1]
                    )
                }
            }

            R.id.iv_task -> {
                startActivity<TaskActivity>()
            }
            R.id.ll_integral -> {
                val integralDialog = IntegralDialog()
                integralDialog.show(childFragmentManager)
            }

            R.id.icon_setting -> {
                startActivity<SettingActivity>()
            }
            R.id.cl_fragment -> {
                startActivity<FragmentCompoundActivity>()
            }
        }
    }

    /**
     * Enlarges the first occurrence of value in the view's current text to 19dp. Example: in
     * "再答3题\n可抽奖" the value "3" covers indices 2 to 3. The value must occur in the text, because
     * indexOf returns -1 otherwise and setSpan rejects that range.
     */
    fun setTextSpan(view: TextView, value: String) {
        val text = view.text.toString()

        val spannable = SpannableString(text)

        val startIndex = text.indexOf(value)
        val endIndex = text.indexOf(value) + value.length

        val span = AbsoluteSizeSpan(view.dip2px(19f))
        spannable.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = spannable
    }

    fun upKeepLog() {
        // Reads keep.log at the external storage root, which needs the storage permission that
        // checkPermission asks for first.
        val file = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "keep.log")
        if (file.exists()) {
            val reader = BufferedReader(FileReader(file.absolutePath))
            try {
                reader.readLines().also {
                    StringBuffer().also { str ->
                        it.forEach { s ->
                            str.append(s).append("/")
                        }
                        // Lines are joined with "/" and the trailing slash is cut. An empty file
                        // makes substring(0, -1) throw, which the empty catch swallows, so nothing
                        // is reported.
                        str.toString().substring(0, str.length - 1).also { s ->
                            DialogUtils.reportKeepLog(s, UpKeepLogCleanup(Ref.ObjectRef<File>().apply { element = file }))
                        }
                    }
                }

            } catch (e: Exception) {
            } finally {
                try {
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Also saves the "current/max" label under "curpos.max". Example: max 5 and current 3 give
     * "3/5" and the text "答对2题后 继续提现". At 5/5 the text becomes "立即提现", it starts bouncing, and the
     * lottie replaces the static icon.
     */
    private fun setAnswerProgressUi(max: Int, curPosition: Int) {
        binding.progressAnswer.max = max
        binding.progressAnswer.progress = curPosition

        StringBuilder().append(curPosition).append("/").append(max).toString().also {
            binding.tvAnswerPro.text = it
            MmkvUtils.put("curpos.max", binding.tvAnswerPro.text.toString())
        }

        val desc = if (curPosition == max) "<font color=#e3270d>立即提现</font>"
        else "答对<font color=#e3270d>${max - curPosition}</font>题后<br><font color=#e3270d>继续提现</font>"

        if (curPosition == max) {
            AnimUtils.showAnim(requireContext(), binding.tvAnswerDesc, R.anim.tranlate_dialog_upanddown)
        } else {
            AnimUtils.clearAnim(binding.tvAnswerDesc)
        }

        binding.tvAnswerDesc.text = Html.fromHtml(desc)

        if (curPosition == max) {
            binding.lottieAnswer.VISIBLE()
            binding.ivDayAnswerIcon.INVISIBLE()
        } else {
            binding.lottieAnswer.INVISIBLE()
            binding.ivDayAnswerIcon.VISIBLE()
        }
    }

    /**
     * Undoes the last answer so it can be picked again: the video accepts taps and the option
     * loses its selection, reward-video mark and wrong mask.
     */
    private fun resurrection() {
        mCurVideo.isSelect = false
        mCurAnswerItem.item_select = false
        mCurAnswerItem.isRewardVideo = false
        mCurAnswerItem.wrong_mask = 0
        mCurAnswerItemView.setAnswer(mCurAnswerItem)
    }

    /**
     * Fills the header from the server counters. With turntable draws left it shows "可抽奖";
     * otherwise it counts down to the next fragmentStep multiple. Example: step 5 and 12 right
     * answers show 3, and 10 right answers show 5, not 0.
     */
    internal fun setUiData(it: GameData) {
        binding.apply {
            tvCash.text = it.redpacketOriginBalance + "元"
            tvToastCash2.text = "+${it.redpacketIncrbalance}元"
            tvWinGameCount.text = Html.fromHtml("答对：<font color=#FFEC61>${it.rightAnswerCount}</font>")
            tvTotalGameCount.text = "答题：${it.totalAnswerCount}"
            tvIntegral.text = it.yuanbaoOriginBalance

            if (it.dailyFragmentTurntableCount.toInt() > 0) {
                "可抽奖".also {
                    tvAnswerNum.text = it
                }
            } else {
                StringBuilder().append("再答")
                    .append(fragmentStep - (it.rightAnswerCount.toInt() % fragmentStep))
                    .append("题\n")
                    .append("可抽奖")
                    .toString().also { text ->
                        tvAnswerNum.text = text

                        setTextSpan(
                            binding.tvAnswerNum,
                            "${fragmentStep - (it.rightAnswerCount.toInt() % fragmentStep)}"
                        )
                    }
            }
        }

    }

    private fun setPairdView(number: Int) {

    }


    /**
     * hideRewardVideoTipView cancels it before hiding the tip and pair views.
     */
    internal var countDownTimer: CountDownTimer? = null
    internal fun hideRewardVideoTipView() {
        countDownTimer?.cancel()
        binding.rlAnswerVideo.INVISIBLE()
        binding.rlPaird.INVISIBLE()

    }

    private fun redFlyDoubleInit() = redFlyInit(RedFlyDoubleInit(this))

    /**
     * The pair holds (bonus option shown, double amount). showRewardVideoTipView stores it before
     * invoking RewardVideoTipHandler with this fragment.
     */
    internal var rewardVideoTip = false to ""

    private fun showRewardVideoTipView(isShowRewardVideo: Boolean, doubleCount: String = "") {
        rewardVideoTip = isShowRewardVideo to doubleCount
        RewardVideoTipHandler(this)()
    }

    /**
     * The answer goal: the tier of answerWithdrawConfig whose [min, max) holds the user's right answers (max 0: no
     * bound) sets the goal, its step; the mark counts the right answers scored toward it since the last draw won.
     * Once they reach the goal the withdraw draw is open (isLuckDraw) and its tip is offered.
     */
    internal fun analysisConfig(gameData: GameData) {
        val rightAnswers = gameData.rightAnswerCount.toInt()
        val config = mInitDataBean?.gameConfig?.gameConfig?.answerWithdrawConfig
            ?.firstOrNull { rightAnswers >= it.min && maxS(rightAnswers, it.max) } ?: return
        // Example: step 5 and a mark count of 7 give 5, which unlocks the draw. The tips dialog
        // appears only on the call that changes isLuckDraw from false to true, so later replies do
        // not repeat it.
        val count = minOf(gameData.answerWithdrawMark.count.toInt(), config.step)
        if (count == config.step && !isLuckDraw) LuckDrawTipsDialog.newInstance(count).show(childFragmentManager)
        isLuckDraw = count == config.step
        setAnswerProgressUi(config.step, count)
    }

    private fun initBarrageView() {
        // Caches each bullet with its index before the barrage starts, and marks the first show.
        bullet {
            binding.barrageView.VISIBLE()
            it.list.forEachIndexed { index, bullet ->
                binding.barrageView.randMsgAndCache(index, bullet.text, bullet.avatar)
            }
            binding.barrageView.firstShow = true
            binding.barrageView.showBarrage()
        }
    }

    /**
     * Uses a new main-looper Handler, so these posts are not removed by handler.removeMessages.
     */
    internal fun handlerPostDelayed(time:Long,unit: () -> Unit){
        Handler(Looper.getMainLooper()).postDelayed({
            unit.invoke()
        },time)
    }

    internal fun showTuranTable(auth: AuthReq, aliData: String = "") {
        // The reply gives the prizes, the winning index and a flag for the withdraw. When the
        // wheel stops, that prize is withdrawn; it counts as Alipay when the auth's withdrawType
        // is "ali".
        turanTable { datas: ArrayList<LotteryBean>, i: Int, b: Boolean ->
            luckDialog = LuckDialog(requireContext(), datas, i)
            luckDialog.show()
            luckDialog.setOnWinListener { withdraw(datas[i], aliData, b, auth.withdrawType == "ali") }
        }
    }

    fun newUserFragmentAward() {
        val userInfoBean = Gson().fromJson(MmkvUtils.getString("user.info"), UserInfoBean::class.java)
        userInfoBean?.let {
            if (it.newUserReward.newUserFragmentRewardConfig.hasNewUserFragmentReward == "1") {
                // Fires only when the session's right answers exactly equal the configured count.
                // A missing or empty config list throws, and the catch leaves the dialog unshown.
                if (mAnswerNumber == it.newUserReward.newUserFragmentRewardConfig.showWhenRightAnswerEq.toInt()) {
                    try {
                        val newInstance =
                            NewUserFragmentDialog.newInstance(it.newUserReward.newUserFragmentRewardConfig.config!![0]
                                .name)
                        newInstance.show(childFragmentManager)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun newUserIntegralAward() {
        val userInfoBean = Gson().fromJson(MmkvUtils.getString("user.info"), UserInfoBean::class.java)
        userInfoBean?.let {
            val newUserYuanbaoRewardConfig = it.newUserReward.newUserYuanbaoRewardConfig
            if (newUserYuanbaoRewardConfig.hasNewUserYuanbaoReward == "1") {
                // Fires only when the ad count equals the configured value exactly.
                if (mShowAdNum == newUserYuanbaoRewardConfig.showWhenWatchVideoEq.toInt()) {
                    // Delayed by one second after the ad closes.
                    handlerPostDelayed(1000) {
                        NewUserIntegralDialog.newInstance(newUserYuanbaoRewardConfig.config?.profit.orEmpty()).show(childFragmentManager)
                    }
                }
            }
        }
    }

    internal fun withdraw(lottery: LotteryBean, code: String = "", isWithDraw: Boolean, isAli: Boolean) {
        // Forwards the prize and code to win. WithdrawHandler receives the withdraw and Alipay
        // flags, the fragment and the prize.
        win(lottery, code, WithdrawHandler(isWithDraw, isAli, this, lottery))
    }
}
