/*
 * Holds a tree of value/label nodes that can travel through a Parcel. writeToParcel writes each
 * node depth-first, and CityBeanCreator reads the nodes back in the same order, rebuilding the
 * children recursively. The write and read sides must stay in step, field by field.
 */
package com.xw.kanapp.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CityBean(
    val value: String,
    val label: String,
    val children: ArrayList<CityBean>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(label)
        // A flag int marks whether children exist, so null reads back as null. An empty list
        // writes 1 then 0 and reads back as an empty list.
        if (children != null) {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            for (bean in children) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityBean> = CityBeanCreator()
    }

    class CityBeanCreator : Parcelable.Creator<CityBean> {
        override fun createFromParcel(parcel: Parcel): CityBean {
            val value = parcel.readString()!!
            val label = parcel.readString()!!
            var children: ArrayList<CityBean>? = null
            val flag = parcel.readInt()
            if (flag != 0) {
                val length = parcel.readInt()
                children = ArrayList(length)
                // Runs length times; for example, length 3 visits index 3, 2, 1. Each call
                // consumes one child's whole subtree.
                for (index in length downTo 1) {
                    children.add(CREATOR.createFromParcel(parcel))
                }
            }
            return CityBean(value, label, children)
        }

        override fun newArray(size: Int): Array<CityBean?> {
            return arrayOfNulls(size)
        }
    }
}
