/*
 * Entry activity that inflates activity_main, asks for external storage read and write permissions
 * as soon as it is created, and keeps a reference to the main container view.
 */
package com.game.video

import android.Manifest
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. The callback toasts "cache feature unavailable" if any
     * requested permission is denied.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (!it.values.all { it }) {
                Toast.makeText(this, "缓存功能不可用", Toast.LENGTH_SHORT).show()
            }
        }

    private var container: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        requestPermission.launch(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        )

        container = findViewById(R.id.main_container)
    }
}
