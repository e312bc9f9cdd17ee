/*
 * Sends calls to a remote binder object. obtainParcel starts the request with the interface token,
 * the caller writes its arguments, and transactForReply sends it synchronously (flags 0) under a
 * transaction code. The request parcel is recycled on every path, so it must not be used after the
 * call. transact drops the reply for calls that return nothing.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Client side of a remote binder interface: the remote IBinder and its interface descriptor.
public class BaseBinderProxy {
    public final IBinder remote;
    public final String descriptor;

    public BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    // A new parcel with the interface token written.
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Transacts, rethrows the exception the reply carries, recycles data; the caller recycles the reply.
    public Parcel transactForReply(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Throws any exception the remote side wrote into the reply before the caller reads
            // results.
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public void transact(Parcel data, int code) {
        transactForReply(data, code).recycle();
    }
}
