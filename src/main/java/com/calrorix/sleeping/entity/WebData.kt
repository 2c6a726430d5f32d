/*
 * Wraps an optional payload of some Data subtype with an integer error code and a nullable
 * message.
 */
package com.calrorix.sleeping.entity

data class WebData<T : Data>(
        val errcode: Int,
        val errmsg: String?,
        val data: T?
)
