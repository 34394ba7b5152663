/*
 * Turns the current network type from NetworkUtils into a label string produced by StringDecoder.
 * The label is chosen by the enum's ordinal position rather than its constant, so the mapping
 * depends on the library's declaration order.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

public class NetworkTypeHelper {

    public static String getNetworkTypeName(Context context) {
        // Ordinals 0, 1 and 3 through 7 each have their own label. Ordinal 2, or any position past
        // 7, goes to the default label.
        int ordinal = NetworkUtils.getNetworkType().ordinal();
        switch (ordinal) {
            case 0: {
                String name = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return name;
            }
            case 1: {
                String name = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return name;
            }
            case 3: {
                String name = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return name;
            }
            case 4: {
                String name = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return name;
            }
            case 5: {
                String name = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return name;
            }
            case 6: {
                String name = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return name;
            }
            case 7: {
                String name = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return name;
            }
            // Fallback label, reached for example when getNetworkType() returns the constant at
            // ordinal 2, since no case handles 2.
            default: {
                String name = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return name;
            }
        }
    }
}
