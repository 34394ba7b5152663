package unnamed;

/**
 * 非自然量用户不等待上报结果，延迟后继续启动流程
 */
final class DelayedLaunchTask implements Runnable {

    private final LaunchFlow flow;

    DelayedLaunchTask(LaunchFlow flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        flow.navigateNext();
    }
}
