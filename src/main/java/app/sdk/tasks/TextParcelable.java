/*
 * Carries one string as a Parcelable. It is written with writeString and read back with readString
 * in the same order, and a null text comes back as null.
 */
package app.sdk.tasks;

import android.os.Parcel;
import android.os.Parcelable;

public class TextParcelable implements Parcelable {
  public static final Parcelable.Creator<TextParcelable> CREATOR =
      new Parcelable.Creator<TextParcelable>() {
        @Override public TextParcelable createFromParcel(Parcel source) {
          return new TextParcelable(source);
        }

        @Override public TextParcelable[] newArray(int size) {
          return new TextParcelable[size];
        }
      };

  public final String text;

  public TextParcelable(String text) {
    this.text = text;
  }

  public TextParcelable(Parcel in) {
    text = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(text);
  }

}
