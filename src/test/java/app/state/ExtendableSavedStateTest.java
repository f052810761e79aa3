/*
 * Round-trips ExtendableSavedState through two Parcels. The first parcel is written by hand in the
 * layout CREATOR is expected to read: a null parcelable, a count of 1, the keys as a string array,
 * then the Bundles as a typed array. The second parcel comes from writeToParcel, so reading it
 * back checks that writing and reading use the same layout.
 */
package app.state;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void statesSurviveAParcelRoundTrip() {
        Bundle expanded = new Bundle();
        expanded.putBoolean("expanded", true);
        Parcel in = Parcel.obtain();
        in.writeParcelable(null, 0);
        in.writeInt(1);
        in.writeStringArray(new String[] {"fab"});
        in.writeTypedArray(new Bundle[] {expanded}, 0);
        // Rewinds before reading. The out parcel is rewound the same way.
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState copy = ExtendableSavedState.CREATOR.createFromParcel(out);
        assertEquals(1, copy.states.size());
        assertEquals(true, copy.states.get("fab").getBoolean("expanded"));
    }
}
