// Stands in for Google Play services' location service (IGoogleLocationManagerService), a host on the device.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceSpecificException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CurrentLocationParams;
import unnamed.LocationRequest;

public class LocationService extends Binder {
    // The device location; its creator gives it.
    public Location location;
    // 0 answers calls with success, any other value fails them with that status.
    public int status;
    // What clients sent: every transaction code, the last current-location params, the update
    // registrations (callback binder to request) and the PendingIntents of transaction 6.
    public final List<Integer> codes = new ArrayList<>();
    public CurrentLocationParams params;
    public final Map<IBinder, LocationRequest> requests = new LinkedHashMap<>();
    public final List<PendingIntent> pendingIntents = new ArrayList<>();

    public LocationService(Location location) {
        this.location = location;
    }

    // The device moved: keeps the location and sends it to every registered callback.
    public void setLocation(Location location) throws RemoteException {
        this.location = location;
        for (IBinder callback : new ArrayList<>(requests.keySet())) {
            Parcel data = Parcel.obtain();
            data.writeTypedObject(location, 0);
            callback.transact(1, data, null, 0);
            data.recycle();
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 6 && (code < 87 || code > 89)) {
            return super.onTransact(code, data, reply, flags);
        }
        codes.add(code);
        data.enforceInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        if (code == 6) {
            pendingIntents.add(data.readTypedObject(PendingIntent.CREATOR));
        } else if (code == 87) {
            // Answers through the result callback (status, location), then returns a cancel token.
            params = data.readTypedObject(CurrentLocationParams.CREATOR);
            Parcel result = Parcel.obtain();
            result.writeInt(status);
            result.writeTypedObject(location, 0);
            data.readStrongBinder().transact(1, result, null, 0);
            result.recycle();
            reply.writeNoException();
            reply.writeStrongBinder(new Binder());
            return true;
        } else if (code == 88) {
            LocationRequest request = data.readTypedObject(LocationRequest.CREATOR);
            IBinder callback = data.readStrongBinder();
            if (status != 0) {
                reply.writeException(new ServiceSpecificException(status, "registration failed"));
                return true;
            }
            requests.put(callback, request);
        } else {
            requests.remove(data.readStrongBinder());
        }
        reply.writeNoException();
        return true;
    }
}
