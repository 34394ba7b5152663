package unnamed;

/**
 * SDK 是否以调试模式初始化
 */
public class DebugFlags {

    public static boolean debug;
}
