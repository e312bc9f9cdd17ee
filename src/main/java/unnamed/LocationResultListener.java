/*
 * Turns a stream of updates into one result: the first location completes the source, then removal
 * is requested with a key made from this listener.
 */
package unnamed;

import android.location.Location;

// Takes the first location of an update stream, completes the source with it, and removes the registration.
public final class LocationResultListener {
    public final LocationClient client;
    public final CompletionSource source;

    public LocationResultListener(LocationClient client, CompletionSource source) {
        this.client = client;
        this.source = source;
    }

    public void onLocationChanged(Location location) {
        source.setResult(location);
        // The key wraps this object, so it matches only a registration made with a ListenerWrapper
        // around this same listener.
        client.removeLocationUpdates(new ListenerKey(this));
    }
}
