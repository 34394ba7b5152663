package unnamed;

import android.os.Build;

public final class RetryTimeoutTask implements Runnable {
    public final RequestController controller;

    public final String errorCode;

    public final String errorMsg;

    // Reports the failure and moves on to the next loader unless the request already timed out.
    @Override
    public final void run() {
        RequestController requestController = controller;
        String code = this.errorCode;
        String msg = this.errorMsg;
        if (requestController.this$0.isTimeOut) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            requestController.this$0.loadNext();
            requestController.this$0.loadFailStat(MessageFormatter.format("AEsDS9uXgd+JscicgNCHndmFtA==",
                    MessageFormatter.fromString(code), msg));
            requestController.this$0.reportLoadState("", 0, 4);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    public RetryTimeoutTask(RequestController controller, String errorCode, String errorMsg) {
        this.controller = controller;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
