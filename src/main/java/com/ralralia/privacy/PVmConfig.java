/*
 * Carries one setting record across a Parcel. writeToParcel writes type, name, value and
 * restricted in that order, and CREATOR reads them back in the same order into a new instance, so
 * both lists must change together. The copy constructor copies another record field by field.
 */
package com.ralralia.privacy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One spoofed setting for the privacy engine: its name, value and whether it is enforced.
 */
public class PVmConfig implements Parcelable {

    public int type;
    public String name;
    public String value;
    public boolean restricted;

    public PVmConfig() {
    }

    /**
     * A shallow copy: the name and value strings are shared with other, but since strings are
     * immutable, reassigning a field on either record leaves the other unchanged.
     */
    public PVmConfig(PVmConfig other) {
        type = other.type;
        name = other.name;
        value = other.value;
        restricted = other.restricted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(value);
        // Parcel has no plain boolean write here, so the flag travels as 1 or 0; createFromParcel
        // treats any nonzero int as true.
        dest.writeInt(restricted ? 1 : 0);
    }

    public static final Creator<PVmConfig> CREATOR = new Creator<PVmConfig>() {
        @Override
        public PVmConfig createFromParcel(Parcel in) {
            PVmConfig config = new PVmConfig();
            config.type = in.readInt();
            config.name = in.readString();
            config.value = in.readString();
            config.restricted = in.readInt() != 0;
            return config;
        }

        @Override
        public PVmConfig[] newArray(int size) {
            return new PVmConfig[size];
        }
    };
}
