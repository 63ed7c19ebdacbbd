package com.game.video.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for storage read access on behalf of [fragment] (create it before the fragment starts) and runs
 * [onGranted] once it is granted.
 */
class PermissionUtil(private val fragment: Fragment, private val onGranted: () -> Unit) {
    private val permission = Manifest.permission.READ_EXTERNAL_STORAGE
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) onGranted()
    }

    fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            launcher.launch(permission)
        }
    }
}
