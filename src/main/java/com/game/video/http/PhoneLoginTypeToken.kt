/*
 * Captures the PhoneLogin type so converters receive it as a Type.
 */
package com.game.video.http

import com.drake.net.reflect.TypeToken
import com.game.video.bean.PhoneLogin

class PhoneLoginTypeToken : TypeToken<PhoneLogin>()
