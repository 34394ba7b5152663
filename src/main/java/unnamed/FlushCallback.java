package unnamed;

/**
 * 触发上传缓存的统计事件
 */
public interface FlushCallback {
    void flush();
}
