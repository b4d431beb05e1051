/*
 * Immutable rate and three coin counts; @Keep preserves it under shrinking.
 */
package com.xw.kanapp.model

import androidx.annotation.Keep

@Keep
data class CoinBean(
    val rate: Int,
    val todayCoin: Long,
    val totalCoin: Long,
    val freezeCoin: Long
)
