package unnamed;

import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IFileDownloadIpcCallbackTest {

    /** A snapshot sent through the callback binder reaches the callback's own notifySnapshot. */
    @Test
    public void transactedSnapshotReachesCallback() throws Exception {
        boolean[] notified = {false};
        IFileDownloadIpcCallback.Stub callback = new IFileDownloadIpcCallback.Stub() {
            @Override
            public void notifySnapshot(MessageSnapshot snapshot) {
                notified[0] = true;
            }
        };
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
        data.writeInt(0);
        data.setDataPosition(0);
        callback.onTransact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        data.recycle();

        assertTrue(notified[0]);
    }
}
