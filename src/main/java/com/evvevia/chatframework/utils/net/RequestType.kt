package com.evvevia.chatframework.utils.net

/**
 * What EasyClient does with a repeat of a still-running request with the same label:
 * STOP_LATER drops the new one, STOP_BEFORE cancels the old one, NO_PROCESSING runs both.
 */
enum class RequestType {
    STOP_LATER, STOP_BEFORE, NO_PROCESSING
}
