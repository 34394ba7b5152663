package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import callshow.common.util.videoringtone.VideoRingtoneHelper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionHelper;
import com.tiger.wxshow.R;
import com.tiger.wxshow.service.WxShowAccessibilityService;
import com.obraren.tool.utils.MmkvUtils;

@Route(path = "/wxshow/provider")
public class WxShowProvider implements AccessibilityGuideProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isAccessibilityEnabled(Context context) {
        return DeviceFlags.isAccessibilityServiceEnabled(
                context,
                WxShowAccessibilityService.class
        );
    }

    @Override
    public boolean requestWxShowPermission(Activity activity, int requestCode, String fromPath) {
        MmkvUtils.putString("WEIXIN_CALL_SHOW", fromPath);
        boolean result = false;
        if ((VideoRingtoneHelper.hasRequiredPermissions(activity) || PermissionHelper.areAllPermissionsGranted()) && DeviceFlags.isAccessibilityServiceEnabled(activity, WxShowAccessibilityService.class)) {
            result = true;
            // 已授权
            if (!DeviceFlags.isServiceRunning(activity, WxShowAccessibilityService.class.getCanonicalName())) {
                activity.startService(new Intent(activity, WxShowAccessibilityService.class));
            }
        } else {
            Postcard postcard = ARouter.getInstance()
                    .build("/callshow/FixToolActivity")
                    .withString("fromPath", "wxCallShow");
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(activity, postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            activity.startActivityForResult(intent, requestCode);
        }
        return result;
    }

    @Override
    public void openAccessibilityGuide(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            e.printStackTrace();
        }

        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips", "找到 " + activity.getString(R.string.wx_show_accessibility_name2) + "，并打开权限");
        activity.startActivity(intent);
    }
}
