/*
 * Carries a location request across a binder as an immutable Parcelable. The values are copied
 * once from a LocationRequestBuilder. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order and encoding, because a Parcel holds no field names and one
 * mismatch shifts every later value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

// A location-update request as sent to the service; the values of LocationRequestBuilder.
public final class LocationRequest implements Parcelable {
    public final int priority;
    public final long intervalMillis;
    public final long minUpdateIntervalMillis;
    public final long maxUpdateDelayMillis;
    public final long durationMillis;
    public final int maxUpdates;
    public final float minUpdateDistanceMeters;
    public final boolean waitForAccurateLocation;
    public final long maxUpdateAgeMillis;
    public final int granularity;
    public final int throttleBehavior;
    public final String moduleId;
    public final boolean bypass;
    public final WorkSource workSource;
    public final Parcelable impersonation;

    LocationRequest(LocationRequestBuilder b) {
        priority = b.priority;
        intervalMillis = b.intervalMillis;
        minUpdateIntervalMillis = b.minUpdateIntervalMillis;
        maxUpdateDelayMillis = b.maxUpdateDelayMillis;
        durationMillis = b.durationMillis;
        maxUpdates = b.maxUpdates;
        minUpdateDistanceMeters = b.minUpdateDistanceMeters;
        waitForAccurateLocation = b.waitForAccurateLocation;
        maxUpdateAgeMillis = b.maxUpdateAgeMillis;
        granularity = b.granularity;
        throttleBehavior = b.throttleBehavior;
        moduleId = b.moduleId;
        bypass = b.bypass;
        workSource = b.workSource;
        impersonation = b.impersonation;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must be
     * added at the same position in both methods.
     */
    private LocationRequest(Parcel in) {
        priority = in.readInt();
        intervalMillis = in.readLong();
        minUpdateIntervalMillis = in.readLong();
        maxUpdateDelayMillis = in.readLong();
        durationMillis = in.readLong();
        maxUpdates = in.readInt();
        minUpdateDistanceMeters = in.readFloat();
        waitForAccurateLocation = in.readBoolean();
        maxUpdateAgeMillis = in.readLong();
        granularity = in.readInt();
        throttleBehavior = in.readInt();
        moduleId = in.readString();
        bypass = in.readBoolean();
        // workSource is written by ParcelWriter.writeParcelable as an int flag (0 or 1) followed
        // by the object, which is the layout readTypedObject reads back; a flag of 0 gives null.
        workSource = in.readTypedObject(WorkSource.CREATOR);
        // impersonation uses the framework's writeParcelable/readParcelable pair, which records
        // the concrete class, so a class loader is needed to find that class.
        impersonation = in.readParcelable(LocationRequest.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(priority);
        out.writeLong(intervalMillis);
        out.writeLong(minUpdateIntervalMillis);
        out.writeLong(maxUpdateDelayMillis);
        out.writeLong(durationMillis);
        out.writeInt(maxUpdates);
        out.writeFloat(minUpdateDistanceMeters);
        out.writeBoolean(waitForAccurateLocation);
        out.writeLong(maxUpdateAgeMillis);
        out.writeInt(granularity);
        out.writeInt(throttleBehavior);
        out.writeString(moduleId);
        out.writeBoolean(bypass);
        ParcelWriter.writeParcelable(out, workSource);
        // Passes the caller's flags on, unlike workSource, which ParcelWriter always writes with
        // flags 0.
        out.writeParcelable(impersonation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readTypedObject and readParcelable use this to rebuild a request from its Parcel on the
     * receiving side.
     */
    public static final Creator<LocationRequest> CREATOR = new Creator<LocationRequest>() {
        @Override
        public LocationRequest createFromParcel(Parcel in) {
            return new LocationRequest(in);
        }

        @Override
        public LocationRequest[] newArray(int size) {
            return new LocationRequest[size];
        }
    };
}
