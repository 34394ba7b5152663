/*
 * Defines a Binder interface for reading an enabled flag, an app id, a config value and a channel
 * from another process. asInterface turns an IBinder into this interface, either as the local
 * object when the binder lives in the same process or as a proxy. The proxy writes an interface
 * token into a request Parcel, calls transact with a fixed code per method, rethrows any exception
 * written by the remote side, and reads the result. The codes 1, 4, 3 and 5 and the tokens must
 * match the receiving stub, or the calls fail or read the wrong data.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteConfigService extends IInterface {

    boolean isEnabled() throws RemoteException;

    String getAppId() throws RemoteException;

    String getConfigValue() throws RemoteException;

    String getChannel() throws RemoteException;

    abstract class RemoteConfigStub extends Binder implements RemoteConfigService {
        /**
         * Flags 0 make every transaction a two-way call that waits for the reply, unlike
         * FLAG_ONEWAY.
         */
        public static final int defaultFlags = 0;

        static {
            decodeString("", 114);
        }

        // Decodes a hex string whose bytes are chained with XOR.
        private static String decodeString(String input, int xorKey) {
            try {
                int halfLength = input.length() / 2;
                char[] chars = input.toCharArray();
                byte[] decoded = new byte[halfLength];
                // Each pair of input characters forms one byte, the first giving the high four
                // bits; an odd trailing character is ignored.
                for (int i = 0; i < halfLength; ++i) {
                    int idx = i * 2;
                    decoded[i] = (byte) (("".indexOf(chars[idx]) << 4) | "".indexOf(chars[idx + 1]));
                }
                byte key = (byte) (0x73 ^ xorKey);
                decoded[0] = (byte) (0x09 ^ decoded[0]);
                byte prevByte = decoded[0];
                // Each byte after the first is combined with the already decoded byte before it
                // and with key, so decoding must run front to back.
                for (int i = 1; i < halfLength; ++i) {
                    decoded[i] = (byte) (prevByte ^ decoded[i] ^ key);
                    prevByte = decoded[i];
                }
                return new String(decoded, "");
            } catch (Exception e) {
                // Any failure, such as input too short to hold one byte, prints the trace and
                // returns an empty string.
                e.printStackTrace();
                return "";
            }
        }

        public static RemoteConfigService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder is in this process, so its methods can be called
            // directly without parceling.
            IInterface iInterface = obj.queryLocalInterface(decodeString("", 25));
            // A local object that does not implement this interface is wrapped in a proxy like a
            // remote binder.
            return (iInterface == null || !(iInterface instanceof RemoteConfigService)) ? new RemoteConfigProxy(obj) : (RemoteConfigService) iInterface;
        }

        private static class RemoteConfigProxy implements RemoteConfigService {
            private IBinder remote;

            RemoteConfigProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            // Decodes a hex string whose bytes are chained with XOR.
            private static String decodeString(String input, int xorKey) {
                try {
                    int halfLength = input.length() / 2;
                    char[] chars = input.toCharArray();
                    byte[] decoded = new byte[halfLength];
                    for (int i = 0; i < halfLength; ++i) {
                        int idx = i * 2;
                        decoded[i] = (byte) (("".indexOf(chars[idx]) << 4) | "".indexOf(chars[idx + 1]));
                    }
                    // Same scheme as the stub's decoder, but with different constants, so the two
                    // are not interchangeable.
                    byte key = (byte) (0x78 ^ xorKey);
                    decoded[0] = (byte) (0x46 ^ decoded[0]);
                    byte prevByte = decoded[0];
                    for (int i = 1; i < halfLength; ++i) {
                        decoded[i] = (byte) (prevByte ^ decoded[i] ^ key);
                        prevByte = decoded[i];
                    }
                    return new String(decoded, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder, which lets the proxy be passed back through Binder
                // calls.
                return this.remote;
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                boolean result = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The receiving side checks this token before handling the call.
                    obtain.writeInterfaceToken(decodeString("", 0x0c));
                    if (!this.remote.transact(1, obtain, obtain2, defaultFlags));
                    // Rethrows an exception that the remote side wrote into the reply before any
                    // result is read.
                    obtain2.readException();
                    // The remote boolean arrives as an int, where any nonzero value means true.
                    if (obtain2.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    // Both parcels are recycled in finally so they return to the pool even when
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getAppId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 0x34));
                    if (!this.remote.transact(4, obtain, obtain2, defaultFlags));
                    obtain2.readException();
                    String readString = obtain2.readString();
                    return readString;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getConfigValue() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 0x5d));
                    if (!this.remote.transact(3, obtain, obtain2, defaultFlags));
                    obtain2.readException();
                    String readString = obtain2.readString();
                    return readString;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }


            @Override
            public String getChannel() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 0x38));
                    if (!this.remote.transact(5, obtain, obtain2, defaultFlags));
                    obtain2.readException();
                    String readString = obtain2.readString();
                    return readString;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
