/*
 * Empty TypeToken subclass that captures String as its type argument.
 */
package com.game.video.http

import com.drake.net.reflect.TypeToken

class SendSmsTypeToken: TypeToken<String>(){
}
