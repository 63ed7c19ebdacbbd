/*
 * Named TypeToken subclass whose generic argument supplies String's reflective Type.
 */
package com.game.video.http

import com.drake.net.reflect.TypeToken

class AdMoreReturunTypeToken : TypeToken<String>()
