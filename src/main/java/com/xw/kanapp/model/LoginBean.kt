/*
 * Holds a logged-in user's profile and token and flattens it into a Parcel so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order, because Parcel reads are positional. The nullable sex and tagList values
 * are each preceded by an int flag: 1 when present and 0 when absent. The reader checks that flag
 * before it reads the value.
 */
package com.xw.kanapp.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoginBean(
    val avatarPath: String?,
    var nickName: String?,
    val token: String?,
    var birthday: String?,
    var city: String?,
    var district: String?,
    var province: String?,
    var sex: Int?,
    var tagList: ArrayList<TagBean>?,
    var intro: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarPath)
        parcel.writeString(nickName)
        parcel.writeString(token)
        parcel.writeString(birthday)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(province)
         // writeInt cannot carry null, so a flag goes first. For sex = 2 the parcel gets 1 and
         // then 2. For null it gets only 0.
         if(sex!=null){
             parcel.writeInt(1)
             parcel.writeInt(sex!!)
         }else{
             parcel.writeInt(0)
         }
        if(tagList!=null){
            parcel.writeInt(1)
            // Writes the list size and then each TagBean through its own writeToParcel, so
            // createFromParcel can read the size and rebuild that many items.
            parcel.writeInt(tagList!!.size).apply { for(item in tagList!!)item.writeToParcel(parcel,0) }
        }else{
            parcel.writeInt(0)
        }

        parcel.writeString(intro)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginBean> {
        override fun createFromParcel(parcel: Parcel): LoginBean {
            val avatar = parcel.readString()
            val name = parcel.readString()
            val token = parcel.readString()
            val birth = parcel.readString()
            val city = parcel.readString()
            val dist = parcel.readString()
            val provinc = parcel.readString()
            // Reads the flag first. The second readInt happens only when the flag is nonzero,
            // which mirrors the writer and keeps the following reads aligned.
            val sex = if(parcel.readInt()!=0)parcel.readInt() else null
            val tagList = if(parcel.readInt() != 0){
                val size = parcel.readInt()
                val arraList = ArrayList<TagBean>(size)
                for (num in 0 until size) {
                    arraList.add(TagBean.CREATOR.createFromParcel(parcel))
                }
                arraList
            }else{
                null
            }

            val intro = parcel.readString()

            return LoginBean(avatar,name,token,birth,city,dist,provinc,sex,tagList,intro)
        }

        override fun newArray(size: Int): Array<LoginBean?> {
            return arrayOfNulls(size)
        }
    }
}
