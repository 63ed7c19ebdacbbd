/*
 * Shows a list of fragment groups loaded from the server, with the total fragment count, and lets
 * the user cash out a group's bonus. initView sets up the outer list, whose rows each hold a
 * nested list of child fragments, and then calls initData to load the data. Tapping claim on a
 * ready group opens the bonus dialog from draw. Its withdraw button runs withDrawRules, which
 * checks deduction setup and Alipay authorisation before requestFragmentWithdraw. After a
 * successful withdrawal the list is reloaded, a sound plays and a success dialog is shown.
 */
package com.game.video.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.base.BaseDialogFragment
import com.game.video.base.toast
import com.game.video.bean.FragmentChildBean
import com.game.video.bean.FragmentGroupBean
import com.game.video.bean.GlobalConfig
import com.game.video.databinding.ActivityFragmentCompoundBinding
import com.game.video.databinding.DialogFragmentCompoundBinding
import com.game.video.databinding.DialogFragmentTipsBinding
import com.game.video.dialog.AlipayAuthDialog
import com.game.video.dialog.AuthAliDialog
import com.game.video.dialog.DialogWithdrawalSuccess
import com.game.video.dialog.EasyDialog
import com.game.video.dialog.FragmentTipsDialog
import com.game.video.ext.playMp3
import com.game.video.http.alipayAuth
import com.game.video.http.fragmentWithdraw
import com.game.video.http.getFragmentList
import com.game.video.http.initDeduction
import com.game.video.http.isInitDeduction
import com.game.video.utils.AnimUtils
import com.game.video.utils.MmkvUtils
import com.google.gson.Gson

