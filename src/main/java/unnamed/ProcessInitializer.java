package unnamed;

import android.app.Application;

/**
 * 在主进程及其子进程中按类名加载并执行的初始化
 */
public interface ProcessInitializer {

    void init(Application application);
}
