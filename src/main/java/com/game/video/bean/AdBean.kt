/*
 * Holds two strings, inner and outer, and both start empty.
 */
package com.game.video.bean

class AdBean {
    var inner = ""

    var outer = ""

}
