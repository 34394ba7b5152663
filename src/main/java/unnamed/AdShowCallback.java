package unnamed;

/**
 * 广告展示回调：广告是否展示完成
 */
public interface AdShowCallback {

    void onResult(boolean result);
}
