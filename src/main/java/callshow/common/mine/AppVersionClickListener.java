package callshow.common.mine;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.base.util.ClickThrottle;

import kotlin.Unit;

/**
 * 连续点击版本号时显示版本信息
 */
public class AppVersionClickListener implements View.OnClickListener {

    public static final AppVersionClickListener INSTANCE = new AppVersionClickListener();

    @Override
    public void onClick(View view) {
        ClickThrottle.INSTANCE.throttle(() -> {
            ToastUtils.showShort(AppUtils.getAppVersionName() + " (" + AppUtils.getAppVersionCode() + ")");
            return Unit.INSTANCE;
        });
    }
}
