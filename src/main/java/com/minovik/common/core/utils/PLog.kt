/*
 * Logs through XLog only when ApkUtils.isLogEnabled() returns true, tagging each message with the
 * simple name of the calling class, which it finds by walking a fresh stack trace. Every public
 * method calls callerTag directly, so the stack depth it assumes holds for all of them. j also
 * serializes the object with Gson and logs it as JSON under an optional title line.
 */
package com.minovik.common.core.utils

import android.os.Build
import com.elvishew.xlog.XLog
import java.util.regex.Pattern

@Suppress("NOTHING_TO_INLINE")
object PLog {

    private const val MAX_TAG_LENGTH = 23
    /**
     * Frame 0 is callerTag, frame 1 is the PLog method (d/e/i/j), and frame 2 is its caller. Any
     * extra PLog frame between them, such as a default-argument bridge, is skipped.
     */
    private const val CALL_STACK_INDEX = 2
    /**
     * Matches trailing anonymous or lambda class suffixes such as $1 or $1$2.
     */
    private val classSuffixPattern = Pattern.compile("(\\$\\d+)+$")

    private fun extractTag(element: StackTraceElement): String {
        val className = element.className
        // Keeps only the simple class name; for example, com.app.ui.MainActivity$1 becomes
        // MainActivity$1 before the suffix is stripped.
        var tag = className.substringAfterLast('.')

        val m = classSuffixPattern.matcher(tag)

        tag = if (m.find()) {
            m.replaceAll("")
        } else {
            tag
        }

        // Tags longer than 23 characters are cut only below API 26; for example, a 30-character
        // class name keeps its first 23 characters there.
        return if (tag.length <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= 26) {
            tag
        } else {
            tag.substring(0, MAX_TAG_LENGTH)
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    fun d(message: String, vararg args: Any) {

        if (ApkUtils.isLogEnabled()) {
            XLog.tag(callerTag()).d(message, *args)
        }

    }

    @Suppress("NOTHING_TO_INLINE")
    fun e(message: String, vararg args: Any) {
        if (ApkUtils.isLogEnabled()) {
            XLog.tag(callerTag()).e(message, *args)
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    fun i(message: String, vararg args: Any) {
        if (ApkUtils.isLogEnabled()) {
            XLog.tag(callerTag()).i(message, *args)
        }
    }

    /**
     * 通过Gson 打印
     * @param message Any?
     */
    @Suppress("NOTHING_TO_INLINE")
    @JvmOverloads
    fun j(message: Any?, title: String? = null) {

        if (ApkUtils.isLogEnabled()) {
            // A null object logs nothing, not even the title.
            if (message != null) {
                val tag = callerTag()
                XLog.tag(tag).d(title)
                XLog.tag(tag).json(GsonHelper.getInstance().getGson().toJson(message))
            }
        }
    }

    /**
     * [d]
     */
    @Suppress("NOTHING_TO_INLINE")
    fun d(message: String, throwable: Throwable) {

            if (ApkUtils.isLogEnabled()) {
                XLog.tag(callerTag()).d(message, throwable)
            }

    }

    @Suppress("NOTHING_TO_INLINE")
    fun e(message: String, throwable: Throwable) {
        if (ApkUtils.isLogEnabled()) {
            XLog.tag(callerTag()).e(message, throwable)
        }

    }

    /**
     * [i]
     */
    @Suppress("NOTHING_TO_INLINE")
    fun i(message: String, throwable: Throwable) {
        if (ApkUtils.isLogEnabled()) {
            XLog.tag(callerTag()).i(message, throwable)
        }
    }

    private fun callerTag(): String {
        val stackTrace = Throwable().stackTrace
        check(stackTrace.size > CALL_STACK_INDEX) { "Synthetic stacktrace didn't have enough elements: are you using proguard?" }
        // Skips any remaining frames that are still inside PLog, and falls back to the fixed index
        // when every later frame belongs to PLog.
        val element = stackTrace.drop(CALL_STACK_INDEX).firstOrNull { it.className != PLog::class.java.name }
            ?: stackTrace[CALL_STACK_INDEX]
        return extractTag(element)
    }
}
