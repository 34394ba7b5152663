package unnamed;

import android.content.Context;

/**
 * 抽象处理类
 */
public abstract class ChainHandler {
    protected ChainHandler next;
    /**
     * 设置下一节点
     * @param h 下一节点
     */
    public void setNext(ChainHandler h) {
        this.next = h;
    }
    /**
     * 处理请求，当前节点无法处理时交给下一节点
     *
     * @param context  上下文对象
     * @param activity 目标Activity
     * @return 处理成功则返回true
     */
    public boolean handle(Context context, String activity) {
        boolean handled = canHandle(context, activity);
        if (handled) {
            return true;
        } else if (next != null) {
            return next.handle(context, activity);
        }
        return false;
    }

    /**
     * 子类重写实现的判断处理方法
     * @param c 上下文对象
     * @param a 目标Activity
     * @return 处理返回true
     */
    public abstract boolean canHandle(Context c, String a);
}
