package unnamed;

/**
 * 缓存上传的回调，reason 为触发原因（2：库中有待上传的事件）
 */
public interface StatFlushCallback extends FlushCallback {
    void flush(int reason);
}
