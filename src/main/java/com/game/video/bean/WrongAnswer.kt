/*
 * Gson-mapped record whose id and name come from JSON keys of the same names.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class WrongAnswer(@SerializedName("id")  val id: String, @SerializedName("name")val name: String)
