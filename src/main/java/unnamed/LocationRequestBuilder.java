/*
 * Holds the mutable values that build() copies into a new LocationRequest. Only throttleBehavior
 * has a checked setter; the other public fields are taken as they were set. Each call to build
 * copies the current field values into a new request.
 */
package unnamed;

import android.os.Parcelable;
import android.os.WorkSource;

// Collects a LocationRequest's values; the caller sets the fields directly.
public final class LocationRequestBuilder {
    public int priority;
    public long intervalMillis;
    public long minUpdateIntervalMillis;
    public long maxUpdateDelayMillis;
    public long durationMillis;
    public int maxUpdates;
    public float minUpdateDistanceMeters;
    public boolean waitForAccurateLocation;
    // Oldest cached location accepted; -1 lets the service choose.
    public long maxUpdateAgeMillis;
    public int granularity;
    public int throttleBehavior;
    public String moduleId;
    public boolean bypass;
    public WorkSource workSource;
    // The client the request is made on behalf of; null for the caller itself.
    public Parcelable impersonation;

    // 0 default, 1 throttle in background, 2 never throttle.
    public void setThrottleBehavior(int throttleBehavior) {
        // Rejects anything outside 0..2 before storing, so the field keeps its previous value on a
        // bad argument; for example, 3 throws and nothing changes.
        if (throttleBehavior < 0 || throttleBehavior > 2) {
            throw new IllegalArgumentException(String.format("throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior));
        }
        this.throttleBehavior = throttleBehavior;
    }

    public LocationRequest build() {
        return new LocationRequest(this);
    }
}
