package unnamed;

/**
 * Receives one value.
 */
public interface PermissionCallback<T> {
    void accept(T value);
}
