/*
 * An ArrayList of NewUserFragmentRewardChildConfigItem values under its own type name.
 */
package com.game.video.bean

class NewUserFragmentRewardChildConfig : ArrayList<NewUserFragmentRewardChildConfigItem>()
