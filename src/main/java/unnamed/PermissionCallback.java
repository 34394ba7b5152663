package unnamed;

/**
 * 接收一个结果的回调
 */
public interface PermissionCallback<T> {

    void accept(T value);
}
