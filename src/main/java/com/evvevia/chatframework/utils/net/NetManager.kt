/*
 * Holds two process-wide concurrent maps keyed by string, storing Disposable and Dialog objects
 * through weak references, so an entry may still be present while its referent reads back as null.
 */
package com.evvevia.chatframework.utils.net

import android.app.Dialog
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class NetManager {
    companion object {
        /**
         * 存放disposable/dialog
         */
        val disposableMap = ConcurrentHashMap<String, WeakReference<Disposable>>()
        val dialogMap = ConcurrentHashMap<String, WeakReference<Dialog>>()
    }
}
