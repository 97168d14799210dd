package com.ralralia.privacy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app as the privacy engine knows it: its uid and the vid (list level) it runs under.
 */
public class PApp implements Parcelable {

    public int uid;
    public int vid;

    public PApp(int uid, int vid) {
        this.uid = uid;
        this.vid = vid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeInt(vid);
    }

    public static final Creator<PApp> CREATOR = new Creator<PApp>() {
        @Override
        public PApp createFromParcel(Parcel in) {
            return new PApp(in.readInt(), in.readInt());
        }

        @Override
        public PApp[] newArray(int size) {
            return new PApp[size];
        }
    };
}
