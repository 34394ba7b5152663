/*
 * Client side of a Binder interface for a device-ID service: asInterface turns an IBinder into an
 * IDeviceIdService, and Proxy2 turns each call into a Parcel transaction. Each proxy call writes
 * the interface token, sends a numbered transaction, rethrows a remote exception through
 * readException, then reads its single result. Both parcels are recycled in finally, even when
 * transact or readException throws. Stub implements no onTransact, so only the client-side
 * conversion is provided here.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {

    public boolean isSupported() throws RemoteException;

    public String getDeviceId() throws RemoteException;

    public static abstract class Stub extends Binder implements IDeviceIdService {



        /**
         * Returns null for a null binder. An object registered locally under the descriptor is
         * returned as is; anything else is wrapped in a Proxy2.
         */
        public static IDeviceIdService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if (iin != null && iin instanceof IDeviceIdService)
                return (IDeviceIdService) iin;
            else
                return new Proxy2(obj);
        }


        private static class Proxy2 implements IDeviceIdService {
            private IBinder remote;

            Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 3 must match the remote service's numbering for this call.
                    // A nonzero reply int means true.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String ret = null;
                try {
                    parcel.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Code 1 fetches the ID, and the reply carries one string, which readString
                    // may return as null.
                    remote.transact(1, parcel, reply, 0);
                    reply.readException();
                    ret = reply.readString();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return ret;

            }
        }
    }
}
