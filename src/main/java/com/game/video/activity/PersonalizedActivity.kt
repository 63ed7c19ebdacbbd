/*
 * Shows a screen with a transparent status bar. Its layout is bound to this activity so that view
 * clicks reach onClick2, where the back button closes the screen.
 */
package com.game.video.activity

import android.os.Bundle
import android.view.View
import com.game.video.R
import com.game.video.base.BaseActivity
import com.game.video.databinding.ActivityPersonalizedBinding

class PersonalizedActivity : BaseActivity<ActivityPersonalizedBinding>() {


    override fun getLayoutResId(): Int {
        return R.layout.activity_personalized
    }

    override fun initView() {
        super.initView()

        setStatusBarTransparent()

        // Setting the layout's v variable to this activity is what routes the layout's clicks to
        // onClick2.
        binding.v = this
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onClick2(v: View?) {

        // A null view, or any other id, falls through the when and does nothing.
        when (v?.getId()) {
            R.id.btn_personal_settings_back -> {
                finish()
            }
        }
    }
}
