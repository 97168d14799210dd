package com.ralralia.privacy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A log entry handed to the privacy engine; it carries no fields.
 */
public class PLog implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PLog> CREATOR = new Creator<PLog>() {
        @Override
        public PLog createFromParcel(Parcel in) {
            return new PLog();
        }

        @Override
        public PLog[] newArray(int size) {
            return new PLog[size];
        }
    };
}
