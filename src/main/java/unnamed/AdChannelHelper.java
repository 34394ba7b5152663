package unnamed;

import android.content.Context;

public class AdChannelHelper {

    public static String getChannel(Context context) {
        return ChannelReader.getChannel(context);
    }
}
