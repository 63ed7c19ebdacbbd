/*
 * Specializes ClientMap to File values keyed by String; each override only forwards to the
 * ClientMap implementation, so all lookup and removal behaviour comes from there.
 */
package com.evvevia.chatframework.utils.net

import java.io.File

/**
 * Without an argument, each instance gets its own new HashMap as backing storage.
 */
class FilesMap(data: MutableMap<String, File> = HashMap()) : ClientMap<File>(data) {
    override fun containsValue(value: File): Boolean {
        return super.containsValue(value)
    }

    override operator fun get(key: String): File? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: File): File {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): File? {
        return super.remove(key)
    }
}
