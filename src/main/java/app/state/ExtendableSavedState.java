/*
 * Saved view state that carries, next to the parent's state, a map from string keys to Bundles
 * through a Parcel. writeToParcel writes the parent state, then the entry count, then all keys and
 * then all values as two arrays in matching index order. The Parcel constructor reads them back in
 * that same order and rebuilds the map pair by pair. CREATOR passes the Parcel to that
 * constructor, with or without a class loader.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override // android.os.Parcelable.Creator
        public ExtendableSavedState createFromParcel(Parcel source) {
            // The one-argument form passes a null class loader to the constructor.
            return new ExtendableSavedState(source, null);
        }

        @Override // android.os.Parcelable.ClassLoaderCreator
        public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source, loader);
        }

        @Override // android.os.Parcelable.Creator
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count read first sizes both arrays to the lengths that were written; a count of 0
        // gives back an empty map.
        int size = source.readInt();
        String[] savedStates = new String[size];
        source.readStringArray(savedStates);
        Bundle[] savedBundles = new Bundle[size];
        source.readTypedArray(savedBundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        // Keys and Bundles pair by index, so key i gets Bundle i.
        for (int i = 0; i < size; i++) {
            this.states.put(savedStates[i], savedBundles[i]);
        }
    }

    @Override // AbsSavedState, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // the superclass state is written first
        dest.writeParcelable(getSuperState(), flags);
        // Keys and values are copied into parallel arrays so the reader can pair them by index; a
        // map of two entries writes 2, then two keys, then two Bundles.
        int count = this.states.size();
        dest.writeInt(count);
        String[] keys = new String[count];
        Bundle[] values = new Bundle[count];
        for (int i = 0; i < count; i++) {
            keys[i] = this.states.keyAt(i);
            values[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("ExtendableSavedState{");
        // The identity hash in hex tells instances apart even when their maps print alike.
        b.append(Integer.toHexString(System.identityHashCode(this)));
        b.append(" states=");
        b.append(this.states);
        b.append("}");
        return b.toString();
    }
}
