/*
 * Request configurer whose only step is calling json() with no arguments.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

internal object NewUserRedData : (BodyRequest) -> Unit  {
  override fun invoke(request: BodyRequest) {
    request.json()
  }
}
