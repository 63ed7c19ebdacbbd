/*
 * Stores incoming GameData on the fragment, then refreshes the UI from it.
 */
package com.game.video.fragment

import com.game.video.bean.GameData

class GameDataHandler(private val f: PlayerFragment) : (GameData) -> Unit {
    override fun invoke(gameData: GameData) {
        f.mGameData = gameData
        f.setUiData(gameData)
    }
}
