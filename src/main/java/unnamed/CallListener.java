package unnamed;

/**
 * 来电结束的监听
 */
public interface CallListener {

    /**
     * @param number        来电号码
     * @param missed        是否未接
     * @param ringStartTime 振铃开始时间
     */
    void onCallEnded(String number, boolean missed, long ringStartTime);
}
