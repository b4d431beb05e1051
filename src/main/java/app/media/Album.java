/*
 * Describes one media album as a Parcelable value: its id, cover path, display name and a mutable
 * item count. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because Parcel data is read back by position. An album whose id is "-1" is treated as the "all"
 * album and shows a localized name instead of its stored one.
 */
package app.media;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cn.freshplay.kanapp.R;

import j5.Intrinsics;

public final class Album implements Parcelable {

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            Intrinsics.l(source, "source");
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public final String albumId;
    public final String coverPath;
    public final String displayName;
    public long count;

    /**
     * Reads fields in writeToParcel's order; a null string becomes "" so these final fields are
     * never null on this path.
     */
    public Album(Parcel source) {
        String albumId = source.readString();
        this.albumId = albumId != null ? albumId : "";
        String coverPath = source.readString();
        this.coverPath = coverPath != null ? coverPath : "";
        String name = source.readString();
        this.displayName = name != null ? name : "";
        count = source.readLong();
    }

    public Album(String albumId, String coverPath, String displayName, long count) {
        this.albumId = albumId;
        this.coverPath = coverPath;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * Only the "all" album is relabelled from resources; every other album returns displayName as
     * given.
     */
    public final String getDisplayName(Context context) {
        if (isAll()) {
            String string = context.getString(R.string.album_name_all);
            Intrinsics.e(string, "context.getString(R.string.album_name_all)");
            return string;
        }
        return displayName;
    }

    public final boolean isAll() {
        return Intrinsics.d("-1", albumId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.l(dest, "dest");
        dest.writeString(albumId);
        dest.writeString(coverPath);
        dest.writeString(displayName);
        dest.writeLong(count);
    }
}
