/*
 * Registers location-update callbacks with a remote service and removes them again. A request
 * builds a local Binder that turns incoming transaction 1 into callback.onLocation, records that
 * binder in registrations under the listener's key, and then sends the request and the binder to
 * the service. Removal looks the binder up by key and sends it back to the service. The
 * registrations map is the state shared by the two calls, and each access to it is guarded by
 * locking on the map.
 */
package unnamed;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;

// Client of Play services' location service, connected to the service binder.
public final class LocationClient extends com.google.android.gms.common.internal.a {
    // The features the service reported on connecting; may be null.
    private final ClientFeature[] features;
    // Update callbacks registered with the service, by listener key.
    private final HashMap registrations = new HashMap();

    public LocationClient(IBinder service, ClientFeature[] features) {
        super(new LocationServiceProxy(service));
        this.features = features;
    }

    public ClientFeature[] getFeatures() {
        return features;
    }

    // Registers the callback for updates under the request (transaction 88: request, callback binder);
    // the service sends each location to that binder as transaction 1.
    public void requestLocationUpdates(CompositeCallback callback, LocationRequest request, CompletionSource updatesSource) {
        IBinder receiver = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != 1) {
                    return super.onTransact(code, data, reply, flags);
                }
                callback.onLocation(data.readTypedObject(Location.CREATOR));
                return true;
            }
        };
        // The key must come from the ListenerWrapper in callback.first, because
        // removeLocationUpdates finds the binder only through an equal key, that is, one built
        // around the same listener object.
        Object key = ((ListenerWrapper) callback.first).key;
        // The binder is stored before sending, so the map already holds it when the service
        // receives it; a failed send undoes this below.
        synchronized (registrations) {
            registrations.put(key, receiver);
        }
        LocationServiceProxy proxy = (LocationServiceProxy) q();
        Parcel data = proxy.obtainParcel();
        ParcelWriter.writeParcelable(data, request);
        ParcelWriter.writeStrongBinder(data, receiver);
        try {
            proxy.transact(data, 88);
        } catch (RuntimeException e) {
            synchronized (registrations) {
                registrations.remove(key);
            }
            updatesSource.setException(e);
            return;
        }
        updatesSource.setResult(null);
    }

    // Removes the listener's registration from the service (transaction 89: callback binder).
    public void removeLocationUpdates(ListenerKey key) {
        IBinder receiver;
        synchronized (registrations) {
            // Removing under the lock means a given registration's binder is sent for removal at
            // most once, even when removals race; an unknown key does nothing.
            receiver = (IBinder) registrations.remove(key);
        }
        if (receiver != null) {
            LocationServiceProxy proxy = (LocationServiceProxy) q();
            Parcel data = proxy.obtainParcel();
            ParcelWriter.writeStrongBinder(data, receiver);
            proxy.transact(data, 89);
        }
    }
}
