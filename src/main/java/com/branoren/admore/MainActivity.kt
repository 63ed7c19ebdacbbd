/*
 * Main screen that begins loading a rewarded ad when created and shows it when the tv_opeanad view
 * is tapped.
 */
package com.branoren.admore

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RewardVideoAdUtlis.loadAd(this, "YOUR_REWARD_PLACEMENT_ID")
        setContentView(R.layout.activity_main)
        findViewById<TextView>(R.id.tv_opeanad)
            .setOnClickListener {
                // A null listener means RewardVideoAdUtlis forwards no lifecycle events for this
                // show.
                RewardVideoAdUtlis.showAd(this, null, "YOUR_REWARD_PLACEMENT_ID")
            }

    }
}
