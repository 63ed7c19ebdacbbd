package com.evvevia.chatframework.utils.net

import java.io.IOException

/**
 * Raised when a request is made while the device has no network.
 */
class NoNetworkException(message: String = "网络不可用") : IOException(message)
