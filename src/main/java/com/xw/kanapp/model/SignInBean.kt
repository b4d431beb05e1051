/*
 * Pairs a sign-in flag with a nullable day string, kept from shrinking.
 */
package com.xw.kanapp.model

import androidx.annotation.Keep

@Keep
data class SignInBean(val booSignIn:Boolean,val day:String?)
