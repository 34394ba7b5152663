package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 来电模块与宿主之间的回调中心：宿主注册监听与实现，来电模块按需取用
 */
public final class CallListenerHub {

    private static final CallListenerHub INSTANCE = new CallListenerHub();

    private CallListener callListener;
    private Player player;
    private ShowLoading showLoading;
    private Helper helper;
    private Checker checker;

    private CallListenerHub() {
    }

    public static CallListenerHub getInstance() {
        return INSTANCE;
    }

    public CallListener getCallListener() {
        return callListener;
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public ShowLoading getShowLoading() {
        return showLoading;
    }

    public void setShowLoading(ShowLoading showLoading) {
        this.showLoading = showLoading;
    }

    public Helper getHelper() {
        return helper;
    }

    public void setHelper(Helper helper) {
        this.helper = helper;
    }

    public Checker getChecker() {
        return checker;
    }

    public void setChecker(Checker checker) {
        this.checker = checker;
    }

    /**
     * 宿主的运行模式
     */
    public interface Player {
        boolean isDebug();
    }

    /**
     * 加载中弹窗
     */
    public interface ShowLoading {
        void dismiss(Activity activity);
    }

    /**
     * 可开关的宿主功能
     */
    public interface Helper {
        void setEnabled(boolean enabled);
    }

    /**
     * 锁屏显示权限的检查与申请
     */
    public interface Checker {
        boolean isAllowed(Context context);

        void requestAccess(Activity activity);
    }
}
