/*
 * Receives the service's reply on a local Binder and completes a CompletionSource with it.
 * Transaction 1 is decoded as a status int followed by an optional Location; any other code goes
 * to Binder's own handling.
 */
package unnamed;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceSpecificException;

// The binder through which the service answers a call. Kind 1: the current-location result.
public final class ResultCallbackStub extends Binder {
    public final int kind;
    public final CompletionSource source;

    public ResultCallbackStub(int kind, CompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    // Transaction 1 carries the status (0 is success) and the Location.
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        int status = data.readInt();
        // The Location is read on every path, in the order the service wrote it. On a non-zero
        // status, for example 8, the location is dropped and the status becomes the
        // ServiceSpecificException's error code.
        Location location = data.readTypedObject(Location.CREATOR);
        if (status == 0) {
            source.setResult(location);
        } else {
            source.setException(new ServiceSpecificException(status, "current location failed"));
        }
        return true;
    }
}
