package unnamed;

/**
 * A permission the fix works on.
 */
public class PermissionItem {
    private final int type;

    public PermissionItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
