package com.game.video.bean.event

/** Sent when the user agrees to the privacy terms. */
class InitRegister