class FragmentCompoundActivity : BaseActivity<ActivityFragmentCompoundBinding>() {
    private var globalConfig: GlobalConfig? = null
    private val mAuthAliDialog by lazy { AuthAliDialog() }
    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment_compound
    }


    /**
     * Shows a dimmed dialog with the group's bonus. The withdraw button closes the dialog first
     * and then starts the withdrawal checks for the same group.
     */
    fun draw(data: FragmentGroupBean) {
        EasyDialog<DialogFragmentCompoundBinding>()
            .with(this)
            .setBackgroundDim(0.3f)
            .setBindingLayout(R.layout.dialog_fragment_compound)
            .onBindData { mDialog, binding ->
                binding.tvMoney.text = "+${data.bonus}元"
            }
            .bindClick(R.id.img_close) { mDialog, _ ->
                mDialog.dialog.dismiss()
            }
            .bindClick(R.id.img_tx) { mDialog, _ ->
                mDialog.dialog.dismiss()
                withDrawRules(data)
            }
            .build().show()

    }

    /**
     * Adds up the count of every child in every group, so groups with counts [1, 2] and [3] give
     * 6. Each count is a string parsed with toInt, so a non-numeric value throws.
     */
    fun getFragmentNum(lis_fragment: List<FragmentGroupBean>): Int {
        var num = 0
        lis_fragment.forEach {
            it.fragments.forEach { fragment ->
                num += fragment.count.toInt()
            }
        }
        return num;

    }

    fun initData() {
        // The config is parsed from the JSON stored in MMKV under "global.config".
        globalConfig = Gson().fromJson(
            MmkvUtils.getString(
                "global.config"
            ), GlobalConfig::class.java
        )
        getFragmentList {
            if (it.list.isNotEmpty()) {
                binding.rvFragment.setModels(it.list)
                binding.tvNum.text = getFragmentNum(it.list).toString()
            } else {
                // With an empty result the adapter models are cleared and the total is reset.
                binding.rvFragment.setModels(it.list)
                binding.tvNum.text = "0"
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.setV(this)
        // The outer adapter starts with an empty model list, so the list is ready before the
        // response arrives.
        binding.rvFragment.setup {
            addType<FragmentGroupBean>(R.layout.item_fragment)
            onBind {
                val model = getModel<FragmentGroupBean>()
                // The prompt uses the number of child entries in the group, not the sum of their
                // counts.
                findView<TextView>(R.id.tv_fragment_num).text =
                    "集齐${model.fragments.size}个碎片即可合成"
                val imgGuideItem1 = findView<ImageView>(R.id.img_guide_item_1)
                // The animated hand guide is shown only on groups whose award can be claimed.
                if (model.isGetAward) {
                    imgGuideItem1.visibility = View.VISIBLE
                    AnimUtils.showHandGuide(imgGuideItem1)
                } else {
                    imgGuideItem1.visibility = View.GONE
                }
                // The child list shows the group's fragments, or is cleared when it has none.
                if (model.fragments.isNotEmpty()) {
                    // setup runs on every bind, so the nested list is set up again each time a row
                    // is bound.
                    findView<RecyclerView>(R.id.rv_fragment_child).setup {
                        addType<FragmentChildBean>(R.layout.item_fragment_child)
                    }.setModels(model.fragments)
                } else {
                    findView<RecyclerView>(R.id.rv_fragment_child).setup {
                        addType<FragmentChildBean>(R.layout.item_fragment_child)
                    }.setModels(emptyList<FragmentChildBean>())
                }
            }
            onClick(R.id.img_lq) {
                // adapterPosition selects the model of the row that was tapped.
                val model = getModel<FragmentGroupBean>(adapterPosition)
                if (model.isGetAward) {
                    draw(model)
                } else {
                    // Groups that are not yet claimable show a tips dialog instead of the bonus
                    // dialog.
                    val mFragmentTipsDialog: BaseDialogFragment<DialogFragmentTipsBinding> =
                        FragmentTipsDialog(
                        )
                    mFragmentTipsDialog.show(supportFragmentManager)
                }

            }
        }.setModels(ArrayList())
        initData()
        // When authorisation reports back, awss is called on the same dialog.
        mAuthAliDialog.setAuthCallback {
            mAuthAliDialog.awss()
        }
    }

    override fun onClick2(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
        }
    }

    private fun withDrawRules(data: FragmentGroupBean) {
        isInitDeduction {
            // The value "1" means deduction is already set up. Any other value starts
            // initDeduction, ignores its result and opens the auth dialog without withdrawing, so
            // the user has to tap withdraw again.
            if (it.isInitDeduction == "1") {
                alipayAuth { it2 ->
                    if (it2.withdrawType == "ali" && it2.auth == "0") {
                        aliPayAuthDialog.show(supportFragmentManager)
                        aliPayAuthDialog.setAuthCallback { resultCode, msg, aLiSign ->
                            if (resultCode != 9000) {
                                toast("支付宝授权失败")
                            } else {
                                this@FragmentCompoundActivity.requestFragmentWithdraw(
                                    data.bonus,
                                    data.id,
                                    aLiSign,
                                    it2.withdrawType == "ali"
                                )
                            }
                        }

                    } else {
                        // If no authorisation is needed, the withdrawal is sent with an empty
                        // sign.
                        this@FragmentCompoundActivity.requestFragmentWithdraw(
                            data.bonus,
                            data.id,
                            "",
                            it2.withdrawType == "ali"
                        )
                    }
                }
            } else {
                initDeduction { }
                mAuthAliDialog.show(supportFragmentManager)
            }
        }
    }

    private fun requestFragmentWithdraw(
        bonus: String,
        id: String,
        aliSing: String = "",
        isAli: Boolean
    ) {
        // The success branch reloads the list so the claimed group and the total are refreshed.
        // The sound and the success dialog depend on whether the payout went to Alipay.
        fragmentWithdraw(bonus, id, aliSing) {
            initData()
            playMp3(
                if (isAli) R.raw.reward_success_zfb else R.raw.reward_success_wx
            )
            DialogWithdrawalSuccess.newInstance(
                bonus,
                isAli
            ).show(supportFragmentManager)


        }
    }


    /**
     * One lazily created dialog is reused, so each withdrawal attempt replaces its auth callback
     * with one bound to the current group.
     */
    private val aliPayAuthDialog by lazy {
        AlipayAuthDialog()
    }

}
