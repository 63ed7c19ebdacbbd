/*
 * Mutable holder for a result string, empty until assigned.
 */
package com.evvevia.chatframework.utils.net

class DebugConfig {
    var result: String = ""
}
