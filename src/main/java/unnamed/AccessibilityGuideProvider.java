package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route service for the WeChat call show: accessibility state, permission request and guide.
 */
public interface AccessibilityGuideProvider extends IProvider {

    boolean isAccessibilityEnabled(Context context);

    boolean requestWxShowPermission(Activity activity, int requestCode, String fromPath);

    void openAccessibilityGuide(Activity activity);
}
