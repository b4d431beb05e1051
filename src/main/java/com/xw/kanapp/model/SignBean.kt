/*
 * Holds today's sign-in result, the streak and count figures, and the list of individual sign-in
 * entries.
 */
package com.xw.kanapp.model

import androidx.annotation.Keep

@Keep
data class SignBean(val boolSignToday: Boolean,         //	当日签到成功了true:是 false:否
                    val consecutiveDays: Int,                //	连续签到
                    val monthCount: Int,              //	签到总数
                    val continuousCount: Int,
                    val signInList: ArrayList<SignInBean>)
