/*
 * Carries an index and an optional id that defaults to null.
 */
package com.evvevia.chatframework.bean

class GotoMainFragmentByIndexEvent(val index: Int,val id:String?=null)
