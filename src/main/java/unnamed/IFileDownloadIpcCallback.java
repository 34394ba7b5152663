/*
 * Binder interface that delivers MessageSnapshot objects across processes. Stub is the receiving
 * side: it registers itself under DESCRIPTOR, and onTransact unpacks a nullable snapshot and
 * passes it to the subclass's notifySnapshot. Proxy2 is the sending side and writes the same
 * layout: the token, a 1 or 0 presence flag, then the snapshot. Sender and receiver must agree on
 * DESCRIPTOR and the transaction code for a call to be routed.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface IFileDownloadIpcCallback extends IInterface {

    void notifySnapshot(MessageSnapshot snapshot) throws RemoteException;

    abstract class Stub extends Binder implements IFileDownloadIpcCallback {

        private static final java.lang.String DESCRIPTOR = "com.liulishuo.filedownloader.i" +
                ".IFileDownloadIPCCallback";
        /**
         * This is the first code available to user calls and the only one this interface defines.
         */
        static final int TRANSACTION_notifySnapshot = (IBinder.FIRST_CALL_TRANSACTION);

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface return this object directly when the
            // caller shares its process, which bypasses parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IFileDownloadIPCCallback interface,
         * generating a proxy if needed.
         */
        public static IFileDownloadIpcCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IFileDownloadIpcCallback))) {
                return ((IFileDownloadIpcCallback) iin);
            }
            return new Proxy2(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_notifySnapshot: {
                    // Throws if the sender's token differs from DESCRIPTOR, before any payload is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    MessageSnapshot snapshot;
                    // A leading 0 means the sender passed null. Any other value means a parcelled
                    // snapshot follows.
                    if ((0 != data.readInt())) {
                        snapshot = MessageSnapshot.CREATOR.createFromParcel(data);
                    } else {
                        snapshot = null;
                    }
                    this.notifySnapshot(snapshot);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy2 implements IFileDownloadIpcCallback {
            private android.os.IBinder remote;

            Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void notifySnapshot(MessageSnapshot snapshot) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((snapshot != null)) {
                        data.writeInt(1);
                        snapshot.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The call is one-way, so transact returns without waiting for the receiver.
                    // No reply parcel exists, and only data needs recycling.
                    remote.transact(Stub.TRANSACTION_notifySnapshot, data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

        }
    }
}
