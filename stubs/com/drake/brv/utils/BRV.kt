package com.drake.brv.utils

/** Stand-in for drake BRV's global settings: the data-binding variable id that item layouts bind their model to. */
object BRV {
    private var id = -1

    val modelId: Int get() = id

    fun setModelId(modelId: Int) {
        id = modelId
    }
}
