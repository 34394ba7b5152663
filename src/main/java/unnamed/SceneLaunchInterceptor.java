package unnamed;

/**
 * 场景页拉起前的拦截：拦下时由拦截方稍后执行拉起并返回 true。
 * SDK 里没有要拦下场景页拉起的地方，拉起照常进行。
 */
public class SceneLaunchInterceptor {

    public static boolean intercept(Runnable launch) {
        return false;
    }
}
