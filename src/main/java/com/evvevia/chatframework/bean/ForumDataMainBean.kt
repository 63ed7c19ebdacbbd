/*
 * Pairs two ForumListMainBean values, mine and all, in one Serializable record.
 */
package com.evvevia.chatframework.bean

import java.io.Serializable

data class ForumDataMainBean(val mine: ForumListMainBean,
                             val all: ForumListMainBean):Serializable
