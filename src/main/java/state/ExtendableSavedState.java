/*
 * Saved view state that carries named Bundles along with the superclass state. writeToParcel
 * writes the super state, the count, the keys and then the bundles. The Parcel constructor reads
 * them back in that order and rebuilds the map. CREATOR lets Android recreate the object, passing
 * the class loader when one is given.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> bundles;
    

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{");
        // The identity hash in hex tells instances apart, for example "ExtendableSavedState{1a2b3c
        // states={...}}".
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(bundles);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(
        Parcel out, int flags
    ) {
        // The write order must match the Parcel constructor exactly, or every later field reads
        // wrongly.
        out.writeParcelable(getSuperState(), flags);
        final int N = bundles.size();
        out.writeInt(N);
        // keys[i] and states[i] are taken at the same map index, so each key stays paired with its
        // bundle.
        String[] keys = new String[N];
        Bundle[] states = new Bundle[N];
        for (int i = 0; i <
            N; i++) {

            keys[i] = bundles.keyAt(i);
            states[i] = bundles.valueAt(i);

        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
	}

    public ExtendableSavedState(
        Parcel in, ClassLoader loader
    ) {
        super(in, loader);
        // The count written first sizes both arrays; readStringArray needs an array of exactly the
        // written length.
        int N = in.readInt();
        String[] keys = new String[N];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[N];
        in.readTypedArray(states, Bundle.CREATOR);
        // The map is created with capacity N, and each key is put back with the bundle at the same
        // index.
        bundles = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            bundles.put(keys[i], states[i]);
        }

    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
        new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);

        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);

        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];

        }

    };

}
