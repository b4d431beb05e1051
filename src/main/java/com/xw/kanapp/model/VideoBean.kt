/*
 * Holds one video's counts, id, text, owner details and the viewer's like and follow flags,
 * parcelling each field in a fixed order that CREATOR reads back.
 */
package com.xw.kanapp.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VideoBean(
    var totalLike: Int,
    val totalMessage: Int,
    val videoId: String,
    val videoInfo: String?,
    val videoOwnerNickName: String?,
    val videoPath: String?,
    val videoOwnerId: Long,
    val videoOwnerAvatarPath: String?,
    var selfLike: Boolean = false,
    var followed: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalLike)
        dest.writeInt(totalMessage)
        // videoId is a non-null String, so the string read back at this slot is non-null and the
        // reader's !! holds.
        dest.writeString(videoId)
        dest.writeString(videoInfo)
        dest.writeString(videoOwnerNickName)
        dest.writeString(videoPath)
        dest.writeLong(videoOwnerId)
        dest.writeString(videoOwnerAvatarPath)
        // Booleans travel as 1 or 0 ints and read back as true for any nonzero value.
        dest.writeInt(if (selfLike) 1 else 0)
        dest.writeInt(if (followed) 1 else 0)
    }

    class VideoBeanCreator : Parcelable.Creator<VideoBean> {
        override fun createFromParcel(source: Parcel): VideoBean {
            // Arguments are read in the exact order writeToParcel wrote them, and since all ten
            // are passed by position, selfLike's default is never used here.
            return VideoBean(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readString(),
                if (source.readInt() != 0) true else false,
                if (source.readInt() != 0) true else false
            )
        }

        override fun newArray(size: Int): Array<VideoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoBean> = VideoBeanCreator()
    }
}
