/*
 * Deletes whichever file the shared Ref holds when invoked.
 */
package com.game.video.fragment

import java.io.File
import kotlin.jvm.internal.Ref

class UpKeepLogCleanup(private val f: Ref.ObjectRef<File>) : () -> Unit {
    override fun invoke() {
        f.element.delete()
    }
}
