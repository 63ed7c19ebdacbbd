package com.evvevia.chatframework.utils.net

/**
 * HTTP method of an EasyClient request.
 */
enum class Method {
    GET, POST, DELETE, PUT, PATCH
}
