package com.evvevia.chatframework.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the forum screens. onCreateRootView returns the content (a View or a layout id); then
 * onInitView, initListener and initData run in that order. Route extras are injected first when
 * the activity has an ARouter injector, and a screen with Subscribe methods is registered on
 * EventBus until it is destroyed.
 */
abstract class BaseAppActivity : AppCompatActivity() {

    abstract fun onCreateRootView(): Any?

    abstract fun onInitView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun initListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Class.forName("${javaClass.name}\$\$ARouter\$\$Autowired")
            ARouter.getInstance().inject(this)
        } catch (e: Exception) {
        }
        when (val root = onCreateRootView()) {
            is Int -> setContentView(root)
            is View -> setContentView(root)
            else -> throw NullPointerException("${javaClass.simpleName}'s contentView is null")
        }
        onInitView(savedInstanceState)
        initListener()
        initData()
        if (javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
