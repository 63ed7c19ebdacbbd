/*
 * Base class for data-bound fragments. onCreate creates the Job behind a main-thread coroutine
 * scope, onCreateView inflates and binds getLayoutId, onViewCreated calls initView, and onDestroy
 * cancels the Job. Clicks go through onClick, which passes them to ClickHelper.onlyFirstSameView
 * and then onClick2. onResume hides the activity's navigation bar when it is visible.
 */
package com.game.video.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.game.video.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment<B : ViewDataBinding> : Fragment(), CoroutineScope,
    LifecycleOwner, View.OnClickListener {
    lateinit var binding: B
    /**
     * Assigned in onCreate, so reading coroutineContext before then throws.
     */
    lateinit var job: Job
    override fun onClick(v: View?) {
        // When isCanContinueClick returns true, onClick does nothing at all; it does not call
        // onClick2 directly.
        if (!isCanContinueClick(v))
            ClickHelper.onlyFirstSameView(v) {
                onClick2(it)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(getLayoutId(), container, false)
        binding = DataBindingUtil.bind(view)!!
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    //解决底部navigation位置屏幕全面屏显示
    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the bar is hidden again if something showed it while the
        // fragment was away.
        if (Utils.isNavBarVisible(requireActivity().window))
            setNavBarVisibility()
    }

    fun setNavBarVisibility() {
        Utils.setNavBarVisibility(requireActivity().window, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    open fun isCanContinueClick(v: View?):Boolean{
        return false
    }
    abstract fun initView()
    open fun onClick2(v: View?){}
    open fun hide() {
        // Hides the fragment rather than removing it, so its view and binding stay alive; commit
        // is queued, not run at once.
        requireFragmentManager().beginTransaction().hide(this).commit()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
