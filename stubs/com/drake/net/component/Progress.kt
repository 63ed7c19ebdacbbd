package com.drake.net.component

/** Stand-in for drake Net's Progress: bytes done out of the total (-1 when the length is unknown). */
class Progress(val currentByteCount: Long, val totalByteCount: Long) {
    /** Percent done, 0..100. */
    fun progress(): Int = if (totalByteCount <= 0) 0 else (currentByteCount * 100 / totalByteCount).toInt()
}
