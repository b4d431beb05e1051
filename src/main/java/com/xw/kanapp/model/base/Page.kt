/*
 * Holds one page of records plus its size, page count and total.
 */
package com.xw.kanapp.model.base

import androidx.annotation.Keep

@Keep
data class Page<T>(
    val size: Int,
    val pages: Int,
    val total: Int,
    val records: ArrayList<T>,
)
