package com.game.video.http

import com.drake.net.reflect.a_2

/**
 * Fixes the generic argument to String; adMoreReturunPost reads its type for conversion.
 */
class AdMoreReturunTypeToken : a_2<String>()
