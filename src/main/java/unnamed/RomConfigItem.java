package unnamed;

import android.content.Intent;

/**
 * One permission id and the settings page that grants it.
 */
public class RomConfigItem {
    private int id;
    private IntentInfo intentInfo;

    public int getId() {
        return id;
    }

    public IntentInfo getIntentInfo() {
        return intentInfo;
    }

    public static class IntentInfo {
        private String action;
        private String packageName;
        private String className;

        public Intent getIntent() {
            Intent intent = new Intent();
            if (action != null) {
                intent.setAction(action);
            }
            if (packageName != null && className != null) {
                intent.setClassName(packageName, className);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }
}
