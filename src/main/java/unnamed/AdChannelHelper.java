package unnamed;

import android.content.Context;

public class AdChannelHelper {

    public static String getChannel(Context context) {
        return ChannelReader.getChannel(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }
}
