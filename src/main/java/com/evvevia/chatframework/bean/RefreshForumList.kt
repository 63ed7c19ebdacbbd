package com.evvevia.chatframework.bean

/**
 * Sticky event: a post was published, so the forum lists reload.
 */
class RefreshForumList
