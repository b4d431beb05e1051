/*
 * Immutable holder for six token fields; @Keep stops shrinking from removing it.
 */
package com.xw.kanapp.model

import androidx.annotation.Keep

@Keep
data class AccessTokenBean(
    val access_token: String?,
    val expires_in: Long,
    val refresh_token: String?,
    val openid: String?,
    val scope: String?,
    val unionid: String?
)
