package com.game.video.http

import com.drake.net.reflect.TypeToken
import com.game.video.bean.UserLoginBean

/**
 * 一键登录返回数据类型
 */
class QuickLoginWyTypeToken : TypeToken<UserLoginBean>()
