/*
 * Holds option key constants; TestData is the key used for testing.
 */
package com.evvevia.chatframework.utils.net

object HttpOptions {

    /**
     * 测试专用的选项Key
     */
    const val TestData = "::tset-data"

}
