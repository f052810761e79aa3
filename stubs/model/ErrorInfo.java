// Stand-in for the VPN SDK's parcelable error report: tracker name and message of a
// TrackableException.
package model;

import android.os.Parcel;
import android.os.Parcelable;

import errors.TrackableException;

public class ErrorInfo implements Parcelable {
    public static final Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>() {
        @Override public ErrorInfo createFromParcel(Parcel in) {
            return new ErrorInfo(in.readString(), in.readString());
        }

        @Override public ErrorInfo[] newArray(int size) {
            return new ErrorInfo[size];
        }
    };

    public final String name;
    public final String message;

    public ErrorInfo(TrackableException error) {
        this(error.toTrackerName(), error.getMessage());
    }

    ErrorInfo(String name, String message) {
        this.name = name;
        this.message = message;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(message);
    }
}
