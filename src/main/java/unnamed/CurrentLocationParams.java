/*
 * An immutable Parcelable bundle of current-location options. writeToParcel writes the eight
 * fields in declaration order, and CREATOR reads them back in that same order. Adding, removing or
 * reordering a field means changing both sides together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

// The parameters of a current-location request.
public final class CurrentLocationParams implements Parcelable {
    // 100 high accuracy, 102 balanced, 104 low power, 105 passive.
    public final int priority;
    // How long to wait for a location.
    public final long durationMillis;
    // 0 permission level, 1 coarse, 2 fine.
    public final int granularity;
    // Oldest cached location accepted; -1 lets the service choose.
    public final long maxUpdateAgeMillis;
    // Bypass location settings.
    public final boolean bypass;
    // 0 default, 1 throttle in background, 2 never throttle.
    public final int throttleBehavior;
    public final String moduleId;
    // Whom the power use is attributed to; may be null.
    public final WorkSource workSource;

    public CurrentLocationParams(int priority, long durationMillis, int granularity, long maxUpdateAgeMillis,
            boolean bypass, int throttleBehavior, String moduleId, WorkSource workSource) {
        this.priority = priority;
        this.durationMillis = durationMillis;
        this.granularity = granularity;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.bypass = bypass;
        this.throttleBehavior = throttleBehavior;
        this.moduleId = moduleId;
        this.workSource = workSource;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(priority);
        out.writeLong(durationMillis);
        out.writeInt(granularity);
        out.writeLong(maxUpdateAgeMillis);
        out.writeBoolean(bypass);
        out.writeInt(throttleBehavior);
        out.writeString(moduleId);
        // Read back with readTypedObject, so this write and that read must agree on layout,
        // including for a null work source.
        ParcelWriter.writeParcelable(out, workSource);
    }

    @Override
    public int describeContents() {
        // No file descriptors are in the parcel, hence 0.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild the object from a parcel.
     */
    public static final Creator<CurrentLocationParams> CREATOR = new Creator<CurrentLocationParams>() {
        @Override
        public CurrentLocationParams createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so these reads happen in exactly
            // the order writeToParcel wrote the fields.
            return new CurrentLocationParams(in.readInt(), in.readLong(), in.readInt(), in.readLong(),
                    in.readBoolean(), in.readInt(), in.readString(), in.readTypedObject(WorkSource.CREATOR));
        }

        @Override
        public CurrentLocationParams[] newArray(int size) {
            // A sized, empty array for reading arrays of these params.
            return new CurrentLocationParams[size];
        }
    };
}
