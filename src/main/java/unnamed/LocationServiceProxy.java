/*
 * Hands the remote binder and the service's interface descriptor to BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;

// Client side of Play services' location service.
public final class LocationServiceProxy extends BaseBinderProxy {
    public LocationServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
