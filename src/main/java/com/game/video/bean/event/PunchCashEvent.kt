/*
 * Carries GameData plus mutable flags and a fragment name, all defaulted except gamedata.
 */
package com.game.video.bean.event

import com.game.video.bean.GameData

data class PunchCashEvent(var gamedata: GameData,var isReadPackge:Boolean  = false,var isFragment: Boolean = false,var isYuanBao: Boolean = false,var fragmentName: String = "")
