package com.evvevia.chatframework.base

/**
 * Marks a BaseFragment that initialises on its first resume instead of waiting to be visible.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoLazyFragment
