package unnamed;

/**
 * Whether an activity of the app has been started in this process.
 */
public class ActivityStartState {
    private static volatile boolean started;

    public static void setStarted(boolean started) {
        ActivityStartState.started = started;
    }

    public static boolean isStarted() {
        return started;
    }
}
