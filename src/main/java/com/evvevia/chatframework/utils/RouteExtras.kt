/*
 * Constants for routing options: DEFAULT is Int.MIN_VALUE and CHECK_LOGIN sets bit 30.
 */
package com.evvevia.chatframework.utils

object RouteExtras {

    /**
     * 通用跳转选项
     */
    const val DEFAULT = Int.MIN_VALUE

    /**
     * 通用检查登录,如果未登录,路由失败
     */
    const val CHECK_LOGIN = 1 shl 30

}
