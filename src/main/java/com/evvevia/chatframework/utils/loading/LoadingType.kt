package com.evvevia.chatframework.utils.loading

/**
 * NONE shows no dialog; GENERAL shows the module's progress dialog.
 */
enum class LoadingType {
    NONE, GENERAL
}
