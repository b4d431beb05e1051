package com.xw.kanapp.model

import androidx.annotation.Keep

/**
 * Kept from shrinking. amount is text, while coinQuantity is a whole count.
 */
@Keep
data class ApplyHistoryBean(
	//兑换id
	val id: String,
	//提现账号类型
	val accountType: String,
	//提现方式
	val accountTypeName: String?,
	//提现金额
	val amount: String?,
	//兑换个数
	val coinQuantity: Long,
	//申请时间
	val createTime: String,
	//提现身份证
	val idCardNo: String?,
	// 真实姓名
	val name: String?,
	//审核状态
	val status: Int,
	// 审核结果
	val statusName: String?,
	//提现账号
	val withdrawalAccount: String?
)
