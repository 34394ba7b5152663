/*
 * Binder interface whose abstract Stub is the local Binder side. Stub's nested Proxy2 holds a
 * remote IBinder and hands it back from asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteAdService extends IInterface {
    abstract class Stub extends Binder implements RemoteAdService {
        /**
         * Assigned in the static initializer rather than at declaration, so Java does not treat it
         * as a compile-time constant.
         */
        public static final int TRANSACTION_CODE;

        static {
            TRANSACTION_CODE = 0;
        }

        static class Proxy2 implements RemoteAdService {
            /**
             * Public and not final, so the wrapped binder can be replaced after construction.
             */
            public IBinder remote;
            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
