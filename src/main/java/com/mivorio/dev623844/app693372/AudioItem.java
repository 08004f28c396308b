/*
 * Parcelable that carries no state. writeToParcel writes nothing, and CREATOR builds a fresh
 * instance without reading the parcel, so the two stay in step.
 */
package com.mivorio.dev623844.app693372;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem
    implements Parcelable {

    public static final Creator<AudioItem> CREATOR = new Creator() {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new AudioItem((byte) 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new AudioItem[i];
        }
    };

    private AudioItem() {
    }

    /**
     * Package-level entry point so CREATOR can reach the private constructor; the byte argument is
     * ignored.
     */
    AudioItem(byte byte0) {
        this();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
