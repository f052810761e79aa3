/*
 * Wraps an ErrorInfo built from a TrackableException so it can be passed as a Parcelable. The
 * parcel holds only that nested parcelable, written in writeToParcel and read back in the Parcel
 * constructor.
 */
package app.sdk.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import errors.TrackableException;
import model.ErrorInfo;

public class PayloadParcelable implements Parcelable {
  /**
   * Android looks up this static CREATOR to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<PayloadParcelable> CREATOR =
      new Parcelable.Creator<PayloadParcelable>() {
        @Override public PayloadParcelable createFromParcel(Parcel source) {
          return new PayloadParcelable(source);
        }

        @Override public PayloadParcelable[] newArray(int size) {
          return new PayloadParcelable[size];
        }
      };

  public final ErrorInfo payload;

  public PayloadParcelable(TrackableException appEvent) {
    payload = new ErrorInfo(appEvent);
  }

  public PayloadParcelable(Parcel in) {
    // ErrorInfo's class loader lets the nested class be found while unparceling. This read must
    // mirror the single writeParcelable in writeToParcel.
    payload = in.readParcelable(ErrorInfo.class.getClassLoader());
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(payload, flags);
  }

}
