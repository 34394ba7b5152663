package unnamed;

import com.xm.ark.deviceActivate.operation.ActivateCallback;

/**
 * 激活后的运营状态：没有暂停运营或注销时继续拉取配置
 */
final class OperationCallback implements ActivateCallback {

    private final LaunchFlow flow;

    OperationCallback(LaunchFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onAgreementAccepted() {
        flow.fetchConfig();
    }

    @Override
    public void onResult(boolean isNeedBlock) {
        if (!isNeedBlock) {
            flow.fetchConfig();
        }
    }
}
