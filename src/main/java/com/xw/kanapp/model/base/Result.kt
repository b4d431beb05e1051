/*
 * Response envelope with a status code, a nullable message and a nullable typed payload.
 */
package com.xw.kanapp.model.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Result<T>(
    @field:b_2("code")
    val code: Int,
    @field:b_2("message")
    val msg: String?,
    @field:b_2("data")
    val data: T?
)
