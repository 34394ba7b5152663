/*
 * Binder interface with one call, getString, which returns a string from another process or from
 * the same one. Stub.asInterface returns the local implementation when the binder has one
 * registered under the interface descriptor. Otherwise it wraps the binder in Proxy2, whose
 * getString writes the descriptor token, sends transaction code 1, and reads an exception status
 * and then the string. Stub and Proxy2 each build their descriptor text with their own private
 * decodeString.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteStringService extends android.os.IInterface {

    String getString() throws RemoteException;


    abstract class Stub extends Binder implements IRemoteStringService {

        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
            decodeString("", 16);
        }


        public static IRemoteStringService asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decodeString("", 70));
            // A local object of some other type is wrapped in a proxy instead of being cast.
            if (((iin == null) ||
                    !(iin instanceof IRemoteStringService))) {
                return new Proxy2(obj);
            }
            return ((IRemoteStringService) iin);
        }

        /**
         * Takes the characters of value in pairs and turns each pair into one byte, using each
         * character's index in a lookup string as the high and low nibble. It then undoes a
         * chained XOR in which each byte is combined with the previous result byte and a key
         * derived from key. A value of length 2n gives n bytes. Any exception is printed and an
         * empty string is returned.
         */
        private static String decodeString(String value, int key) {
            try {
                int size = value.length() / 2;
                char[] data = value.toCharArray();

                byte[] bytes = new byte[size];
                int high, low;
                for (int index = 0; index < size; index++) {
                    high = "".indexOf(data[index * 2]) << 4;
                    low = "".indexOf(data[index * 2 + 1]);
                    bytes[index] = (byte) (high | low);
                }

                // For the calls in this class, key 16 gives 16 ^ 0x7c = 0x6c and key 70 gives 0x46
                // ^ 0x7c = 0x3a.
                byte xorKey = (byte) (key ^ 0x7c);
                bytes[0] ^= 0x32;
                byte temp = bytes[0];
                for (int index = 1; index < size; index++) {
                    bytes[index] = (byte) (temp ^ bytes[index] ^ xorKey);
                    temp = bytes[index];
                }

                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        private static class Proxy2 implements IRemoteStringService {

            private IBinder mRemote;

            Proxy2(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Same scheme as Stub.decodeString but with the constants 0x74 and 0x75, so the two
             * give different results for the same input.
             */
            private static String decodeString(String value, int key) {
                try {
                    int size = value.length() / 2;
                    char[] data = value.toCharArray();

                    byte[] bytes = new byte[size];
                    int high, low;
                    for (int index = 0; index < size; index++) {
                        high = "".indexOf(data[index * 2]) << 4;
                        low = "".indexOf(data[index * 2 + 1]);
                        bytes[index] = (byte) (high | low);
                    }

                    byte xorKey = (byte) (key ^ 0x74);
                    bytes[0] ^= 0x75;
                    byte temp = bytes[0];
                    for (int index = 1; index < size; index++) {
                        bytes[index] = (byte) (temp ^ bytes[index] ^ xorKey);
                        temp = bytes[index];
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getString() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // The token must match the descriptor the receiving Stub checks, or the remote
                    // side rejects the call.
                    data.writeInterfaceToken(decodeString("", 67));

                    // Flags 0 make this a two-way call that blocks until the reply arrives.
                    mRemote.transact(1, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the string is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
