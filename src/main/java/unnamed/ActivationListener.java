package unnamed;

import android.content.Intent;

import com.rn.io.utils.DevModeGuard;

/**
 * 应用在后台时拉起页面的上报
 */
class ActivationListener implements DevModeGuard.StartActivityListener {

    @Override
    public void onStartActivity(Intent intent, String reason) {
        AppBootstrap.reportBackgroundLaunch(intent, reason);
    }
}
