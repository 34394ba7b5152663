package com.quavafen.callmodule.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallEndedData implements Parcelable {

    private final String phoneNumber;

    public CallEndedData(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    protected CallEndedData(Parcel in) {
        phoneNumber = in.readString();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallEndedData> CREATOR = new Creator<CallEndedData>() {
        @Override
        public CallEndedData createFromParcel(Parcel in) {
            return new CallEndedData(in);
        }

        @Override
        public CallEndedData[] newArray(int size) {
            return new CallEndedData[size];
        }
    };
}
