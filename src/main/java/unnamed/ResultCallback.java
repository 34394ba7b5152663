package unnamed;

import java.util.List;

/**
 * 结果回调：是否成功，附带信息与额外信息
 */
public interface ResultCallback {

    void onResult(boolean result, List<String> msg, List<String> extra);
}
