// Stand-in for the hidden platform interface ITelephony (AIDL): the callers end a call through its endCall(),
// which the android-all jar the build compiles against no longer declares. At run time the platform's own class
// is the one loaded.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {

    boolean endCall() throws RemoteException;

    abstract class Stub extends android.os.Binder implements ITelephony {

        public static ITelephony asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.android.internal.telephony.ITelephony");
            return local instanceof ITelephony ? (ITelephony) local : null;
        }
    }
}
