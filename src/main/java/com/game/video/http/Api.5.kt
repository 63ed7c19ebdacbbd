/*
 * Builds a fixed FragmentListBean with two entries that share text and image URL but differ in
 * their second value and time offset.
 */
package com.game.video.http

import com.game.video.bean.FragmentListBean

/**
 * As a getter, each read builds a new list and rereads the clock, so the time-based values differ
 * between reads.
 */
val fragmentListBean
    get() = FragmentListBean(
        list = arrayListOf(
            FragmentListBean.ItemFragmentBean(
                1,
                101,
                "标准碎片",
                "https://media-assets.example/1_1_1740708939457.webp",
                System.currentTimeMillis().plus(321321)
            ),
            FragmentListBean.ItemFragmentBean(
                1,
                102,
                "标准碎片",
                "https://media-assets.example/1_1_1740708939457.webp",
                System.currentTimeMillis().plus(1329651)
            )
        )
    )
