package unnamed;

/**
 * 广告配置请求状态事件
 */
public class AdEvent {

    private final int what;

    public AdEvent(int what) {
        this.what = what;
    }
}
