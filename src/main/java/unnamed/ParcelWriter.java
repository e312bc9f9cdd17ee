/*
 * Writes nullable objects with the presence-flag layout that Parcel.readTypedObject reads back,
 * and writes binders as strong references.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

// Writes values in the layout the location service reads.
public final class ParcelWriter {
    // 0 for null, else 1 followed by the object.
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags are always 0 here, so no caller flags reach the object's writeToParcel.
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongBinder(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
