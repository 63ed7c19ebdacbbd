package com.game.video.http

/** The kind of an answer report: a quiz answer, a watched rewarded video, or both at once. */
enum class AnswerType { answer, video, both }
