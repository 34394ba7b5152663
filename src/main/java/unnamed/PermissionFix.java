package unnamed;

/**
 * The one-key permission fix.
 */
public final class PermissionFix {
    private PermissionFix() {
    }

    /** Told when the fix has run through all its permissions. */
    public interface Listener {
        void onFinished();
    }
}
