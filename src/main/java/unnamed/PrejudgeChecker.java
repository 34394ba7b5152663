package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

/**
 * 接入方自定义的归因判断
 */
public interface PrejudgeChecker {

    void attribute(PrejudgeNatureBean bean, Callback2 callback);

    void requestAttribution(DeviceActivateBean bean, Callback2 callback);

    interface Callback2 {
    }
}
