/*
 * A Runnable that, when run, wraps its stored ActivateHelper and AdRequest in a
 * DeviceActivateCallback and installs that callback on the same AdRequest.
 */
package unnamed;

/**
 * 用给定的两个对象创建AdLoadTask，并将其交给AdRequest
 */
public final class AdLoadRunnable implements Runnable {

    public final ActivateHelper dataSource;
    
    public final AdRequest executor;
    
    /**
     * 构造函数
     * 
     * @param dataSource 传给AdLoadTask的ActivateHelper
     * @param executor 接收AdLoadTask的AdRequest
     */
    public AdLoadRunnable(ActivateHelper dataSource, AdRequest executor) {
        super();
        this.dataSource = dataSource;
        this.executor = executor;
    }
    
    @Override
    public final void run() {
        // Building the runnable only stores the two references, and the callback is created and
        // attached only when run executes.
        ActivateHelper helper = this.dataSource;
        AdRequest request = this.executor;
        DeviceActivateCallback task = new DeviceActivateCallback(helper, request);
        request.setCallback(task);
    }
}
