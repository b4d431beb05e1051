/*
 * Represents one picked media entry: its store id, MIME type, content Uri, time added and size.
 * The main constructor derives the Uri from the MIME type through isImage and isVideo; the Parcel
 * constructor instead restores the Uri that was written. Equality and hashing cover all five
 * fields, so items can be compared after a round trip through a Parcel.
 */
package app.media;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import j5.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import picker.MimeType;

public final class MediaItem implements Parcelable {
    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            Intrinsics.l(source, "source");
            return new MediaItem(source, null);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long dateAdded;
    public final long size;

    /**
     * isImage and isVideo read only mimeType, which is why it is assigned before the Uri is built.
     * Example: id 42 with an image type yields the Images external content Uri with segment 42
     * appended; a type in neither list falls back to the generic "external" Files Uri.
     */
    public MediaItem(long id, String mimeType, long dateAdded, long size, DefaultConstructorMarker marker) {
        this.id = id;
        this.mimeType = mimeType;
        Uri contentUri;
        if (isImage()) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.e(contentUri, "MediaStore.Images.Media.EXTERNAL_CONTENT_URI");
        } else if (isVideo()) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.e(contentUri, "MediaStore.Video.Media.EXTERNAL_CONTENT_URI");
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
            Intrinsics.e(contentUri, "MediaStore.Files.getContentUri(\"external\")");
        }
        Uri withAppendedId = ContentUris.withAppendedId(contentUri, id);
        Intrinsics.e(withAppendedId, "ContentUris.withAppendedId(contentUri, id)");
        this.uri = withAppendedId;
        this.dateAdded = dateAdded;
        this.size = size;
    }

    /**
     * A GIF also passes isImage, so both checks hold for the same item.
     */
    public final boolean isGif() {
        String str = this.mimeType;
        if (str == null) {
            return false;
        }
        return str.equals(MimeType.GIF.toString());
    }

    /**
     * A null MIME type counts as neither image nor video, which sends the main constructor to the
     * Files Uri.
     */
    public final boolean isImage() {
        String str = this.mimeType;
        if (str == null) {
            return false;
        }
        return str.equals(MimeType.JPEG.toString()) || str.equals(MimeType.PNG.toString()) || str.equals(MimeType.GIF.toString()) || str.equals(MimeType.BMP.toString()) || str.equals(MimeType.WEBP.toString());
    }

    public final boolean isVideo() {
        String str = this.mimeType;
        if (str == null) {
            return false;
        }
        return str.equals(MimeType.MPEG.toString()) || str.equals(MimeType.MP4.toString()) || str.equals(MimeType.QUICKTIME.toString()) || str.equals(MimeType.THREEGPP.toString()) || str.equals(MimeType.THREEGPP2.toString()) || str.equals(MimeType.MKV.toString()) || str.equals(MimeType.WEBM.toString()) || str.equals(MimeType.TS.toString()) || str.equals(MimeType.AVI.toString());
    }

    /**
     * Reads in writeToParcel's order: id, type, Uri, date, size. A parcel without a Uri never
     * yields an item, because the constructor does not return normally on that path.
     */
    public MediaItem(Parcel source, DefaultConstructorMarker marker) {
        this.id = source.readLong();
        this.mimeType = source.readString();
        Parcelable readParcelable = source.readParcelable(Uri.class.getClassLoader());
        if (readParcelable != null) {
            this.uri = (Uri) readParcelable;
            this.dateAdded = source.readLong();
            this.size = source.readLong();
            return;
        }
        Intrinsics.s();
        throw null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) other;
        // Two items match only when every field matches; a null mimeType or uri matches only
        // another null.
        return this.id == mediaItem.id && ((this.mimeType != null && Intrinsics.d(this.mimeType, mediaItem.mimeType)) || (this.mimeType == null && mediaItem.mimeType == null)) && (((this.uri != null && Intrinsics.d(this.uri, mediaItem.uri)) || (this.uri == null && mediaItem.uri == null)) && this.dateAdded == mediaItem.dateAdded && this.size == mediaItem.size);
    }

    @Override
    public int hashCode() {
        // Starts from the id hash plus 31 and folds each further field in by multiplying by 31; a
        // null mimeType is skipped rather than hashed. Example: id 1 gives 1 + 31 = 32 before the
        // type is added.
        int iHashCode = Long.valueOf(this.id).hashCode() + 31;
        if (this.mimeType != null) {
            iHashCode = (iHashCode * 31) + this.mimeType.hashCode();
        }
        Uri uri = this.uri;
        if (uri != null) {
            return (((((iHashCode * 31) + uri.hashCode()) * 31) + Long.valueOf(this.dateAdded).hashCode()) * 31) + Long.valueOf(this.size).hashCode();
        }
        Intrinsics.s();
        throw null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.l(dest, "dest");
        // This write order is the contract the Parcel constructor reads back; changing one means
        // changing both.
        dest.writeLong(this.id);
        dest.writeString(this.mimeType);
        dest.writeParcelable(this.uri, 0);
        dest.writeLong(this.dateAdded);
        dest.writeLong(this.size);
    }
}
