/*
 * Mutable holder for three device identifier strings, each starting out empty.
 */
package com.game.video.bean

class DeviceInfoBean {
    var IMEI = ""
    var OAID = ""
    var AndroidID = ""
}
