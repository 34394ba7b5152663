package unnamed;

/**
 * 应用进入前台/后台的回调
 */
public interface ForegroundListener {

    void onForegroundChanged(boolean isForeground);
}
