package com.drake.net.interfaces

import com.drake.net.component.Progress

/** Stand-in for drake Net's ProgressListener: told how far a download has come. */
abstract class ProgressListener {
    abstract fun onProgress(p: Progress)
}
