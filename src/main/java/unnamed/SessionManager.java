package unnamed;

/**
 * The current permission-fix session.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private boolean active;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void endSession() {
        active = false;
    }

    public void flush() {
        active = true;
    }

    public void clear() {
        active = false;
    }

    public void release() {
        active = false;
    }
}
