package com.evvevia.chatframework.bean

import java.io.Serializable

/**
 * The box product attached to a post. Prices are decimal text; labelId "1" limited time, "2"
 * chance, "3" hot.
 */
data class ForumBoxBean(
    val id: String,
    val image: String,
    val boxName: String,
    val boxPrice: String,
    val costPrice: String,
    val quantity: String,
    val desc: String,
    val labelId: String?,
    val priceRange: String,
    val productImage: List<String>?
) : Serializable
