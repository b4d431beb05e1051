/*
 * Carries a tag's code, nullable name and selection flag, written to a Parcel and rebuilt through
 * CREATOR in matching order.
 */
package com.xw.kanapp.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TagBean(val code: Int, val name: String?, var isSelected:Boolean):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(code)
        dest.writeString(name)
        // The flag is written as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if(isSelected)1 else 0)
    }

    class TagBeanCreator:Parcelable.Creator<TagBean>
    {
        override fun createFromParcel(source: Parcel): TagBean {
            // Reads follow the write order: code, name, flag.
            return TagBean(source.readInt(),source.readString(),if(source.readInt()!=0)true else false)
        }

        override fun newArray(size: Int): Array<TagBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagBean> = TagBeanCreator()
    }
}
