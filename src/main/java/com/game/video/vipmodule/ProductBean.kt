/*
 * Holds one product's title, value, description and selection flag as plain data.
 */
package com.game.video.vipmodule

data class ProductBean(
        val title:String,
        var value:String,
        var des:String,
        var isSlect:Boolean)
