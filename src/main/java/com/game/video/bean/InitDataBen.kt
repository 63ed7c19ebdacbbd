/*
 * Bundles the video list, game data and config; as a plain class it has no generated equals.
 */
package com.game.video.bean

class InitDataBen (
    val video: VideoList,
    val gameData: GameData,
    val gameConfig: ConfigBean,
)
