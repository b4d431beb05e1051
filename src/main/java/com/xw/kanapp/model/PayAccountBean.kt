/*
 * Describes a payout account and parcels it in declaration order. The two Booleans are stored as
 * ints, and any nonzero int is read back as true.
 */
package com.xw.kanapp.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PayAccountBean(val accountId: String, val accountNo: String?, val accountType: Int,
                          val defaultAccount: Boolean, val idCardNo: String?, val name: String?,
                          var isSelected:Boolean):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(accountNo)
        parcel.writeInt(accountType)
        // True becomes 1 and false becomes 0, and createFromParcel reverses this with != 0.
        parcel.writeInt(if(defaultAccount)1 else 0)
        parcel.writeString(idCardNo)
        parcel.writeString(name)
        parcel.writeInt(if(isSelected)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayAccountBean> {
        override fun createFromParcel(parcel: Parcel): PayAccountBean {
            // Arguments are read in the order writeToParcel wrote them. accountId is forced
            // non-null with !!, so a parcel holding null there throws on read.
            return PayAccountBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PayAccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
